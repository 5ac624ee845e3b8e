/*
 * Runs the account-and-password sign-in screen: the login button passes trimmed input to a
 * CirclePresenter, whose LogInCleView callbacks either clear the fields or close the screen, and
 * each callback dismisses the loading dialog shown at submit. WeChat sign-in takes two steps:
 * WeChatLogin starts authorization, then a MessageEvent of type "1001" on the EventBus carries the
 * result back to WeChatInformation, and WeChatVerification forwards the profile to phone binding.
 * An IMBean event of type 100 or 200 also ends the screen through loginSuccessful. Typing in
 * either field restyles the login button, but the style never blocks the click.
 */
package com.dalrebex.user.logsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.ChangePasswordActivity;
import com.dalrebex.user.activity.PhoneLoginActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.logsystem.CirclePresenter;
import com.dalrebex.user.logsystem.bean.IMBean;
import com.dalrebex.user.logsystem.bean.MessageEvent;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.wxapi.bean.GetInformationBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 登录页
* */
public class LoginActivity extends Activity implements View.OnClickListener, LogInCleView, TextWatcher {
    private EditText namelog, password;
    private LoadingDialog loadingDialog;
    private CirclePresenter circlePresenter;
    private ImageView show;
    /**
     * True while the password is shown as plain text; it starts false, which matches the masked
     * field.
     */
    private boolean isShow;
    private TextView loginnew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        circlePresenter = new CirclePresenter(this);
        loadingDialog = new LoadingDialog(this);
        // Registered here and unregistered only in onDestroy, so events reach the screen for its
        // whole lifetime, including while it is in the background.
        EventBus.getDefault().register(this);// eventbus
        JPushInterface.resumePush(MyApplication.getIns());
        initview();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The check stops a second register call on the same subscriber, which EventBus rejects
        // with an exception; after onCreate the screen is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);// eventbus
    }

    /*
    * 初始化页面
    * */
    private void initview() {
        namelog = (EditText) findViewById(R.id.namelog);
        password = (EditText) findViewById(R.id.passwordlog);
        findViewById(R.id.werchar).setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        show = (ImageView) findViewById(R.id.show);
        namelog.setHint("请输入账号");
        password.setHint("请输入密码");
        loginnew = (TextView) findViewById(R.id.loginnew);// 登录Button
        loginnew.setOnClickListener(this);
        findViewById(R.id.iv_newaclosealog).setOnClickListener(this);// back
        findViewById(R.id.quicklogin).setOnClickListener(this);// 快速登录
        findViewById(R.id.login_fuwuxieyi).setOnClickListener(this);// 服务协议
        findViewById(R.id.login_yinsizhengce).setOnClickListener(this);// 隐私政策
        show.setOnClickListener(this);
        // Both fields share this activity as their watcher, so afterTextChanged rechecks both
        // lengths whenever either one changes.
        namelog.addTextChangedListener(this);
        password.addTextChangedListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quicklogin:
                //快速登录,跳转至手机登录界面
                Intent intent = new Intent().setClass(this, PhoneLoginActivity.class);
                startActivity(intent);
                // Finishing here means going back from phone login does not return to this screen.
                finish();
                break;
            case R.id.login_fuwuxieyi://服务协议
                Intent intentfuw = new Intent(this, ShowActivity.class);
                intentfuw.putExtra("url", "http://admin.shop.example/user_service.html");
                startActivity(intentfuw);
                break;
            case R.id.login_yinsizhengce://隐私政策
                Intent intentyins = new Intent(this, ShowActivity.class);
                intentyins.putExtra("url", "https://a.shop.example/privacy");
                startActivity(intentyins);
                break;
            case R.id.iv_newaclosealog://关闭
                finish();
                break;
            case R.id.loginnew://登录
                // The dialog stays up until loginSuccessful, Tost, loginfailure or
                // WeChatVerification dismisses it. No length check is made here, so a gray button
                // still submits.
                loadingDialog.showDialog();
                circlePresenter.LogIn(namelog.getText().toString().trim(), password.getText().toString().trim());
                break;
            case R.id.werchar://微信登录授权
                // This only starts authorization; the result comes back later as a MessageEvent of
                // type "1001", handled in onEventMainThread.
                circlePresenter.WeChatLogin();
                break;
            case R.id.show://显示密码
                // The first tap (isShow false) switches to plain text and the show icon; the next
                // tap restores masking and the unshow icon.
                if (isShow) {
                    isShow = false;
                    show.setImageDrawable(getResources().getDrawable(R.drawable.unshow));
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShow = true;
                    show.setImageDrawable(getResources().getDrawable(R.drawable.show));
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.forget_password:// 忘记密码
                startActivity(new Intent(LoginActivity.this, ChangePasswordActivity.class));
                break;
            default:
                break;
        }
    }

    /*
    * 成功回调
    * */
    @Override
    public void loginSuccessful(String str) {
        // Broadcasts the "login_refresh" action before this screen closes.
        sendBroadcast(new Intent("login_refresh"));
        ToastUtils.showToast(this, str);
        loadingDialog.dismissDialog();
        finish();
    }

    @Override
    public void Tost(String str) {
        // Handled the same way as loginfailure: both fields are cleared, so the user must retype
        // the account as well as the password.
        namelog.setText("");
        password.setText("");
        loadingDialog.dismissDialog();
        ToastUtils.showToast(this, str);
    }

    @Override
    public void loginfailure(String str) {
        namelog.setText("");
        password.setText("");
        loadingDialog.dismissDialog();
        ToastUtils.showToast(this, str);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageEvent event) {
        String t = event.getTypr();
        // A null or empty type is ignored, and any type other than "1001" falls through with no
        // effect.
        if (TextUtils.isEmpty(t)) {
            return;
        }

        if (t.equals("1001"))// 微信授权返回
            circlePresenter.WeChatInformation(event.getMesg());
    }

    @Override
    public void WeChatVerification(GetInformationBean info, String ccrId) {
        // Packs sex, nickname, ccr_id and headimgurl into a Bundle sent under the extra key
        // "data". BindPhoneNumberActivity must read them from that Bundle, not as top-level
        // extras.
        loadingDialog.dismissDialog();
        String sex = info.getSex();
        String nickname = info.getNickname();
        String headimgurl = info.getHeadimgurl();
        Bundle data = new Bundle();
        data.putString("sex", sex);
        data.putString("nickname", nickname);
        data.putString("ccr_id", ccrId);
        data.putString("headimgurl", headimgurl);
        Intent intent = new Intent(LoginActivity.this, BindPhoneNumberActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
        finish();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: an 11-character account with a 6-character password gives the active
        // shape_login style; a 10-character account, or a 5-character password, falls back to
        // shape_login_gray.
        if (TextUtils.isEmpty(namelog.getText()) || namelog.getText().length() != 11 ||
                TextUtils.isEmpty(password.getText()) || password.getText().length() < 6)
            loginnew.setBackgroundResource(R.drawable.shape_login_gray);
        else loginnew.setBackgroundResource(R.drawable.shape_login);
    }

    /*
        * 关闭界面
        * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMBean imBean) {
        // Type 100 runs loginSuccessful, which toasts, broadcasts and finishes, then posts the
        // plain String to the bus for other subscribers. Type 200 prints to standard output and
        // also goes through loginSuccessful with the failure text, so the screen closes either
        // way; other types do nothing.
        switch (imBean.getType()) {
            case 100:
                loginSuccessful("登录成功");
                EventBus.getDefault().post("登录成功");
                break;
            case 200:
                System.out.println("环信登录失败");
                loginSuccessful("登录失败");
                break;
        }
    }
}
