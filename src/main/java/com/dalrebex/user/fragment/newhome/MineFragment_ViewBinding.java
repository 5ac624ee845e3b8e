/*
 * Connects a MineFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by resource id under source and stores it into a fragment field.
 * For nineteen of those views it also keeps its own reference and attaches a debouncing click
 * listener that forwards the click to the single target.onViewClicked(View). unbind() must run
 * after the constructor: it nulls the fragment's view fields and detaches every listener, so
 * neither side keeps the other reachable. A second unbind() fails with IllegalStateException.
 */
package com.dalrebex.user.fragment.newhome;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.user.R;
import com.dalrebex.user.view.RoundImageView;

/**
 * Implements Butter Knife's Unbinder, whose unbind() undoes everything the constructor set up.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it stays non-null from construction until unbind(), which
   * uses null here as its already-unbound marker.
   */
  private MineFragment target;

  /**
   * Each of these nineteen fields holds the same view that was cast into the matching fragment
   * field, kept here so unbind() can still remove its listener after the fragment's own fields
   * have been nulled.
   */
  private View mineSettingView;
  private View mineAvatarView;
  private View mineNameView;
  private View mineErweimaView;
  private View mineQiandaoView;
  private View mineShoucangView;
  private View mineZujiView;
  private View minePingjiaView;
  private View mineQianbaoView;
  private View mineMeijiubiView;
  private View mineMeirirenwuView;
  private View mineYouhuiquanView;
  private View mineYaoqingView;
  private View mineDingdanView;
  private View mineFapiaoView;
  private View mineAddressView;
  private View mineFankuiView;
  private View mineAboutView;
  private View mineFriendsView;

  /**
   * Every lookup under source is required. If the layout lacks any of these ids, or has a view of
   * another class under one, construction throws IllegalStateException with the quoted description
   * in its message, and the fields assigned before that point stay set.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found as a plain View first so the
    // same reference can be cast for the fragment, saved for unbinding and given a listener.
    View view;
    // The description names both the field and the click method, so a missing-id error says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws IllegalStateException on a
    // mismatch at bind time, rather than failing later when the field is used.
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", ImageView.class);
    mineSettingView = view;
    // DebouncingOnClickListener drops a click that comes in while an earlier debounced click is
    // still pending, so a fast double tap does not run onViewClicked twice. The anonymous class
    // captures target, which is why unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so onViewClicked has to branch on the view
        // it receives to know which row was tapped.
        target.onViewClicked(p0);
      }
    });
    // mineTitle gets only a field: no listener and no saved View, so unbind() just nulls the field
    // for it.
    target.mineTitle = Utils.findRequiredViewAsType(source, R.id.mine_title, "field 'mineTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_avatar, "field 'mineAvatar' and method 'onViewClicked'");
    // The cast fails at bind time if the layout puts anything other than RoundImageView under
    // mine_avatar.
    target.mineAvatar = Utils.castView(view, R.id.mine_avatar, "field 'mineAvatar'", RoundImageView.class);
    mineAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_name, "field 'mineName' and method 'onViewClicked'");
    target.mineName = Utils.castView(view, R.id.mine_name, "field 'mineName'", TextView.class);
    mineNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_erweima, "field 'mineErweima' and method 'onViewClicked'");
    // From here on the clickable rows are cast to LinearLayout. Changing one of them in the layout
    // to another container type means changing the fragment field and this cast together.
    target.mineErweima = Utils.castView(view, R.id.mine_erweima, "field 'mineErweima'", LinearLayout.class);
    mineErweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_qiandao, "field 'mineQiandao' and method 'onViewClicked'");
    target.mineQiandao = Utils.castView(view, R.id.mine_qiandao, "field 'mineQiandao'", LinearLayout.class);
    mineQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shoucang, "field 'mineShoucang' and method 'onViewClicked'");
    target.mineShoucang = Utils.castView(view, R.id.mine_shoucang, "field 'mineShoucang'", LinearLayout.class);
    mineShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_zuji, "field 'mineZuji' and method 'onViewClicked'");
    target.mineZuji = Utils.castView(view, R.id.mine_zuji, "field 'mineZuji'", LinearLayout.class);
    mineZujiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_pingjia, "field 'minePingjia' and method 'onViewClicked'");
    target.minePingjia = Utils.castView(view, R.id.mine_pingjia, "field 'minePingjia'", LinearLayout.class);
    minePingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_qianbao, "field 'mineQianbao' and method 'onViewClicked'");
    target.mineQianbao = Utils.castView(view, R.id.mine_qianbao, "field 'mineQianbao'", LinearLayout.class);
    mineQianbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_meijiubi, "field 'mineMeijiubi' and method 'onViewClicked'");
    target.mineMeijiubi = Utils.castView(view, R.id.mine_meijiubi, "field 'mineMeijiubi'", LinearLayout.class);
    mineMeijiubiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_meirirenwu, "field 'mineMeirirenwu' and method 'onViewClicked'");
    target.mineMeirirenwu = Utils.castView(view, R.id.mine_meirirenwu, "field 'mineMeirirenwu'", LinearLayout.class);
    mineMeirirenwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_youhuiquan, "field 'mineYouhuiquan' and method 'onViewClicked'");
    target.mineYouhuiquan = Utils.castView(view, R.id.mine_youhuiquan, "field 'mineYouhuiquan'", LinearLayout.class);
    mineYouhuiquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_yaoqing, "field 'mineYaoqing' and method 'onViewClicked'");
    target.mineYaoqing = Utils.castView(view, R.id.mine_yaoqing, "field 'mineYaoqing'", LinearLayout.class);
    mineYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_dingdan, "field 'mineDingdan' and method 'onViewClicked'");
    target.mineDingdan = Utils.castView(view, R.id.mine_dingdan, "field 'mineDingdan'", LinearLayout.class);
    mineDingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fapiao, "field 'mineFapiao' and method 'onViewClicked'");
    target.mineFapiao = Utils.castView(view, R.id.mine_fapiao, "field 'mineFapiao'", LinearLayout.class);
    mineFapiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_address, "field 'mineAddress' and method 'onViewClicked'");
    target.mineAddress = Utils.castView(view, R.id.mine_address, "field 'mineAddress'", LinearLayout.class);
    mineAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fankui, "field 'mineFankui' and method 'onViewClicked'");
    target.mineFankui = Utils.castView(view, R.id.mine_fankui, "field 'mineFankui'", LinearLayout.class);
    mineFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about, "field 'mineAbout' and method 'onViewClicked'");
    target.mineAbout = Utils.castView(view, R.id.mine_about, "field 'mineAbout'", LinearLayout.class);
    mineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five TextViews and the refresh layout below are display-only bindings with no click
    // handling and no saved View field.
    target.shoucangTv = Utils.findRequiredViewAsType(source, R.id.mine_shoucang_tv, "field 'shoucangTv'", TextView.class);
    target.zujiTv = Utils.findRequiredViewAsType(source, R.id.mine_zuji_tv, "field 'zujiTv'", TextView.class);
    target.pingjiaTv = Utils.findRequiredViewAsType(source, R.id.mine_pingjia_tv, "field 'pingjiaTv'", TextView.class);
    target.qianbaoTv = Utils.findRequiredViewAsType(source, R.id.mine_qianbao_tv, "field 'qianbaoTv'", TextView.class);
    target.meijiubiTv = Utils.findRequiredViewAsType(source, R.id.mine_meijiubi_tv, "field 'meijiubiTv'", TextView.class);
    // The quoted name only appears in the error message; the assignment itself is what must match
    // the fragment's Swiperefresh field.
    target.Swiperefresh = Utils.findRequiredViewAsType(source, R.id.mine_swiperefresh, "field 'Swiperefresh'", SwipeRefreshLayout.class);
    // mine_friends is bound after the display-only fields, but it is handled like the other
    // clickable rows and is detached last in unbind().
    view = Utils.findRequiredView(source, R.id.mine_friends, "field 'mineFriends' and method 'onViewClicked'");
    target.mineFriends = Utils.castView(view, R.id.mine_friends, "field 'mineFriends'", LinearLayout.class);
    mineFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings; the object cannot be used again after this returns.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A null target means unbind() already ran. A second call therefore throws here instead of
    // dereferencing the already-cleared View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the guard above also trips if a later step throws
    // and the caller tries again.
    this.target = null;

    // Nulls all twenty-six view fields, clickable and display-only alike, so the fragment holds no
    // reference to the old view tree once unbinding is done.
    target.mineSetting = null;
    target.mineTitle = null;
    target.mineAvatar = null;
    target.mineName = null;
    target.mineErweima = null;
    target.mineQiandao = null;
    target.mineShoucang = null;
    target.mineZuji = null;
    target.minePingjia = null;
    target.mineQianbao = null;
    target.mineMeijiubi = null;
    target.mineMeirirenwu = null;
    target.mineYouhuiquan = null;
    target.mineYaoqing = null;
    target.mineDingdan = null;
    target.mineFapiao = null;
    target.mineAddress = null;
    target.mineFankui = null;
    target.mineAbout = null;
    target.shoucangTv = null;
    target.zujiTv = null;
    target.pingjiaTv = null;
    target.qianbaoTv = null;
    target.meijiubiTv = null;
    target.Swiperefresh = null;
    target.mineFriends = null;

    // Listeners are removed through the saved View fields because the fragment's fields were just
    // nulled. Clearing each listener breaks the view-to-listener-to-fragment chain that the
    // anonymous listeners hold.
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineAvatarView.setOnClickListener(null);
    mineAvatarView = null;
    mineNameView.setOnClickListener(null);
    mineNameView = null;
    mineErweimaView.setOnClickListener(null);
    mineErweimaView = null;
    mineQiandaoView.setOnClickListener(null);
    mineQiandaoView = null;
    mineShoucangView.setOnClickListener(null);
    mineShoucangView = null;
    mineZujiView.setOnClickListener(null);
    mineZujiView = null;
    minePingjiaView.setOnClickListener(null);
    minePingjiaView = null;
    mineQianbaoView.setOnClickListener(null);
    mineQianbaoView = null;
    mineMeijiubiView.setOnClickListener(null);
    mineMeijiubiView = null;
    mineMeirirenwuView.setOnClickListener(null);
    mineMeirirenwuView = null;
    mineYouhuiquanView.setOnClickListener(null);
    mineYouhuiquanView = null;
    mineYaoqingView.setOnClickListener(null);
    mineYaoqingView = null;
    mineDingdanView.setOnClickListener(null);
    mineDingdanView = null;
    mineFapiaoView.setOnClickListener(null);
    mineFapiaoView = null;
    mineAddressView.setOnClickListener(null);
    mineAddressView = null;
    mineFankuiView.setOnClickListener(null);
    mineFankuiView = null;
    mineAboutView.setOnClickListener(null);
    mineAboutView = null;
    mineFriendsView.setOnClickListener(null);
    mineFriendsView = null;
  }
}
