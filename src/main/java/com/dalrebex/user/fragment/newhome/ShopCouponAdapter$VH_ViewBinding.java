/*
 * Binds the two TextViews of a ShopCouponAdapter.VH row by id, throwing if either is missing or
 * has another type, and clears them on unbind, which throws if called twice.
 */
package com.dalrebex.user.fragment.newhome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class ShopCouponAdapter$VH_ViewBinding implements Unbinder {
  private ShopCouponAdapter.VH target;

  public ShopCouponAdapter$VH_ViewBinding(ShopCouponAdapter.VH target, View source) {
    this.target = target;

    target.txtCoupon = Utils.findRequiredViewAsType(source, R.id.txtCoupon, "field 'txtCoupon'", TextView.class);
    target.txtDetailsContent = Utils.findRequiredViewAsType(source, R.id.txtDetailsContent, "field 'txtDetailsContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCouponAdapter.VH target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCoupon = null;
    target.txtDetailsContent = null;
  }
}
