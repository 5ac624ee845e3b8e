/*
 * Holds one list entry that mixes shop fields (dsp_), product fields (sim_) and optional attached
 * objects: a lottery item, a group item, a Pinkdata object and a list of NewDspItemBean. Values
 * are kept as Strings except Stype, an int, and isshow, a boolean that starts false; jumpType
 * starts as "". Two getters normalise missing data: getSim_change_block turns null, empty or the
 * literal text "null" into "", and getSim_source_price turns the same three cases into "0.00".
 * Every other accessor stores or returns its field unchanged, so those getters read null until
 * set.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Fields are declared next to, and often after, their accessors; Java resolves them anywhere in
 * the class body, so this layout has no effect on behaviour. The attached-object fields refer to
 * nested types of LotteryBean and GroupListBean and stay null until set.
 */
public class DspItemBean {
    private String sim_change_block;

    /**
     * The isEmpty check must run first: it screens out null before equals is called, and calling
     * equals on null would throw NullPointerException. The match against "null" is case-sensitive,
     * so "NULL" or "Null" comes back unchanged. For example, null, "" and "null" all give "",
     * while "A2" gives "A2".
     */
    public String getSim_change_block() {//空值或"null"时返回空串
        if (TextUtils.isEmpty(sim_change_block)){
            return "";
        }
        if (sim_change_block.equals("null")){
            return "";
        }
        return sim_change_block;
    }

    public void setSim_change_block(String sim_change_block) {
        this.sim_change_block = sim_change_block;
    }

    /**
     * Unlike getSim_change_block, this getter applies no default and returns null when unset.
     */
    public String getSim_block() {
        return sim_block;
    }

    public void setSim_block(String sim_block) {
        this.sim_block = sim_block;
    }

    private  String sim_block;
    /**
     * Starts as "", so getJumpType returns an empty string rather than null until set;
     * setJumpType(null) can still store null.
     */
    private  String jumpType = "";

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * The boolean getter adds the is prefix to a field already named isshow, which gives isIsshow.
     */
    public boolean isIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    /**
     * Defaults to false, so isIsshow returns false until setIsshow(true) is called.
     */
    private boolean isshow=false;

    /**
     * Returns the stored LotteryItemBean reference, which is null until setLotteryItemBean runs.
     * Nothing here links it to the group item or Pinkdata fields, so each can be set
     * independently.
     */
    public LotteryBean.LotteryItemBean getLotteryItemBean() {
        return lotteryItemBean;
    }

    public void setLotteryItemBean(LotteryBean.LotteryItemBean lotteryItemBean) {
        this.lotteryItemBean = lotteryItemBean;
    }

    private LotteryBean.LotteryItemBean lotteryItemBean;

    public GroupListBean.GroupItemBean getGroupItemBean() {
        return groupItemBean;
    }

    public void setGroupItemBean(GroupListBean.GroupItemBean groupItemBean) {
        this.groupItemBean = groupItemBean;
    }

    private GroupListBean.GroupItemBean groupItemBean;

    public Pinkdata getPinkdata() {
        return pinkdata;
    }

    public void setPinkdata(Pinkdata pinkdata) {
        this.pinkdata = pinkdata;
    }

    /**
     * Null until setPinkdata runs; no getter here builds a default object.
     */
    private Pinkdata pinkdata;
    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    private String mile;

    /**
     * goodcount is read by getGoodcount just below but written by setGoodcount further down, after
     * dsp_cpi.
     */
    private String goodcount;

    public String getGoodcount() {
        return goodcount;
    }

    public String getDsp_cpi() {
        return dsp_cpi;
    }

    public void setDsp_cpi(String dsp_cpi) {
        this.dsp_cpi = dsp_cpi;
    }

    private String dsp_cpi;//商家折扣

    public void setGoodcount(String goodcount) {
        this.goodcount = goodcount;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    private String attributes;

    public String getGoodp() {
        return goodp;
    }

    public void setGoodp(String goodp) {
        this.goodp = goodp;
    }

    private String goodp;

    /**
     * Returns the stored ArrayList itself, not a copy, so edits through the returned list change
     * this bean's contents. It is null until set.
     */
    public ArrayList<NewDspItemBean> getNewDspItemBean() {
        return newDspItemBean;
    }

    public void setNewDspItemBean(ArrayList<NewDspItemBean> newDspItemBean) {
        this.newDspItemBean = newDspItemBean;
    }

    private ArrayList<NewDspItemBean> newDspItemBean;
    /**
     * sim_score is kept as a string with no default, like the other sim_ fields except the source
     * price and change block.
     */
    public String getSim_score() {
        return sim_score;
    }

    public void setSim_score(String sim_score) {
        this.sim_score = sim_score;
    }

    private String sim_score;

    public String getSim_create_time() {
        return sim_create_time;
    }

    public void setSim_create_time(String sim_create_time) {
        this.sim_create_time = sim_create_time;
    }

    private String sim_create_time;

    public String getSim_favorite_count() {
        return sim_favorite_count;
    }

    public void setSim_favorite_count(String sim_favorite_count) {
        this.sim_favorite_count = sim_favorite_count;
    }

    private String sim_favorite_count;

    public String getSim_shop_id() {
        return sim_shop_id;
    }

    public void setSim_shop_id(String sim_shop_id) {
        this.sim_shop_id = sim_shop_id;
    }

    private String sim_shop_id;

    public String getSim_product_count() {
        return sim_product_count;
    }

    public void setSim_product_count(String sim_product_count) {
        this.sim_product_count = sim_product_count;
    }

    private String sim_product_count;

    public String getSim_purchase_notice() {
        return sim_purchase_notice;
    }

    public void setSim_purchase_notice(String sim_purchase_notice) {
        this.sim_purchase_notice = sim_purchase_notice;
    }

    private String sim_purchase_notice;

    public String getSim_isup() {
        return sim_isup;
    }

    public void setSim_isup(String sim_isup) {
        this.sim_isup = sim_isup;
    }

    private String sim_isup;

    public String getSim_warm_tip() {
        return sim_warm_tip;
    }

    public void setSim_warm_tip(String sim_warm_tip) {
        this.sim_warm_tip = sim_warm_tip;
    }

    private String sim_warm_tip;

    public String getSim_limit_tip() {
        return sim_limit_tip;
    }

    public void setSim_limit_tip(String sim_limit_tip) {
        this.sim_limit_tip = sim_limit_tip;
    }

    private String sim_limit_tip;

    public String getSim_supplier_percent() {
        return sim_supplier_percent;
    }

    public void setSim_supplier_percent(String sim_supplier_percent) {
        this.sim_supplier_percent = sim_supplier_percent;
    }

    private String sim_supplier_percent;

    public String getSim_comment_count() {
        return sim_comment_count;
    }

    public void setSim_comment_count(String sim_comment_count) {
        this.sim_comment_count = sim_comment_count;
    }

    private String sim_comment_count;

    public String getSim_modify_time() {
        return sim_modify_time;
    }

    public void setSim_modify_time(String sim_modify_time) {
        this.sim_modify_time = sim_modify_time;
    }

    private String sim_modify_time;

    public String getSim_type_id() {
        return sim_type_id;
    }

    public void setSim_type_id(String sim_type_id) {
        this.sim_type_id = sim_type_id;
    }

    private String sim_type_id;

    public String getSim_product_id() {
        return sim_product_id;
    }

    public void setSim_product_id(String sim_product_id) {
        this.sim_product_id = sim_product_id;
    }

    private String sim_product_id;

    public String getSim_desc_content() {
        return sim_desc_content;
    }

    public void setSim_desc_content(String sim_desc_content) {
        this.sim_desc_content = sim_desc_content;
    }

    private String sim_desc_content;

    public String getSim_child_type() {
        return sim_child_type;
    }

    public void setSim_child_type(String sim_child_type) {
        this.sim_child_type = sim_child_type;
    }

    private String sim_child_type;

    public String getSim_use_tip() {
        return sim_use_tip;
    }

    public void setSim_use_tip(String sim_use_tip) {
        this.sim_use_tip = sim_use_tip;
    }

    private String sim_use_tip;

    /**
     * Returned raw, so an unset charge reads null; only the source price and change block getters
     * apply defaults.
     */
    public String getSim_service_charge() {
        return sim_service_charge;
    }

    public void setSim_service_charge(String sim_service_charge) {
        this.sim_service_charge = sim_service_charge;
    }

    private String sim_service_charge;

    public String getSim_stt() {
        return sim_stt;
    }

    public void setSim_stt(String sim_stt) {
        this.sim_stt = sim_stt;
    }

    private String sim_stt;

    public String getSim_desc() {
        return sim_desc;
    }

    public void setSim_desc(String sim_desc) {
        this.sim_desc = sim_desc;
    }

    private String sim_desc;

    public String getSim_distributor_percent() {
        return sim_distributor_percent;
    }

    public void setSim_distributor_percent(String sim_distributor_percent) {
        this.sim_distributor_percent = sim_distributor_percent;
    }

    private String sim_distributor_percent;

    /**
     * Stype is an int, so it reads 0 until set.
     */
    public int getStype() {
        return Stype;
    }

    /**
     * The parameter stype and the field Stype differ only in case, which Java treats as different
     * names, so the assignment needs no this prefix.
     */
    public void setStype(int stype) {
        Stype = stype;
    }

    private int Stype;

    public String getDsp_dc_desc() {
        return dsp_dc_desc;
    }

    public void setDsp_dc_desc(String dsp_dc_desc) {
        this.dsp_dc_desc = dsp_dc_desc;
    }

    private String dsp_dc_desc;
    public String getDsp_isself() {
        return dsp_isself;
    }

    public void setDsp_isself(String dsp_isself) {
        this.dsp_isself = dsp_isself;
    }

    private String dsp_isself;
    public String getDsp_wifi() {
        return dsp_wifi;
    }

    public void setDsp_wifi(String dsp_wifi) {
        this.dsp_wifi = dsp_wifi;
    }

    private String dsp_wifi;
    public String getDsp_id() {
        return dsp_id;
    }

    public void setDsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }

    private String dsp_id;
    public String getDsp_busi_area() {
        return dsp_busi_area;
    }

    public void setDsp_busi_area(String dsp_busi_area) {
        this.dsp_busi_area = dsp_busi_area;
    }

    private String dsp_busi_area;

       public String getDsp_photo() {
        return dsp_photo;
    }

    public void setDsp_photo(String dsp_photo) {
        this.dsp_photo = dsp_photo;
    }

    private String dsp_photo;

    public String getDsp_comment_count() {
        return dsp_comment_count;
    }

    public void setDsp_comment_count(String dsp_comment_count) {
        this.dsp_comment_count = dsp_comment_count;
    }

    private String dsp_comment_count;


    public String getDsp_sale_count() {
        return dsp_sale_count;
    }

    public void setDsp_sale_count(String dsp_sale_count) {
        this.dsp_sale_count = dsp_sale_count;
    }

    private String dsp_sale_count;

    /**
     * Distance is stored as text, so any sorting or arithmetic on it needs parsing by the caller.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    private String distance;//距离

    public String getDsp_name() {
        return dsp_name;
    }

    public void setDsp_name(String dsp_name) {
        this.dsp_name = dsp_name;
    }

    private String dsp_name;
        public String getDsp_park() {
        return dsp_park;
    }

    public void setDsp_park(String dsp_park) {
        this.dsp_park = dsp_park;
    }

    private String dsp_park;//停车位
    public String getDsp_address() {
        return dsp_address;
    }

    public void setDsp_address(String dsp_address) {
        this.dsp_address = dsp_address;
    }

    private String dsp_address;//地址

    public String getDsp_star() {
        return dsp_star;
    }

    public void setDsp_star(String dsp_star) {
        this.dsp_star = dsp_star;
    }

    private String dsp_star;//评星系统5

    public String getDsp_mobile() {
        return dsp_mobile;
    }

    public void setDsp_mobile(String dsp_mobile) {
        this.dsp_mobile = dsp_mobile;
    }

    private String dsp_mobile;

    /**
     * is_dspcount is kept as text, and nothing in this class interprets it; the getter returns it
     * unchanged.
     */
    public String getIs_dspcount() {
        return is_dspcount;
    }

    public void setIs_dspcount(String is_dspcount) {
        this.is_dspcount = is_dspcount;
    }

    private String is_dspcount;//商家优惠


    public String getDsp_phone() {
        return dsp_phone;
    }

    public void setDsp_phone(String dsp_phone) {
        this.dsp_phone = dsp_phone;
    }

    private String dsp_phone;//商家电话


    /**
     * The sales count is a String rather than an int, so an unset value reads null, not 0.
     */
    public String getSim_sale_count() {
        return sim_sale_count;
    }

    public void setSim_sale_count(String sim_sale_count) {
        this.sim_sale_count = sim_sale_count;
    }

    private String sim_sale_count;//已售卖

    /**
     * Returns the raw value, so unlike getSim_source_price this can be null or the literal text
     * "null".
     */
    public String getSim_target_price() {
        return sim_target_price;
    }

    public void setSim_target_price(String sim_target_price) {
        this.sim_target_price = sim_target_price;
    }

    private String sim_target_price;//目标价格

    public String getSim_id() {
        return sim_id;
    }

    public void setSim_id(String sim_id) {
        this.sim_id = sim_id;
    }

    private String sim_id;//商品id


    public String getSim_name() {
        return sim_name;
    }

    public void setSim_name(String sim_name) {
        this.sim_name = sim_name;
    }

    private String sim_name;//商品名称

    /**
     * Maps null, "" and the literal text "null" to "0.00", checking isEmpty first so equals is
     * never called on null. For example, null, "" and "null" all give "0.00", while "19.90" gives
     * "19.90". The check is case-sensitive, so "NULL" is returned as is.
     */
    public String getSim_source_price() {
        if (TextUtils.isEmpty(sim_source_price)){
            return "0.00";
        }
        if (sim_source_price.equals("null")){
            return "0.00";
        }
        return sim_source_price;
    }

    /**
     * The setter stores the raw value, so the defaulting happens on every read, not on write.
     */
    public void setSim_source_price(String sim_source_price) {
        this.sim_source_price = sim_source_price;
    }

    private String sim_source_price;//源价格


    public String getSim_photo() {
        return sim_photo;
    }

    public void setSim_photo(String sim_photo) {
        this.sim_photo = sim_photo;
    }

    /**
     * Returned as stored with no default, so it is null until set.
     */
    private String sim_photo;//图片

}
