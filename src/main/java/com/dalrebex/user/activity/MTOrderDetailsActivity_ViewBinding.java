/*
 * Binds the order-details screen's views to fields of MTOrderDetailsActivity and wires seven of
 * them to that activity's single click handler, using Butter Knife's generated-binding pattern.
 * The constructor looks up each id under a root view, checks its type and stores it in the
 * activity; for clickable views it also keeps its own reference and attaches a debouncing
 * listener. unbind() reverses this once: it clears the activity's fields, detaches every listener
 * and drops the stored views, so neither side keeps the other reachable.
 */
package com.dalrebex.user.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dalrebex.user.R;
import com.dalrebex.user.view.MapLayout;

/**
 * Owns the binding between one activity instance and its views; it is valid from construction
 * until the single unbind() call.
 */
public class MTOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null afterwards marks the bindings as already
   * released.
   */
  private MTOrderDetailsActivity target;

  /**
   * Each ...ClickedView field keeps a view that got a listener, so unbind() can detach it even
   * after the activity's own fields are nulled.
   */
  private View goodsstateLayoutClickedView;

  private View sqtkClickedView;

  private View lxsjClickedView;

  private View lxqsClickedView;

  private View storeClickedView;

  private View tuikuanClickedView;

  private View lianximaijiaClickedView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set, or the required lookups find nothing and throw.
   */
  public MTOrderDetailsActivity_ViewBinding(MTOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws
   * IllegalStateException, and the quoted description names the field in that message.
   */
  public MTOrderDetailsActivity_ViewBinding(final MTOrderDetailsActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between lookup, cast, storage and listener setup.
    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.order_mapview, "field 'mMapView'", MapView.class);
    target.orderGoodsstate = Utils.findRequiredViewAsType(source, R.id.order_goodsstate, "field 'orderGoodsstate'", TextView.class);
    // Clickable views are found untyped first so the same instance can be cast for the field and
    // also kept for unbind().
    view = Utils.findRequiredView(source, R.id.order_goodsstate_layout, "field 'orderGoodsstateLayout' and method 'onViewClicked'");
    target.orderGoodsstateLayout = Utils.castView(view, R.id.order_goodsstate_layout, "field 'orderGoodsstateLayout'", LinearLayout.class);
    goodsstateLayoutClickedView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // next main-thread pass, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked, so the activity must tell them apart by
        // the passed view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.orderSongdatime = Utils.findRequiredViewAsType(source, R.id.order_songdatime, "field 'orderSongdatime'", TextView.class);
    target.orderChaoshi = Utils.findRequiredViewAsType(source, R.id.order_chaoshi, "field 'orderChaoshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_sqtk, "field 'orderSqtk' and method 'onViewClicked'");
    target.orderSqtk = Utils.castView(view, R.id.order_sqtk, "field 'orderSqtk'", LinearLayout.class);
    sqtkClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_lxsj, "field 'orderLxsj' and method 'onViewClicked'");
    target.orderLxsj = Utils.castView(view, R.id.order_lxsj, "field 'orderLxsj'", LinearLayout.class);
    lxsjClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_lxqs, "field 'orderLxqs' and method 'onViewClicked'");
    target.orderLxqs = Utils.castView(view, R.id.order_lxqs, "field 'orderLxqs'", LinearLayout.class);
    lxqsClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    target.orderRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'orderRecyclerview'", RecyclerView.class);
    target.orderNomber = Utils.findRequiredViewAsType(source, R.id.order_nomber, "field 'orderNomber'", TextView.class);
    target.orderXiadantime = Utils.findRequiredViewAsType(source, R.id.order_xiadantime, "field 'orderXiadantime'", TextView.class);
    target.orderPayway = Utils.findRequiredViewAsType(source, R.id.order_payway, "field 'orderPayway'", TextView.class);
    target.orderPeisongtime = Utils.findRequiredViewAsType(source, R.id.order_peisongtime, "field 'orderPeisongtime'", TextView.class);
    target.orderYunfei = Utils.findRequiredViewAsType(source, R.id.order_yunfei, "field 'orderYunfei'", TextView.class);
    target.orderYouhui = Utils.findRequiredViewAsType(source, R.id.order_youhui, "field 'orderYouhui'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.orderScrollview = Utils.findRequiredViewAsType(source, R.id.order_scrollview, "field 'orderScrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.order_store, "field 'orderStore' and method 'onViewClicked'");
    target.orderStore = Utils.castView(view, R.id.order_store, "field 'orderStore'", LinearLayout.class);
    storeClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderMaplayout = Utils.findRequiredViewAsType(source, R.id.order_maplayout, "field 'orderMaplayout'", MapLayout.class);
    target.orderStoreName = Utils.findRequiredViewAsType(source, R.id.order_store_name, "field 'orderStoreName'", TextView.class);
    target.orderYunfeiLayout = Utils.findRequiredViewAsType(source, R.id.order_yunfei_layout, "field 'orderYunfeiLayout'", LinearLayout.class);
    target.orderYouhuiLayout = Utils.findRequiredViewAsType(source, R.id.order_youhui_layout, "field 'orderYouhuiLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_tuikuan, "field 'orderTuikuan' and method 'onViewClicked'");
    target.orderTuikuan = Utils.castView(view, R.id.order_tuikuan, "field 'orderTuikuan'", TextView.class);
    tuikuanClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_lianximaijia, "field 'orderLianximaijia' and method 'onViewClicked'");
    target.orderLianximaijia = Utils.castView(view, R.id.order_lianximaijia, "field 'orderLianximaijia'", TextView.class);
    lianximaijiaClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderSongdaLayout = Utils.findRequiredViewAsType(source, R.id.order_songda_layout, "field 'orderSongdaLayout'", LinearLayout.class);
  }

  /**
   * Must be called at most once, after the constructor has finished.
   */
  @Override
  public void unbind() {
    MTOrderDetailsActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer points at the activity even while the
    // rest runs.
    this.target = null;

    target.mMapView = null;
    target.orderGoodsstate = null;
    target.orderGoodsstateLayout = null;
    target.orderSongdatime = null;
    target.orderChaoshi = null;
    target.orderSqtk = null;
    target.orderLxsj = null;
    target.orderLxqs = null;
    target.orderName = null;
    target.orderPhone = null;
    target.orderAddress = null;
    target.orderRecyclerview = null;
    target.orderNomber = null;
    target.orderXiadantime = null;
    target.orderPayway = null;
    target.orderPeisongtime = null;
    target.orderYunfei = null;
    target.orderYouhui = null;
    target.orderMoney = null;
    target.orderScrollview = null;
    target.orderStore = null;
    target.orderMaplayout = null;
    target.orderStoreName = null;
    target.orderYunfeiLayout = null;
    target.orderYouhuiLayout = null;
    target.orderTuikuan = null;
    target.orderLianximaijia = null;
    target.orderSongdaLayout = null;

    // Listeners capture the activity, so detaching them stops the views from holding it after
    // unbind.
    goodsstateLayoutClickedView.setOnClickListener(null);
    goodsstateLayoutClickedView = null;
    sqtkClickedView.setOnClickListener(null);
    sqtkClickedView = null;
    lxsjClickedView.setOnClickListener(null);
    lxsjClickedView = null;
    lxqsClickedView.setOnClickListener(null);
    lxqsClickedView = null;
    storeClickedView.setOnClickListener(null);
    storeClickedView = null;
    tuikuanClickedView.setOnClickListener(null);
    tuikuanClickedView = null;
    lianximaijiaClickedView.setOnClickListener(null);
    lianximaijiaClickedView = null;
  }
}
