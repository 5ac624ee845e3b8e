/*
 * Shows the user's profile page: the avatar, the name and five counts (favorites, footprints,
 * comments, wallet balance and totalBlock), with links to other screens. onCreateView builds and
 * binds the view, registers with EventBus, fills the name and avatar from UserCenter and calls
 * initUserData. initUserData posts the user id to the centerInfo endpoint and writes the parsed
 * counts into the text views; pull-to-refresh runs it again. String events posted on EventBus
 * reload or reset the page after login, logout, a withdrawal or an avatar change. Every click
 * handled here goes through setJump, which sends logged-out users to LoginActivity instead.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.CouponShow;
import com.dalrebex.user.FootprintsActivity;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AddressSelectionNewActivity;
import com.dalrebex.user.activity.FeedbackActivity;
import com.dalrebex.user.activity.FriendsinviteActivity;
import com.dalrebex.user.activity.MyPingListActivity;
import com.dalrebex.user.activity.MyQRCodeActivity;
import com.dalrebex.user.activity.MySettingActivity;
import com.dalrebex.user.activity.OnActivity;
import com.dalrebex.user.activity.SaveActivity;
import com.dalrebex.user.activity.SettingsActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.activity.WalletActivity;
import com.dalrebex.user.bean.UserInfoBean;
import com.dalrebex.user.invoice.InvoiceActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.logsystem.ui.DailyTaskActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.WineWalletActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.SPUtils;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseHttpFragment {
    @BindView(R.id.mine_title)
    RelativeLayout mineTitle;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_avatar)
    RoundImageView mineAvatar;
    @BindView(R.id.mine_erweima)
    LinearLayout mineErweima;
    @BindView(R.id.mine_shoucang_tv)
    TextView shoucangTv;
    @BindView(R.id.mine_shoucang)
    LinearLayout mineShoucang;
    @BindView(R.id.mine_zuji_tv)
    TextView zujiTv;
    @BindView(R.id.mine_zuji)
    LinearLayout mineZuji;
    @BindView(R.id.mine_pingjia_tv)
    TextView pingjiaTv;
    @BindView(R.id.mine_pingjia)
    LinearLayout minePingjia;
    @BindView(R.id.mine_qianbao_tv)
    TextView qianbaoTv;
    @BindView(R.id.mine_qianbao)
    LinearLayout mineQianbao;
    @BindView(R.id.mine_meijiubi_tv)
    TextView meijiubiTv;
    @BindView(R.id.mine_meijiubi)
    LinearLayout mineMeijiubi;
    @BindView(R.id.mine_qiandao)
    LinearLayout mineQiandao;
    @BindView(R.id.mine_meirirenwu)
    LinearLayout mineMeirirenwu;
    @BindView(R.id.mine_friends)
    LinearLayout mineFriends;
    @BindView(R.id.mine_youhuiquan)
    LinearLayout mineYouhuiquan;
    @BindView(R.id.mine_fapiao)
    LinearLayout mineFapiao;
    @BindView(R.id.mine_address)
    LinearLayout mineAddress;
    @BindView(R.id.mine_dingdan)
    LinearLayout mineDingdan;
    @BindView(R.id.mine_fankui)
    LinearLayout mineFankui;
    @BindView(R.id.mine_yaoqing)
    LinearLayout mineYaoqing;
    @BindView(R.id.mine_about)
    LinearLayout mineAbout;
    @BindView(R.id.mine_setting)
    ImageView mineSetting;
    /**
     * Handle returned by ButterKnife.bind; calling unbind on it clears the bound view fields,
     * which is why the network callbacks check Swiperefresh for null.
     */
    Unbinder unbinder;
    @BindView(R.id.mine_swiperefresh)
    SwipeRefreshLayout Swiperefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before the base onCreateView runs, and the view that call returns
        // is the one bound and set up below.
        setLayoutId(R.layout.fragment_mine);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //设置沉浸式布局
        setImmerseLayout(true, R.color.translate);
        //初始化进度框
        initProgressView(getActivity(), view, inflater, R.id.container);
        // Registration is paired with onDestroyView, so this fragment gets events only while its
        // view exists.
        EventBus.getDefault().register(this);
        //绑定框架
        unbinder = ButterKnife.bind(this, view);
        // The refresh listener is installed before the first load so that a pull at any time
        // re-runs initUserData.
        initView(view);
        // Shows the cached name and avatar at once, before the server reply; when logged out, the
        // layout's own defaults stay and the QR code entry stays in its layout state.
        if (UserCenter.isLogin()) {
            ImageLoadUitl.bind(mineAvatar, UserCenter.getCcr_avatar(), R.drawable.emptypicture);
            mineName.setText("" + UserCenter.getCcr_name());
            mineErweima.setVisibility(View.VISIBLE);
        }
        initUserData();
        return view;
    }

    private void initView(View view) {
        Swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initUserData();
            }
        });
    }

    /**
     * When logged in, fetches the counts from the server; when logged out it sends nothing and
     * only stops the refresh spinner, so a pull by a logged-out user does not spin forever.
     */
    private void initUserData() {
        if (UserCenter.isLogin()) {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", UserCenter.getCcr_id());
            // The request carries only user_id from UserCenter; the reply comes back through the
            // listener below.
            ModelInternet.getInstance().CodeNumberGrowNew(map, HttpURL.BIZ.centerInfo, new LogRequestListener() {
                @Override
                public void loadSuccess(String result) {
                    // The reply can arrive after onDestroyView has unbound the views, leaving the
                    // fields null; returning here skips the updates in that case.
                    if (Swiperefresh == null) {
                        return;
                    }
                    // The spinner is stopped only if a pull started it; the first load from
                    // onCreateView runs without it.
                    if (Swiperefresh.isRefreshing()) {
                        Swiperefresh.setRefreshing(false);
                    }
                    // Each number is turned into text by appending it to an empty string, so a
                    // favoriteCount of 3 shows as "3"; the avatar is bound again from the cached
                    // UserCenter URL.
                    UserInfoBean userInfoBean = ParseUtil.getIns().parseFromJson(result, UserInfoBean.class);
                    shoucangTv.setText(userInfoBean.favoriteCount + "");
                    zujiTv.setText(userInfoBean.footMarkCount + "");
                    pingjiaTv.setText(userInfoBean.commentCount + "");
                    qianbaoTv.setText(userInfoBean.cw_balance + "");
                    meijiubiTv.setText(userInfoBean.totalBlock + "");
                    ImageLoadUitl.bind(mineAvatar, UserCenter.getCcr_avatar(), R.drawable.emptypicture);
                }

                @Override
                public void loadFailure(String error) {
                    if (Swiperefresh == null) {
                        return;
                    }
                    if (Swiperefresh.isRefreshing()) {
                        Swiperefresh.setRefreshing(false);
                    }
                    // Concatenating with an empty string means a null error message shows as the
                    // text "null" instead of throwing.
                    ToastUtils.showToast(getActivity(), "" + error);
                }
            });
        } else {
            // No request is sent here, but an active spinner is still stopped.
            if (Swiperefresh.isRefreshing()) {
                Swiperefresh.setRefreshing(false);
            }
        }
    }

    // 主线程, 接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Events are matched by exact string equality with the texts posted elsewhere, including
        // their punctuation; any other string is ignored.
        switch (event) {
            // After login the header is filled from UserCenter first, then the counts are fetched.
            case "登录成功":
                ImageLoadUitl.bind(mineAvatar, UserCenter.getCcr_avatar(), R.drawable.emptypicture);
                mineName.setText("" + UserCenter.getCcr_name());
                mineErweima.setVisibility(View.VISIBLE);
                initUserData();
                break;
            // On logout no request is made; the header and all five counts are reset locally, and
            // the avatar is bound from whatever UserCenter now holds.
            case "退出登录":
                ImageLoadUitl.bind(mineAvatar, UserCenter.getCcr_avatar(), R.drawable.emptypicture);
                mineName.setText("未登录");
                mineErweima.setVisibility(View.GONE);
                shoucangTv.setText("0");
                zujiTv.setText("0");
                pingjiaTv.setText("0");
                qianbaoTv.setText("0");
                meijiubiTv.setText("0");
                break;
            // A finished withdrawal changes the balance, so only the server counts are reloaded.
            case "提现到余额完成":
                initUserData();
                break;
            case "修改头像成功！":
                ImageLoadUitl.bind(mineAvatar, UserCenter.getCcr_avatar(), R.drawable.emptypicture);
                break;
        }

    }

    /**
     * Login gate for every screen opened from this page: a logged-out user is sent to
     * LoginActivity, and the requested intent is dropped, not queued.
     */
    private void setJump(Intent intent) {
        if (!UserCenter.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView normally has already unregistered, so the check keeps the subscriber from
        // being unregistered a second time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters as soon as the view is gone, so no event handler runs against unbound (null)
        // view fields; then the views are unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick({R.id.mine_avatar, R.id.mine_name, R.id.mine_erweima, R.id.mine_shoucang, R.id.mine_zuji,
            R.id.mine_pingjia, R.id.mine_qianbao, R.id.mine_meijiubi, R.id.mine_qiandao, R.id.mine_meirirenwu,
            R.id.mine_friends, R.id.mine_youhuiquan, R.id.mine_fapiao, R.id.mine_address,
            R.id.mine_dingdan, R.id.mine_fankui, R.id.mine_yaoqing, R.id.mine_about, R.id.mine_setting})
    public void onViewClicked(View view) {
        // One handler serves every id listed in the annotation, choosing the target screen by view
        // id.
        switch (view.getId()) {
            case R.id.mine_avatar:
            // Tapping the avatar or the name opens the same personal-info screen.
            case R.id.mine_name:
                //个人信息
                setJump(new Intent(getActivity(), MySettingActivity.class));
                break;
            case R.id.mine_setting:
                //设置
                setJump(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.mine_shoucang:
                //收藏
                setJump(new Intent(getActivity(), SaveActivity.class));
                break;
            case R.id.mine_zuji:
                //足迹
                setJump(new Intent(getActivity(), FootprintsActivity.class));
                break;
            case R.id.mine_pingjia:
                //评价
                setJump(new Intent(getActivity(), MyPingListActivity.class));
                break;
            case R.id.mine_qianbao:
                //钱包
                setJump(new Intent().setClass(getActivity(), WalletActivity.class));

                break;
            case R.id.mine_meijiubi:
                //存酒
                setJump(new Intent(getActivity(), WineWalletActivity.class));

                break;
            case R.id.mine_qiandao:
            // The sign-in entry and the daily task entry open the same screen.
            case R.id.mine_meirirenwu:
                //签到
                setJump(new Intent(getActivity(), DailyTaskActivity.class));

                break;
            case R.id.mine_friends:
                //我的好友
                String superBigDrawUrl = HttpURL.inviteUrl + "#/pages/friendinvite/friendinvite?userId=" + UserCenter.getCcr_id() + "&origin=adr&ccr_reg_code=" + SPUtils.get(MyApplication.getIns(), "ccr_reg_code", "");
                LogUtils.e("我的好友：" + superBigDrawUrl);
                // The page URL and the screen title are passed as the "url" and "title" extras.
                Intent intents = new Intent(getActivity(), FriendsinviteActivity.class);
                intents.putExtra("url", superBigDrawUrl);
                intents.putExtra("title", "我的好友");
                setJump(intents);
                break;
            case R.id.mine_youhuiquan:
                //优惠券
                setJump(new Intent(getActivity(), CouponShow.class));
                break;
            case R.id.mine_fapiao:
                //发票
                setJump(new Intent(getActivity(), InvoiceActivity.class));
                break;
            case R.id.mine_address:
                //地址
                setJump(new Intent(getActivity(), AddressSelectionNewActivity.class));
                break;
            case R.id.mine_dingdan:
                //抽奖订单
                Map<String, String> map = new HashMap<>();
                map.put("user_type", "0");
                String superBigDrawUrls = StringUtil.setWebWeiwUrlSupp("/active/luckydraw/html/orders.html", map);
                Intent intent = new Intent(getActivity(), ShowActivity.class);
                intent.putExtra("url", superBigDrawUrls);
                intent.putExtra("data", "抽奖订单");
                setJump(intent);
                break;
            case R.id.mine_erweima:
                setJump(new Intent(getActivity(), MyQRCodeActivity.class));
                break;
            case R.id.mine_fankui:
                setJump(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.mine_yaoqing:
                //邀请
                setJump(new Intent(getActivity(), FriendsinviteActivity.class));
                break;
            case R.id.mine_about:
                //关于
                setJump(new Intent(getActivity(), OnActivity.class));
                break;
        }
    }
}
