/*
 * Screen that links a phone number to the account named by ccr_id, showing the nickname, avatar
 * and sex passed in the intent's "data" bundle. The user asks for a code, which is sent through
 * PhonePresenter and starts a 60-second countdown on the code button. The user then submits phone,
 * code and ccr_id together. Results come back through the BinPhoneCleView callbacks and through
 * IMBean events on the EventBus, and each path dismisses the loading dialog; success also
 * broadcasts "login_refresh" and closes the screen. EventBus registration happens in onCreate, is
 * re-checked in onStart and is removed in onDestroy, where the countdown is also cancelled.
 */
package com.dalrebex.user.logsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.logsystem.bean.IMBean;
import com.dalrebex.user.logsystem.per.PhonePresenter;
import com.dalrebex.user.util.CountDownTimerUtils;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.view.RoundImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定手机号
 */


public class BindPhoneNumberActivity extends Activity implements View.OnClickListener, BinPhoneCleView {
    private PhonePresenter phonePresenter;//手机场景类
    private TextView tv_wenchat, tv_codenumber;
    private RoundImageView img_fienhonelog;
    private EditText wechatph, ed_webchn;
    private CountDownTimerUtils countDownTimerUtils;
    private LoadingDialog loadingDialog;
    private ImageView iv_sex;
    /**
     * Account id read from the launch bundle and sent with the bind request; it stays null when no
     * bundle was passed.
     */
    private String ccr_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_number);
        //设置透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置黑色状态栏文字
        int statusBarHeight1 = UiUtils.getStatusBarHeight(this);
        UiUtils.setMiuiStatusBarDarkMode(this, true);
        // top_bar is resized to exactly the status bar height, so it fills the strip the
        // translucent status bar flag leaves uncovered and paints it white.
        RelativeLayout top_bar = (RelativeLayout) findViewById(R.id.top_bar);
        top_bar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight1));
        top_bar.setBackgroundColor(getResources().getColor(R.color.white));
        // getBundleExtra returns null when the intent has no "data" bundle, and initdata skips all
        // profile setup in that case.
        Bundle bundle = getIntent().getBundleExtra("data");
        // The presenter and dialog are built before initview attaches click listeners, so no click
        // can reach them while they are still null.
        phonePresenter = new PhonePresenter(this);
        loadingDialog = new LoadingDialog(this);
        initview();
        initdata(bundle);
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initview() {
        img_fienhonelog = (RoundImageView) findViewById(R.id.img_fienhonelog);
        tv_wenchat = (TextView) findViewById(R.id.tv_wenchat);
        wechatph = (EditText) findViewById(R.id.wechatph);
        ed_webchn = (EditText) findViewById(R.id.ed_webchn);
        tv_codenumber = (TextView) findViewById(R.id.tv_codenumber);
        TextView nextlog = (TextView) findViewById(R.id.nextlog);
        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        iv_sex = (ImageView) findViewById(R.id.iv_sex);
        img_back.setOnClickListener(this);
        tv_codenumber.setOnClickListener(this);
        tv_codenumber.setOnClickListener(this);
        nextlog.setOnClickListener(this);

        // 60000 ms in total with 1000 ms ticks gives a 60-second countdown shown on tv_codenumber.
        countDownTimerUtils = new CountDownTimerUtils(tv_codenumber,
                60000, 1000);
    }

    /**
     * A null or empty sex becomes "" so the equals checks cannot throw; any value other than "1"
     * or "2" leaves iv_sex with whatever the layout set.
     */
    private void initdata(Bundle bundle) {
        if (bundle != null) {
            String sex = bundle.getString("sex");
            if (TextUtils.isEmpty(sex)) {
                sex = "";
            }
            String nickname = bundle.getString("nickname");
            String headimgurl = bundle.getString("headimgurl");
            ccr_id = bundle.getString("ccr_id");
            tv_wenchat.setText(nickname);
            ImageLoadUitl.bind(img_fienhonelog, headimgurl, R.drawable.emptypicture);
            if (sex.equals("1")) {
                iv_sex.setImageResource(R.drawable.boy_nan);
            } else if (sex.equals("2")) {
                iv_sex.setImageResource(R.drawable.girl_ap);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_codenumber://获取
                // The trimmed number must pass StringUtil.isMobile before the code is requested;
                // only then do the loading dialog and countdown start, otherwise just a toast is
                // shown.
                if (StringUtil.isMobile(wechatph.getText().toString().trim())) {
                    phonePresenter.SendCode(wechatph.getText().toString().trim());
                    loadingDialog.showDialog();
                    countDownTimerUtils.start();
                } else {
                    ToastUtils.showToast(this, "请输入正确的手机号码");
                }
                break;
            case R.id.nextlog://下一步
                // Phone and code are sent without local checks, and ccr_id may still be null here
                // if the screen was opened without a bundle.
                loadingDialog.showDialog();
                String telet = wechatph.getText().toString().trim();
                String verfentication = ed_webchn.getText().toString().trim();
                phonePresenter.setBindWeChat(telet, verfentication, ccr_id);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }

    /**
     * IMBean events arrive on the main thread; types 200 and 100 both go to OnregistrationSuccess
     * with the same message, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMBean message) {
        switch (message.getType()) {
            case 200://登录失败
                System.out.println("环信登录失败");
                OnregistrationSuccess("登录成功");
                break;
            case 100://登录成功
                OnregistrationSuccess("登录成功");
                break;
        }
    }


    @Override
    public void OnregistrationSuccess(String message) {
        loadingDialog.dismissDialog();
        ToastUtils.showToast(this, message);
        sendBroadcast(new Intent("login_refresh"));
        finish();
    }

    @Override
    public void OnShowToast(String message) {
        loadingDialog.dismissDialog();
        ToastUtils.showToast(this, message);
    }


    @Override
    public void OnFind(String message) {
        loadingDialog.dismissDialog();
        wechatph.setText("");
        ed_webchn.setText("");
        ToastUtils.showToast(this, message);
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }

}
