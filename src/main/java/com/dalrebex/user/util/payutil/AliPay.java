package com.dalrebex.user.util.payutil;

import android.app.Activity;

/**
 * 网页（H5）发起的支付宝支付，与 com.dalrebex.user.pay.AliPay 相同：
 * payAilPay 调用支付宝 SDK，结果以 PayCallbackS 事件发出
 */
public class AliPay extends com.dalrebex.user.pay.AliPay {

    public AliPay(Activity activity) {
        super(activity);
    }
}
