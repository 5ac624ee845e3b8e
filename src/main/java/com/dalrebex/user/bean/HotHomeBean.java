/*
 * Holds a list of topic entries for a home feed, each with topic fields (tpc_) and author fields
 * (ccr_). Both the wrapper and the entry type are Serializable, and every accessor is a plain get
 * or set with no defaults or checks.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so the list can be passed whole; every element must also be serializable, which
 * HotBean is.
 */
public class HotHomeBean  implements Serializable {
    /**
     * Null until set; callers must check before iterating.
     */
    private ArrayList<HotBean> item;

    public ArrayList<HotBean> getItem() {
        return item;
    }

    public void setItem(ArrayList<HotBean> item) {
        this.item = item;
    }

    /**
     * Non-static inner class, so serializing one HotBean also writes its hidden reference to the
     * enclosing HotHomeBean and that object's whole item list.
     */
    public class HotBean  implements Serializable{
        /**
         * Kept as a string whose values are not interpreted in this class.
         */
        private String tpc_award_type;
        private String tpc_user_id;

        public String getTpc_award_type() {
            return tpc_award_type;
        }

        public void setTpc_award_type(String tpc_award_type) {
            this.tpc_award_type = tpc_award_type;
        }

        public String getTpc_user_id() {
            return tpc_user_id;
        }

        public void setTpc_user_id(String tpc_user_id) {
            this.tpc_user_id = tpc_user_id;
        }

        /**
         * Separate from ccr_name below; no code here chooses between the two for display.
         */
        private String ccr_username;

        public String getCcr_username() {
            return ccr_username;
        }

        public void setCcr_username(String ccr_username) {
            this.ccr_username = ccr_username;
        }

        private String tpc_id;

        public String getTpc_id() {
            return tpc_id;
        }

        public void setTpc_id(String tpc_id) {
            this.tpc_id = tpc_id;
        }

        public String getTpc_title() {
            return tpc_title;
        }

        public void setTpc_title(String tpc_title) {
            this.tpc_title = tpc_title;
        }

        public String getTpc_create_time() {
            return tpc_create_time;
        }

        public void setTpc_create_time(String tpc_create_time) {
            this.tpc_create_time = tpc_create_time;
        }

        public String getCcr_name() {
            return ccr_name;
        }

        public void setCcr_name(String ccr_name) {
            this.ccr_name = ccr_name;
        }

        public String getTpc_desc() {
            return tpc_desc;
        }

        public void setTpc_desc(String tpc_desc) {
            this.tpc_desc = tpc_desc;
        }

        /**
         * Returned as raw text with no number parsing.
         */
        public String getTpc_award() {
            return tpc_award;
        }

        public void setTpc_award(String tpc_award) {
            this.tpc_award = tpc_award;
        }

        public String getCcr_avatar() {
            return ccr_avatar;
        }

        public void setCcr_avatar(String ccr_avatar) {
            this.ccr_avatar = ccr_avatar;
        }

        public String getTpc_cover_pic() {
            return tpc_cover_pic;
        }

        public void setTpc_cover_pic(String tpc_cover_pic) {
            this.tpc_cover_pic = tpc_cover_pic;
        }

        /**
         * Declared after their accessors; Java allows this, and order has no effect on
         * serialization here.
         */
        private String  tpc_title;
        private String  tpc_create_time;
        private String  ccr_name;
        private String  tpc_desc;
        private String  tpc_award;
        private String  ccr_avatar;
        private String  tpc_cover_pic;
    }
}
