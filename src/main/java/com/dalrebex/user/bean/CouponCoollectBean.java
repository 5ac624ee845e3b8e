/*
 * Model of the collectable-coupon list: one ArrayList of items, each with an id, name,
 * description, cash value and value type. isShow and tips are the only fields with setters, so a
 * row's collected state and button text can be changed in place.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

/**
 * 商品详情页可领取的优惠券列表(data.item)。
 */
public class CouponCoollectBean {
    /**
     * Null if the response has no item field; check before iterating.
     */
    private ArrayList<CouponCoollectItemBean> item;

    public ArrayList<CouponCoollectItemBean> getItem() {
        return item;
    }

    /**
     * isShow 为 "0" 时表示已领取；tips 为按钮上的提示文字。
     */
    public static class CouponCoollectItemBean {
        private String cpr_id;
        private String cpr_name;
        private String cpr_desc;
        private String cpr_cash;
        private String cpr_value_type;
        /**
         * Compared as text, so check against "0" with equals, not against the number 0.
         */
        private String isShow;
        private String tips;

        public String getCpr_id() {
            return cpr_id;
        }

        public String getCpr_name() {
            return cpr_name;
        }

        public String getCpr_desc() {
            return cpr_desc;
        }

        public String getCpr_cash() {
            return cpr_cash;
        }

        public String getCpr_value_type() {
            return cpr_value_type;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
