/*
 * Callbacks a login screen implements: WeChat verification data with an account id, success,
 * failure and plain messages.
 */
package com.dalrebex.user.logsystem.ui;

import com.dalrebex.user.wxapi.bean.GetInformationBean;

public interface LogInCleView {
    void WeChatVerification(GetInformationBean informationBean, String ccrId);

    void loginSuccessful(String message);

    void Tost(String message);

    void loginfailure(String message);

}
