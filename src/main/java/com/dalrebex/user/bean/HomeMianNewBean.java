/*
 * Models a home-screen list response as a list of items that merge shop fields (dsp_) with product
 * fields (sim_). Each accessor stores or returns the raw string with no defaults, parsing or
 * checks, so absent values read back as null. Fields are declared in scattered places among the
 * accessors, which has no effect on behaviour.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

/**
 * Not Serializable, so instances cannot be passed through Java serialization as they stand.
 */
public class HomeMianNewBean {
    /**
     * The field, getter and setter all share the name dap_items, so any mapping from response keys
     * must use that exact spelling. It stays null until set.
     */
    private ArrayList<DspItem> dap_items;

    public ArrayList<DspItem> getDap_items() {
        return dap_items;
    }

    public void setDap_items(ArrayList<DspItem> dap_items) {
        this.dap_items = dap_items;
    }

    /**
     * Non-static inner class: created with new, it needs an enclosing HomeMianNewBean and keeps a
     * reference to it.
     */
    public class DspItem{
        private String dsp_busi_area;

        public String getDsp_dc_desc() {
            return dsp_dc_desc;
        }

        public void setDsp_dc_desc(String dsp_dc_desc) {
            this.dsp_dc_desc = dsp_dc_desc;
        }

        /**
         * Stored as raw text; this class does not interpret its value.
         */
        private String dsp_wifi;
        public String getDsp_wifi() {
            return dsp_wifi;
        }

        public void setDsp_wifi(String dsp_wifi) {
            this.dsp_wifi = dsp_wifi;
        }

        private String dsp_dc_desc;
        /**
         * Its getter and setter sit far apart in the class, but they read and write this same
         * field.
         */
        private String dsp_id;

        public String getDsp_busi_area() {
            return dsp_busi_area;
        }

        public void setDsp_busi_area(String dsp_busi_area) {
            this.dsp_busi_area = dsp_busi_area;
        }

        public String getDsp_photo() {
            return dsp_photo;
        }

        public void setDsp_photo(String dsp_photo) {
            this.dsp_photo = dsp_photo;
        }

        private String dsp_photo;
        private String dsp_comment_count;
        private String dsp_sale_count;
        private String distance;
        private String dsp_name;
        private String dsp_park;
        private String dsp_address;
        private String dsp_star;
        private String dsp_mobile;
        /**
         * A String flag whose values are not interpreted here.
         */
        private String is_dspcount;

        public String getDsp_phone() {
            return dsp_phone;
        }

        public void setDsp_phone(String dsp_phone) {
            this.dsp_phone = dsp_phone;
        }

        private String dsp_phone;

        /**
         * A String, not a boolean; callers decide which values count as true.
         */
        public String getDsp_isself() {
            return dsp_isself;
        }

        public void setDsp_isself(String dsp_isself) {
            this.dsp_isself = dsp_isself;
        }

        private String dsp_isself;

        public String getSim_sale_count() {
            return sim_sale_count;
        }

        public void setSim_sale_count(String sim_sale_count) {
            this.sim_sale_count = sim_sale_count;
        }

        /**
         * Product sales count, kept apart from the shop-level dsp_sale_count. The two are not
         * linked here.
         */
        private String sim_sale_count;
        /**
         * Prices are kept as strings with no number formatting, so display code receives them
         * unchanged.
         */
        private String sim_target_price;

        public String getSim_target_price() {
            return sim_target_price;
        }

        public void setSim_target_price(String sim_target_price) {
            this.sim_target_price = sim_target_price;
        }

        public String getDsp_id() {
            return dsp_id;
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

        /**
         * Source price and target price are independent fields; no discount or difference is
         * computed here.
         */
        public String getSim_source_price() {
            return sim_source_price;
        }

        public void setSim_source_price(String sim_source_price) {
            this.sim_source_price = sim_source_price;
        }

        /**
         * Unlike GroupListBean's getSim_photo, this returns null when unset, not "".
         */
        public String getSim_photo() {
            return sim_photo;
        }

        public void setSim_photo(String sim_photo) {
            this.sim_photo = sim_photo;
        }

        private String sim_id;
        private String sim_name;
        private String sim_source_price;
        private String sim_photo;

        /**
         * Pairs with getDsp_id above.
         */
        public void setDsp_id(String dsp_id) {
            this.dsp_id = dsp_id;
        }

        public String getDsp_park() {
            return dsp_park;
        }

        public void setDsp_park(String dsp_park) {
            this.dsp_park = dsp_park;
        }

        public String getIs_dspcount() {
            return is_dspcount;
        }

        public void setIs_dspcount(String is_dspcount) {
            this.is_dspcount = is_dspcount;
        }

        public String getDsp_comment_count() {
            return dsp_comment_count;
        }

        public void setDsp_comment_count(String dsp_comment_count) {
            this.dsp_comment_count = dsp_comment_count;
        }

        public String getDsp_sale_count() {
            return dsp_sale_count;
        }

        public void setDsp_sale_count(String dsp_sale_count) {
            this.dsp_sale_count = dsp_sale_count;
        }

        /**
         * Returned as the raw string, with no unit added.
         */
        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDsp_name() {
            return dsp_name;
        }

        public void setDsp_name(String dsp_name) {
            this.dsp_name = dsp_name;
        }

        public String getDsp_address() {
            return dsp_address;
        }

        public void setDsp_address(String dsp_address) {
            this.dsp_address = dsp_address;
        }

        public String getDsp_star() {
            return dsp_star;
        }

        public void setDsp_star(String dsp_star) {
            this.dsp_star = dsp_star;
        }

        public String getDsp_mobile() {
            return dsp_mobile;
        }

        public void setDsp_mobile(String dsp_mobile) {
            this.dsp_mobile = dsp_mobile;
        }

    }
}
