/*
 * Connects the fields of a SubCategoriesNewAdapter.VH holder to the views in its row layout, and
 * later releases them. The constructor looks up each id in the source view and assigns the match
 * to the holder. unbind clears the same fields so the holder no longer references those views.
 */
package com.dalrebex.user.commodity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class SubCategoriesNewAdapter$VH_ViewBinding implements Unbinder {
  private SubCategoriesNewAdapter.VH target;

  public SubCategoriesNewAdapter$VH_ViewBinding(SubCategoriesNewAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and it puts the quoted field name in the message.
    target.imgShopLeft = Utils.findRequiredViewAsType(source, R.id.imgShopLeft, "field 'imgShopLeft'", ImageView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txtShopName, "field 'txtShopName'", TextView.class);
    target.txtSubNumMonth = Utils.findRequiredViewAsType(source, R.id.txtSubNumMonth, "field 'txtSubNumMonth'", TextView.class);
    target.txtSubNumPraise = Utils.findRequiredViewAsType(source, R.id.txtSubNumPraise, "field 'txtSubNumPraise'", TextView.class);
    target.txtShopMoney = Utils.findRequiredViewAsType(source, R.id.txtShopMoney, "field 'txtShopMoney'", TextView.class);
    target.txtShopRealMoney = Utils.findRequiredViewAsType(source, R.id.txtShopRealMoney, "field 'txtShopRealMoney'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubCategoriesNewAdapter.VH target = this.target;
    // unbind may run only once, because the first call sets target to null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShopLeft = null;
    target.txtShopName = null;
    target.txtSubNumMonth = null;
    target.txtSubNumPraise = null;
    target.txtShopMoney = null;
    target.txtShopRealMoney = null;
    target.content = null;
  }
}
