/*
 * Signs a user in with a phone number and an SMS code. Text-change callbacks keep two buttons in
 * step with the input: next needs both fields filled, and getCode needs a valid mobile number and
 * no running countdown. A successful send-code reply starts a once-per-second Timer whose ticks
 * are posted through handler. A successful login reply is parsed into UsrBean_1.Data and passed to
 * loginDone, which saves the user, hands the token and tag to AuroraBinding, notifies other
 * screens and closes the activity. The timer field is non-null exactly while a countdown runs.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.c.util.StringUtil;
import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.LogMinTag;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.UsrBean_1;
import com.dalrebex.user.logsystem.AuroraBinding;
import com.dalrebex.user.util.PhoneUtils;
import com.dalrebex.user.util.UserCenter;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 手机号+短信验证码快捷登录
 */
public class PhoneLoginFragment extends BaseHttpFragment implements View.OnClickListener, TextWatcher {
    /**
     * Message code sent to AuroraBinding's handler together with the token/tag pair.
     */
    private static final int MSG_SET_APP_token = 1002;
    EditText phone;
    EditText code;
    TextView getCode;
    TextView next;
    /**
     * Non-null only while a countdown runs; checkphone reads it to keep getCode disabled.
     */
    Timer timer;
    /**
     * Seconds left in the countdown; each startTime call resets it to 60.
     */
    int count = 60;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.phonelogin);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initMiddleTitle("手机快捷登录");
        initProgressView(getActivity(), view, inflater, R.id.container);
        phone = (EditText) view.findViewById(R.id.phone);
        code = (EditText) view.findViewById(R.id.code);
        getCode = (TextView) view.findViewById(R.id.getCode);
        next = (TextView) view.findViewById(R.id.next);
        phone.addTextChangedListener(this);
        code.addTextChangedListener(this);
        getCode.setOnClickListener(this);
        next.setOnClickListener(this);
        checkEmpty();
        checkphone();
        return view;
    }

    protected void checkEmpty() {
        // next is enabled only when both fields are non-empty; the phone format is not checked
        // here.
        next.setEnabled(!(StringUtil.isStringEmpty(phone.getText().toString()) || StringUtil.isStringEmpty(code.getText().toString())));
    }

    /**
     * 手机号合法且不在倒计时中才能获取验证码
     */
    private void checkphone() {
        // During a countdown the button stays disabled; cancleTime calls this again after clearing
        // timer.
        if (timer != null) {
            return;
        }
        if (StringUtil.isStringEmpty(phone.getText().toString()) || !PhoneUtils.isMobile(phone.getText().toString())) {
            getCode.setTextColor(getResources().getColor(R.color.set_text));
            getCode.setEnabled(false);
        } else {
            getCode.setEnabled(true);
            getCode.setTextColor(getResources().getColor(R.color.bg_red_unselect2));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                if (StringUtil.isStringEmpty(phone.getText().toString())) {
                    ToastUtil.showToastCenter(getActivity(), "手机号码不能为空");
                } else if (PhoneUtils.isMobile(phone.getText().toString())) {
                    getCode();
                } else {
                    ToastUtil.showToastCenter(getActivity(), "请输入正确手机号码");
                }
                break;
            case R.id.next:
                reqlogin();
                break;
            default:
                break;
        }
    }

    private void getCode() {
        RequestParams p = new RequestParams(HttpURL.BIZ.SENDSMSCODE);
        p.addData("mobile", phone.getText().toString());
        p.addData("mt_temp_token", "YOUR_MT_TEMP_TOKEN");
        httpReq(true, p);
    }

    public void reqlogin() {
        // reqlogin is public, so the empty-field checks are repeated here, with a toast for each
        // case.
        if (StringUtil.isStringEmpty(phone.getText().toString())) {
            ToastUtil.showToastCenter(getActivity(), "手机号不能为空");
            return;
        } else if (StringUtil.isStringEmpty(code.getText().toString())) {
            ToastUtil.showToastCenter(getActivity(), "验证码不能为空");
            return;
        }
        RequestParams p = new RequestParams(HttpURL.BIZ.CODE_LOGIN);
        p.addData("username", phone.getText().toString());
        p.addData("code", code.getText().toString());
        p.addData("platformType", "android");
        p.addData("appType", "winegroup");
        p.addData("mt_temp_token", "YOUR_MT_TEMP_TOKEN");
        httpReq(true, p);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        super.onSuccess(params, body);
        if (params.getBiz().equals(HttpURL.BIZ.SENDSMSCODE)) {
            // 服务器接受后才开始倒计时
            startTime();
        } else if (params.getBiz().equals(HttpURL.BIZ.CODE_LOGIN)) {
            // A missing ccr_id counts as a failed login even when the request itself succeeded.
            UsrBean_1.Data data = parseUser(body.getData());
            if (data == null || StringUtil.isStringEmpty(data.getCcr_id())) {
                ToastUtil.showToastCenter(getActivity(), "登录失败");
                return;
            }
            UsrBean_1 usrBean_1 = new UsrBean_1();
            // Wrapped with code "0" because saveUser takes the whole UsrBean_1, not just its data.
            usrBean_1.setCode("0");
            usrBean_1.setData(data);
            loginDone(usrBean_1);
        }
    }

    /**
     * data 为用户信息；或 {app_token, tag1, userInfo(JSON字符串)}（同绑定手机号的返回）
     */
    private UsrBean_1.Data parseUser(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optString returns an empty string when userInfo is absent, which selects the flat form
        // where the whole object is the user.
        String userInfo = json.optString("userInfo");
        if (StringUtil.isStringEmpty(userInfo)) {
            return new Gson().fromJson(json.toString(), UsrBean_1.Data.class);
        }
        // In the nested form userInfo is itself a JSON string, so it is parsed separately and the
        // token and tag are copied from the outer object. For example, {app_token:a, tag1:b,
        // userInfo:"{...}"} yields the parsed user with app_token a and tag1 b.
        UsrBean_1.Data data = new Gson().fromJson(userInfo, UsrBean_1.Data.class);
        if (data != null) {
            data.setApp_token(json.optString("app_token"));
            data.setTag1(json.optString("tag1"));
        }
        return data;
    }

    /**
     * 与密码登录相同：保存用户、绑定推送别名、通知各页面刷新后关闭
     */
    private void loginDone(UsrBean_1 usrBean_1) {
        UserCenter.saveUser(usrBean_1);
        // Token first and tag second; the same array goes to the constructor and into the message.
        String[] tag = {usrBean_1.getData().getApp_token(), usrBean_1.getData().getTag1()};
        AuroraBinding auroraBinding = new AuroraBinding(tag);
        auroraBinding.mHandler.sendMessage(auroraBinding.mHandler.obtainMessage(MSG_SET_APP_token, tag));
        LogMinTag logMinTag = new LogMinTag();
        logMinTag.setRefreshTag(true);
        // Three separate notifications are sent: a LogMinTag event with refresh set, a plain
        // string event, and the LOGIN_REFRESH broadcast.
        EventBus.getDefault().post(logMinTag);
        EventBus.getDefault().post("登录成功");
        getActivity().sendBroadcast(new Intent(LOGIN_REFRESH));
        ToastUtil.showToastCenter(getActivity(), "登录成功");
        getActivity().finish();
    }

    public void startTime() {
        // Cancelling first prevents two timers from ticking the same count if the send-code reply
        // arrives twice.
        cancleTime();
        timer = new Timer();
        count = 60;
        getCode.setEnabled(false);
        getCode.setTextColor(getResources().getColor(R.color.set_text));
        // Timer runs on its own thread, so each tick posts to handler and touches views only
        // there.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A tick queued before cancellation can still run, and this null check
                        // drops it.
                        if (timer == null) {
                            return;
                        }
                        // The first tick fires immediately and shows 60, then 59 one second later;
                        // after the tick that shows 1, count reaches 0 and the countdown ends.
                        getCode.setText(count + "秒后重发");
                        count--;
                        if (count <= 0) {
                            cancleTime();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    public void cancleTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (getCode != null) {
            // Restores the label, then lets checkphone re-enable the button if the number is still
            // valid.
            getCode.setText("获取验证码");
            checkphone();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread when the fragment is destroyed; unlike cancleTime, it does not
        // touch views.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits in either field, so both buttons are re-evaluated on every keystroke.
        checkEmpty();
        checkphone();
    }
}
