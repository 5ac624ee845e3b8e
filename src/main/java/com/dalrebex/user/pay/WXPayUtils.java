/*
 * Adds nothing to its parent and only exposes it under this package.
 */
package com.dalrebex.user.pay;

import com.dalrebex.user.util.payutil.PaySignatureBean;

/**
 * 支付页面用的微信支付，做法同 util.payutil.WXPayUtils（签名由服务端完成）
 */
public class WXPayUtils extends com.dalrebex.user.util.payutil.WXPayUtils {

    public WXPayUtils(PaySignatureBean bean) {
        super(bean);
    }
}
