/*
 * Looks up each view of the team order detail screen in a root view and stores it in the matching
 * field of the activity. Seven of those views also get a debouncing click listener that forwards
 * to the activity's single onViewClicked. The constructor does all binding in one pass; unbind
 * must come later and only once, and it reverses the binding by nulling every field and detaching
 * each listener. Seven extra fields keep the clickable views, so their listeners can still be
 * removed after the activity's fields are cleared.
 */
package com.dalrebex.user.teamwork.order;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dalrebex.user.R;
import com.dalrebex.user.view.MapLayout;
import com.dalrebex.user.view.TimeTextView;

/**
 * Binds the views of TeamOrderDataActivity by id and sends seven clickable views to its
 * onViewClicked. unbind() undoes every step.
 */
public class TeamOrderDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here to detect a second call.
   */
  private TeamOrderDataActivity target;

  /**
   * Each of the seven clicked-view fields holds the raw view a listener was put on. It is kept
   * apart from the activity's field for the same view, so unbind can remove that listener after
   * nulling the activity's references.
   */
  private View orderLxqsClickedView;

  private View orderLxsjClickedView;

  private View tvMerchantClickedView;

  private View tvCommRightClickedView;

  private View tvCommInClickedView;

  private View orderGoodsstateLayoutClickedView;

  private View tvCommCopyClickedView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set before
   * this runs.
   */
  public TeamOrderDataActivity_ViewBinding(TeamOrderDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of another type throws at once, and the
   * quoted string names the field in the error.
   */
  public TeamOrderDataActivity_ViewBinding(final TeamOrderDataActivity target, View source) {
    // Stored first so that unbind can later reach the activity whose fields it clears.
    this.target = target;

    // Reused as scratch for every clickable lookup: the plain lookup result is kept here, then
    // cast for the field and also given the listener.
    View view;
    // Lookups run in this order. If one throws, the fields before it are already assigned and the
    // later ones are not, and no listener past that point is attached.
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    // The map view is only looked up here; nothing in this binding calls its lifecycle methods.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.order_mapview, "field 'mMapView'", MapView.class);
    target.order_title = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'order_title'", RelativeLayout.class);
    target.iv_addreess = Utils.findRequiredViewAsType(source, R.id.iv_addreess, "field 'iv_addreess'", ImageView.class);
    target.orderChaoshi = Utils.findRequiredViewAsType(source, R.id.order_chaoshi, "field 'orderChaoshi'", TextView.class);
    target.orderGoodsstate = Utils.findRequiredViewAsType(source, R.id.order_goodsstate, "field 'orderGoodsstate'", TextView.class);
    target.orderSongdatime = Utils.findRequiredViewAsType(source, R.id.order_songdatime, "field 'orderSongdatime'", TextView.class);
    // For clickable views the lookup and the cast are separate steps. The error text names both
    // the field and onViewClicked, so a missing id reports both bindings.
    view = Utils.findRequiredView(source, R.id.order_lxqs, "field 'orderLxqs' and method 'onViewClicked'");
    target.orderLxqs = Utils.castView(view, R.id.order_lxqs, "field 'orderLxqs'", LinearLayout.class);
    orderLxqsClickedView = view;
    // DebouncingOnClickListener ignores any click through such a listener until a re-enable it
    // posted to the main thread has run. A fast double tap, or two of these views tapped together,
    // therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, and that view is the
        // only thing that tells them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_lxsj, "field 'orderLxsj' and method 'onViewClicked'");
    target.orderLxsj = Utils.castView(view, R.id.order_lxsj, "field 'orderLxsj'", LinearLayout.class);
    orderLxsjClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // order_sqtk is bound as a field only; unlike its clickable neighbours it gets no listener
    // here.
    target.orderSqtk = Utils.findRequiredViewAsType(source, R.id.order_sqtk, "field 'orderSqtk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_goodsstate_layout, "field 'orderGoodsstateLayout' and method 'onViewClicked'");
    target.orderGoodsstateLayout = Utils.castView(view, R.id.order_goodsstate_layout, "field 'orderGoodsstateLayout'", LinearLayout.class);
    orderGoodsstateLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderMaplayout = Utils.findRequiredViewAsType(source, R.id.order_maplayout, "field 'orderMaplayout'", MapLayout.class);
    target.order_peisong_layout = Utils.findRequiredViewAsType(source, R.id.order_peisong_layout, "field 'order_peisong_layout'", LinearLayout.class);
    target.orderSongdaLayout = Utils.findRequiredViewAsType(source, R.id.order_songda_layout, "field 'orderSongdaLayout'", LinearLayout.class);
    target.orderScrollview = Utils.findRequiredViewAsType(source, R.id.order_scrollview, "field 'orderScrollview'", NestedScrollView.class);
    target.iv_orderdata_photo = Utils.findRequiredViewAsType(source, R.id.iv_orderdata_photo, "field 'iv_orderdata_photo'", ImageView.class);
    target.tv_ad_username = Utils.findRequiredViewAsType(source, R.id.tv_ad_username, "field 'tv_ad_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comm_right, "field 'tv_comm_right' and method 'onViewClicked'");
    target.tv_comm_right = Utils.castView(view, R.id.tv_comm_right, "field 'tv_comm_right'", TextView.class);
    tvCommRightClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comm_in, "field 'tv_comm_in' and method 'onViewClicked'");
    target.tv_comm_in = Utils.castView(view, R.id.tv_comm_in, "field 'tv_comm_in'", TextView.class);
    tvCommInClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ad_userphone = Utils.findRequiredViewAsType(source, R.id.tv_ad_userphone, "field 'tv_ad_userphone'", TextView.class);
    target.tv_ad_data = Utils.findRequiredViewAsType(source, R.id.tv_ad_data, "field 'tv_ad_data'", TextView.class);
    target.tv_tm_shopname = Utils.findRequiredViewAsType(source, R.id.tv_tm_shopname, "field 'tv_tm_shopname'", TextView.class);
    target.tv_tm_ordertype = Utils.findRequiredViewAsType(source, R.id.tv_tm_ordertype, "field 'tv_tm_ordertype'", TextView.class);
    target.tv_order_description = Utils.findRequiredViewAsType(source, R.id.tv_order_description, "field 'tv_order_description'", TextView.class);
    target.tv_comm_name = Utils.findRequiredViewAsType(source, R.id.tv_comm_name, "field 'tv_comm_name'", TextView.class);
    target.tv_comm_price = Utils.findRequiredViewAsType(source, R.id.tv_comm_price, "field 'tv_comm_price'", TextView.class);
    target.tv_commold_price = Utils.findRequiredViewAsType(source, R.id.tv_commold_price, "field 'tv_commold_price'", TextView.class);
    target.tv_comm_freight = Utils.findRequiredViewAsType(source, R.id.tv_comm_freight, "field 'tv_comm_freight'", TextView.class);
    target.tv_comm_toal = Utils.findRequiredViewAsType(source, R.id.tv_comm_toal, "field 'tv_comm_toal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_merchant, "field 'tv_merchant' and method 'onViewClicked'");
    target.tv_merchant = Utils.castView(view, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
    tvMerchantClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_comm_numbering = Utils.findRequiredViewAsType(source, R.id.tv_comm_numbering, "field 'tv_comm_numbering'", TextView.class);
    target.tv_comm_paytype = Utils.findRequiredViewAsType(source, R.id.tv_comm_paytype, "field 'tv_comm_paytype'", TextView.class);
    target.tv_comm_paytime = Utils.findRequiredViewAsType(source, R.id.tv_comm_paytime, "field 'tv_comm_paytime'", TextView.class);
    target.iv_order_description = Utils.findRequiredViewAsType(source, R.id.iv_order_description, "field 'iv_order_description'", ImageView.class);
    target.lin_paytype = Utils.findRequiredViewAsType(source, R.id.lin_paytype, "field 'lin_paytype'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comm_copy, "field 'tv_comm_copy' and method 'onViewClicked'");
    target.tv_comm_copy = Utils.castView(view, R.id.tv_comm_copy, "field 'tv_comm_copy'", TextView.class);
    tvCommCopyClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin_address = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'lin_address'", LinearLayout.class);
    // TimeTextView is a custom class; if the layout declares another type at this id, the cast
    // fails and construction throws with this field's name.
    target.orhomehome_paytime = Utils.findRequiredViewAsType(source, R.id.orhomehome_paytime, "field 'orhomehome_paytime'", TimeTextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the remaining lines can still reach the
    // activity.
    TeamOrderDataActivity target = this.target;
    // A second call stops here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared early, so any later call to unbind fails the check above.
    this.target = null;

    // Nulling the activity's fields leaves it holding no view of the old layout once it is
    // unbound.
    target.top_layout = null;
    target.mMapView = null;
    target.order_title = null;
    target.iv_addreess = null;
    target.orderChaoshi = null;
    target.orderGoodsstate = null;
    target.orderSongdatime = null;
    target.orderLxqs = null;
    target.orderLxsj = null;
    target.orderSqtk = null;
    target.orderGoodsstateLayout = null;
    target.orderMaplayout = null;
    target.order_peisong_layout = null;
    target.orderSongdaLayout = null;
    target.orderScrollview = null;
    target.iv_orderdata_photo = null;
    target.tv_ad_username = null;
    target.tv_comm_right = null;
    target.tv_comm_in = null;
    target.tv_ad_userphone = null;
    target.tv_ad_data = null;
    target.tv_tm_shopname = null;
    target.tv_tm_ordertype = null;
    target.tv_order_description = null;
    target.tv_comm_name = null;
    target.tv_comm_price = null;
    target.tv_commold_price = null;
    target.tv_comm_freight = null;
    target.tv_comm_toal = null;
    target.tv_merchant = null;
    target.tv_comm_numbering = null;
    target.tv_comm_paytype = null;
    target.tv_comm_paytime = null;
    target.iv_order_description = null;
    target.lin_paytype = null;
    target.tv_comm_copy = null;
    target.lin_address = null;
    target.orhomehome_paytime = null;

    // Each listener is an anonymous class that holds the final target, so removing it ends the
    // views' reference to the activity. The views are then dropped from this object as well.
    orderLxqsClickedView.setOnClickListener(null);
    orderLxqsClickedView = null;
    orderLxsjClickedView.setOnClickListener(null);
    orderLxsjClickedView = null;
    tvMerchantClickedView.setOnClickListener(null);
    tvMerchantClickedView = null;
    tvCommRightClickedView.setOnClickListener(null);
    tvCommRightClickedView = null;
    tvCommInClickedView.setOnClickListener(null);
    tvCommInClickedView = null;
    orderGoodsstateLayoutClickedView.setOnClickListener(null);
    orderGoodsstateLayoutClickedView = null;
    tvCommCopyClickedView.setOnClickListener(null);
    tvCommCopyClickedView = null;
  }
}
