/*
 * Binds WalletFragment's swipe layout, list and empty view by id when created, and sets the same
 * three fields back to null in unbind.
 */
package com.dalrebex.user.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  public WalletFragment_ViewBinding(WalletFragment target, View source) {
    this.target = target;

    // Each lookup checks that the view exists with the expected type, so a missing or wrong view
    // fails here rather than later.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.excitation_swipe, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.excitation_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.excitation_empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // A second unbind call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
    target.empty = null;
  }
}
