/*
 * Holds a list of lottery-style activity entries and turns them into display values. Each entry is
 * a LotteryItemBean with string fields. getLotImageLists walks the outer list and collects each
 * entry's title picture. Several item getters substitute defaults for empty fields, so callers
 * never see null for those values. Both classes implement Serializable, and because
 * LotteryItemBean is a non-static inner class, serializing an item also writes the LotteryBean
 * that encloses it.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.dalrebex.user.util.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class LotteryBean implements Serializable
{
/**
 * May be null until setItem is called; getLotImageLists treats null as having no entries.
 */
private ArrayList<LotteryItemBean> item;

    public ArrayList<LotteryItemBean> getItem() {
        return item;
    }

    public void setItem(ArrayList<LotteryItemBean> item) {
        this.item = item;
    }
    /**
     * Returns a new list with one URL per entry, in the same order, and an empty list when item is
     * null. Each element of item must be non-null. Because getAct_title_pic maps null or empty to
     * "", the result never holds null.
     */
    public ArrayList<String> getLotImageLists(){
        ArrayList<String> list=new ArrayList<String>();
        if(item!=null){
           for(int i=0;i<item.size();i++){
               list.add(item.get(i).getAct_title_pic());
           }
        }
        return list;
    }
    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing LotteryBean and
     * can only be created with new through one.
     */
    public class LotteryItemBean implements Serializable
    {
        public String dsp_name;
        private String act_href;

        /**
         * When act_endtime is non-empty, the result comes entirely from TimeUtil.getTimeDifference
         * applied to that string. When it is null or "", the fixed value 1000 is returned instead.
         */
        public long gettimeCoa_endtime(){
            if(!TextUtils.isEmpty(act_endtime)) {
                return TimeUtil.getTimeDifference(act_endtime);
            }
            return 1000;
        }
        public String getAct_href() {
            return act_href;
        }

        public void setAct_href(String act_href) {
            this.act_href = act_href;
        }
        private String act_jump_type;

        public String getAct_jump_type() {
            return act_jump_type;
        }

        public void setAct_jump_type(String act_jump_type) {
            this.act_jump_type = act_jump_type;
        }

        private String act_iscompleted;

        public String getAct_iscompleted() {
            return act_iscompleted;
        }

        public void setAct_iscompleted(String act_iscompleted) {
            this.act_iscompleted = act_iscompleted;
        }

        private String act_region;

        public String getAct_region() {
            return act_region;
        }

        public void setAct_region(String act_region) {
            this.act_region = act_region;
        }

        private String act_stt;
        private String act_limit_num;
        private String act_drawn_num;
        private String act_desc;

        public String getAct_desc() {
            return act_desc;
        }

        public void setAct_desc(String act_desc) {
            this.act_desc = act_desc;
        }

        /**
         * TextUtils.isEmpty covers both null and "", so an unset drawn count reads as "0" rather
         * than null.
         */
        public String getAct_drawn_num() {
            return TextUtils.isEmpty( act_drawn_num)?"0": act_drawn_num;
        }

        public void setAct_drawn_num(String act_drawn_num) {
            this.act_drawn_num = act_drawn_num;
        }

        public String getAct_limit_num() {
            return act_limit_num;
        }

        public void setAct_limit_num(String act_limit_num) {
            this.act_limit_num = act_limit_num;
        }

        private String buy_num;
        private String act_endtime;

        public String getAct_endtime() {
            return act_endtime;
        }

        public void setAct_endtime(String act_endtime) {
            this.act_endtime = act_endtime;
        }

        public String getAct_user_type() {
            return act_user_type;
        }

        public void setAct_user_type(String act_user_type) {
            this.act_user_type = act_user_type;
        }

        private String act_user_type;

        public String getAct_stt() {
            return act_stt;
        }

        public void setAct_stt(String act_stt) {
            this.act_stt = act_stt;
        }

        /**
         * Defaults to "1" when buy_num is null or empty; any other string, including one that is
         * not a number, is passed through unchanged.
         */
        public String getBuy_num() {
            return TextUtils.isEmpty(buy_num)?"1": buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        private String act_create_time;
        private String act_type;

        /**
         * Returns "" instead of null, so getLotImageLists and other callers can use the value
         * without a null check.
         */
        public String getAct_title_pic() {
            return TextUtils.isEmpty(act_title_pic)?"": act_title_pic;
        }

        public void setAct_title_pic(String act_title_pic) {
            this.act_title_pic = act_title_pic;
        }

        public String getAct_starttime() {
            return act_starttime;
        }

        public void setAct_starttime(String act_starttime) {
            this.act_starttime = act_starttime;
        }

        private String act_id;

        /**
         * Follows the same empty-to-"" rule as getAct_title_pic.
         */
        public String getAct_name() {
            return TextUtils.isEmpty(act_name)?"": act_name;
        }

        public void setAct_name(String act_name) {
            this.act_name = act_name;
        }

        private String act_name;
        private String act_starttime;
        private String act_title_pic;

        public String getAct_id() {
            return act_id;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
        }

        /**
         * Like getBuy_num, falls back to "1" when the field is unset or empty.
         */
        public String getAct_user_num() {
            return TextUtils.isEmpty(act_user_num)?"1": act_user_num;
        }

        public void setAct_user_num(String act_user_num) {
            this.act_user_num = act_user_num;
        }

        private String act_user_num;
        private String act_title;
        private String act_price;

        public String getAct_title() {
            return act_title;
        }

        public void setAct_title(String act_title) {
            this.act_title = act_title;
        }

        public String getAct_price() {
            return act_price;
        }

        public void setAct_price(String act_price) {
            this.act_price = act_price;
        }
        public String getAct_create_time() {
            return act_create_time;
        }

        public void setAct_create_time(String act_create_time) {
            this.act_create_time = act_create_time;
        }

        public String getAct_type() {
            return act_type;
        }

        public void setAct_type(String act_type) {
            this.act_type = act_type;
        }



    }
}
