/*
 * Serializable record of an order awaiting payment, filled partly by Gson from the order response
 * and partly through setters. It also holds a GoodsBean, which must stay Serializable, or putting
 * this object into an Intent extra throws NotSerializableException. signData and orderSign have
 * getters but no setters, so they only get values from parsing.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;

/**
 * 待支付订单信息，作为 Intent extra("data") 传给 PayOrderActivity。
 * 下单接口返回的 data 直接由 Gson 映射到这里(sor_id 等)。
 */
public class PayBean implements Serializable {
    private String sor_id;
    private String count;
    private String sor_price;
    /**
     * Price, total and count stay strings; parse them before doing arithmetic.
     */
    private String total;
    private String shop_id;
    /**
     * The name mixes case, and Gson matches it exactly, so renaming would break mapping from the
     * response.
     */
    private String WIDout_trade_no;
    private String where_come_fromyou;
    private GoodsBean goodsBean;
    private String signData;
    private String orderSign;

    public String getSor_id() {
        return sor_id;
    }

    public void setSor_id(String sor_id) {
        this.sor_id = sor_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setSor_price(String sor_price) {
        this.sor_price = sor_price;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setWIDout_trade_no(String WIDout_trade_no) {
        this.WIDout_trade_no = WIDout_trade_no;
    }

    public void setWhere_come_fromyou(String where_come_fromyou) {
        this.where_come_fromyou = where_come_fromyou;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public String getSignData() {
        return signData;
    }

    public String getOrderSign() {
        return orderSign;
    }
}
