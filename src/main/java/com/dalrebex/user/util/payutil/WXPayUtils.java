/*
 * Starts a WeChat payment from server-signed parameters. The steps run in order: check the bean,
 * check that WeChat is installed, register the app ID, copy the fields into a PayReq, then send
 * it. If the bean is missing, WeChat is not installed or sendReq returns false, fail is called.
 */
package com.dalrebex.user.util.payutil;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付：签名由服务端完成（toWXPayNotSign 不在本地签名），
 * 这里只把服务端给出的参数组装成 PayReq 交给微信。
 * 微信未安装或请求发不出去时提示并发出失败的 PayCallbackS；支付结果由微信回调页面处理。
 */
public class WXPayUtils {
    private final PaySignatureBean bean;

    public WXPayUtils(PaySignatureBean bean) {
        this.bean = bean;
    }

    public void toWXPayNotSign(Context context) {
        if (bean == null) {
            fail(context, "支付信息有误");
            return;
        }
        // The API object is created with the bean's app ID and later registered under the same ID.
        IWXAPI api = WXAPIFactory.createWXAPI(context, bean.getAppid(), false);
        if (!api.isWXAppInstalled()) {
            fail(context, "请先安装微信");
            return;
        }
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepay_id();
        req.packageValue = bean.getPackagew();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSignData();
        // When sendReq returns true, this method posts no event; the outcome must come from
        // WeChat's own callback.
        if (!api.sendReq(req)) {
            fail(context, "微信支付失败");
        }
    }

    /**
     * The failure event is posted even without a context, so subscribers hear about the failure
     * either way.
     */
    private void fail(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
        PayCallbackS payCallbackS = new PayCallbackS();
        payCallbackS.setType("WX");
        payCallbackS.setResult("err");
        EventBus.getDefault().post(payCallbackS);
    }
}
