package com.dalrebex.user.pay.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class ExchangeBean {

    private String br_date;
    private ArrayList<ExchangeItemBean> item;

    public String getBr_date() {
        return br_date;
    }

    public void setBr_date(String br_date) {
        this.br_date = br_date;
    }

    // 倒序后最多返回最后 7 条
    public ArrayList<ExchangeItemBean> getItem() {
        // Reverses a copy, so the field keeps its order, then trims from the tail. With 10 items
        // a..j the result is g,f,e,d,c,b,a, which is the first seven in reverse order.
        ArrayList<ExchangeItemBean> item = this.item == null ? null : new ArrayList<>(this.item);
        if (item != null)
            Collections.reverse(item);
        if (item != null && item.size() > 7)
            return new ArrayList<>(item.subList(item.size() - 7, item.size()));
        // Null stays null. Seven or fewer items return the whole reversed copy.
        return item;
    }

    public void setItem(ArrayList<ExchangeItemBean> item) {
        this.item = item;
    }

    public class ExchangeItemBean implements Serializable {

        private String br_date;
        private String br_id;
        private String br_rate;

        public String getBr_date() {
            return br_date;
        }

        public void setBr_date(String br_date) {
            this.br_date = br_date;
        }

        public String getBr_id() {
            return br_id;
        }

        public void setBr_id(String br_id) {
            this.br_id = br_id;
        }

        public String getBr_rate() {
            return br_rate;
        }

        public void setBr_rate(String br_rate) {
            this.br_rate = br_rate;
        }
    }
}
