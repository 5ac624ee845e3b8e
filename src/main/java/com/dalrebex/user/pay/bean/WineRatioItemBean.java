/*
 * Carries one record whose value is shown as a credit or a debit, with every field kept as a
 * String behind plain getters and setters. Only getPof_type guards its field, returning "" for
 * null or empty. getpof_Typedata and getPofType do not read pof_type. Each takes a code as an
 * argument, so a caller passes one in, for example the non-null result of getPof_type, to get a
 * signed amount and a Chinese label for the same record.
 */
package com.dalrebex.user.pay.bean;

import android.text.TextUtils;

public class WineRatioItemBean {

    private String pof_user_id;
    private String pof_product_id;
    private String pof_create_time;
    private String pof_stt;
    private String pof_value;
    private String pof_order_no;
    private String pof_type;
    private String pof_id;

    public String getPof_user_id() {
        return pof_user_id;
    }

    public void setPof_user_id(String pof_user_id) {
        this.pof_user_id = pof_user_id;
    }

    public String getPof_product_id() {
        return pof_product_id;
    }

    public void setPof_product_id(String pof_product_id) {
        this.pof_product_id = pof_product_id;
    }

    public String getPof_create_time() {
        return pof_create_time;
    }

    public void setPof_create_time(String pof_create_time) {
        this.pof_create_time = pof_create_time;
    }

    public String getPof_stt() {
        return pof_stt;
    }

    public void setPof_stt(String pof_stt) {
        this.pof_stt = pof_stt;
    }

    public String getPof_value() {
        return pof_value;
    }

    public void setPof_value(String pof_value) {
        this.pof_value = pof_value;
    }

    public String getPof_order_no() {
        return pof_order_no;
    }

    public void setPof_order_no(String pof_order_no) {
        this.pof_order_no = pof_order_no;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so this result can go straight to the two methods
     * below without a null check.
     */
    public String getPof_type() {
        return TextUtils.isEmpty(pof_type) ? "" : pof_type;
    }

    public String getpof_Typedata(String typedata) {

        // Only codes "5", "6" and "110", labelled 牛宝消费, 牛宝提现 and 牛宝扣减 in getPofType, get a minus
        // sign. Every other code is shown with a plus: type "6" with value "12.5" gives "- 12.5". The value is
        // not formatted, a null pof_value prints as "null", and a null typedata throws.
        if (typedata.equals("5") || typedata.equals("6") || typedata.equals("110"))
            return "- " + pof_value;
        else
            return "+ " + pof_value;
    }

    /**
     * Walks an equals chain and returns the label of the first match. Unmatched codes, including
     * "" from getPof_type, give 其他奖励, and a null argument throws NullPointerException. Codes 22,
     * 23, 24 and 41 all give 互动赠送, and codes 31, 32 and 33 all give 完善资料赠送. A new debit code needs
     * a label here and also an entry in getpof_Typedata's minus test, or it prints with a plus.
     */
    public String getPofType(String typedata) {

        // Each code appears only once, so the order of the tests changes no result, and a new code
        // can go anywhere before the final else.
        if (typedata.equals("0"))
            return "消费赠送";
        else if (typedata.equals("1"))
            return "签到赠送";
        else if (typedata.equals("2"))
            return "邀请赠送";
        else if (typedata.equals("5"))
            return "牛宝消费";
        else if (typedata.equals("22"))
            return "互动赠送";
        else if (typedata.equals("23"))
            return "互动赠送";
        else if (typedata.equals("24"))
            return "互动赠送";
        else if (typedata.equals("25"))
            return "帖子分享赠送";
        else if (typedata.equals("31"))
            return "完善资料赠送";
        else if (typedata.equals("32"))
            return "完善资料赠送";
        else if (typedata.equals("33"))
            return "完善资料赠送";
        else if (typedata.equals("41"))
            return "互动赠送";
        else if (typedata.equals("42"))
            return "充值赠送";
        else if (typedata.equals("48"))
            return "商品分享赠送";
        else if (typedata.equals("49"))
            return "店铺分享赠送";
        else if (typedata.equals("6"))
            return "牛宝提现";
        else if (typedata.equals("21"))
            return "注册奖励";
        else if (typedata.equals("62"))
            return "邀请好友奖励";
        else if (typedata.equals("50"))
            return "订单评价奖励";
        else if (typedata.equals("103"))
            return "资讯查阅奖励";
        else if (typedata.equals("104"))
            return "资讯点赞奖励";
        else if (typedata.equals("105"))
            return "资讯评论奖励";
        else if (typedata.equals("106"))
            return "资讯分享奖励";
        else if (typedata.equals("107"))
            return "牛宝充值";
        else if (typedata.equals("108"))
            return "牛宝退款";
        else if (typedata.equals("109"))
            return "牛宝转账";
        else if (typedata.equals("110"))
            return "牛宝扣减";
        else return "其他奖励";
    }

    public void setPof_type(String pof_type) {
        this.pof_type = pof_type;
    }


    public String getPof_id() {
        return pof_id;
    }

    public void setPof_id(String pof_id) {
        this.pof_id = pof_id;
    }

    /**
     * pof_invited_id is declared after its accessors; like most fields here, its getter can return
     * null.
     */
    public String getPof_invited_id() {
        return pof_invited_id;
    }

    public void setPof_invited_id(String pof_invited_id) {
        this.pof_invited_id = pof_invited_id;
    }

    private String pof_invited_id;

}
