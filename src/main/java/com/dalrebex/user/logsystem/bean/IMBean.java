/*
 * Immutable event carrying an IM login outcome code and, for failures, a message.
 */
package com.dalrebex.user.logsystem.bean;

/**
 * IM 登录结果事件(EventBus)：type 100 成功，200 失败，msg 为失败原因。
 */
public class IMBean {
    private int type;
    private String msg;

    /**
     * With this constructor, msg stays null.
     */
    public IMBean(int type) {
        this.type = type;
    }

    public IMBean(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
