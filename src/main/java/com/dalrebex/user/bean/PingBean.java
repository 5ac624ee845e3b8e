/*
 * Carries one comment and the related product, shop and commenter fields as strings, plus a list
 * of photo strings and an optional nested PingCollageBean. Accessors mostly return fields
 * unchanged. The exceptions are getSoi_name, which defaults to "", and getSoi_number, which
 * defaults to "1". Serializable, but its PingCollageBean field is a non-Serializable type, so Java
 * serialization succeeds only while collageBean is null. Fields are declared in scattered places
 * between the accessors.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PingBean  implements Serializable {

    // 广场评论的信息
    private String ict_reply;
    private String ict_content;
    private String ict_datatime;
    private String ict_create_time;
    private String ict_has_pic;
    private String ict_score;
    private String ccr_id ;
    private String ccr_name;
    private String ccr_avatar;
    private String ccr_mobile;
    private String ccr_username;
    private String dsp_id;
    private String dsp_photo;
    private String dsp_name;
    private String dsp_address;



    public String getSim_name() {
        return sim_name;
    }

    public void setSim_name(String sim_name) {
        this.sim_name = sim_name;
    }

    /**
     * The same name also appears in PingCollageBean, so this value and collageBean.getSim_name can
     * differ if filled separately.
     */
    private String sim_name;

    public PingCollageBean getCollageBean() {
        return collageBean;
    }

    public void setCollageBean(PingCollageBean collageBean) {
        this.collageBean = collageBean;
    }

    /**
     * Holds dsp_name, dsp_address, ict_create_time, sim_name, dsp_id and dsp_photo, all of which
     * this class also has as direct fields. Nothing here copies values between the two.
     */
    private PingCollageBean  collageBean;


    public String getIct_datatime() {
        return ict_datatime;
    }

    public void setIct_datatime(String ict_datatime) {
        this.ict_datatime = ict_datatime;
    }
   /**
    * Package-private and starts as an empty list, so getIct_photo_items returns a non-null list
    * unless setIct_photo_items is given null.
    */
   ArrayList<String> ict_photo_items = new ArrayList<>();

    public String getCcr_avatar() {
        return ccr_avatar;
    }

    public String getCcr_id() {
        return ccr_id;
    }

    public void setCcr_id(String ccr_id) {
        this.ccr_id = ccr_id;
    }

    public String getCcr_mobile() {
        return ccr_mobile;
    }

    public void setCcr_mobile(String ccr_mobile) {
        this.ccr_mobile = ccr_mobile;
    }

    public String getCcr_username() {
        return ccr_username;
    }

    public void setCcr_username(String ccr_username) {
        this.ccr_username = ccr_username;
    }

    public String getDsp_address() {
        return dsp_address;
    }

    public void setDsp_address(String dsp_address) {
        this.dsp_address = dsp_address;
    }

    public String getDsp_id() {
        return dsp_id;
    }

    public void setDsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }

    public String getDsp_name() {
        return dsp_name;
    }

    public void setDsp_name(String dsp_name) {
        this.dsp_name = dsp_name;
    }

    public String getDsp_photo() {
        return dsp_photo;
    }

    public void setDsp_photo(String dsp_photo) {
        this.dsp_photo = dsp_photo;
    }

    public String getIct_create_time() {
        return ict_create_time;
    }

    public void setIct_create_time(String ict_create_time) {
        this.ict_create_time = ict_create_time;
    }

    public String getIct_has_pic() {
        return ict_has_pic;
    }

    public void setIct_has_pic(String ict_has_pic) {
        this.ict_has_pic = ict_has_pic;
    }

    /**
     * 商品的信息
     *
     */

    private String soi_name;
    /**
     * Kept as a string here, unlike the int soi_number in OrderBean_1's line items.
     */
    private String soi_number;
    private String sor_create_time;

    public String getSoi_name() {
        // Returns "" for a null or empty name, so display code never receives null from this
        // getter.
        return TextUtils.isEmpty(soi_name)?"":soi_name;
    }

    public void setSoi_name(String soi_name) {
        this.soi_name = soi_name;
    }

    public String getSoi_number() {
        // Returns "1" when soi_number is null or empty. For example, an unset field reads as "1",
        // while "3" stays "3". Callers therefore see at least one item unless a value was set
        // explicitly.
        return TextUtils.isEmpty(soi_number)?"1":soi_number;
    }

    public void setSoi_number(String soi_number) {
        this.soi_number = soi_number;
    }

    public String getSor_create_time() {
        return sor_create_time;
    }

    public void setSor_create_time(String sor_create_time) {
        this.sor_create_time = sor_create_time;
    }

    public void setCcr_avatar(String ccr_avatar) {
        this.ccr_avatar = ccr_avatar;
    }

    public ArrayList<String> getIct_photo_items() {
        return ict_photo_items;
    }

    public void setIct_photo_items(ArrayList<String> ict_photo_items) {
        this.ict_photo_items = ict_photo_items;
    }

    public String getIct_reply() {
        return ict_reply;
    }

    public void setIct_reply(String ict_reply) {
        this.ict_reply = ict_reply;
    }

    public String getIct_content() {
        return ict_content;
    }

    public void setIct_content(String ict_content) {
        this.ict_content = ict_content;
    }

    public String getCcr_name() {
        return ccr_name;
    }

    public void setCcr_name(String ccr_name) {
        this.ccr_name = ccr_name;
    }

    public String getIct_score() {
        return ict_score;
    }

    public void setIct_score(String ict_score) {
        this.ict_score = ict_score;
    }

}
