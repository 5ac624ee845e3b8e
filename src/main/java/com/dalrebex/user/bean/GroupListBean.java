/*
 * Holds one page of group-buy items as plain data: a count plus a list of inner item objects, each
 * carrying offer fields prefixed coa_ and product fields prefixed sim_. Most getters return the
 * stored string unchanged, but a few substitute a fallback for null or empty values so display
 * code receives text instead of null. Two methods build display labels from the review fields, and
 * one turns the end-time string into a long through TimeUtil.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.dalrebex.user.util.TimeUtil;

import java.util.ArrayList;

public class GroupListBean {
    /**
     * Stored as given by setCount; nothing here checks it against the size of items.
     */
    private int count;
    /**
     * Stays null until setItems is called, so callers must null-check before iterating.
     */
    private ArrayList<GroupItemBean> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<GroupItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<GroupItemBean> items) {
        this.items = items;
    }
    /**
     * Non-static inner class, so an instance built with new needs an enclosing GroupListBean, and
     * each instance keeps a reference to it.
     */
    public class GroupItemBean{

        private String coa_drawnum;
        private String coa_endtime;
        private String coa_id;
        private String coa_price;
        private String coa_starttime;
        private String coa_usernum;
        private String dsp_name;
        private String sim_all_comment;
        private String sim_good_comment;
        private String sim_good_level;
        private String sim_id;
        private String sim_name;
        private String sim_photo;
        /**
         * Returns the good-review count followed by a Chinese label, e.g. "12" gives "12条好评数";
         * null or empty gives "0 条好评数", which has a space before the label that the normal path
         * does not add.
         */
        private String sim_target_price;public String getgoodconunt(){
            if(!TextUtils.isEmpty(sim_good_comment)){
                return sim_good_comment+"条好评数";
            }else{
                return"0 条好评数";
            }
        }
        /**
         * Same pattern for the rating: "98%" gives "98%好评率", and null or empty gives "0.00 好评率",
         * with a space before the label.
         */
        public String getgoodlevel(){
            if(!TextUtils.isEmpty(sim_good_level)){
                return sim_good_level+"好评率";
            }else{
                return "0.00 好评率";
            }
        }
        /**
         * TextUtils.isEmpty is true for null or a zero-length string, so a missing value reads as
         * "0".
         */
        public String getCoa_drawnum() {
            return TextUtils.isEmpty(coa_drawnum)?"0":coa_drawnum;
        }

        public void setCoa_drawnum(String coa_drawnum) {
            this.coa_drawnum = coa_drawnum;
        }

        /**
         * Missing values read as "0", the same as getCoa_drawnum.
         */
        public String getCoa_usernum() {
            return TextUtils.isEmpty(coa_usernum)?"0":coa_usernum;
        }

        public void setCoa_usernum(String coa_usernum) {
            this.coa_usernum = coa_usernum;
        }

        public String getDsp_name() {
            return dsp_name;
        }

        public void setDsp_name(String dsp_name) {
            this.dsp_name = dsp_name;
        }

        public String getSim_all_comment() {
            return sim_all_comment;
        }

        public void setSim_all_comment(String sim_all_comment) {
            this.sim_all_comment = sim_all_comment;
        }

        public String getSim_good_comment() {
            return sim_good_comment;
        }

        public void setSim_good_comment(String sim_good_comment) {
            this.sim_good_comment = sim_good_comment;
        }

        public String getSim_good_level() {
            return sim_good_level;
        }

        public void setSim_good_level(String sim_good_level) {
            this.sim_good_level = sim_good_level;
        }

        /**
         * Returns "" instead of null, so callers can put it straight into text without a null
         * check.
         */
        public String getSim_target_price() {
            return TextUtils.isEmpty(sim_target_price)?"":sim_target_price;
        }

        public void setSim_target_price(String sim_target_price) {
            this.sim_target_price = sim_target_price;
        }

        public String getCoa_endtime() {
            return coa_endtime;
        }

        public void setCoa_endtime(String coa_endtime) {
            this.coa_endtime = coa_endtime;
        }

        public String getCoa_id() {
            return coa_id;
        }

        public void setCoa_id(String coa_id) {
            this.coa_id = coa_id;
        }

        public String getCoa_price() {
            return coa_price;
        }

        public void setCoa_price(String coa_price) {
            this.coa_price = coa_price;
        }

        public String getCoa_starttime() {
            return coa_starttime;
        }

        public void setCoa_starttime(String coa_starttime) {
            this.coa_starttime = coa_starttime;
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
         * Returns "" when no photo is set, so image loaders get an empty string, not null.
         */
        public String getSim_photo() {
            return  TextUtils.isEmpty(sim_photo)?"":sim_photo;
        }

        public void setSim_photo(String sim_photo) {
            this.sim_photo = sim_photo;
        }
/**
 * Returns 0 when coa_endtime is null or empty; otherwise the string is passed unchanged to
 * TimeUtil.datatimeOne and its result is returned.
 */
public long getGroupendtime(){
    if(!TextUtils.isEmpty(coa_endtime)) {
        return TimeUtil.datatimeOne(coa_endtime);
    }else{
        return 0;
    }

}
    }
}
