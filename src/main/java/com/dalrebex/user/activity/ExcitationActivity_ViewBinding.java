/*
 * Binds the views of the incentive screen's layout to fields of ExcitationActivity and sends
 * clicks on four of them to the activity's single onViewClicked handler, using Butter Knife's
 * runtime helpers. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the target. For the clickable views it also keeps its own reference, so that
 * unbind can detach their listeners after the target's fields are cleared. unbind is meant to run
 * once after construction; a second call throws.
 */
package com.dalrebex.user.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class ExcitationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is what marks the bindings as already
   * released.
   */
  private ExcitationActivity target;

  /**
   * Private copies of the four clickable views, kept apart from the target's fields because unbind
   * nulls those fields before it removes the listeners.
   */
  private View zongheView;
  private View yongjinView;
  private View xiaoliangView;
  private View jiageLayoutView;

  public ExcitationActivity_ViewBinding(ExcitationActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ExcitationActivity_ViewBinding(final ExcitationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.excitation_zonghe, "field 'zonghe' and method 'onViewClicked'");
    target.zonghe = Utils.castView(view, R.id.excitation_zonghe, "field 'zonghe'", TextView.class);
    zongheView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before handing the click to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so onViewClicked has to tell them apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.excitation_yongjin, "field 'yongjin' and method 'onViewClicked'");
    target.yongjin = Utils.castView(view, R.id.excitation_yongjin, "field 'yongjin'", TextView.class);
    yongjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.excitation_xiaoliang, "field 'xiaoliang' and method 'onViewClicked'");
    target.xiaoliang = Utils.castView(view, R.id.excitation_xiaoliang, "field 'xiaoliang'", TextView.class);
    xiaoliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price text and its two arrow images get no listener of their own; a tap on the price
    // area is handled through jiageLayout.
    target.jiage = Utils.findRequiredViewAsType(source, R.id.excitation_jiage, "field 'jiage'", TextView.class);
    target.jiageDown = Utils.findRequiredViewAsType(source, R.id.excitation_jiage_down, "field 'jiageDown'", ImageView.class);
    target.jiageUp = Utils.findRequiredViewAsType(source, R.id.excitation_jiage_up, "field 'jiageUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.excitation_jiage_layout, "field 'jiageLayout' and method 'onViewClicked'");
    target.jiageLayout = Utils.castView(view, R.id.excitation_jiage_layout, "field 'jiageLayout'", LinearLayout.class);
    jiageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.excitation_swipe, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.excitation_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.excitation_empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExcitationActivity target = this.target;
    // Guards against unbinding twice, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zonghe = null;
    target.yongjin = null;
    target.xiaoliang = null;
    target.jiage = null;
    target.jiageDown = null;
    target.jiageUp = null;
    target.jiageLayout = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.empty = null;

    // Listeners are removed through the binding's own references, since the target's fields were
    // nulled above.
    zongheView.setOnClickListener(null);
    zongheView = null;
    yongjinView.setOnClickListener(null);
    yongjinView = null;
    xiaoliangView.setOnClickListener(null);
    xiaoliangView = null;
    jiageLayoutView.setOnClickListener(null);
    jiageLayoutView = null;
  }
}
