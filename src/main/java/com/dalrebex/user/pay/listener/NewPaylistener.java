/*
 * Callbacks NewPayPresenter drives: aipay for pay type "0", wechatpay for "1", finsh after
 * confirmation.
 */
package com.dalrebex.user.pay.listener;

import com.dalrebex.user.util.payutil.PaySignatureBean;

public interface NewPaylistener {
    void aipay(PaySignatureBean paySignatureBean);
    void wechatpay(PaySignatureBean paySignatureBean);
    void finsh();
}
