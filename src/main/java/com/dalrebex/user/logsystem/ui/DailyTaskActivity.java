/*
 * Daily-task screen that shows a seven-day sign-in strip and the coin rewards for each task, with
 * each task row leading to where that task is done. DailyTaskPer is built with this activity,
 * which implements DailyTaskListener, and initData asks it for the sign-in state and the reward
 * data. The listener methods setIsSignIn, showDailyIn and showDataText then update the views.
 * Views used only by those callbacks are looked up lazily on first use through initSign and
 * initlist. Some rows post a MeagerBean on the EventBus and close the screen rather than starting
 * an activity; wallet, settings and game go through setJump, which sends logged-out users to
 * LoginActivity.
 */
package com.dalrebex.user.logsystem.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.FriendsinviteActivity;
import com.dalrebex.user.activity.MyOrderActivity;
import com.dalrebex.user.activity.MySettingActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.activity.WalletActivity;
import com.dalrebex.user.logsystem.bean.DailyTaskBean;
import com.dalrebex.user.logsystem.bean.InformaMessageEvent;
import com.dalrebex.user.logsystem.listener.DailyTaskListener;
import com.dalrebex.user.logsystem.per.DailyTaskPer;
import com.dalrebex.user.pay.bean.AreadyBlockBean;
import com.dalrebex.user.pay.bean.MeagerBean;
import com.dalrebex.user.selfmedia.ui.MediaHoemActivity;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.UserCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 每日任务
 */
public class DailyTaskActivity extends BaseActivity implements DailyTaskListener, View.OnClickListener {
    /**
     * Only some of these are found in initview; the day cells and tv_signin_number are filled by
     * initSign, and the number and recharge, order and info rule views by initlist, so each stays
     * null until its callback first runs.
     */
    private TextView tv_signin_btn, tv_sameday_coin, tv_data_shoucoin, tv_signin_coin, tv_signin_number,
            tv_wallt_rules, tv_order_rules, tv_info_rules, tv_signin_rules, tv_comm_rules, tv_share_rules, tv_invitation_rules,
            tv_singindayseven, tv_singindaysix, tv_singindayfives, tv_singindayfour, tv_singindaythree, tv_singindaytwo, tv_singindayone,
            tv_community_number, tv_info_number, tv_wallt_number, tv_share_number, tv_invitation_number, tv_order_number,
            tv_phone_nu, tv_avatar_nu, tv_birthday_nu;
    /**
     * Set only through setIsSignIn; it starts false, so tv_signin_btn requests a sign-in until the
     * real state has been reported.
     */
    private boolean isSignIn = false;
    private DailyTaskPer dailyTaskPer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_daily_task);
        super.onCreate(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);
        dailyTaskPer = new DailyTaskPer(this, this);
        initview();
        // initview runs first so that tv_signin_coin, tv_data_shoucoin, tv_sameday_coin and the
        // rule views exist before any listener callback writes to them.
        initData();
    }

    private void initData() {
        //获取是否签到
        dailyTaskPer.getIsSignIn();
        dailyTaskPer.getDataInfo();
    }

    private void initview() {
        initMiddleTitle("每日任务");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_signin_btn = findViewById(R.id.tv_signin_btn);
        RelativeLayout rela_daily_comm = findViewById(R.id.rela_daily_comm);
        RelativeLayout rela_daily_share = findViewById(R.id.rela_daily_share);
        RelativeLayout rela_daily_invitation = findViewById(R.id.rela_daily_invitation);
        RelativeLayout rela_daily_wallt = findViewById(R.id.rela_daily_wallt);
        RelativeLayout rela_daily_order = findViewById(R.id.rela_daily_order);
        RelativeLayout rela_daily_info = findViewById(R.id.rela_daily_info);
        tv_signin_rules = findViewById(R.id.tv_signin_rules);
        tv_comm_rules = findViewById(R.id.tv_comm_rules);
        tv_share_rules = findViewById(R.id.tv_share_rules);
        tv_invitation_rules = findViewById(R.id.tv_invitation_rules);
        //每日签到
        tv_signin_btn.setOnClickListener(this);
        //发布动态
        rela_daily_comm.setOnClickListener(this);
        //分享商品商家
        rela_daily_share.setOnClickListener(this);
        //邀请好友
        rela_daily_invitation.setOnClickListener(this);
        //充值
        rela_daily_wallt.setOnClickListener(this);
        //评论
        rela_daily_order.setOnClickListener(this);
        //发布视频
        rela_daily_info.setOnClickListener(this);
        tv_sameday_coin = findViewById(R.id.tv_sameday_coin);
        tv_data_shoucoin = findViewById(R.id.tv_data_shoucoin);
        tv_signin_coin = findViewById(R.id.tv_signin_coin);
        tv_signin_coin.setOnClickListener(this);

        RelativeLayout rela_binding_phone = findViewById(R.id.rela_binding_phone);
        RelativeLayout rela_upload_avatar = findViewById(R.id.rela_upload_avatar);
        RelativeLayout rela_birthday_setting = findViewById(R.id.rela_birthday_setting);
        rela_binding_phone.setOnClickListener(this);
        rela_upload_avatar.setOnClickListener(this);
        rela_birthday_setting.setOnClickListener(this);
        ImageView iv_game_entrance = findViewById(R.id.iv_game_entrance);
        ViewGroup.LayoutParams lp;
        lp = iv_game_entrance.getLayoutParams();
        // The banner height is one fifth of the screen width less 40 dp: with a width of 1080 px
        // and 40 dp at 120 px, the content is 960 px wide and the height is 192 px.
        int width = UiUtils.setwidth(this);
        int dp2px = UiUtils.dp2px(40, this);
        int contentWidth = width - dp2px;
        double height = contentWidth * 0.2;
        lp.height = (int) height;
        iv_game_entrance.setLayoutParams(lp);
        iv_game_entrance.setOnClickListener(this);
    }

    /**
     * Called from showDailyIn only while tv_singindayone is still null, so these lookups run once.
     */
    private void initSign() {
        tv_singindayone = findViewById(R.id.tv_singindayone);
        tv_singindaytwo = findViewById(R.id.tv_singindaytwo);
        tv_singindaythree = findViewById(R.id.tv_singindaythree);
        tv_singindayfour = findViewById(R.id.tv_singindayfour);
        tv_singindayfives = findViewById(R.id.tv_singindayfives);
        tv_singindaysix = findViewById(R.id.tv_singindaysix);
        tv_singindayseven = findViewById(R.id.tv_singindayseven);
        tv_signin_number = findViewById(R.id.tv_signin_number);
    }

    /**
     * Called from showDataText only while tv_community_number is still null, so these lookups run
     * once.
     */
    public void initlist() {
        tv_community_number = findViewById(R.id.tv_community_number);
        tv_info_number = findViewById(R.id.tv_info_number);
        tv_wallt_number = findViewById(R.id.tv_wallt_number);
        tv_share_number = findViewById(R.id.tv_share_number);
        tv_invitation_number = findViewById(R.id.tv_invitation_number);
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_phone_nu = findViewById(R.id.tv_phone_nu);
        tv_avatar_nu = findViewById(R.id.tv_avatar_nu);
        tv_birthday_nu = findViewById(R.id.tv_birthday_nu);
        tv_wallt_rules = findViewById(R.id.tv_wallt_rules);
        tv_info_rules = findViewById(R.id.tv_info_rules);
        tv_order_rules = findViewById(R.id.tv_order_rules);

    }


    @Override
    public void showDailyIn(boolean signIn, String integral, DailyTaskBean bean) {
        // A true signIn is shown as still able to sign in today, with the "签到" label; a false one
        // gets the signed-in label and the shape_winehead_button background, which is never reset
        // to the other look here.
        if (tv_singindayone == null) {
            initSign();
        }
        String digest, btn;
        if (signIn) {
            digest = "今日签到可获得" + integral + "牛宝";
            btn = "签到";
            tv_signin_coin.setText(btn);
        } else {
            digest = "今日已签到，明日签到可获得" + integral + "牛宝";
            btn = "今日已签到";
            tv_signin_coin.setText(btn);
            tv_signin_coin.setBackgroundResource(R.drawable.shape_winehead_button);
        }
        tv_data_shoucoin.setText(digest);
        // tv_signin_number shows the same integral with a plus sign. In the strip below, day cells
        // 1 through signCount are drawn checked: with signCount 3, days one to three get the white
        // checked style and days four to seven the unchecked one, and a count of 7 or more checks
        // every cell.
        tv_signin_number.setText("+" + integral);
        //计算签到天数
        int signCount = bean.getSignCount();
        //第一天
        // The third argument is the fixed label for that day's cell and does not depend on
        // integral.
        setItemShow(tv_singindayone, signCount >= 1, 19);
        //第二天
        setItemShow(tv_singindaytwo, signCount >= 2, 29);
        //第三天
        setItemShow(tv_singindaythree, signCount >= 3, 59);
        //第四天
        setItemShow(tv_singindayfour, signCount >= 4, 159);
        //第五天
        setItemShow(tv_singindayfives, signCount >= 5, 19);
        //第六天
        setItemShow(tv_singindaysix, signCount >= 6, 29);
        //第七天
        setItemShow(tv_singindayseven, signCount >= 7, 369);
        // A new empty InformaMessageEvent is posted after every refresh of the sign-in strip so
        // that subscribers can react.
        EventBus.getDefault().post(new InformaMessageEvent());
    }

    /**
     * Writes num as the cell text and picks the bottom icon, background and text colour from
     * check. The bounds must be set before setCompoundDrawables, because that call draws each
     * drawable at its own bounds.
     */
    public void setItemShow(TextView view, boolean check, int num) {
        view.setText("" + num);
        Drawable drawable;
        if (check) {
            drawable = getResources().getDrawable(R.drawable.icon_noyessign);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, null, drawable);
            view.setBackgroundResource(R.drawable.shape_check_in_daysbg);
            view.setTextColor(getResources().getColor(R.color.white));
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_coin_day_sinda);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, null, drawable);
            view.setBackgroundResource(R.drawable.shape_check_indaysnobg);
            view.setTextColor(getResources().getColor(R.color.text));
        }

    }

    @Override
    public void setIsSignIn(boolean signIn) {
        isSignIn = signIn;
    }

    @Override
    public void showDataText(AreadyBlockBean maps) {
        if (tv_community_number == null) {
            initlist();
        }
        tv_sameday_coin.setText(maps.getTodayBlock());
        tv_wallt_rules = findViewById(R.id.tv_wallt_rules);
        tv_order_rules = findViewById(R.id.tv_order_rules);
        //充值
        tv_wallt_rules.setText(maps.getBc_recharge_desc());
        //评论
        tv_order_rules.setText(maps.getBc_oc_desc());
        //每日签到
        tv_signin_rules.setText(maps.getBc_sign_desc());
        //发布动态
        tv_comm_rules.setText(maps.getBc_comm_desc());
        //分享商品商家
        tv_share_rules.setText(maps.getBc_pro_desc());
        //发布视频
        tv_info_rules.setText(maps.getBc_information_desc());
        //邀请好友
        tv_invitation_rules.setText(maps.getBc_ivt_desc());

        // Recharge is shown as a ratio, for example "1:10" when getBc_recharge gives 10.
        tv_wallt_number.setText("1:" + maps.getBc_recharge());
        tv_order_number.setText("+" + maps.getBc_comment_max());
        tv_info_number.setText("+" + maps.getBc_information_block());
        tv_phone_nu.setText("+" + maps.getBc_mobile_block());
        tv_avatar_nu.setText("+" + maps.getBc_head_block());
        tv_birthday_nu.setText("+" + maps.getBc_brithday_block());
        tv_community_number.setText("+" + maps.getBc_active());
        // Product and shop share maxima are added as doubles, so 5 and 3 display as "+8.0".
        tv_share_number.setText("+" + (Double.valueOf(maps.getBc_product_share_max()) + Double.valueOf(maps.getBc_shop_share_max())));
        tv_invitation_number.setText("+" + maps.getBc_ivt());

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String  message) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_signin_btn://每日签到
                if (!isSignIn) {
                    dailyTaskPer.setSignIn();
                }
                break;
            case R.id.tv_signin_coin://每日签到
                dailyTaskPer.setSignIn();
                break;
            case R.id.rela_daily_comm://发布动态
                // Posting the jump type and then finishing hands navigation to whichever
                // subscriber handles "JUMPCOMMUNITY"; the share row below does the same with
                // "JUMPHOME".
                MeagerBean messageEvent = new MeagerBean();
                messageEvent.setMesageType("JUMPCOMMUNITY");
                EventBus.getDefault().post(messageEvent);
                finish();
                break;
            case R.id.rela_daily_share://分享商品商家
                MeagerBean messageEvent1 = new MeagerBean();
                messageEvent1.setMesageType("JUMPHOME");
                EventBus.getDefault().post(messageEvent1);
                finish();
                break;
            case R.id.rela_daily_wallt://充值
                setJump(new Intent().setClass(this, WalletActivity.class));
                break;
            case R.id.rela_daily_order://评论
                Intent intent = new Intent(this, MyOrderActivity.class);
                // Opens the order list with status "4" and its title passed as extras.
                intent.putExtra("sor_order_status", "4");
                intent.putExtra("title", "待评价");
                startActivity(intent);
                break;
            case R.id.rela_daily_info://发布视频
                Intent informa = new Intent(this, MediaHoemActivity.class);
                startActivity(informa);
                break;
            case R.id.rela_daily_invitation://邀请好友
                startActivity(new Intent(this, FriendsinviteActivity.class));
                break;
            case R.id.rela_binding_phone://绑定手机
            case R.id.rela_upload_avatar://上传头像
            case R.id.rela_birthday_setting://设置生日
                // The phone, avatar and birthday rows all open the same settings screen.
                setJump(new Intent(this, MySettingActivity.class));
                break;
            case R.id.iv_game_entrance:
                Intent gameintent = new Intent(this, ShowActivity.class);
                gameintent.putExtra("data", "游戏");
                gameintent.putExtra("url", StringUtil.getGameUrl());
                setJump(gameintent);
                break;
        }
    }

    /**
     * Starts LoginActivity instead of the requested intent when UserCenter reports no login; the
     * requested intent is not kept for after login.
     */
    private void setJump(Intent intent) {
        if (!UserCenter.isLogin()) {
            Intent intent1 = new Intent(this, LoginActivity.class);
            startActivity(intent1);
        } else {
            startActivity(intent);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check stops a second register call on the same instance, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the EventBus, lets the presenter release what it holds, then drops the
        // reference to it.
        super.onDestroy();
        //解绑事件
        EventBus.getDefault().unregister(this);
        if (dailyTaskPer != null) {
            dailyTaskPer.onDestroy();
        }
        dailyTaskPer = null;
    }

    @Override
    public void dailyFish() {

    }
}
