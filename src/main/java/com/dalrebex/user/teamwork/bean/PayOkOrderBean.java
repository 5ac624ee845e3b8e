/*
 * Mutable carrier for one event: an order id, a type string and Serializable order data, each null
 * until its setter runs.
 */
package com.dalrebex.user.teamwork.bean;

import java.io.Serializable;

/**
 * 拼团订单支付完成后经 EventBus 发出的事件：订单 id、类型和订单数据。
 */
public class PayOkOrderBean {
    private String id;
    private String type;
    private Serializable data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Serializable getData() {
        return data;
    }

    public void setData(Serializable data) {
        this.data = data;
    }
}
