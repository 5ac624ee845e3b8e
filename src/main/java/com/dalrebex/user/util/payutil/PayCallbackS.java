/*
 * EventBus message carrying a payment type and a result. Both fields start as "" and the setters
 * turn null into "", so neither getter returns null.
 */
package com.dalrebex.user.util.payutil;

/**
 * 支付结果事件（EventBus）。type："Al" 支付宝、"WX" 微信；result："OK" 成功、"err" 失败。
 * 未设置时为 ""。
 */
public class PayCallbackS {
    private String type = "";
    private String result = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result == null ? "" : result;
    }
}
