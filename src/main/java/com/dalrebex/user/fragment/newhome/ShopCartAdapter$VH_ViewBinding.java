/*
 * Binds the views of a ShopCartAdapter.VH row: the constructor looks up each view by its id in the
 * row's root view and stores it in the matching holder field, and unbind clears those fields
 * again. ButterKnife's findRequiredViewAsType throws when a view is missing or of another type, so
 * the row layout must contain every id used here with the declared widget class. The field names
 * passed as strings appear only in those error messages. unbind may run once per binding and
 * throws on any later call.
 */
package com.dalrebex.user.fragment.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class ShopCartAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind to mark the binding as cleared.
   */
  private ShopCartAdapter.VH target;

  /**
   * All eighteen lookups run once, when the holder is created, so onBindViewHolder can use the
   * fields without looking views up again.
   */
  public ShopCartAdapter$VH_ViewBinding(ShopCartAdapter.VH target, View source) {
    this.target = target;

    target.imgShoppSel = Utils.findRequiredViewAsType(source, R.id.imgShoppSel, "field 'imgShoppSel'", ImageView.class);
    target.imgShopLeft = Utils.findRequiredViewAsType(source, R.id.imgShopLeft, "field 'imgShopLeft'", ImageView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txtShopName, "field 'txtShopName'", TextView.class);
    target.txtShopMoney = Utils.findRequiredViewAsType(source, R.id.txtShopMoney, "field 'txtShopMoney'", TextView.class);
    target.txtShopRealMoney = Utils.findRequiredViewAsType(source, R.id.txtShopRealMoney, "field 'txtShopRealMoney'", TextView.class);
    target.imgReduce = Utils.findRequiredViewAsType(source, R.id.imgReduce, "field 'imgReduce'", ImageView.class);
    target.txtShopNumber = Utils.findRequiredViewAsType(source, R.id.txtShopNumber, "field 'txtShopNumber'", TextView.class);
    target.imgPlus = Utils.findRequiredViewAsType(source, R.id.imgPlus, "field 'imgPlus'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.itemActivity = Utils.findRequiredViewAsType(source, R.id.item_activity, "field 'itemActivity'", TextView.class);
    target.layout_activity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'layout_activity'", LinearLayout.class);
    target.item_price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'item_price'", LinearLayout.class);
    target.activity = Utils.findRequiredViewAsType(source, R.id.activity, "field 'activity'", TextView.class);
    target.activity_price = Utils.findRequiredViewAsType(source, R.id.activity_price, "field 'activity_price'", TextView.class);
    target.activity_num = Utils.findRequiredViewAsType(source, R.id.activity_num, "field 'activity_num'", TextView.class);
    target.yuanjia = Utils.findRequiredViewAsType(source, R.id.yuanjia, "field 'yuanjia'", TextView.class);
    target.yuanjia_num = Utils.findRequiredViewAsType(source, R.id.yuanjia_num, "field 'yuanjia_num'", TextView.class);
    // Each view type named here must match the widget used in the layout, for example a
    // LinearLayout for layout_activity and item_price.
    target.xiangou_num = Utils.findRequiredViewAsType(source, R.id.xiangou_num, "field 'xiangou_num'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCartAdapter.VH target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views; the same list of fields
    // appears in the constructor and must change together with it.
    target.imgShoppSel = null;
    target.imgShopLeft = null;
    target.txtShopName = null;
    target.txtShopMoney = null;
    target.txtShopRealMoney = null;
    target.imgReduce = null;
    target.txtShopNumber = null;
    target.imgPlus = null;
    target.content = null;
    target.itemActivity = null;
    target.layout_activity = null;
    target.item_price = null;
    target.activity = null;
    target.activity_price = null;
    target.activity_num = null;
    target.yuanjia = null;
    target.yuanjia_num = null;
    target.xiangou_num = null;
  }
}
