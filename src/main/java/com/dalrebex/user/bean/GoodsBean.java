/*
 * Holds one product record, with its shop, promotional-activity, group-buy, commission and review
 * data, as string fields over BaseItemBean, each reached through a getter and setter pair. Most
 * accessors pass the field straight through. A few substitute "0" or "" for empty values, so the
 * caller gets text instead of null. getendtime is the one derived value: it turns the activity end
 * time into a number through TimeUtil. Lists of RightBean.Gifts, PhotoItem and PingBean objects
 * ride along as nested collections, and two of them start as empty lists rather than null.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.c.util.StringUtil;
import com.dalrebex.user.fragment.shopdetails.RightBean;
import com.dalrebex.user.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields are package-private, so any class in com.dalrebex.user.bean can read or write them
 * directly, bypassing the defaults that some getters apply.
 */
public class GoodsBean extends BaseItemBean {
    String coa_id;
    String sid_id;
    String sid_type_id;
    String sid_photo;
    private String dsp_start_send;
    String sid_name;
    String sid_source_price;
    String dsp_photo;
    String dsp_phone;
    String dsp_mobile;
    String dsp_address;
    String dsp_busi_area;
    String dsp_longitude;
    String dsp_latitude;
    String dsp_send_charge;
    String dsp_issend;
    String award_rate;
    String good_percent;
    String goodcooment;
    String ccr_avatar;
    String cfi_id;
    String total_price;
    String spt_name;
    String sim_sale_count;
    String sim_service_charge;


    private String activity_number;//购买次数
    private String activity_limit_num;//限购数量
    private String activity_amount;//活动免或统一购买金额
    private String activity_id;//活动ID
    private String activity_sub_type;//活动类型
    /**
     * These six public fields start as "0", so a bean that is never given them still reports "0".
     * Of the six, only dsp_busi_time and dsp_star have getters; the rest are read and written only
     * as fields.
     */
    public  String dsp_isfav_count ="0";
    public  String dsp_isfav ="0";
    public String dsp_busi_time ="0";
    public String dsp_star ="0";
    public String dsp_wifi ="0";
    public String dsp_park ="0";

    private String activity_price;//完成特价活动后金额

    String sim_change_block;//积分加上价格
    private String activity_type;

    String dsp_id;
    /**
     * Starts as null, unlike ipo_items and ict_item, so callers of getActivity_gifts must handle a
     * missing list.
     */
    private List<RightBean.Gifts> activity_gifts;//买就赠送

    private  String  isAwardGoods;
    String sim_first_rate; //一级分销商佣金比列
    String sim_second_rate;//二级会员
    private  String  activity_end_time; //活动结束特价时间
    private  String  activity_start_time; //活动开始特价时间

    public String getSim_first_rate() {
        return sim_first_rate;
    }

    public void setSim_first_rate(String sim_first_rate) {
        this.sim_first_rate = sim_first_rate;
    }

    public String getSim_second_rate() {
        return sim_second_rate;
    }

    public void setSim_second_rate(String sim_second_rate) {
        this.sim_second_rate = sim_second_rate;
    }

    public String getAward_rate() {
    return award_rate;
}

    public void setAward_rate(String award_rate) {
        this.award_rate = award_rate;
    }


    public String getIsAwardGoods() {
        return isAwardGoods;
    }

    public void setIsAwardGoods(String isAwardGoods) {
        this.isAwardGoods = isAwardGoods;
    }

    public String getActivity_number() {
        return activity_number;
    }

    public void setActivity_number(String activity_number) {
        this.activity_number = activity_number;
    }

    public String getActivity_limit_num() {
        return activity_limit_num;
    }

    public void setActivity_limit_num(String activity_limit_num) {
        this.activity_limit_num = activity_limit_num;
    }

    public String getActivity_amount() {
        return activity_amount;
    }

    public void setActivity_amount(String activity_amount) {
        this.activity_amount = activity_amount;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_end_time() {
        return activity_end_time;
    }

    /**
     * A non-empty activity_end_time is handed to TimeUtil.getTimeDifference and its result is
     * returned unchanged. Null or empty text never reaches TimeUtil, so its format rules apply
     * only to set values.
     */
    public long getendtime() {
        if (!TextUtils.isEmpty(activity_end_time)) {
            return TimeUtil.getTimeDifference(activity_end_time);
        }
        // The fixed 1000L is returned as-is; a caller cannot tell it apart from a real difference
        // of the same size.
        return 1000L;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public String getActivity_start_time() {
        return activity_start_time;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public List<RightBean.Gifts> getActivity_gifts() {
        return activity_gifts;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getActivity_gifts.
     */
    public void setActivity_gifts(List<RightBean.Gifts> activity_gifts) {
        this.activity_gifts = activity_gifts;
    }


    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    private String activity_name;//活动名称
    /**
     * dsp_star is public and starts as "0" but can be overwritten with null or "". Both cases map
     * back to "0", so the result is never null or empty.
     */
    public String getDspStar() {
        if (!TextUtils.isEmpty(dsp_star)) {
            return dsp_star;
        }
        return "0";
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public String getActivity_sub_type() {
        return activity_sub_type;
    }

    public void setActivity_sub_type(String activity_sub_type) {
        this.activity_sub_type = activity_sub_type;
    }

    public String getDsp_start_send() {

        return dsp_start_send;
    }

    public void setDsp_start_send(String dsp_start_send) {
        this.dsp_start_send = dsp_start_send;
    }



    public String getDsp_busi_time() {
        return dsp_busi_time;
    }

    public void setDsp_busi_time(String dsp_busi_time) {
        this.dsp_busi_time = dsp_busi_time;
    }

    /**
     * Null or empty becomes "", so unlike most getters here this one never returns null.
     */
    public String getSim_change_block() {
        return TextUtils.isEmpty(sim_change_block) ? "" : sim_change_block;
    }

    public void setSim_change_block(String sim_change_block) {
        this.sim_change_block = sim_change_block;
    }

    public String getSim_block() {
        return sim_block;
    }

    public void setSim_block(String sim_block) {
        this.sim_block = sim_block;
    }

    public String getSim_child_type() {
        return sim_child_type;
    }

    public void setSim_child_type(String sim_child_type) {
        this.sim_child_type = sim_child_type;
    }

    public String getSim_type_id() {
        return sim_type_id;
    }

    public void setSim_type_id(String sim_type_id) {
        this.sim_type_id = sim_type_id;
    }

    String sim_block;
    String sim_child_type;

    public String getCoa_id() {
        return coa_id;
    }

    public void setCoa_id(String coa_id) {
        this.coa_id = coa_id;
    }


/**
 * A member class with no fields. It is also the element type of the field ict_items below, which
 * shares its name; Java allows this because type names and field names live in separate
 * namespaces.
 */
class ict_items{

}

    /**
     * Starts as null until setPinkdata is called.
     */
    private Pinkdata pinkdata;

    public Pinkdata getPinkdata() {
        return pinkdata;
    }

    public void setPinkdata(Pinkdata pinkdata) {
        this.pinkdata = pinkdata;
    }


    public String getDsp_send_charge() {
        return dsp_send_charge;
    }

    public void setDsp_send_charge(String dsp_send_charge) {
        this.dsp_send_charge = dsp_send_charge;
    }

    public String getDsp_issend() {
        return dsp_issend;
    }

    public void setDsp_issend(String dsp_issend) {
        this.dsp_issend = dsp_issend;
    }

    public String getGood_percent() {
        return good_percent;
    }

    public void setGood_percent(String good_percent) {
        this.good_percent = good_percent;
    }

    public String getGoodcooment() {
        return goodcooment;
    }

    public void setGoodcooment(String goodcooment) {
        this.goodcooment = goodcooment;
    }

    /**
     * In this signature, ict_items inside the type argument names the nested class, while the
     * returned ict_items is the field.
     */
    public List<ict_items> getIct_items() {
        return ict_items;
    }

    public void setIct_items(List<ict_items> ict_items) {
        this.ict_items = ict_items;
    }

    List<ict_items> ict_items;

    public String getCcr_avatar() {
        return ccr_avatar;
    }

    public void setCcr_avatar(String ccr_avatar) {
        this.ccr_avatar = ccr_avatar;
    }

    public String getSim_desc_content() {
        return sim_desc_content;
    }

    public void setSim_desc_content(String sim_desc_content) {
        this.sim_desc_content = sim_desc_content;
    }

    String sim_desc_content;

    public String getSim_favorite() {
        return sim_favorite;
    }

    public void setSim_favorite(String sim_favorite) {
        this.sim_favorite = sim_favorite;
    }

    String sim_favorite;


    public String getCfi_id() {
        return cfi_id;
    }

    public void setCfi_id(String cfi_id) {
        this.cfi_id = cfi_id;
    }


    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public ArrayList<PhotoItem> getIpo_items() {
        return ipo_items;
    }

    /**
     * Replaces the initial empty list with the given reference; passing null makes getIpo_items
     * return null.
     */
    public void setIpo_items(ArrayList<PhotoItem> ipo_items) {
        this.ipo_items = ipo_items;
    }

    /**
     * Starts as an empty ArrayList, so getIpo_items returns a usable list unless a setter stored
     * null.
     */
    ArrayList<PhotoItem> ipo_items = new ArrayList<>();

    String sim_purchase_notice; //购买须知
    public String getSim_purchase_notice() {
        return sim_purchase_notice;
    }

    public void setSim_purchase_notice(String sim_purchase_notice) {
        this.sim_purchase_notice = sim_purchase_notice;
    }

    /**
     * These values are kept as strings like every other field here; no getter converts them to
     * numbers, so any parsing is left to callers.
     */
    String sim_use_tip;
    String sim_warm_tip;
    String sim_product_count;
    String ict_count;
    /**
     * Also starts empty. Note that ict_item (PingBean elements) differs by one letter from
     * ict_items, whose elements are the empty nested type.
     */
    ArrayList<PingBean> ict_item = new ArrayList<>();
    String spt_id;

    public String getSim_photo() {
        return sim_photo;
    }

    public void setSim_photo(String sim_photo) {
        this.sim_photo = sim_photo;
    }

    String sim_photo;

    public String getDsp_id() {
        return dsp_id;
    }

    public void setDsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }
    public String getSid_id() {
        return sid_id;
    }

    public void setSid_id(String sid_id) {
        this.sid_id = sid_id;
    }

    public String getSid_type_id() {
        return sid_type_id;
    }

    public void setSid_type_id(String sid_type_id) {
        this.sid_type_id = sid_type_id;
    }

    public String getSid_photo() {
        return sid_photo;
    }

    public void setSid_photo(String sid_photo) {
        this.sid_photo = sid_photo;
    }

    public String getSid_name() {
        return sid_name;
    }

    public void setSid_name(String sid_name) {
        this.sid_name = sid_name;
    }

    public String getSid_source_price() {
        return sid_source_price;
    }

    public void setSid_source_price(String sid_source_price) {
        this.sid_source_price = sid_source_price;
    }

    public String getDsp_photo() {
        return dsp_photo;
    }

    public void setDsp_photo(String dsp_photo) {
        this.dsp_photo = dsp_photo;
    }

    public String getDsp_phone() {
        return dsp_phone;
    }

    public void setDsp_phone(String dsp_phone) {
        this.dsp_phone = dsp_phone;
    }

    public String getDsp_mobile() {
        return dsp_mobile;
    }

    public void setDsp_mobile(String dsp_mobile) {
        this.dsp_mobile = dsp_mobile;
    }

    /**
     * Null or empty becomes "", so the result can be shown or joined without a null check.
     */
    public String getDsp_busi_area() {
        return TextUtils.isEmpty(dsp_busi_area) ? "" : dsp_busi_area;
    }

    public void setDsp_busi_area(String dsp_busi_area) {
        this.dsp_busi_area = dsp_busi_area;
    }

    public String getDsp_address() {
        return dsp_address;
    }

    public void setDsp_address(String dsp_address) {
        this.dsp_address = dsp_address;
    }

    public String getDsp_longitude() {
        return dsp_longitude;
    }

    public void setDsp_longitude(String dsp_longitude) {
        this.dsp_longitude = dsp_longitude;
    }

    public String getDsp_latitude() {
        return dsp_latitude;
    }

    public void setDsp_latitude(String dsp_latitude) {
        this.dsp_latitude = dsp_latitude;
    }


    String sim_favorite_count;

    /**
     * Null or empty becomes "0". For example, a stored "" reads as "0" and a stored "12" reads as
     * "12"; the field itself is not changed.
     */
    public String getSim_favorite_count() {
        return TextUtils.isEmpty(sim_favorite_count) ? "0" : sim_favorite_count;
    }

    public void setSim_favorite_count(String sim_favorite_count) {
        this.sim_favorite_count = sim_favorite_count;
    }


    public String getSim_warm_tip() {
        return sim_warm_tip;
    }

    public void setSim_warm_tip(String sim_warm_tip) {
        this.sim_warm_tip = sim_warm_tip;
    }

    public String getSim_use_tip() {
        return sim_use_tip;
    }

    public void setSim_use_tip(String sim_use_tip) {
        this.sim_use_tip = sim_use_tip;
    }


    public String getSim_product_count() {
        return sim_product_count;
    }

    public void setSim_product_count(String sim_product_count) {
        this.sim_product_count = sim_product_count;
    }

    public String getIct_count() {
        return ict_count;
    }

    public void setIct_count(String ict_count) {
        this.ict_count = ict_count;
    }

    public ArrayList<PingBean> getIct_item() {
        return ict_item;
    }

    public void setIct_item(ArrayList<PingBean> ict_item) {
        this.ict_item = ict_item;
    }

    public String getSpt_name() {
        return spt_name;
    }

    public void setSpt_name(String spt_name) {
        this.spt_name = spt_name;
    }

    /**
     * Unlike the other defaulting getters, this one writes "0" back into sim_sale_count when
     * StringUtil.isStringEmpty reports the value empty. Later direct reads of the field in this
     * package therefore also see "0", and calling the getter changes state.
     */
    public String getSim_sale_count() {
        if (StringUtil.isStringEmpty(sim_sale_count)) {
            sim_sale_count = "0";
        }
        return sim_sale_count;
    }

    public void setSim_sale_count(String sim_sale_count) {
        this.sim_sale_count = sim_sale_count;
    }


    String sim_id;
    String sim_type_id;
    String sim_name;
    String sim_desc;
    String sim_source_price;
    String sim_target_price;

    public String getSim_target_price() {
        return sim_target_price;
    }

    public void setSim_target_price(String sim_target_price) {
        this.sim_target_price = sim_target_price;
    }



    public String getSim_desc() {
        return sim_desc;
    }

    public void setSim_desc(String sim_desc) {
        this.sim_desc = sim_desc;
    }

    public String getSpt_id() {
        return spt_id;
    }

    public void setSpt_id(String spt_id) {
        this.spt_id = spt_id;
    }


    public String getSim_source_price() {
        return sim_source_price;
    }

    public void setSim_source_price(String sim_source_price) {
        this.sim_source_price = sim_source_price;
    }

    public String getSim_service_charge() {
        return sim_service_charge;
    }

    public void setSim_service_charge(String sim_service_charge) {
        this.sim_service_charge = sim_service_charge;
    }


    public String getSim_id() {
        return sim_id;
    }

    public void setSim_id(String sim_id) {
        this.sim_id = sim_id;
    }

    public String getSim_name() {
        return sim_name;
    }

    public void setSim_name(String sim_name) {
        this.sim_name = sim_name;
    }


    public String getSim_comment_count() {
        return sim_comment_count;
    }

    public void setSim_comment_count(String sim_comment_count) {
        this.sim_comment_count = sim_comment_count;
    }

    String sim_comment_count;

    public String getSim_score() {
        return sim_score;
    }

    public void setSim_score(String sim_score) {
        this.sim_score = sim_score;
    }

    String sim_score;
}
