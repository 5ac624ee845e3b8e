/*
 * Read-only Gson model of a discount-payment order detail: order number, status, prices, times,
 * pay mode, discount, and the shop's name, phone, photo and description, all as strings.
 */
package com.dalrebex.user.bean;

/**
 * 优惠买单订单详情，由 Gson 从接口 data 解析。
 */
public class PreferentiaBean {
    private String sor_order_no;
    /**
     * Status and pay mode are codes kept as strings; compare them with equals.
     */
    private String sor_order_status;
    /**
     * The paid, original and discount prices are separate strings from the server. This class does
     * not derive any one of them from the others.
     */
    private String sor_price;
    private String sor_old_price;
    private String sor_fav_price;
    private String sor_datetime;
    private String sor_payment_time;
    private String sor_pay_mode;
    private String dc_discount;
    private String dsp_name;
    private String dsp_phone;
    private String dsp_photo;
    private String dsp_dc_desc;

    public String getSor_order_no() {
        return sor_order_no;
    }

    public String getSor_order_status() {
        return sor_order_status;
    }

    public String getSor_price() {
        return sor_price;
    }

    public String getSor_old_price() {
        return sor_old_price;
    }

    public String getSor_fav_price() {
        return sor_fav_price;
    }

    public String getSor_datetime() {
        return sor_datetime;
    }

    public String getSor_payment_time() {
        return sor_payment_time;
    }

    public String getSor_pay_mode() {
        return sor_pay_mode;
    }

    public String getDc_discount() {
        return dc_discount;
    }

    public String getDsp_name() {
        return dsp_name;
    }

    public String getDsp_phone() {
        return dsp_phone;
    }

    public String getDsp_photo() {
        return dsp_photo;
    }

    public String getDsp_dc_desc() {
        return dsp_dc_desc;
    }
}
