/*
 * Connects OrderGiftActivity's three view fields to the views with matching ids, and routes clicks
 * on the back view and the share view to onViewClicked. The one-argument constructor searches the
 * activity's decor view. unbind clears everything and can run only once.
 */
package com.dalrebex.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class OrderGiftActivity_ViewBinding implements Unbinder {
  private OrderGiftActivity target;

  private View ordergiftBackView;

  private View ordergiftShareView;

  public OrderGiftActivity_ViewBinding(OrderGiftActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderGiftActivity_ViewBinding(final OrderGiftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and the method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.ordergift_back, "field 'ordergiftBack' and method 'onViewClicked'");
    target.ordergiftBack = Utils.castView(view, R.id.ordergift_back, "field 'ordergiftBack'", ImageView.class);
    ordergiftBackView = view;
    // The debouncing listener drops repeated clicks that arrive together, so a double tap triggers
    // only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.ordergift_recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ordergift_share, "field 'ordergiftShare' and method 'onViewClicked'");
    target.ordergiftShare = Utils.castView(view, R.id.ordergift_share, "field 'ordergiftShare'", TextView.class);
    ordergiftShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderGiftActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordergiftBack = null;
    target.recyclerview = null;
    target.ordergiftShare = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    ordergiftBackView.setOnClickListener(null);
    ordergiftBackView = null;
    ordergiftShareView.setOnClickListener(null);
    ordergiftShareView = null;
  }
}
