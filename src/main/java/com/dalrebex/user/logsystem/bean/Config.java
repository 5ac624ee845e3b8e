/*
 * Holds the WeChat application id and secret as compile-time string constants.
 */
package com.dalrebex.user.logsystem.bean;

public class Config {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String APP_SERECET = "YOUR_WECHAT_APP_SECRET";
}
