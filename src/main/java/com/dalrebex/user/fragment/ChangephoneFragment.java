/*
 * Changes the user's bound mobile number in two steps. getCode sends an SMS code to the entered
 * number, and once that request succeeds, startTime runs a 60-second countdown on the code button.
 * next then submits the phone and code to the customer update endpoint. On success, it stores the
 * new number in UserCenter and closes the activity. Text watchers keep next enabled only while
 * both fields are filled, and the code button enabled only for a number PhoneUtils.isMobile
 * accepts.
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
import com.dalrebex.user.util.UserCenter;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ChangephoneFragment extends BaseHttpFragment implements View.OnClickListener, TextWatcher {
    DecimalFormat formatter = new DecimalFormat("000000");
    Random random = new Random();
    /**
     * Either field being empty counts as empty, as judged by StringUtil.isStringEmpty.
     */
    public boolean isempty() {
        return StringUtil.isStringEmpty(phone.getText().toString()) || StringUtil.isStringEmpty(code.getText().toString());
    }

    protected void checkEmpty() {
        if (isempty()) {
            next.setEnabled(false);
        } else {
            next.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.changephone);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // title is read here, so settitle must be called before the view is created.
        initTitle(title);
        initProgressView(getActivity(), view, inflater, R.id.container);
        getCode = ((TextView) view.findViewById(R.id.getCode));
        code = ((EditText) view.findViewById(R.id.code));
        phone = ((EditText) view.findViewById(R.id.phone));
        code.setEnabled(true);
        // The fragment itself watches the code field, which only rechecks the next button. The
        // phone field's own watcher below also rechecks the code button.
        code.addTextChangedListener(this);
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                checkEmpty();
                checkphone();
            }
        });
        getCode.setOnClickListener(this);
        next = ((TextView) view.findViewById(R.id.next));
        next.setOnClickListener(this);
        // Both checks run once at creation, so the buttons match the initial field contents.
        checkEmpty();

        checkphone();
        return view;
    }


    /**
     * The code button is greyed and disabled unless the number is non-empty and passes
     * PhoneUtils.isMobile.
     */
    private void checkphone() {
        if (StringUtil.isStringEmpty(phone.getText().toString()) || (!PhoneUtils.isMobile(phone.getText().toString())) ) {
            getCode.setTextColor(getResources().getColor(R.color.set_text));
            getCode.setEnabled(false);
        } else {
            getCode.setEnabled(true);
            getCode.setTextColor(getResources().getColor(R.color.bg_red_unselect2));
        }
    }

    String title;
    TextView getCode;
    EditText code;
    EditText phone;

    public void settitle(String title) {
        this.title = title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancleTime();
    }

    /**
     * Also runs when the countdown ends. checkphone restores the button's enabled state and colour
     * from the current number, the label is reset, and any running timer is stopped and cleared.
     * With no timer it only resets the button.
     */
    public void cancleTime() {
        checkphone();
        getCode.setText("获取验证码");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    Timer timer;
    /**
     * count holds the seconds shown on the next tick; each tick decrements it.
     */
    int count = 60;

    public void startTime() {
        // Cancelling first means a second start restarts from 60 instead of running two timers.
        cancleTime();
        if (timer == null)
            timer = new Timer();
        count = 60;
        // The task fires at once and then every 1000 ms. Each tick is posted through handler
        // rather than touching the views from the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getCode.setEnabled(false);
                        getCode.setTextColor(getResources().getColor(R.color.set_text));
                        // On the first tick the label shows 60 and count becomes 59. The tick that
                        // shows 1 drops count to 0 and calls cancleTime, so the label counts from
                        // 60 to 1 over about 60 seconds.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // An empty number and an invalid number get different toasts; only a valid number
            // sends the SMS request.
            case R.id.getCode:
                if (StringUtil.isStringEmpty(phone.getText().toString())) {
                    ToastUtil.showToastCenter(getActivity(), "手机号码不能为空");
                } else {
                    if (PhoneUtils.isMobile(phone.getText().toString())){
                        getCode(true);
                    }else{
                        ToastUtil.showToastCenter(getActivity(), "请输入正确手机号码");
                    }
                }

                break;
            case R.id.next:
                reqlogin(true);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable edit) {
        checkEmpty();
    }

    private TextView next;


    public void reqlogin(boolean dia) {
        // The code is checked before the phone, so with both empty only the code toast appears.
        if (StringUtil.isStringEmpty(code.getText().toString())) {
            ToastUtil.showToastCenter(getActivity(), "验证码不能为空");
            return;
        } else if (StringUtil.isStringEmpty(phone.getText().toString())) {
            ToastUtil.showToastCenter(getActivity(), "手机号不能为空");
            return;
        }
        new FragmentMessage();
        RequestParams p = new RequestParams("com.action.api.v2.customer.update");
        // The new number rides as the message so onSuccess can save exactly what was submitted.
        // The flag carries the name of the field being updated.
        p.setMsg(phone.getText().toString());
        p.setFlag("ccr_mobile");
        p.addData("ccr_id",  UserCenter.getCcr_id() + "");
        p.addData("code", code.getText().toString());
        p.addData("ccr_mobile", "" + phone.getText().toString());
        p.addData("mt_temp_token", "YOUR_MT_TEMP_TOKEN");
        httpReq(true, p);
    }

    /**
     * The countdown starts only after this request succeeds, in onSuccess, not when the button is
     * pressed.
     */
    private void getCode(boolean dia) {
        RequestParams p = new RequestParams("com.action.api.v1.customer.sendsmscode");
        p.addData("mobile", phone.getText().toString());
        p.addData("mt_temp_token", "YOUR_MT_TEMP_TOKEN");
        httpReq(true, p);
    }

    @Override
    public void onSuccess(RequestParams p, ResultBody body) {
        super.onSuccess(p, body);
        if (p.getBiz().equals("com.action.api.v2.customer.update")) {
            ToastUtil.showToastCenter(getActivity(), "修改绑定手机号成功!");
            // UserCenter receives the number taken from the request message, not the current field
            // text.
            UserCenter.setCcr_mobile(p.getMsg());
            getActivity().finish();
        } else if (p.getBiz().equals("com.action.api.v1.customer.sendsmscode")) {
            startTime();
        }

    }
}
