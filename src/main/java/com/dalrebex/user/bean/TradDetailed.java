/*
 * Holds one transaction record as strings: user id, business type, source type, amount, external
 * trade number, time, payment method and flow number, with no parsing or checks.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

public class TradDetailed {
    //用户id
    private String wf_cust_id;
    //业务类型
    private String wf_type;
    private String wf_source_type;
    //交易金额
    private String wf_price;
    //外部流水号
    private String wf_ret_trade_no;
    //交易时间
    private String wf_create_time;
    //交易方式
    private String wf_ret_type;

    private String wf_flow_no;


    public String getWf_flow_no() {
        return wf_flow_no;
    }

    public void setWf_flow_no(String wf_flow_no) {
        this.wf_flow_no = wf_flow_no;
    }

    /**
     * This getter and the ones for create time, trade number, source type and price return "" for
     * a null or empty field, so views can show them directly; getWf_cust_id, getWf_type and
     * getWf_flow_no return the raw value and can give null.
     */
    public String getWf_ret_type() {
        return TextUtils.isEmpty(wf_ret_type) ? "":wf_ret_type;
    }

    public void setWf_ret_type(String wf_ret_type) {
        this.wf_ret_type = wf_ret_type;
    }

    public String getWf_create_time() {
        return TextUtils.isEmpty(wf_create_time) ? "":wf_create_time;
    }

    public void setWf_create_time(String wf_create_time) {
        this.wf_create_time = wf_create_time;
    }

    public String getWf_ret_trade_no() {
        return TextUtils.isEmpty(wf_ret_trade_no) ? "":wf_ret_trade_no;
    }

    public void setWf_ret_trade_no(String wf_ret_trade_no) {
        this.wf_ret_trade_no = wf_ret_trade_no;
    }

    public String getWf_cust_id() {
        return wf_cust_id;
    }

    public void setWf_cust_id(String wf_cust_id) {
        this.wf_cust_id = wf_cust_id;
    }

    public String getWf_type() {
        return wf_type;
    }

    public void setWf_type(String wf_type) {
        this.wf_type = wf_type;
    }

    public String getWf_source_type() {
        return TextUtils.isEmpty(wf_source_type) ? "":wf_source_type;
    }

    public void setWf_source_type(String wf_source_type) {
        this.wf_source_type = wf_source_type;
    }

    /**
     * The amount stays a string; callers parse it before doing any arithmetic.
     */
    public String getWf_price() {
        return TextUtils.isEmpty(wf_price) ? "":wf_price;
    }

    public void setWf_price(String wf_price) {
        this.wf_price = wf_price;
    }
}
