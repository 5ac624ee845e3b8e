/*
 * Resets or sets an account password using a phone number and an SMS code. The phone field's
 * watcher enables the get-code button only for a valid mobile number. The phone and code watchers
 * enable the next button only when neither field is empty. Tapping get-code sends the SMS request,
 * and its success response starts a 60-second countdown driven by a Timer whose ticks are posted
 * through handler. Tapping next validates all four fields, reports the code to fragmentCallBack
 * and sends the new-password request, whose success closes the screen the same way the back button
 * does.
 */
package com.dalrebex.user.fragment;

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
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.PhoneUtils;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FindPassFragment extends BaseHttpFragment implements View.OnClickListener, TextWatcher {


    EditText code;
    TextView getCode;
    EditText phone;
    EditText pass1;
    EditText pass2;
    private TextView next;


    /**
     * True when the phone or the code field is empty; the two password fields are not checked here
     * and are left to reqlogin.
     */
    public boolean isempty() {
        return StringUtil.isStringEmpty(phone.getText().toString()) || StringUtil.isStringEmpty(code.getText().toString());
    }

    DecimalFormat formatter = new DecimalFormat("000000");
    Random random = new Random();

    /**
     * Keeps next disabled until both phone and code have text; it is called from both text
     * watchers and once after the views are bound.
     */
    protected void checkEmpty() {
        if (isempty()) {
            next.setEnabled(false);
        } else {
            next.setEnabled(true);
        }
    }

    /**
     * Set through settitle and compared with the set-password title to choose between finishing
     * the activity and popping the back stack, so a null title makes those comparisons throw
     * NullPointerException.
     */
    String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setLayoutId(R.layout.findpas);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View backView) {
                if (title.equals("设置密码")) {
                    getActivity().finish();
                } else {
                    getFragmentManager().popBackStack();
                }
            }
        });
        initTitle(title);
        initProgressView(getActivity(), view, inflater, R.id.container);
        getCode = (TextView) view.findViewById(R.id.getCode);
        pass1 = (EditText) view.findViewById(R.id.pass1);
        pass2 = (EditText) view.findViewById(R.id.pass2);
        code = (EditText) view.findViewById(R.id.code);
        phone = (EditText) view.findViewById(R.id.phone);
        code.setEnabled(true);
        // The fragment itself is the code field's watcher, and its afterTextChanged only reruns
        // checkEmpty.
        code.addTextChangedListener(this);

        phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEmpty();
                checkphone();
            }
        });
        getCode.setOnClickListener(this);
        next = (TextView) view.findViewById(R.id.next);
        next.setOnClickListener(this);
        // Running both checks once makes the buttons start in the right state before anything is
        // typed.
        checkEmpty();
        checkphone();
        return view;
    }

    /**
     * The get-code button is enabled and drawn in the red color only when the number passes
     * PhoneUtils.isMobile; otherwise it is disabled and drawn in set_text.
     */
    private void checkphone() {
        if (StringUtil.isStringEmpty(phone.getText().toString()) || !PhoneUtils.isMobile(phone.getText().toString())) {
            getCode.setTextColor(getResources().getColor(R.color.set_text));
            getCode.setEnabled(false);
        } else {
            getCode.setEnabled(true);
            getCode.setTextColor(getResources().getColor(R.color.bg_red_unselect2));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the Timer thread does not keep scheduling ticks after the
        // fragment is destroyed.
        cancleTime();
    }


    /**
     * Ends a countdown: it restores the button's enabled state and color from the current phone
     * number, resets its label, and cancels and drops the Timer so that startTime builds a fresh
     * one.
     */
    public void cancleTime() {
        checkphone();
        getCode.setText("获取验证码");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Non-null only while a countdown runs; cancleTime cancels it and sets it back to null.
     */
    Timer timer;

    public void startTime() {
        // Cancelling first means a repeated code request never leaves two timers lowering the same
        // count.
        cancleTime();
        if (timer == null) {
            timer = new Timer();
        }
        count = 60;
        // A TimerTask runs on the Timer's own thread, so each tick posts its view changes through
        // handler instead of touching the views directly.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getCode.setEnabled(false);
                        getCode.setTextColor(getResources().getColor(R.color.set_text));
                        getCode.setText(count + "秒后重发");
                        count--;
                        // With count at 60, the first tick fires at once and shows 60, the next
                        // shows 59, and so on. The tick that shows 1 lowers count to 0 and calls
                        // cancleTime, so the label shows 60 values one second apart.
                        if (count <= 0) {
                            cancleTime();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                reqlogin(true);
                break;
            case R.id.getCode:
                // Empty and malformed numbers get separate toasts; only a number that passes
                // isMobile sends the SMS request.
                if (StringUtil.isStringEmpty(phone.getText().toString())) {
                    ToastUtil.showToastCenter(getActivity(), "手机号码不能为空");
                } else if (PhoneUtils.isMobile(phone.getText().toString())) {
                    getCode(true);
                } else {
                    ToastUtil.showToastCenter(getActivity(), "请输入正确手机号码");
                }
                break;


            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        checkEmpty();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    /**
     * Checks the code, the phone, the first password, the second password and then their equality,
     * in that order, stopping at the first failure with a toast. It then hands the entered code to
     * fragmentCallBack under the next id and sends the request; pass2 is sent, and it equals pass1
     * by that point.
     */
    public void reqlogin(boolean cancle) {
        if (StringUtil.isStringEmpty(code.getText().toString())) {
            ToastUtil.showToastCenter(getActivity(), "验证码不能为空");
            return;
        } else if (StringUtil.isStringEmpty(phone.getText().toString())) {
            ToastUtil.showToastCenter(getActivity(), "手机号不能为空");
            return;
        } else if (StringUtil.isStringEmpty(pass1.getText().toString())) {
            ToastUtil.showToastCenter(getActivity(), "新密码不能为空");
            return;
        } else if (StringUtil.isStringEmpty(pass2.getText().toString())) {
            ToastUtil.showToastCenter(getActivity(), "新密码不能为空");
            return;
        } else if (!pass1.getText().toString().equals(pass2.getText().toString())) {
            ToastUtil.showToastCenter(getActivity(), "两次密码输入不一致");
            return;
        }

        FragmentMessage bm = new FragmentMessage();
        bm.setMsg(code.getText().toString());
        fragmentCallBack.onClick(FindPassFragment.this, R.id.next, bm);
        RequestParams params = new RequestParams("com.action.api.v2.customer.set.new.password");
        params.addData("ccr_username", phone.getText().toString());
        params.addData("smsCode", code.getText().toString());
        params.addData("new_password", pass2.getText().toString());
        params.addData("mt_temp_token", "YOUR_MT_TEMP_TOKEN");
        httpReq(true, params);
    }


    private void getCode(boolean cancle) {
        RequestParams params = new RequestParams("com.action.api.v1.customer.sendsmscode");
        params.addData("mobile", phone.getText().toString());
        params.addData("mt_temp_token", "YOUR_MT_TEMP_TOKEN");
        httpReq(true, params);
    }

    /**
     * Seconds left in the countdown; startTime resets it to 60, and each tick shows it and then
     * lowers it by one.
     */
    int count = 60;

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        super.onSuccess(params, body);
        // Responses are told apart by the biz name given when each request was built.
        if (params.getBiz().equals("com.action.api.v2.customer.set.new.password")) {
            ToastUtil.showToastCenter(getActivity(), "设置密码成功！");
            if (title.equals("设置密码")) {
                getActivity().finish();
            } else {
                getFragmentManager().popBackStack();
            }
        } else if (params.getBiz().equals("com.action.api.v1.customer.sendsmscode")) {
            // The countdown starts only after the server accepts the SMS request, so a failed
            // request leaves the button as checkphone set it.
            startTime();


        }
    }

    /**
     * Must be called before onCreateView, which passes title to initTitle and to the back
     * listener's comparison.
     */
    public void settitle(String title) {
        this.title = title;
    }
}
