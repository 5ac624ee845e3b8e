package com.dalrebex.user.logsystem.ui;

import com.dalrebex.user.wxapi.bean.GetInformationBean;

/**
 * View callbacks for the login flow; each one receives a result or a message string.
 */
public interface LogInCleView {
    void WeChatVerification(GetInformationBean informationBean, String nettype);

    void loginSuccessful(String wxcode);

    void Tost(String wxcode);

    void loginfailure(String wxcode);

}
