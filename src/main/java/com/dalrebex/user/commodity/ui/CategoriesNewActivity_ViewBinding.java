/*
 * Binds CategoriesNewActivity's annotated view fields from a view tree and wires its two clickable
 * views to onViewClicked. The one-argument constructor uses the window's decor view as the root.
 * Each required lookup throws if the id is missing, and the description string names the field in
 * that error. unbind undoes all of this and may be called once.
 */
package com.dalrebex.user.commodity.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class CategoriesNewActivity_ViewBinding implements Unbinder {
  private CategoriesNewActivity target;

  /**
   * Kept so unbind can remove their click listeners after the target's fields are cleared.
   */
  private View imgBackView;
  private View tContentView;

  public CategoriesNewActivity_ViewBinding(CategoriesNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoriesNewActivity_ViewBinding(final CategoriesNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener passes a tap to doClick only if it is not a rapid repeat, so
    // onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_content, "field 'tContent' and method 'onViewClicked'");
    target.tContent = Utils.castView(view, R.id.t_content, "field 'tContent'", TextView.class);
    tContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so only their fields are set.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.imgNodata = Utils.findRequiredViewAsType(source, R.id.imgNodata, "field 'imgNodata'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoriesNewActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tContent = null;
    target.titleBar = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.imgNodata = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tContentView.setOnClickListener(null);
    tContentView = null;
  }
}
