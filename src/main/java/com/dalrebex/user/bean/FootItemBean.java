/*
 * Holds one record of ten string fields behind matching getters and setters that store and return
 * values unchanged, with no checks and null for anything unset.
 */
package com.dalrebex.user.bean;

public class FootItemBean {

    /**
     * A free String with no fixed set of values in this class.
     */
    private String sim_type;
    private String sim_id;
    private String sim_photo;
    private String sim_name;
    /**
     * Both prices, sim_target_price and sim_source_price, are strings, so any difference or
     * comparison between them needs parsing first, and either may be null.
     */
    private String sim_target_price;
    private String sim_source_price;
    private String sim_shop_id;
    private String dsp_name;
    /**
     * Kept as a String with no parsing, so its format is exactly what was set, and ordering
     * records by it compares text, not times.
     */
    private String s_create_time;
    /**
     * A count held as a String, so an absent value reads null rather than 0.
     */
    private String sim_product_count;

    public String getSim_product_count() {
        return sim_product_count;
    }

    public void setSim_product_count(String sim_product_count) {
        this.sim_product_count = sim_product_count;
    }

    public String getDsp_name() {
        return dsp_name;
    }

    public void setDsp_name(String dsp_name) {
        this.dsp_name = dsp_name;
    }

    public String getSim_name() {
        return sim_name;
    }

    public void setSim_name(String sim_name) {
        this.sim_name = sim_name;
    }

    public String getSim_photo() {
        return sim_photo;
    }

    public void setSim_photo(String sim_photo) {
        this.sim_photo = sim_photo;
    }

    public String getSim_shop_id() {
        return sim_shop_id;
    }

    public void setSim_shop_id(String sim_shop_id) {
        this.sim_shop_id = sim_shop_id;
    }

    public String getSim_source_price() {
        return sim_source_price;
    }

    public void setSim_source_price(String sim_source_price) {
        this.sim_source_price = sim_source_price;
    }

    public String getS_create_time() {
        return s_create_time;
    }

    public void setS_create_time(String s_create_time) {
        this.s_create_time = s_create_time;
    }

    public String getSim_target_price() {
        return sim_target_price;
    }

    public void setSim_target_price(String sim_target_price) {
        this.sim_target_price = sim_target_price;
    }

    public String getSim_id() {
        return sim_id;
    }

    public void setSim_id(String sim_id) {
        this.sim_id = sim_id;
    }

    public String getSim_type() {
        return sim_type;
    }

    public void setSim_type(String sim_type) {
        this.sim_type = sim_type;
    }
}
