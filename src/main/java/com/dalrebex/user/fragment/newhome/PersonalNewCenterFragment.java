/*
 * Shows the user's profile header above a pull-to-refresh list and leaves all network work to a
 * PersonalNewCenterPer presenter. The presenter reports back through the PersonalNewCenterListener
 * methods implemented here. When logged in, onRefresh asks the presenter for cart count, profile,
 * sign-in status, wallet total and token balance; onResume repeats all of these except the
 * profile. setLoginType fills the header from UserCenter or resets it to logged-out defaults, and
 * it runs when the header is built and after each login or logout callback. Header clicks go
 * through setJump, which sends logged-out users to login first.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.XListview.XListView;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.MyQRCodeActivity;
import com.dalrebex.user.activity.MySettingActivity;
import com.dalrebex.user.activity.SettingsActivity;
import com.dalrebex.user.activity.WalletActivity;
import com.dalrebex.user.adapter.PersonalNewAdapter;
import com.dalrebex.user.bean.Settingsbean;
import com.dalrebex.user.logsystem.bean.DailyTaskBean;
import com.dalrebex.user.logsystem.bean.InformaMessageEvent;
import com.dalrebex.user.logsystem.ui.DailyTaskActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.WineWalletActivity;
import com.dalrebex.user.pay.bean.AreadyBlockBean;
import com.dalrebex.user.pay.bean.WithdrawTag;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalNewCenterFragment extends BaseHttpFragment implements XListView.IXListViewListener,
        View.OnClickListener, PersonalNewCenterListener {

    private XListView xListView;
    private TimeUtil timeUtil;
    private PersonalNewAdapter personalNewAdapter;
    //用户头像
    private RoundImageView img_fienhone;
    //用户名
    private TextView tv_user_name;
    //左标签是否需要显示
    private TextView tv_center_coder;

    private TextView tv_sign_in;
    private TextView tv_wallet_num;
    private TextView tv_coin_num;
    private RelativeLayout rela_wall_jump;
    private RelativeLayout rela_coin_jump;
    private PersonalNewCenterPer personalNewCenterPer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.personalcenter_new_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setImmerseLayout(true, R.color.translate);
        initProgressView(getActivity(), view, inflater, R.id.container);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter must exist before initview, because initview ends in onRefresh, which
        // calls into it.
        personalNewCenterPer = new PersonalNewCenterPer(getActivity(), this);
        initview(view);
        return view;
    }

    private void initview(View view) {
        initMiddleTitle("我的");
        View view_status_bar = view.findViewById(R.id.view_tar_bar);
        view_status_bar.setVisibility(View.GONE);
        RelativeLayout title_bar = (RelativeLayout) view.findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(getResources().getColor(R.color.translate));
        // The right title image opens settings through setJump, so a logged-out tap opens login
        // instead.
        initRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setJump(new Intent(getActivity(), SettingsActivity.class));
            }
        }, R.drawable.shez_1280);
        timeUtil = new TimeUtil();
        View newPersonalHead = LayoutInflater.from(getActivity()).inflate(R.layout.item_newpersonal_hander, null);
        // initEvent ends with setLoginType while personalNewAdapter is still null, so on this
        // first call the logged-out branch skips the adapter cart reset.
        initEvent(newPersonalHead);
        xListView = (XListView) view.findViewById(R.id.xListView);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(false);
        xListView.addHeaderView(newPersonalHead);
        personalNewAdapter = new PersonalNewAdapter(getActivity());
        xListView.setAdapter(personalNewAdapter);
        onRefresh();
    }

    /**
     * 控件初始化以及监听添加
     *
     * @param newPersonalHead 列表头部视图
     */
    private void initEvent(View newPersonalHead) {
        //用户头像
        img_fienhone = (RoundImageView) newPersonalHead.findViewById(R.id.img_fienhone);
        //昵称
        tv_user_name = (TextView) newPersonalHead.findViewById(R.id.tv_user_name);
        //二维码
        tv_center_coder = (TextView) newPersonalHead.findViewById(R.id.tv_center_coder);
        tv_sign_in = (TextView) newPersonalHead.findViewById(R.id.tv_sign_in);
        tv_wallet_num = (TextView) newPersonalHead.findViewById(R.id.tv_wallet_num);
        tv_coin_num = (TextView) newPersonalHead.findViewById(R.id.tv_coin_num);
        //钱包跳转
        rela_wall_jump = (RelativeLayout) newPersonalHead.findViewById(R.id.rela_wall_jump);
        //代币跳转
        rela_coin_jump = (RelativeLayout) newPersonalHead.findViewById(R.id.rela_coin_jump);

        //初始化事件
        rela_wall_jump.setOnClickListener(this);
        rela_coin_jump.setOnClickListener(this);
        tv_center_coder.setOnClickListener(this);
        img_fienhone.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        tv_sign_in.setOnClickListener(this);
        setLoginType();
    }

    /**
     * 假如用户登录设置用户名头像和二维码显示
     * 如果没有登录 设置默认值显示
     */
    public void setLoginType() {
        // When logged in, the avatar is rebound only if UserCenter holds a non-empty URL;
        // otherwise the image keeps what it already showed.
        if (UserCenter.isLogin()) {
            String ccr_avatar = UserCenter.getCcr_avatar();
            if (!TextUtils.isEmpty(ccr_avatar)) {
                ImageLoadUitl.bind(img_fienhone, ccr_avatar, R.drawable.emptypicture);
            }
            tv_sign_in.setText("签到");
            tv_center_coder.setVisibility(View.VISIBLE);
            tv_user_name.setText(UserCenter.getCcr_name());
        } else {
            // When logged out, every header field and the adapter's cart count go back to
            // defaults, so values from the previous session do not stay on screen.
            tv_user_name.setText("未登录");
            tv_center_coder.setVisibility(View.INVISIBLE);
            img_fienhone.setImageResource(R.drawable.emptypicture);
            tv_sign_in.setText("请登录");
            tv_coin_num.setText("0.00");
            tv_wallet_num.setText("0.00");
            // Null only during the first call from initEvent, which runs before the adapter is
            // created.
            if (personalNewAdapter != null) {
                personalNewAdapter.setCartCount("0");
                personalNewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loginRefresh() {
        // Login and logout only redraw the header from UserCenter; neither issues a request here.
        super.loginRefresh();
        setLoginType();
    }

    @Override
    public void loginRefreshout() {
        super.loginRefreshout();
        setLoginType();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same guard as in onCreateView, so whichever path runs first registers and the other does
        // not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InformaMessageEvent event) {
        // Any InformaMessageEvent, regardless of content, triggers a full reload on the main
        // thread.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 跳转到指定页面
     *
     * @param intent 要跳转的意图
     */
    private void setJump(Intent intent) {
        if (!UserCenter.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        // When logged out, only the indicators are stopped; the header defaults come from
        // setLoginType, not from here.
        if (UserCenter.isLogin()) {
            xListView.setRefreshTime(timeUtil.getNowTime());
            personalNewCenterPer.getcart_find_NUmber();
            personalNewCenterPer.getdetail();
            personalNewCenterPer.getIsSignIn();
            personalNewCenterPer.SelectMyWallentCount();
            personalNewCenterPer.getBlockInfo();
        } else {
            xListView.stopRefresh();
            xListView.stopLoadMore();
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume refreshes sign-in state, wallet, token balance and cart; the profile is reloaded
        // only through onRefresh.
        if (UserCenter.isLogin()) {
            personalNewCenterPer.getIsSignIn();
            personalNewCenterPer.SelectMyWallentCount();
            personalNewCenterPer.getBlockInfo();
            personalNewCenterPer.getcart_find_NUmber();
        }
    }

    @Override
    public void showUserData(Settingsbean settingsbean) {
        // Of the presenter callbacks, only the profile result stops the refresh and load-more
        // indicators; the others leave them as they are.
        xListView.stopRefresh();
        xListView.stopLoadMore();
        tv_center_coder.setVisibility(View.VISIBLE);
        ImageLoadUitl.bind(img_fienhone, settingsbean.getCcr_avatar(), R.drawable.emptypicture);
        tv_user_name.setText(settingsbean.getCcr_name());
    }

    @Override
    public void showCarNu(String carNumber) {
        // An empty count is ignored and the previous value stays; logout sets it to "0" through
        // setLoginType.
        if (personalNewAdapter != null && !TextUtils.isEmpty(carNumber)) {
            personalNewAdapter.setCartCount(carNumber);
            personalNewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showinepower(DailyTaskBean resultBody) {
        // A true isISsign shows "未签到" and a false one shows "已签到".
        tv_sign_in.setText(resultBody.isISsign() ? "未签到" : "已签到");
    }

    @Override
    public void showWallentCount(String walletCount) {
        tv_wallet_num.setText(walletCount);
    }

    @Override
    public void setAreadyBlock(AreadyBlockBean resultBody) {
        // A null bean leaves the previous balance; otherwise the raw amount is formatted by
        // WithdrawTag.amountConversion before it is shown.
        if (resultBody != null) {
            //成功接收到信息
            tv_coin_num.setText(WithdrawTag.amountConversion(resultBody.getAreadyBlock()));
        }
    }

    @Override
    public void onClick(View v) {
        // Every header target passes through setJump, so each tap is login-gated; the avatar and
        // the name open the same MySettingActivity.
        switch (v.getId()) {
            case R.id.rela_wall_jump:
                setJump(new Intent().setClass(getActivity(), WalletActivity.class));
                break;
            case R.id.rela_coin_jump:
                setJump(new Intent(getActivity(), WineWalletActivity.class));
                break;
            case R.id.img_fienhone:
                setJump(new Intent(getActivity(), MySettingActivity.class));
                break;
            case R.id.tv_user_name:
                setJump(new Intent(getActivity(), MySettingActivity.class));
                break;
            case R.id.tv_center_coder:
                setJump(new Intent(getActivity(), MyQRCodeActivity.class));
                break;
            case R.id.tv_sign_in:
                setJump(new Intent(getActivity(), DailyTaskActivity.class));
                break;
        }
    }
}
