/*
 * Shows the daily-task screen: a seven-day sign-in strip, earning-task rows with their coin
 * amounts and rule texts, and one-time profile tasks. onCreate binds the views and, only when a
 * user is logged in, asks DailyTaskPer for sign-in state and reward data. The presenter answers
 * through the DailyTaskListener callbacks showDailyIn, showDataText and setIsSignIn, each of which
 * binds its own group of views on first use. Taps either trigger a sign-in, post a MeagerBean on
 * EventBus, or open another screen, some of them only after a login check in setJump.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalrebex.user.logsystem.ui.LoginActivity;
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

public class DailyTaskFragment extends BaseActivity implements DailyTaskListener,View.OnClickListener{
    /**
     * 签到模块
     */
    private TextView tv_sameday_coin,tv_data_shoucoin;
    private TextView tv_signin_coin;
    private TextView tv_singindayone;
    private TextView tv_singindaytwo;
    private TextView tv_singindaythree;
    private TextView tv_singindayfour;
    private TextView tv_singindayfives;
    private TextView tv_singindaysix;
    private TextView tv_singindayseven;
    private TextView tv_signin_number;
    private LinearLayout lin_login;
    /**
     * 规则描述
     */
    private TextView tv_signin_rules,tv_comm_rules,tv_share_rules,tv_invitation_rules;
    //点击
    private TextView tv_signin_btn;
    /**
     * 文字
     */
    private TextView tv_community_number,tv_wallt_number,tv_share_number,tv_info_number, tv_invitation_number,tv_order_number;
    private TextView tv_phone_nu, tv_avatar_nu, tv_birthday_nu,tv_wallt_rules,tv_info_rules,tv_order_rules;

    /**
     * p层
     */
    private DailyTaskPer dailyTaskPer;
    /**
     * Set through setIsSignIn and only read by the tv_signin_btn click, where it blocks a second
     * sign-in request.
     */
    private boolean isSinin=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is handed over before super.onCreate runs; every view that initview looks
        // up comes from this layout.
        setLayoutId(R.layout.activity_daily_task);
        super.onCreate(savedInstanceState);
        // Registered here; onStart registers again only when not already registered, and onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // This activity is passed for both constructor arguments, since it is both the screen and
        // the DailyTaskListener that receives the results.
        dailyTaskPer=new DailyTaskPer(this,this);
        initview();
        initData();
    }
    private void initData() {
        // Logged out, no request is made, so the sign-in and reward callbacks never run and their
        // lazily bound views stay unbound; only the login prompt is shown.
        if(UserCenter.isLogin()){
            dailyTaskPer.getIsSignIn();
            dailyTaskPer.getDataInfo();
            lin_login.setVisibility(View.GONE);
        }else {
            lin_login.setVisibility(View.VISIBLE);
        }

    }
    private void initview(){
        initMiddleTitle("每日任务");
        tv_signin_btn=(TextView)findViewById(R.id.tv_signin_btn);
        RelativeLayout rela_comm= (RelativeLayout) findViewById(R.id.rela_daily_comm);
        RelativeLayout rela_share= (RelativeLayout) findViewById(R.id.rela_daily_share);
        RelativeLayout rela_invitation= (RelativeLayout) findViewById(R.id.rela_daily_invitation);
        RelativeLayout rela_daily_wallt= (RelativeLayout) findViewById(R.id.rela_daily_wallt);
        RelativeLayout rela_daily_order= (RelativeLayout) findViewById(R.id.rela_daily_order);
        RelativeLayout rela_daily_info= (RelativeLayout) findViewById(R.id.rela_daily_info);
        //title
        tv_signin_rules=(TextView)findViewById(R.id.tv_signin_rules);
        tv_comm_rules=(TextView)findViewById(R.id.tv_comm_rules);
        tv_share_rules=(TextView)findViewById(R.id.tv_share_rules);
        tv_invitation_rules=(TextView)findViewById(R.id.tv_invitation_rules);

        //点击事件
        tv_signin_btn.setOnClickListener(this);
        rela_comm.setOnClickListener(this);
        rela_share.setOnClickListener(this);
        rela_invitation.setOnClickListener(this);
        rela_daily_wallt.setOnClickListener(this);
        rela_daily_info.setOnClickListener(this);
        rela_daily_order.setOnClickListener(this);
        /**
         * 签到
         */

        tv_sameday_coin=(TextView)findViewById(R.id.tv_sameday_coin);
        tv_data_shoucoin=(TextView)findViewById(R.id.tv_data_shoucoin);
        tv_signin_coin=(TextView)findViewById(R.id.tv_signin_coin);
        tv_signin_coin.setOnClickListener(this);
        RelativeLayout rela_binding_phone= (RelativeLayout) findViewById(R.id.rela_binding_phone);
        RelativeLayout rela_upload_avatar= (RelativeLayout) findViewById(R.id.rela_upload_avatar);
        RelativeLayout rela_birthday_setting= (RelativeLayout) findViewById(R.id.rela_birthday_setting);
        rela_binding_phone.setOnClickListener(this);
        rela_upload_avatar.setOnClickListener(this);
        rela_birthday_setting.setOnClickListener(this);
        Button tv_homeorderlog= (Button) findViewById(R.id.tv_homeorderlog);
        tv_homeorderlog.setOnClickListener(this);
        lin_login=findViewById(R.id.lin_login);
        lin_login.setOnClickListener(this);

        ImageView iv_game_entrance = findViewById(R.id.iv_game_entrance);
        ViewGroup.LayoutParams lp = iv_game_entrance.getLayoutParams();
        // Height is the UiUtils.setwidth value minus 40dp in pixels, times 0.2, truncated to int;
        // for example 1080 and 120 give 960 * 0.2 = 192.
        lp.height = (int) ((UiUtils.setwidth(this) - UiUtils.dp2px(40, this)) * 0.2);
        iv_game_entrance.setLayoutParams(lp);
        iv_game_entrance.setOnClickListener(this);
    }

    /**
     * Binds the seven day cells and the reward label; called lazily from showDailyIn the first
     * time it runs.
     */
    private void initSign(){
        tv_singindayone = (TextView) findViewById(R.id.tv_singindayone);
        tv_singindaytwo = (TextView) findViewById(R.id.tv_singindaytwo);
        tv_singindaythree = (TextView) findViewById(R.id.tv_singindaythree);
        tv_singindayfour = (TextView) findViewById(R.id.tv_singindayfour);
        tv_singindayfives = (TextView) findViewById(R.id.tv_singindayfives);
        tv_singindaysix = (TextView) findViewById(R.id.tv_singindaysix);
        tv_singindayseven = (TextView) findViewById(R.id.tv_singindayseven);
        tv_signin_number=(TextView)findViewById(R.id.tv_signin_number);
    }
    /**
     * Binds the earning-list and one-time task views; called lazily from showDataText the first
     * time it runs.
     */
    public void initlist(){
        /**
         * 赚币列表
         */
        tv_community_number= (TextView) findViewById(R.id.tv_community_number);
        tv_wallt_number=(TextView) findViewById(R.id.tv_wallt_number);
        tv_share_number= (TextView) findViewById(R.id.tv_share_number);
        tv_info_number=  (TextView) findViewById(R.id.tv_info_number);
        tv_invitation_number=   (TextView) findViewById(R.id.tv_invitation_number);
        tv_order_number=  (TextView) findViewById(R.id.tv_order_number);
        /**
         * 一次性
         */
        tv_phone_nu=(TextView)findViewById(R.id.tv_phone_nu);
        tv_avatar_nu=(TextView)findViewById(R.id.tv_avatar_nu);
        tv_birthday_nu=(TextView)findViewById(R.id.tv_birthday_nu);
        //描述
        tv_wallt_rules=(TextView)findViewById(R.id.tv_wallt_rules);
        tv_info_rules=(TextView)findViewById(R.id.tv_info_rules);
        tv_order_rules=(TextView)findViewById(R.id.tv_order_rules);
    }
    @Override
    public void dailyFish() { }

    @Override
    public void showDailyIn(boolean isSignin, String singCoin, DailyTaskBean area) {
        // The first day cell doubles as the marker that initSign has already run.
        if(tv_singindayone==null){
            initSign();
        }

        String centen="";
        if(isSignin){
            centen="今日签到可获得"+singCoin+"牛宝";
            tv_signin_coin.setText("签到");
        }else{
            centen="今日已签到，明日签到可获得"+singCoin+"牛宝";
            tv_signin_coin.setText("今日已签到");
            tv_signin_coin.setBackgroundResource(R.drawable.shape_winehead_button);
        }
        tv_data_shoucoin.setText(centen);
        tv_signin_number.setText("+"+singCoin);
        // Days up to the sign count are drawn as done; for example count 3 fills the first three
        // cells, 0 or less fills none, and anything above 7 fills all seven.
        int count=area.getSignCount();
        // 七日签到每天的奖励数
        setItemShow(tv_singindayone,count>=1,19);
        setItemShow(tv_singindaytwo,count>=2,29);
        setItemShow(tv_singindaythree,count>=3,59);
        setItemShow(tv_singindayfour,count>=4,159);
        setItemShow(tv_singindayfives,count>=5,19);
        setItemShow(tv_singindaysix,count>=6,29);
        setItemShow(tv_singindayseven,count>=7,369);
        // An InformaMessageEvent is posted after every refresh of the sign-in block.
        EventBus.getDefault().post(new InformaMessageEvent());
    }
    /**
     * Renders one day cell with its amount and a bottom icon, in the filled style when done and
     * the empty style otherwise.
     */
    public void setItemShow(TextView item, boolean isSignin,int singCoin){
        item.setText(""+singCoin);
        if(isSignin){
            Drawable drawable= getResources().getDrawable(R.drawable.icon_noyessign);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            item.setCompoundDrawables(null,null,null,drawable);
            item.setBackgroundResource(R.drawable.shape_check_in_daysbg);
            item.setTextColor(getResources().getColor(R.color.white));
        }else{
            Drawable drawable= getResources().getDrawable(R.drawable.icon_coin_day_sinda);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            item.setCompoundDrawables(null,null,null,drawable);
            item.setBackgroundResource(R.drawable.shape_check_indaysnobg);
            item.setTextColor(getResources().getColor(R.color.text));
        }
    }
    @Override
    public void setIsSignIn(boolean isSignin) {
        isSinin=isSignin;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_signin_btn:  //签到按钮
                // The flag is set before the request is sent, so repeated taps send one request;
                // the tv_signin_coin case below calls setSignIn with no such check.
                if(!isSinin){
                    isSinin=true;
                    dailyTaskPer.setSignIn();
                }
                break;
            case R.id.tv_signin_coin:
                dailyTaskPer.setSignIn();
                break;
            // The share and community rows open no screen; they post a MeagerBean whose type
            // string tells its subscribers where to jump.
            case R.id.rela_daily_share:
                MeagerBean share=new MeagerBean();
                share.setMesageType("JUMPHOME");
                EventBus.getDefault().post(share);
                break;
            case R.id.rela_daily_invitation:
                startActivity(new Intent(this,FriendsinviteActivity.class));
                break;
            case R.id.rela_daily_comm:
                MeagerBean comm=new MeagerBean();
                comm.setMesageType("JUMPCOMMUNITY");
                EventBus.getDefault().post(comm);
                break;
            case R.id.rela_daily_wallt:
                // Wallet, profile settings and the game go through setJump and need a login;
                // invitation, information and orders are opened directly.
                setJump(new Intent().setClass(this, WalletActivity.class));
                break;
            case R.id.rela_daily_info:
                startActivity(new Intent(this, MediaHoemActivity.class));
                break;
            case R.id.rela_daily_order:
                Intent intent = new Intent(this, MyOrderActivity.class);
                // Opens the order list with status "4" and the title for orders awaiting review.
                intent.putExtra("sor_order_status", "4");
                intent.putExtra("title", "待评价");
                startActivity(intent);
                break;
            case R.id.tv_homeorderlog:
                startActivity(new Intent(this,LoginActivity.class));
                break;
            case R.id.rela_binding_phone:
            // The phone, birthday and avatar rows all lead to the same settings screen.
            case R.id.rela_birthday_setting:
            case R.id.rela_upload_avatar:
                setJump(new Intent(this,MySettingActivity.class));
                break;
            case R.id.iv_game_entrance:
                Intent gameIntent = new Intent(this, ShowActivity.class);
                gameIntent.putExtra("data", "游戏");
                // The game page is opened in ShowActivity with a label and the URL from
                // StringUtil.getGameUrl.
                gameIntent.putExtra("url", StringUtil.getGameUrl());
                setJump(gameIntent);
                break;
        }
    }

    /**
     * Starts the given intent only for a logged-in user; otherwise it opens LoginActivity and the
     * requested intent is dropped.
     */
    private void setJump(Intent intent) {
        if (!UserCenter.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        startActivity(intent);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
    }
    @Override
    public void onStart() {
        super.onStart();
        // The check avoids the exception EventBus throws when the same subscriber registers twice,
        // since onCreate has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, the presenter is told to stop and the field is cleared, so later
        // callbacks cannot reach it through this activity.
        EventBus.getDefault().unregister(this);
        if (dailyTaskPer != null) {
            dailyTaskPer.onDestroy();
        }
        dailyTaskPer = null;
    }
    /**
     * 描述
     */
    @Override
    public void showDataText(AreadyBlockBean area) {
        // The community count view marks whether initlist has run.
        if(tv_community_number==null){
            initlist();
        }
        tv_sameday_coin.setText(area.getTodayBlock());
        // The wallet and order rule views are looked up again here, although initlist binds them
        // too.
        tv_wallt_rules=(TextView)findViewById(R.id.tv_wallt_rules);//充值
        tv_order_rules=(TextView)findViewById(R.id.tv_order_rules);//待评价
        /**
         * 规则描述
         */
        tv_wallt_rules.setText(area.getBc_recharge_desc());
        tv_order_rules.setText(area.getBc_oc_desc());
        tv_signin_rules.setText(area.getBc_sign_desc());
        tv_comm_rules.setText(area.getBc_comm_desc());
        tv_share_rules.setText(area.getBc_pro_desc());
        tv_invitation_rules.setText(area.getBc_ivt_desc());

        // The recharge value is shown as a ratio with a "1:" prefix, while the other amounts get a
        // "+" prefix.
        tv_wallt_number.setText("1:"+area.getBc_recharge());
        tv_order_number.setText("+"+area.getBc_comment_max());
        tv_info_number.setText("+"+area.getBc_information_block());
        tv_info_rules.setText(area.getBc_information_desc());
        tv_phone_nu.setText("+"+area.getBc_mobile_block());
        tv_avatar_nu.setText("+"+area.getBc_head_block());
        tv_birthday_nu.setText("+"+area.getBc_brithday_block());

        tv_community_number.setText("+"+area.getBc_active());

        // Both share limits arrive as strings and are parsed to double; a non-numeric value throws
        // NumberFormatException and null throws NullPointerException.
        double productShareMax =Double.valueOf(area.getBc_product_share_max());
        double shopShareMax=Double.valueOf(area.getBc_shop_share_max());
        double totalshare=productShareMax+shopShareMax;

        // The two limits are summed and shown as a double, so "5" and "3" appear as "+8.0".
        tv_share_number.setText("+"+totalshare);
        tv_invitation_number.setText("+"+area.getBc_ivt());
    }
}
