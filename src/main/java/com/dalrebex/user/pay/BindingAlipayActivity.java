/*
 * Binds an Alipay account: the user enters account and name, asks for a verification code, types a
 * six-digit code and submits. Submitting sends the account to a bind endpoint whose reply holds
 * signed order data, which AliPay then pays. When that payment succeeds, AliPay posts a
 * PayCallbackS through EventBus; this activity, registered as a subscriber, returns the account
 * and name to its caller with result code 200 and closes. The payname flag ties that event to this
 * screen's own submission.
 */
package com.dalrebex.user.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.pay.listener.BindingAlipayListener;
import com.dalrebex.user.pay.persenter.BindingAlipayPer;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.CountDownTimerUtils;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.util.payutil.PayCallbackS;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingAlipayActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher, BindingAlipayListener {

    private EditText tv_card_number;
    private EditText tv_name;
    private EditText edittex;
    private TextView tv_codetime_number;
    private TextView loginin_cardholders;
    /**
     * Drives the 60-second countdown with one-second ticks on the code button; cancelled in
     * onDestroy so it stops updating the view once the screen is gone.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    private LoadingDialog loadingDialog;
    private BindingAlipayPer bindingAlipayPer;
    /**
     * Set to "confirm" only once the bind request succeeds, so payment events arriving before that
     * are ignored.
     */
    private String payname;
    private String name;
    private String ailpay_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setLayoutId(R.layout.activity_binding_alipay);
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy and is what lets onEventMainThread receive payment
        // results.
        EventBus.getDefault().register(this);
        loadingDialog=new LoadingDialog(this);
        initMiddleTitle("绑定支付宝");
        bindingAlipayPer=new BindingAlipayPer(this,this);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initview();
    }

    private void initview() {
        tv_name= (EditText) findViewById(R.id.tv_name);
        tv_card_number= (EditText) findViewById(R.id.tv_card_number);
        edittex= (EditText) findViewById(R.id.edittex);
        tv_codetime_number= (TextView) findViewById(R.id.tv_codetime_number);
        loginin_cardholders= (TextView) findViewById(R.id.loginin_cardholders);
        RelativeLayout rl_time_number= (RelativeLayout) findViewById(R.id.rl_time_number);

        mCountDownTimerUtils = new CountDownTimerUtils(tv_codetime_number, 60000, 1000);
        TextView yv_look= (TextView) findViewById(R.id.yv_look);
        edittex.addTextChangedListener(this);
        tv_codetime_number.setOnClickListener(this);
        loginin_cardholders.setOnClickListener(this);
        // Submit starts unclickable; afterTextChanged enables it only when the code field holds
        // exactly six characters.
        loginin_cardholders.setClickable(false);
        yv_look.setOnClickListener(this);
        rl_time_number.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            //获取验证码
            case R.id.tv_codetime_number:
                // Both fields are required before a code is requested; the countdown starts before
                // the request, so the button stays timed out even if the request fails.
                ailpay_no = tv_card_number.getText().toString();
                name = tv_name.getText().toString();
                if (TextUtils.isEmpty(ailpay_no)||TextUtils.isEmpty(name)){
                    ToastUtils.showToast(this,"绑定的支付宝内容不能空");
                    return;
                }
                mCountDownTimerUtils.start();
                bindingAlipayPer.verAilPay(name,ailpay_no);
                break;
            //提交并支付
            case R.id.loginin_cardholders:
                ailpay_no = tv_card_number.getText().toString();
                name = tv_name.getText().toString();
                // Only the account is checked here, so an empty name is still sent as ali_name.
                if (TextUtils.isEmpty(ailpay_no)){
                    ToastUtils.showToast(this,"绑定的支付宝内容不能空");
                    return;
                }

                loadingDialog.showDialog();
                Map<String,Object> map=new HashMap<>();
                map.put("ali_type","ALIPAY_LOGONID");
                map.put("ali_no",ailpay_no);
                map.put("ali_name",name);
                map.put("ali_user_id",UserCenter.getCcr_id());
                ModelInternet.getInstance().CodeNumberGrowNew(map,
                        "com.action.api.v1.cash.bindAlipay", new LogRequestListener() {
                    @Override
                    public void loadSuccess(String result) {
                        // On success the reply is parsed as PayBean and its sign data and order
                        // signature go to AliPay, which appends the RSA sign type and starts the
                        // payment; the outcome arrives later through onEventMainThread.
                        loadingDialog.dismissDialog();
                        payname="confirm";
                        PayBean payBean = new Gson().fromJson(result, PayBean.class);
                        new  AliPay(BindingAlipayActivity.this).payAilPay(payBean.getSignData(),
                                payBean.getOrderSign(),1);


                    }

                    @Override
                    public void loadFailure(String json) {
                        // On failure the returned failure text itself is shown as the toast.
                        ToastUtils.showToast(BindingAlipayActivity.this,json);
                        loadingDialog.dismissDialog();

                    }
                });

                break;
            case R.id.yv_look:
                Intent intent=new Intent(this,ShowActivity.class);
                intent.putExtra("data","查看支付宝验证码");
                intent.putExtra("url","http://admin.shop.example/zfb_explain.html");
                startActivity(intent);
                break;

        }

    }

    /**
     * Runs on the main thread. Example: after a successful bind and a 9000 status the event has
     * type "Al" and result "OK", so jumpActivity with 200 and "1" sets result 200 with ali_no and
     * ali_name extras and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayCallbackS payCallbackS) {

        //插入成功后跳转到下一页

        if ("confirm".equals(payname) && "Al".equals(payCallbackS.getType())
                && "OK".equals(payCallbackS.getResult())) {
            Intent payIntent = new Intent();
            payIntent.putExtra("ali_no",ailpay_no);
            payIntent.putExtra("ali_name",name);
            jumpActivity(payIntent, 200, "1");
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
        String code = s.toString();
        // Example: five characters keep submit grey and unclickable, the sixth switches it to
        // add_shapebanknew with white text and makes it clickable, and a seventh disables it
        // again.
        if (code != null && !code.equals("") && s.length() == 6) {
            loginin_cardholders.setBackgroundResource(R.drawable.add_shapebanknew);
            loginin_cardholders.setTextColor(getResources().getColor(R.color.white));
            loginin_cardholders.setClickable(true);
        } else {
            loginin_cardholders.setBackgroundResource(R.drawable.add_shapebank);
            loginin_cardholders.setTextColor(getResources().getColor(R.color.banknew));
            loginin_cardholders.setClickable(false);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }
    @Override
    public void finshw() {

    }
    /**
     * A non-zero requestCode with TAG "1" returns the intent as this activity's result and closes;
     * TAG "0" starts it for a result; any other TAG does nothing; requestCode 0 starts it plainly.
     */
    @Override
    public void jumpActivity(Intent intent, int requestCode, String TAG) {
        if (requestCode != 0) {

            if (TAG.equals("1")) {
                setResult(requestCode, intent);
                finish();
            } else if (TAG.equals("0")) {
                startActivityForResult(intent, requestCode);
            }
        } else {
            startActivity(intent);
        }
    }
}
