/*
 * Connects a StoreDetailsNewActivity to the views in its layout. The constructor looks up each
 * required view by resource id, checks its class, stores it in a field on the activity, and
 * attaches debounced click listeners that all forward to the activity's single onViewClicked(View)
 * method. Each view that gets a listener is also kept in a field here, so unbind can detach it
 * later. unbind clears the activity's view fields and these listeners, and it may run only once
 * per binding, because a second call throws.
 */
package com.dalrebex.user.commodity.ui;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.youth.banner.Banner;

/**
 * Holds the activity from construction until unbind. Callers release everything through the
 * Unbinder interface without knowing the concrete class.
 */
public class StoreDetailsNewActivity_ViewBinding implements Unbinder {
  /**
   * The only marker of whether the bindings are live. The constructor sets it, unbind nulls it,
   * and that null is what makes a repeated unbind throw.
   */
  private StoreDetailsNewActivity target;

  /**
   * These fields, through storeHeadView, keep each view that received a listener, typed only as
   * View. The views with ids txtCountRemove and storeHead have no matching field on the activity,
   * so these are the only references through which their listeners can be cleared.
   */
  private View tTitleView;
  private View txtFollowView;
  private View txtShareView;
  private View txtCloseView;
  private View txtQualificationsView;
  private View imgDetailsAllowView;
  private View txtBalanceView;
  private View imgShopAllView;
  private View txtCountRemoveView;
  private View storeHeadView;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's layout can be
   * reached. Call it after the content view is set; otherwise the required lookups find nothing
   * and throw.
   */
  public StoreDetailsNewActivity_ViewBinding(StoreDetailsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, and target is final so the anonymous listeners can
   * capture it. If any required view is missing, or has an incompatible class, Utils throws
   * partway through. The activity then keeps the fields assigned so far, and no binding object is
   * returned to unbind them.
   */
  public StoreDetailsNewActivity_ViewBinding(final StoreDetailsNewActivity target, View source) {
    this.target = target;

    // Scratch variable for views that need both a field and a listener. findRequiredView fetches
    // the view once, and castView only checks and casts it, so the field and the listener refer to
    // the same instance.
    View view;
    target.classics = Utils.findRequiredViewAsType(source, R.id.classics, "field 'classics'", ClassicsHeader.class);
    target.imgDetailsTop = Utils.findRequiredViewAsType(source, R.id.imgDetailsTop, "field 'imgDetailsTop'", ImageView.class);
    // The description string is used only in the exception message when the id is absent. It names
    // both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.t_title, "field 'tTitle' and method 'onViewClicked'");
    target.tTitle = Utils.castView(view, R.id.t_title, "field 'tTitle'", TextView.class);
    tTitleView = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread has handled its next posted task. A quick double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call this same handler, so it must tell the clicks apart by the id of
        // v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFollow, "field 'txtFollow' and method 'onViewClicked'");
    target.txtFollow = Utils.castView(view, R.id.txtFollow, "field 'txtFollow'", TextView.class);
    txtFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtShare, "field 'txtShare' and method 'onViewClicked'");
    // Cast to ImageButton, so the layout must declare txtShare, and likewise txtClose, as an
    // ImageButton or a subclass; any other class makes castView throw.
    target.txtShare = Utils.castView(view, R.id.txtShare, "field 'txtShare'", ImageButton.class);
    txtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClose, "field 'txtClose' and method 'onViewClicked'");
    target.txtClose = Utils.castView(view, R.id.txtClose, "field 'txtClose'", ImageButton.class);
    txtCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgDetailsHeadLogo = Utils.findRequiredViewAsType(source, R.id.imgDetailsHeadLogo, "field 'imgDetailsHeadLogo'", ImageView.class);
    target.yidayang = Utils.findRequiredViewAsType(source, R.id.yidayang, "field 'yidayang'", TextView.class);
    target.txtDetailsHeadStatue = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeadStatue, "field 'txtDetailsHeadStatue'", TextView.class);
    target.txtDetailsHeadTime = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeadTime, "field 'txtDetailsHeadTime'", TextView.class);
    target.txtDetailsHeadWay = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeadWay, "field 'txtDetailsHeadWay'", TextView.class);
    target.txtDetailsHeadNum = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeadNum, "field 'txtDetailsHeadNum'", TextView.class);
    target.txtDetailsHeadFreight = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeadFreight, "field 'txtDetailsHeadFreight'", TextView.class);
    target.layDetailsTopWay = Utils.findRequiredViewAsType(source, R.id.layDetailsTopWay, "field 'layDetailsTopWay'", LinearLayout.class);
    target.couponRecyclerview = Utils.findRequiredViewAsType(source, R.id.coupon_recyclerview, "field 'couponRecyclerview'", RecyclerView.class);
    target.recycleCoupon = Utils.findRequiredViewAsType(source, R.id.recycleCoupon, "field 'recycleCoupon'", RecyclerView.class);
    target.recycleCouponTip = Utils.findRequiredViewAsType(source, R.id.recycleCouponTip, "field 'recycleCouponTip'", TextView.class);
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txtNotice, "field 'txtNotice'", TextView.class);
    target.txtDetailsHeadShopNumber = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeadShopNumber, "field 'txtDetailsHeadShopNumber'", TextView.class);
    target.layDetaileHeadShopNum = Utils.findRequiredViewAsType(source, R.id.layDetaileHeadShopNum, "field 'layDetaileHeadShopNum'", LinearLayout.class);
    target.txtDetailsHeadSingleNumber = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeadSingleNumber, "field 'txtDetailsHeadSingleNumber'", TextView.class);
    target.layDetaileHeadSingleNum = Utils.findRequiredViewAsType(source, R.id.layDetaileHeadSingleNum, "field 'layDetaileHeadSingleNum'", LinearLayout.class);
    target.txtDetailsHeadFollowPeople = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeadFollowPeople, "field 'txtDetailsHeadFollowPeople'", TextView.class);
    target.layDetaileHeadFollowPeople = Utils.findRequiredViewAsType(source, R.id.layDetaileHeadFollowPeople, "field 'layDetaileHeadFollowPeople'", LinearLayout.class);
    target.txtDetailsHeadBusinessTime = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeadBusinessTime, "field 'txtDetailsHeadBusinessTime'", TextView.class);
    target.layDetaileHeadBusinessTime = Utils.findRequiredViewAsType(source, R.id.layDetaileHeadBusinessTime, "field 'layDetaileHeadBusinessTime'", LinearLayout.class);
    target.txtDetailsHeadShopAddress = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeadShopAddress, "field 'txtDetailsHeadShopAddress'", TextView.class);
    target.txtDetailsHeadShopPHone = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeadShopPHone, "field 'txtDetailsHeadShopPHone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtQualifications, "field 'txtQualifications' and method 'onViewClicked'");
    target.txtQualifications = Utils.castView(view, R.id.txtQualifications, "field 'txtQualifications'", TextView.class);
    txtQualificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDetailsAllow, "field 'imgDetailsAllow' and method 'onViewClicked'");
    target.imgDetailsAllow = Utils.castView(view, R.id.imgDetailsAllow, "field 'imgDetailsAllow'", ImageView.class);
    imgDetailsAllowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.secondFloorContent = Utils.findRequiredViewAsType(source, R.id.second_floor_content, "field 'secondFloorContent'", FrameLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TwoLevelHeader.class);
    target.rvDetailContentLeft = Utils.findRequiredViewAsType(source, R.id.rvDetailContentLeft, "field 'rvDetailContentLeft'", RecyclerView.class);
    target.rvDetailContentRight = Utils.findRequiredViewAsType(source, R.id.rvDetailContentRight, "field 'rvDetailContentRight'", RecyclerView.class);
    // Bound as plain View with no class check, so any view with this id is accepted.
    target.viewLeft = Utils.findRequiredView(source, R.id.viewLeft, "field 'viewLeft'");
    target.txtShoppingMoney = Utils.findRequiredViewAsType(source, R.id.txtShoppingMoney, "field 'txtShoppingMoney'", TextView.class);
    target.txtShoppingDes = Utils.findRequiredViewAsType(source, R.id.txtShoppingDes, "field 'txtShoppingDes'", TextView.class);
    target.imgShoppingLeft = Utils.findRequiredViewAsType(source, R.id.imgShoppingLeft, "field 'imgShoppingLeft'", ImageView.class);
    target.txtShoppingNum = Utils.findRequiredViewAsType(source, R.id.txtShoppingNum, "field 'txtShoppingNum'", TextView.class);
    target.txtDetailsStoreName = Utils.findRequiredViewAsType(source, R.id.txtDetailsStoreName, "field 'txtDetailsStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtBalance, "field 'txtBalance' and method 'onViewClicked'");
    target.txtBalance = Utils.castView(view, R.id.txtBalance, "field 'txtBalance'", TextView.class);
    txtBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentPanel = Utils.findRequiredViewAsType(source, R.id.contentPanel, "field 'contentPanel'", FrameLayout.class);
    // The refresh container is a SmartRefreshLayout. The ClassicsHeader and TwoLevelHeader bound
    // above are stored as separate fields, so the activity can reach each one directly.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", CoordinatorLayout.class);
    target.txtCountAll = Utils.findRequiredViewAsType(source, R.id.txtCountAll, "field 'txtCountAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgShopAll, "field 'imgShopAll' and method 'onViewClicked'");
    target.imgShopAll = Utils.castView(view, R.id.imgShopAll, "field 'imgShopAll'", ImageView.class);
    imgShopAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name tableLayout differs from the id tab_layout. Lookups go by id only, so
    // renaming the field would not change which view is found.
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tableLayout'", TabLayout.class);
    target.coupon_layout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'coupon_layout'", LinearLayout.class);
    target.youhuiRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_youhui_recyclerview, "field 'youhuiRecyclerView'", RecyclerView.class);
    target.layShoppingDetailsBottom = Utils.findRequiredViewAsType(source, R.id.layShoppingDetailsBottom, "field 'layShoppingDetailsBottom'", LinearLayout.class);
    // The field is named banner but is looked up by the id store_right_banner. The view must be an
    // instance of the Banner widget class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.store_right_banner, "field 'banner'", Banner.class);
    // This view and storeHead get only a listener and no activity field. Their description strings
    // mention only the method, so a missing id reports the handler that needed it.
    view = Utils.findRequiredView(source, R.id.txtCountRemove, "method 'onViewClicked'");
    txtCountRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.storeHead, "method 'onViewClicked'");
    storeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before any clearing, so the binding counts as
    // released from this point on. A second call finds null and throws IllegalStateException
    // instead of clearing twice.
    StoreDetailsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read null. Any activity code that touches
    // them after unbind, such as a late callback, would hit a NullPointerException.
    target.classics = null;
    target.imgDetailsTop = null;
    target.tTitle = null;
    target.txtFollow = null;
    target.txtShare = null;
    target.txtClose = null;
    target.imgDetailsHeadLogo = null;
    target.yidayang = null;
    target.txtDetailsHeadStatue = null;
    target.txtDetailsHeadTime = null;
    target.txtDetailsHeadWay = null;
    target.txtDetailsHeadNum = null;
    target.txtDetailsHeadFreight = null;
    target.layDetailsTopWay = null;
    target.couponRecyclerview = null;
    target.recycleCoupon = null;
    target.recycleCouponTip = null;
    target.txtNotice = null;
    target.txtDetailsHeadShopNumber = null;
    target.layDetaileHeadShopNum = null;
    target.txtDetailsHeadSingleNumber = null;
    target.layDetaileHeadSingleNum = null;
    target.txtDetailsHeadFollowPeople = null;
    target.layDetaileHeadFollowPeople = null;
    target.txtDetailsHeadBusinessTime = null;
    target.layDetaileHeadBusinessTime = null;
    target.txtDetailsHeadShopAddress = null;
    target.txtDetailsHeadShopPHone = null;
    target.txtQualifications = null;
    target.imgDetailsAllow = null;
    target.secondFloorContent = null;
    target.header = null;
    target.rvDetailContentLeft = null;
    target.rvDetailContentRight = null;
    target.viewLeft = null;
    target.txtShoppingMoney = null;
    target.txtShoppingDes = null;
    target.imgShoppingLeft = null;
    target.txtShoppingNum = null;
    target.txtDetailsStoreName = null;
    target.txtBalance = null;
    target.contentPanel = null;
    target.refreshLayout = null;
    target.contentView = null;
    target.txtCountAll = null;
    target.imgShopAll = null;
    target.tableLayout = null;
    target.coupon_layout = null;
    target.youhuiRecyclerView = null;
    target.layShoppingDetailsBottom = null;
    target.banner = null;

    // Each anonymous listener holds the activity through the captured target. Clearing the
    // listener breaks that link from the view back to the activity, and nulling the field then
    // drops this object's own reference. These fields are non-null only after the constructor has
    // finished, which unbind relies on.
    tTitleView.setOnClickListener(null);
    tTitleView = null;
    txtFollowView.setOnClickListener(null);
    txtFollowView = null;
    txtShareView.setOnClickListener(null);
    txtShareView = null;
    txtCloseView.setOnClickListener(null);
    txtCloseView = null;
    txtQualificationsView.setOnClickListener(null);
    txtQualificationsView = null;
    imgDetailsAllowView.setOnClickListener(null);
    imgDetailsAllowView = null;
    txtBalanceView.setOnClickListener(null);
    txtBalanceView = null;
    imgShopAllView.setOnClickListener(null);
    imgShopAllView = null;
    // The txtCountRemove and storeHead views are reachable only through these two fields, so this
    // is the one place their listeners can be removed.
    txtCountRemoveView.setOnClickListener(null);
    txtCountRemoveView = null;
    storeHeadView.setOnClickListener(null);
    storeHeadView = null;
  }
}
