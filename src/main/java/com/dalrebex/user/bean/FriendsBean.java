/*
 * Holds an invCharge string and a list of invItemBean records, each record a set of string fields
 * with plain accessors. The list field is named item, but its accessors are getInvItem and
 * setInvItem, so anything going by JavaBeans property names sees invItem while field-based access
 * sees item.
 */
package com.dalrebex.user.bean;

import java.util.List;

public class FriendsBean {
    private List<invItemBean> item;

    public String getInvCharge() {
        return invCharge;
    }

    public void setInvCharge(String invCharge) {
        this.invCharge = invCharge;
    }

    /**
     * Declared after its accessors, which Java allows. It is kept as a String, so it reads null,
     * not zero, when unset.
     */
    private String invCharge;

    public List<invItemBean> getInvItem() {
        return item;
    }

    public void setInvItem(List<invItemBean> item) {
        this.item = item;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing FriendsBean.
     */
    public class invItemBean{
        private String ccr_avatar;

        public String getCcr_avatar() {
            return ccr_avatar;
        }

        public void setCcr_avatar(String ccr_avatar) {
            this.ccr_avatar = ccr_avatar;
        }

        public String getWf_price() {
            return wf_price;
        }

        public void setWf_price(String wf_price) {
            this.wf_price = wf_price;
        }

        private String wf_price;
        public String getCcr_create_time() {
            return ccr_create_time;
        }

        public void setCcr_create_time(String ccr_create_time) {
            this.ccr_create_time = ccr_create_time;
        }

        public String getCcr_name() {
            return ccr_name;
        }

        public void setCcr_name(String ccr_name) {
            this.ccr_name = ccr_name;
        }

        public String getCcr_photo() {
            return ccr_photo;
        }

        public void setCcr_photo(String ccr_photo) {
            this.ccr_photo = ccr_photo;
        }

        public String getCcr_userName() {
            return ccr_userName;
        }

        public void setCcr_userName(String ccr_userName) {
            this.ccr_userName = ccr_userName;
        }

        private String ccr_create_time;

        private String ccr_name;
        private String ccr_photo;
        private String ccr_userName;
    }
}
