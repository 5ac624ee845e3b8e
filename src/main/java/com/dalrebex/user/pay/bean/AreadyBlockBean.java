/*
 * Holds a user's current block amounts together with reward amounts, caps and description texts,
 * and stores every one as a String. No getter parses or checks the text. The getters differ only
 * in what they return for a null or empty field. Some return the field as it stands, and others
 * substitute "", "0", "0.00" or fixed text, so the getter alone tells a caller whether null can
 * come back. Two fields have no setter and are read only through getters with other names.
 */
package com.dalrebex.user.pay.bean;

import android.text.TextUtils;

/***********
 * 用户已有金币信息,金币奖励标准
 * bc_newcust 新人注册
 * bc_head_block 编辑头像赠送金币
 * bc_mobile_block 绑定手机赠送金币
 * bc_product_share_max 商品分享最多赠送金币数
 * bc_shop_share_max 店 铺分享最多赠送金币数
 * bc_share_block 分享赠送金币
 * bc_post_block 帖子分享赠送
 */
public class AreadyBlockBean {

    /**
     * Of the ten fields in this group, only bc_active has a getter that can return null; the other
     * nine getters return "" when the field is null or empty.
     */
    private String bc_active;
    private String bc_comm_desc;
    private String bc_recharge;
    private String bc_ivt_desc;
    private String bc_recharge_desc;
    private String bc_oc_desc;
    private String bc_sign_desc;
    private String bc_mobile_block;
    private String bc_brithday_block;
    private String bc_pro_desc;

    /**
     * In this group only bc_head_block (to "") and the two *_share_max fields (to "0.00") have
     * guarded getters; every other getter here returns null when its field was never set.
     */
    private String bc_newcust;
    private String bc_read;
    private String bc_read_max;
    private String bc_rate;
    private String bc_head_block;
    private String bc_post_block;
    private String bc_follow_block;
    private String bc_comment_order;
    private String bc_comment_max;
    private String bc_comment_block;
    private String bc_ivt;
    private String bc_share_block;
    private String bc_product_share;
    private String bc_shop_share;
    private String bc_product_share_max;
    private String bc_shop_share_max;

    /**
     * Has no setter; getBc_information_block is its only reader and returns "30" when it is null
     * or empty.
     */
    private String bc_infor_post_block;

    /**
     * Reads bc_post_desc, not a field named after this getter, and falls back to a fixed sentence
     * that states 30 as the daily limit when that field is null or empty.
     */
    public String getBc_information_desc() {
        return !TextUtils.isEmpty(bc_post_desc) ? bc_post_desc : "阅读资讯，每日最多可获得30牛宝奖励哦!";
    }

    /**
     * Has neither setter nor getter of its own; getBc_information_desc is the only code here that
     * reads it.
     */
    private String bc_post_desc;


    /**
     * The "30" fallback matches the number in getBc_information_desc's default sentence, so the
     * two defaults should be changed together.
     */
    public String getBc_information_block() {
        return !TextUtils.isEmpty(bc_infor_post_block) ? bc_infor_post_block : "30";
    }

    /**
     * br_rate, ali_no and ali_name have plain getters and setters further down, so each can come
     * back null.
     */
    private String br_rate;
    private String ali_no;
    private String ali_name;

    /**
     * Falls back to "0" with no decimals, as getUnAreadyBlock does, while getAreadyBlock falls
     * back to "0.00".
     */
    public String getTodayBlock() {
        return TextUtils.isEmpty(todayBlock) ? "0" : todayBlock;
    }

    public void setTodayBlock(String todayBlock) {
        this.todayBlock = todayBlock;
    }

    private String todayBlock;
    private String unAreadyBlock;


    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so this getter and the
     * others written the same way return "" in both cases; a string of spaces is not empty and
     * comes back unchanged.
     */
    public String getBc_recharge_desc() {
        return TextUtils.isEmpty(bc_recharge_desc) ? "" : bc_recharge_desc;
    }

    public void setBc_recharge_desc(String bc_recharge_desc) {
        this.bc_recharge_desc = bc_recharge_desc;
    }

    public String getBc_oc_desc() {
        return TextUtils.isEmpty(bc_oc_desc) ? "" : bc_oc_desc;
    }

    public void setBc_oc_desc(String bc_oc_desc) {
        this.bc_oc_desc = bc_oc_desc;
    }

    public String getBc_recharge() {
        return TextUtils.isEmpty(bc_recharge) ? "" : bc_recharge;
    }

    public void setBc_recharge(String bc_recharge) {
        this.bc_recharge = bc_recharge;
    }

    /**
     * Like most counters and limits in this class, the comment values come back as stored,
     * including null, so any numeric use has to parse the text and handle null first.
     */
    public String getBc_comment_block() {
        return bc_comment_block;
    }

    public void setBc_comment_block(String bc_comment_block) {
        this.bc_comment_block = bc_comment_block;
    }

    public String getBc_comment_max() {
        return bc_comment_max;
    }

    public void setBc_comment_max(String bc_comment_max) {
        this.bc_comment_max = bc_comment_max;
    }

    public String getBc_comment_order() {
        return bc_comment_order;
    }

    public void setBc_comment_order(String bc_comment_order) {
        this.bc_comment_order = bc_comment_order;
    }


    public String getBc_follow_block() {
        return bc_follow_block;
    }

    public void setBc_follow_block(String bc_follow_block) {
        this.bc_follow_block = bc_follow_block;
    }

    public String getBc_head_block() {
        return TextUtils.isEmpty(bc_head_block) ? "" : bc_head_block;
    }

    public void setBc_head_block(String bc_head_block) {
        this.bc_head_block = bc_head_block;
    }

    public String getBc_ivt() {
        return bc_ivt;
    }

    public void setBc_ivt(String bc_ivt) {
        this.bc_ivt = bc_ivt;
    }


    public String getBc_mobile_block() {
        return TextUtils.isEmpty(bc_mobile_block) ? "" : bc_mobile_block;
    }

    public void setBc_mobile_block(String bc_mobile_block) {
        this.bc_mobile_block = bc_mobile_block;
    }

    public String getBc_newcust() {
        return bc_newcust;
    }

    public void setBc_newcust(String bc_newcust) {
        this.bc_newcust = bc_newcust;
    }


    public String getBc_post_block() {
        return bc_post_block;
    }

    public void setBc_post_block(String bc_post_block) {
        this.bc_post_block = bc_post_block;
    }


    public String getBc_product_share() {
        return bc_product_share;
    }

    public void setBc_product_share(String bc_product_share) {
        this.bc_product_share = bc_product_share;
    }

    /**
     * "0.00" keeps the fallback in two-decimal form, as in getBc_shop_share_max and
     * getAreadyBlock; a stored value such as "5" is returned without added decimals.
     */
    public String getBc_product_share_max() {
        return TextUtils.isEmpty(bc_product_share_max) ? "0.00" : bc_product_share_max;
    }

    public void setBc_product_share_max(String bc_product_share_max) {
        this.bc_product_share_max = bc_product_share_max;
    }

    public String getBc_rate() {
        return bc_rate;
    }

    public void setBc_rate(String bc_rate) {
        this.bc_rate = bc_rate;
    }

    public String getBc_read() {
        return bc_read;
    }

    public void setBc_read(String bc_read) {
        this.bc_read = bc_read;
    }

    public String getBc_read_max() {
        return bc_read_max;
    }

    public void setBc_read_max(String bc_read_max) {
        this.bc_read_max = bc_read_max;
    }

    public String getBc_share_block() {
        return bc_share_block;
    }

    public void setBc_share_block(String bc_share_block) {
        this.bc_share_block = bc_share_block;
    }

    public String getBc_shop_share() {
        return bc_shop_share;
    }

    public void setBc_shop_share(String bc_shop_share) {
        this.bc_shop_share = bc_shop_share;
    }

    public String getBc_shop_share_max() {
        return TextUtils.isEmpty(bc_shop_share_max) ? "0.00" : bc_shop_share_max;
    }

    public void setBc_shop_share_max(String bc_shop_share_max) {
        this.bc_shop_share_max = bc_shop_share_max;
    }


    public String getBc_active() {
        return bc_active;
    }

    public void setBc_active(String bc_active) {
        this.bc_active = bc_active;
    }


    public String getBc_brithday_block() {
        return TextUtils.isEmpty(bc_brithday_block) ? "" : bc_brithday_block;
    }

    public void setBc_brithday_block(String bc_brithday_block) {
        this.bc_brithday_block = bc_brithday_block;
    }

    public String getBc_comm_desc() {
        return TextUtils.isEmpty(bc_comm_desc) ? "" : bc_comm_desc;
    }

    public void setBc_comm_desc(String bc_comm_desc) {
        this.bc_comm_desc = bc_comm_desc;
    }

    public String getBc_ivt_desc() {
        return TextUtils.isEmpty(bc_ivt_desc) ? "" : bc_ivt_desc;
    }

    public void setBc_ivt_desc(String bc_ivt_desc) {
        this.bc_ivt_desc = bc_ivt_desc;
    }

    public String getBc_pro_desc() {
        return TextUtils.isEmpty(bc_pro_desc) ? "" : bc_pro_desc;
    }

    public void setBc_pro_desc(String bc_pro_desc) {
        this.bc_pro_desc = bc_pro_desc;
    }


    public String getBc_sign_desc() {
        return TextUtils.isEmpty(bc_sign_desc) ? "" : bc_sign_desc;
    }

    public void setBc_sign_desc(String bc_sign_desc) {
        this.bc_sign_desc = bc_sign_desc;
    }

    private String openUser;

    public String getOpenUser() {
        return openUser;
    }

    public void setOpenUser(String openUser) {
        this.openUser = openUser;
    }

    public String getAli_no() {
        return ali_no;
    }

    public void setAli_no(String ali_no) {
        this.ali_no = ali_no;
    }

    public String getAli_name() {
        return ali_name;
    }

    public void setAli_name(String ali_name) {
        this.ali_name = ali_name;
    }


    /**
     * Like todayBlock and unAreadyBlock, this field is read through a getter that never returns
     * null or an empty string.
     */
    private String areadyBlock;

    public String getAreadyBlock() {
        return TextUtils.isEmpty(areadyBlock) ? "0.00" : areadyBlock;
    }

    public void setAreadyBlock(String areadyBlock) {
        this.areadyBlock = areadyBlock;
    }

    public String getBr_rate() {
        return br_rate;
    }

    public void setBr_rate(String br_rate) {
        this.br_rate = br_rate;
    }


    public String getUnAreadyBlock() {
        return TextUtils.isEmpty(unAreadyBlock) ? "0" : unAreadyBlock;
    }

    public void setUnAreadyBlock(String unAreadyBlock) {
        this.unAreadyBlock = unAreadyBlock;
    }


}
