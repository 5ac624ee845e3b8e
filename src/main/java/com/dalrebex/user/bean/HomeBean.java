/*
 * Models a response envelope with a code, a message and a data object that holds a list of shop
 * items. Every accessor is a plain get or set with no defaults, so an absent value reads back as
 * null for strings and objects and 0 for ints. Only the innermost item type is Serializable.
 * Fields in that item are declared in scattered places among its accessors, which does not affect
 * behaviour.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, unlike DspItemsBean, so only single items can be passed through serialization,
 * not the whole response.
 */
public class HomeBean {

    /**
     * A String, so callers compare it as text rather than as a number.
     */
    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A static nested class, so it can be created without a HomeBean instance.
     */
    public static class DataBean {
        /**
         * Null until set; callers must check before iterating.
         */
        private List<DspItemsBean> dsp_items;

        public List<DspItemsBean> getDsp_items() {
            return dsp_items;
        }

        public void setDsp_items(List<DspItemsBean> dsp_items) {
            this.dsp_items = dsp_items;
        }

        /**
         * Serializable on its own; as a static nested class it holds no hidden reference to an
         * outer object that would also have to be serialized.
         */
        public static class DspItemsBean implements Serializable {

            /**
             * Primitive int, so it reads as 0 when never set.
             */
            private int type_new;

            public int getType_new() {
                return type_new;
            }

            public void setType_new(int type_new) {
                this.type_new = type_new;
            }

            private String dsp_park;
            private String dsp_wifi;
            private String dsp_star;
            /**
             * An int, while the similar is_dspcount below is a String; the two are not linked by
             * any code here.
             */
            private int dc_dspcount;
            /**
             * Kept as text; no parsing or unit handling happens in this class.
             */
            private String distance;
            private String dsp_address;
            private String dsp_busi_area;
            private String dsp_comment_count;
            private String dsp_dc_desc;

            public String getDsp_park() {
                return dsp_park;
            }

            public void setDsp_park(String dsp_park) {
                this.dsp_park = dsp_park;
            }

            public String getDsp_wifi() {
                return dsp_wifi;
            }

            public void setDsp_wifi(String dsp_wifi) {
                this.dsp_wifi = dsp_wifi;
            }

            /**
             * Declared among the accessors; field order in Java has no effect on behaviour or
             * serialization here.
             */
            private String dsp_id;

            public String getDsp_star() {
                return dsp_star;
            }

            public void setDsp_star(String dsp_star) {
                this.dsp_star = dsp_star;
            }

            public int getDc_dspcount() {
                return dc_dspcount;
            }

            public void setDc_dspcount(int dc_dspcount) {
                this.dc_dspcount = dc_dspcount;
            }

            /**
             * Contact fields are passed through as raw strings with no format checks.
             */
            private String dsp_mobile;
            private String dsp_name;
            private String dsp_phone;
            private String dsp_photo;
            private String dsp_sale_count;
            /**
             * Unlike dc_dspcount, stored as a String; its meaning is not interpreted here.
             */
            private String is_dspcount;

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getDsp_address() {
                return dsp_address;
            }

            public void setDsp_address(String dsp_address) {
                this.dsp_address = dsp_address;
            }

            public String getDsp_busi_area() {
                return dsp_busi_area;
            }

            public void setDsp_busi_area(String dsp_busi_area) {
                this.dsp_busi_area = dsp_busi_area;
            }

            public String getDsp_comment_count() {
                return dsp_comment_count;
            }

            public void setDsp_comment_count(String dsp_comment_count) {
                this.dsp_comment_count = dsp_comment_count;
            }

            public String getDsp_dc_desc() {
                return dsp_dc_desc;
            }

            public void setDsp_dc_desc(String dsp_dc_desc) {
                this.dsp_dc_desc = dsp_dc_desc;
            }

            public String getDsp_id() {
                return dsp_id;
            }

            public void setDsp_id(String dsp_id) {
                this.dsp_id = dsp_id;
            }

            public String getDsp_mobile() {
                return dsp_mobile;
            }

            public void setDsp_mobile(String dsp_mobile) {
                this.dsp_mobile = dsp_mobile;
            }

            public String getDsp_name() {
                return dsp_name;
            }

            public void setDsp_name(String dsp_name) {
                this.dsp_name = dsp_name;
            }

            public String getDsp_phone() {
                return dsp_phone;
            }

            public void setDsp_phone(String dsp_phone) {
                this.dsp_phone = dsp_phone;
            }

            public String getDsp_photo() {
                return dsp_photo;
            }

            public void setDsp_photo(String dsp_photo) {
                this.dsp_photo = dsp_photo;
            }

            public String getDsp_sale_count() {
                return dsp_sale_count;
            }

            public void setDsp_sale_count(String dsp_sale_count) {
                this.dsp_sale_count = dsp_sale_count;
            }

            public String getIs_dspcount() {
                return is_dspcount;
            }

            public void setIs_dspcount(String is_dspcount) {
                this.is_dspcount = is_dspcount;
            }
        }
    }
}
