/*
 * The fields match the keys of the user-info reply and have only getters, so they are filled by
 * the parser and stay null for any key the reply lacks.
 */
package com.dalrebex.user.wxapi.bean;

/**
 * 微信用户信息(sns/userinfo 的应答)，Gson 解析。
 */
public class GetInformationBean {
    private String openid;
    private String unionid;
    private String nickname;
    private String sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
