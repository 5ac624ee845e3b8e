/*
 * Binds the two TextView fields of OrderCouponAdapter.VH to a row's views by id. unbind nulls them
 * and the target, and throws if called twice.
 */
package com.dalrebex.user.commodity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class OrderCouponAdapter$VH_ViewBinding implements Unbinder {
  private OrderCouponAdapter.VH target;

  public OrderCouponAdapter$VH_ViewBinding(OrderCouponAdapter.VH target, View source) {
    this.target = target;

    target.txtCoupon = Utils.findRequiredViewAsType(source, R.id.txtCoupon, "field 'txtCoupon'", TextView.class);
    target.txtDetailsContent = Utils.findRequiredViewAsType(source, R.id.txtDetailsContent, "field 'txtDetailsContent'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCouponAdapter.VH target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCoupon = null;
    target.txtDetailsContent = null;
  }
}
