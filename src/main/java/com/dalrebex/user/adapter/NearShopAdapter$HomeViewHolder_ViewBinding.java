/*
 * Binds the holder's txtNearShopType to the item_expert_user_name TextView under source and clears
 * it on unbind; since unbind nulls target first, a second call throws IllegalStateException.
 */
package com.dalrebex.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class NearShopAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private NearShopAdapter.HomeViewHolder target;

  public NearShopAdapter$HomeViewHolder_ViewBinding(NearShopAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    // The inflated item layout must contain this id, or binding fails here.
    target.txtNearShopType = Utils.findRequiredViewAsType(source, R.id.item_expert_user_name, "field 'txtNearShopType'", TextView.class);
  }

  @Override
  public void unbind() {
    NearShopAdapter.HomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNearShopType = null;
  }
}
