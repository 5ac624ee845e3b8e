/*
 * Holds one item entry with its shop, prices, sales and rating counts, plus an attached Pinkdata
 * value; every field except pinkdata is a string. The getters for sim_change_block, goodp and
 * goodcommentcount treat the literal text "null" the same as a missing value and substitute a
 * default. getSim_photo substitutes "" for null or empty only, and every other getter returns the
 * field as set.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

public class NewDspItemBean
{
    private String distance;

    public String getSim_change_block() {
        // isEmpty is checked first, so equals is never called on null. Both "null" and empty yield
        // "", and any other text is returned unchanged.
        return !TextUtils.isEmpty( sim_change_block)&&!sim_change_block.equals("null")?sim_change_block:"";
    }

    public void setSim_change_block(String sim_change_block) {
        this.sim_change_block = sim_change_block;
    }

    private String sim_change_block;
    private String sim_block;

    public String getSim_block() {
        return sim_block;
    }

    public void setSim_block(String sim_block) {
        this.sim_block = sim_block;
    }

    public Pinkdata getPinkdata() {
        return pinkdata;
    }

    public void setPinkdata(Pinkdata pinkdata) {
        this.pinkdata = pinkdata;
    }

    public String getSim_product_count() {
        return sim_product_count;
    }

    public void setSim_product_count(String sim_product_count) {
        this.sim_product_count = sim_product_count;
    }

    private String goodcommentcount;

    public String getGoodp() {
        // Same pattern with a default of "0": null, "" or "null" all read as "0", while "98" stays
        // "98".
        return !TextUtils.isEmpty(goodp)&&!goodp.equals("null")?goodp:"0";
    }

    public String getSim_shop_id() {
        return sim_shop_id;
    }

    public void setSim_shop_id(String sim_shop_id) {
        this.sim_shop_id = sim_shop_id;
    }

    private String goodp;

    private String sim_shop_id;
    private String dsp_name;

    public void setGoodp(String goodp) {
        this.goodp = goodp;
    }

    public String getGoodcommentcount() {
        // Defaults to "0" by the same three-way check as getGoodp.
        return !TextUtils.isEmpty( goodcommentcount)&&!goodcommentcount.equals("null")?goodcommentcount:"0";
    }

    public void setGoodcommentcount(String goodcommentcount) {
        this.goodcommentcount = goodcommentcount;
    }

    private Pinkdata pinkdata;
    private String sim_product_count;
    private String sim_sale_count;

    public String getSim_sale_count() {
        return sim_sale_count;
    }

    public void setSim_sale_count(String sim_sale_count) {
        this.sim_sale_count = sim_sale_count;
    }

    /**
     * Returned raw, with no unit added, unlike NearbyStoreBean's getDistance.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * sim_target_price and sim_source_price are separate strings; neither is parsed or compared
     * here.
     */
    public String getSim_target_price() {
        return sim_target_price;
    }

    public void setSim_target_price(String sim_target_price) {
        this.sim_target_price = sim_target_price;
    }

    private String sim_target_price;

    public String getDsp_name() {
        return dsp_name;
    }

    public void setDsp_name(String dsp_name) {
        this.dsp_name = dsp_name;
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

    public String getSim_source_price() {
        return sim_source_price;
    }

    public void setSim_source_price(String sim_source_price) {
        this.sim_source_price = sim_source_price;
    }

    public String getSim_photo() {
        // Only null and empty become ""; unlike the getters above, the literal "null" is returned
        // as is.
        return TextUtils.isEmpty( sim_photo)?"": sim_photo;
    }

    public void setSim_photo(String sim_photo) {
        this.sim_photo = sim_photo;
    }

    private String sim_id;
    private String sim_name;
    private String sim_source_price;
    private String sim_photo;


}
