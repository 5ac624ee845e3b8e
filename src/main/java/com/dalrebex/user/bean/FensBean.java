/*
 * Wraps a count and a list of ItemBean records behind plain getters and setters, where each record
 * is a set of string fields for one entry. Nothing is computed or checked: every getter returns
 * exactly what the matching setter last stored, and unset fields stay null.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FensBean implements Serializable {

    /**
     * This count is a String, not a number, and is stored apart from the list, so it need not
     * match item.size().
     */
    private String count;
    private ArrayList<ItemBean> item;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show in this
     * bean. It is null until setItem is called.
     */
    public ArrayList<ItemBean> getItem() {
        return item;
    }

    public void setItem(ArrayList<ItemBean> item) {
        this.item = item;
    }

    /**
     * As a non-static inner class, each instance keeps a reference to an enclosing FensBean, and
     * Java serialization writes that outer bean out along with the record.
     */
    public class ItemBean implements Serializable{

        private String ccu_id;
        private String ccu_user_id;
        private String ccr_name;
        private String ccu_fans_id;
        private String ccr_avatar;
        private String ccr_username;
        /**
         * Like every other field here it is held as a String, so callers must compare its text,
         * not a number.
         */
        private String ccu_follow_status;
        private String ccr_gender;
        private String ccu_create_time;

        public String getCcr_gender() {
            return ccr_gender;
        }

        public void setCcr_gender(String ccr_gender) {
            this.ccr_gender = ccr_gender;
        }

        public String getCcr_avatar() {
            return ccr_avatar;
        }

        public void setCcr_avatar(String ccr_avatar) {
            this.ccr_avatar = ccr_avatar;
        }

        public String getCcr_name() {
            return ccr_name;
        }

        public void setCcr_name(String ccr_name) {
            this.ccr_name = ccr_name;
        }

        public String getCcr_username() {
            return ccr_username;
        }

        public void setCcr_username(String ccr_username) {
            this.ccr_username = ccr_username;
        }

        public String getCcu_create_time() {
            return ccu_create_time;
        }

        public void setCcu_create_time(String ccu_create_time) {
            this.ccu_create_time = ccu_create_time;
        }

        public String getCcu_fans_id() {
            return ccu_fans_id;
        }

        public void setCcu_fans_id(String ccu_fans_id) {
            this.ccu_fans_id = ccu_fans_id;
        }

        public String getCcu_follow_status() {
            return ccu_follow_status;
        }

        public void setCcu_follow_status(String ccu_follow_status) {
            this.ccu_follow_status = ccu_follow_status;
        }

        public String getCcu_id() {
            return ccu_id;
        }

        public void setCcu_id(String ccu_id) {
            this.ccu_id = ccu_id;
        }

        public String getCcu_user_id() {
            return ccu_user_id;
        }

        public void setCcu_user_id(String ccu_user_id) {
            this.ccu_user_id = ccu_user_id;
        }
    }
}
