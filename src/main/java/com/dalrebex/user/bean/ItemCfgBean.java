/*
 * Wraps a list of entries that pair a sim_id with a tc_is_send value, both stored as text with
 * plain accessors; the list is null until setItem is called.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

public class ItemCfgBean {
    private ArrayList<CfgBean> item;

    public ArrayList<CfgBean> getItem() {
        return item;
    }

    public void setItem(ArrayList<CfgBean> item) {
        this.item = item;
    }

    /**
     * This class is non-static, so each CfgBean needs an enclosing ItemCfgBean instance.
     */
    public class CfgBean {
        private String sim_id;
        private String tc_is_send;

        public String getSim_id() {
            return sim_id;
        }

        public void setSim_id(String sim_id) {
            this.sim_id = sim_id;
        }

        public String getTc_is_send() {
            return tc_is_send;
        }

        public void setTc_is_send(String tc_is_send) {
            this.tc_is_send = tc_is_send;
        }
    }
}
