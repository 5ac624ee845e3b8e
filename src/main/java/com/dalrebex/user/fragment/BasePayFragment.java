/*
 * Base for payment screens. It tracks the pay method chosen in a radio group, tags the signature
 * request with it, and starts the WeChat or Alipay flow when the reply arrives. Subclasses call
 * initPayMode on their view, addPayMode on the request that fetches the signature, and pay from
 * onSuccess. pay reads the method back from the request's msg rather than from the live field, so
 * changing the radio after sending does not switch the flow. The fragment is registered on
 * EventBus from onCreate until onDestroy.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.pay.AliPay;
import com.dalrebex.user.pay.WXPayUtils;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.payutil.PaySignatureBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付宝/微信支付页共用：选择支付方式，取到签名后交给对应SDK；支付宝支付成功后交给 paid（默认关闭）
 */
public abstract class BasePayFragment extends BaseHttpFragment {
    private static final String ALIPAY = "0";
    private static final String WXPAY = "1";
    /**
     * Starts as Alipay to match the radio button checked in initPayMode.
     */
    private String payMode = ALIPAY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * 支付方式单选（R.id.rg_paymode），默认支付宝
     */
    protected void initPayMode(View view) {
        RadioGroup rg_paymode = (RadioGroup) view.findViewById(R.id.rg_paymode);
        rg_paymode.check(R.id.rb_alipay);
        rg_paymode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the WeChat button counts as Alipay.
                payMode = checkedId == R.id.rb_wechat ? WXPAY : ALIPAY;
            }
        });
    }

    /**
     * 签名请求带上支付方式（微信另带 app id），并记在 msg 里供 pay 使用
     */
    protected void addPayMode(RequestParams params) {
        params.addData("payMode", payMode);
        if (WXPAY.equals(payMode)) {
            params.addData("wx_app_id", "YOUR_WX_APP_ID");
        }
        params.setMsg(payMode);
    }

    /**
     * 解析签名并按请求时的支付方式调起支付；签名为空时提示 failText
     */
    protected void pay(RequestParams params, ResultBody body, String failText) {
        // A null parse result means there is no usable signature, and failText is shown instead.
        PaySignatureBean sign = ParseUtil.getIns().parseFromJson(body.getData().toString(), PaySignatureBean.class);
        if (sign == null) {
            ToastUtils.showToast(getActivity(), failText);
        } else if (WXPAY.equals(params.getMsg())) {
            new WXPayUtils(sign).toWXPayNotSign(getActivity());
        } else {
            new AliPay(getActivity()).payAilPay(sign.getSignData(), sign.getOrderSign(), 1);
        }
    }

    /**
     * 支付宝结果（AliPay 发出的文字事件）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        // getActivity is checked because the event can arrive after the fragment has detached.
        if ("支付成功".equals(msg) && getActivity() != null) {
            paid();
        }
    }

    /**
     * 支付成功后：默认关闭本页
     */
    protected void paid() {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
