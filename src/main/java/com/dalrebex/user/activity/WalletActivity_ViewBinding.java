/*
 * Connects WalletActivity to its layout in the ButterKnife style: it fills each bound field from
 * its view id, and sends clicks on back, settings, recharge and withdraw to onViewClicked through
 * debouncing listeners. unbind reverses this by clearing the fields and click listeners, and it
 * may run only once.
 */
package com.dalrebex.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.user.R;
import com.flyco.tablayout.SlidingTabLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private WalletActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View imgBackView;

  private View imgRightView;

  private View walletChongzhiView;

  private View walletTixianView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the id is missing, and the message names the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops extra taps that arrive too close together, so a quick double
    // tap doesn't open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", TextView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference to them is
    // kept here.
    target.walletLingqian = Utils.findRequiredViewAsType(source, R.id.wallet_lingqian, "field 'walletLingqian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_chongzhi, "field 'walletChongzhi' and method 'onViewClicked'");
    target.walletChongzhi = Utils.castView(view, R.id.wallet_chongzhi, "field 'walletChongzhi'", TextView.class);
    walletChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.walletYongjin = Utils.findRequiredViewAsType(source, R.id.wallet_yongjin, "field 'walletYongjin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_tixian, "field 'walletTixian' and method 'onViewClicked'");
    target.walletTixian = Utils.castView(view, R.id.wallet_tixian, "field 'walletTixian'", TextView.class);
    walletTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'indicator'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgRight = null;
    target.walletLingqian = null;
    target.walletChongzhi = null;
    target.walletYongjin = null;
    target.walletTixian = null;
    target.indicator = null;
    target.viewpager = null;

    // Removing the listeners ends their references to the activity through target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    walletChongzhiView.setOnClickListener(null);
    walletChongzhiView = null;
    walletTixianView.setOnClickListener(null);
    walletTixianView = null;
  }
}
