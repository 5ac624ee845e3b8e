/*
 * Butter Knife view binding for the coupon row holder: the constructor finds six child views of
 * the inflated row by id, checks their types and stores them in the holder's fields, and unbind
 * clears the same fields. The holder's ButterKnife.bind call is what creates this binding.
 */
package com.dalrebex.user.fragment.newhome;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class StoreCouponAdapter$VH_ViewBinding implements Unbinder {
  private StoreCouponAdapter.VH target;

  public StoreCouponAdapter$VH_ViewBinding(StoreCouponAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the row layout or the view has another type,
    // so the layout must contain all six ids.
    target.txtCouponMoney = Utils.findRequiredViewAsType(source, R.id.txtCouponMoney, "field 'txtCouponMoney'", TextView.class);
    target.txtCouponBottom = Utils.findRequiredViewAsType(source, R.id.txtCouponBottom, "field 'txtCouponBottom'", TextView.class);
    target.layCouponLeft = Utils.findRequiredViewAsType(source, R.id.layCouponLeft, "field 'layCouponLeft'", RelativeLayout.class);
    target.txtCouponName = Utils.findRequiredViewAsType(source, R.id.txtCouponName, "field 'txtCouponName'", TextView.class);
    target.txtCouponContext = Utils.findRequiredViewAsType(source, R.id.txtCouponContext, "field 'txtCouponContext'", TextView.class);
    target.txtCouponReceive = Utils.findRequiredViewAsType(source, R.id.txtCouponReceive, "field 'txtCouponReceive'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreCouponAdapter.VH target = this.target;
    // The first unbind nulls target, so any second unbind throws instead of quietly clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCouponMoney = null;
    target.txtCouponBottom = null;
    target.layCouponLeft = null;
    target.txtCouponName = null;
    target.txtCouponContext = null;
    target.txtCouponReceive = null;
  }
}
