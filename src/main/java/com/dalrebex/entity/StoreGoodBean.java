/*
 * Holds a list of ItemsBean records, each carrying String fields prefixed sim_, sct_ and
 * activity_, two boolean flags and a list of RightBean.Gifts. The accessors only store and return
 * values, with no parsing or cross-field checks. Prices, counts and times therefore stay as
 * Strings, unset references read as null, and the two flags start from their field initialisers.
 */
package com.dalrebex.entity;

import com.dalrebex.user.fragment.shopdetails.RightBean;

import java.io.Serializable;
import java.util.List;

public class StoreGoodBean implements Serializable {
    /**
     * Null until setItems runs; getItems returns the same list object that was stored.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static and Serializable itself, so an item can be created and serialized without an
     * enclosing StoreGoodBean.
     */
    public static class ItemsBean implements Serializable {
        private String sim_type_id;
        private String sim_photo;
        private String sim_name;
        private String sim_favorite_count;
        private String sim_service_charge;
        private String sim_product_count;
        private String sct_id;
        private String sim_child_type;
        private String sim_id;
        private String sim_target_price;
        private String sct_number;
        /**
         * Starts false and changes only through setSim_check.
         */
        private boolean sim_check;
        /**
         * Initialised to true, so isHasSelect returns true for a new item until
         * setHasSelect(false) is called; sim_check, by contrast, starts false.
         */
        private boolean hasSelect = true;

        /**
         * Type and sub-type are kept as text, so any branching on them is done by string
         * comparison in callers.
         */
        private String activity_type;
        private String activity_sub_type;

        /**
         * Amount, price, number and limit values are Strings. A limit of "2" must be parsed to 2
         * before comparing it with a number, and null means its setter never ran.
         */
        private String activity_amount;
        /**
         * Start and end times are plain Strings with no format enforced here, so ordering or
         * expiry checks must parse them first.
         */
        private String activity_end_time;
        private String activity_id;
        private String activity_is_coupon;
        private String activity_start_time;
        private String activity_name;
        private String activity_price;
        private String activity_number;
        private String activity_limit_num;

        /**
         * Null until setActivity_gifts runs; the getter returns the stored list object itself.
         */
        private List<RightBean.Gifts> activity_gifts;
        private String sim_change_block;

        public String getSim_change_block() {
            return sim_change_block;
        }

        public void setSim_change_block(String sim_change_block) {
            this.sim_change_block = sim_change_block;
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

        public String getActivity_is_coupon() {
            return activity_is_coupon;
        }

        public void setActivity_is_coupon(String activity_is_coupon) {
            this.activity_is_coupon = activity_is_coupon;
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

        public void setActivity_gifts(List<RightBean.Gifts> activity_gifts) {
            this.activity_gifts = activity_gifts;
        }

        public String getActivity_amount() {
            return activity_amount;
        }

        public void setActivity_amount(String activity_amount) {
            this.activity_amount = activity_amount;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getActivity_sub_type() {
            return activity_sub_type;
        }

        public void setActivity_sub_type(String activity_sub_type) {
            this.activity_sub_type = activity_sub_type;
        }

        /**
         * The setter comes before its getter here; the pair only writes and reads hasSelect and
         * touches no other field.
         */
        public void setHasSelect(boolean hasSelect) {
            this.hasSelect = hasSelect;
        }

        public boolean isHasSelect() {
            return hasSelect;
        }

        public String getSct_number() {
            return sct_number;
        }

        public void setSct_number(String sct_number) {
            this.sct_number = sct_number;
        }

        public boolean isSim_check() {
            return sim_check;
        }

        public void setSim_check(boolean sim_check) {
            this.sim_check = sim_check;
        }

        /**
         * Returns the price text unchanged; nothing in this class compares it with activity_price.
         */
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

        public String getSim_child_type() {
            return sim_child_type;
        }

        public void setSim_child_type(String sim_child_type) {
            this.sim_child_type = sim_child_type;
        }

        public String getSim_name() {
            return sim_name;
        }

        public void setSim_name(String sim_name) {
            this.sim_name = sim_name;
        }

        public String getSim_favorite_count() {
            return sim_favorite_count;
        }

        public void setSim_favorite_count(String sim_favorite_count) {
            this.sim_favorite_count = sim_favorite_count;
        }

        public String getSim_service_charge() {
            return sim_service_charge;
        }

        public void setSim_service_charge(String sim_service_charge) {
            this.sim_service_charge = sim_service_charge;
        }

        /**
         * sim_product_count is text as well, so a count must be parsed before arithmetic.
         */
        public String getSim_product_count() {
            return sim_product_count;
        }

        public void setSim_product_count(String sim_product_count) {
            this.sim_product_count = sim_product_count;
        }

        public String getSct_id() {
            return sct_id;
        }

        public void setSct_id(String sct_id) {
            this.sct_id = sct_id;
        }

        /**
         * Returns the stored type id as is, or null if setSim_type_id never ran.
         */
        public String getSim_type_id() {
            return sim_type_id;
        }

        public void setSim_type_id(String sim_type_id) {
            this.sim_type_id = sim_type_id;
        }

        public String getSim_photo() {
            return sim_photo;
        }

        public void setSim_photo(String sim_photo) {
            this.sim_photo = sim_photo;
        }
    }
}
