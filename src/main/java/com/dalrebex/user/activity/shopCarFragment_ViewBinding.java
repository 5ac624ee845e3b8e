/*
 * Connects the two tappable views of the cart fragment's layout to its onViewClicked method and
 * disconnects them on unbind; both views must exist in the layout, since findRequiredView fails
 * otherwise.
 */
package com.dalrebex.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class shopCarFragment_ViewBinding implements Unbinder {
  private shopCarFragment target;

  private View viewShopcarLocation;

  private View viewShopcarEmpty;

  @UiThread
  public shopCarFragment_ViewBinding(final shopCarFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shopcar_location, "method 'onViewClicked'");
    viewShopcarLocation = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopcar_empty, "method 'onViewClicked'");
    viewShopcarEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; the first clears the target and both listeners so the views no
    // longer reference the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewShopcarLocation.setOnClickListener(null);
    viewShopcarLocation = null;
    viewShopcarEmpty.setOnClickListener(null);
    viewShopcarEmpty = null;
  }
}
