/*
 * Binds the VH fields of OderDetailsAdapter to views in a row. The constructor looks up each view
 * by id in source and assigns it to the matching field. findRequiredViewAsType fails with an
 * exception naming the field if the view is missing or of the wrong type. unbind nulls every field
 * and the target, and a second call throws.
 */
package com.dalrebex.user.commodity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class OderDetailsAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private OderDetailsAdapter.VH target;

  public OderDetailsAdapter$VH_ViewBinding(OderDetailsAdapter.VH target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when the lookup fails.
    target.imgShopLeft = Utils.findRequiredViewAsType(source, R.id.imgShopLeft, "field 'imgShopLeft'", ImageView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txtShopName, "field 'txtShopName'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txtMoney, "field 'txtMoney'", TextView.class);
    target.txtShopTuijian = Utils.findRequiredViewAsType(source, R.id.txtShopTuijian, "field 'txtShopTuijian'", TextView.class);
    target.txtShoppingNum = Utils.findRequiredViewAsType(source, R.id.txtShoppingNum, "field 'txtShoppingNum'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.itemActivity = Utils.findRequiredViewAsType(source, R.id.item_activity, "field 'itemActivity'", TextView.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.item_activity_layout, "field 'activityLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OderDetailsAdapter.VH target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this instance never touches the view holder
    // again.
    this.target = null;

    target.imgShopLeft = null;
    target.txtShopName = null;
    target.txtMoney = null;
    target.txtShopTuijian = null;
    target.txtShoppingNum = null;
    target.content = null;
    target.itemActivity = null;
    target.activityLayout = null;
  }
}
