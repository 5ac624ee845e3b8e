/*
 * Response wrapper for a paged list of stores, holding a code, a message and the payload as raw
 * JSON text that getData parses into DataBean. DataBean holds a count and the list of ItemsBean
 * entries, one per store. Each entry has address, contact, rating, photo and delivery fields. Most
 * item fields are plain strings read back unchanged, while getDspSend, getDistance and
 * getNewDsp_star derive display text or a number from them.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class BusinessmenBean implements Serializable{

        private String code;
        /**
         * Stored as the raw JSON string, so the outer bean's own state is just three Strings.
         */
        private String data;
        private String message;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            /**
             * Parses anew on every call with a fresh Gson, so callers get a separate DataBean each
             * time. A null data string yields null.
             */
            public DataBean getData() {
                return new Gson().fromJson(data, DataBean.class);
            }

            public void setData(String data) {
                this.data = data;
            }
            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }


        /**
         * count is stored apart from items, so it is not derived from the list size.
         */
        public static class DataBean implements Serializable{

            private int count;
            private List<ItemsBean> items;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public static class ItemsBean implements Serializable{
                /**
                 * 首张图片
                 */
                private String first_photo;
                /**
                 * 是否打折
                 */
                private String is_discount;
                /**
                 * 门店折扣
                 */
                private String dsp_dc_desc;
                /**
                 * 是否自营 是/否
                 */
                private String dsp_isself;
                /**
                 * 是否有wifi
                 */
                private String dsp_wifi;
                /**
                 * Raw value; getDistance appends the unit.
                 */
                private String distance;
                private String dsp_address;
                private String dsp_busi_area;
                private String dsp_comment_count;
                private String dsp_cpi;
                private String dsp_id;
                /**
                 * Starts at 0, so an item built without this value reads as zero sold.
                 */
                private int sale_count = 0;//已售
                private String dsp_latitude;
                private String dsp_longitude;
                private String dsp_mobile;
                private String dsp_name;
                private String dsp_phone;
                private String dsp_star;
                private List<String> dsp_photo_items;
                /* 起送 **/
                public String dsp_start_send;
                /* 配送 **/
                public String dsp_sendcharge;
                /* 满 **/
                public String dsp_send_full;
                // 停车位
                private String dsp_park;

                /**
                 * Reads the three public delivery fields, which have no accessors of their own,
                 * and joins the non-empty ones with "|". Example: start "20", charge "5" and empty
                 * full give "起送 ¥20|配送 ¥5". Only full "99" gives "满99包邮". All three give "起送
                 * ¥20|配送 ¥5|满99包邮", and none gives an empty string.
                 */
                public String getDspSend(){
                    String spliceStr="";
                    if(!TextUtils.isEmpty(dsp_start_send)){
                        spliceStr="起送 ¥"+dsp_start_send;
                    }
                    // A separator goes in only when both neighbouring parts exist, so no leading,
                    // trailing or doubled "|" appears.
                    if(!TextUtils.isEmpty(dsp_start_send) && !TextUtils.isEmpty(dsp_sendcharge)){
                        spliceStr=spliceStr+"|";
                    }
                    if(!TextUtils.isEmpty(dsp_sendcharge)){
                        spliceStr=spliceStr+"配送 ¥"+dsp_sendcharge;
                    }
                    // A separator is needed before the free-shipping part if either earlier part
                    // was written.
                    if((!TextUtils.isEmpty(dsp_start_send) || !TextUtils.isEmpty(dsp_sendcharge)) && !TextUtils.isEmpty(dsp_send_full)){
                        spliceStr=spliceStr+"|";
                    }
                    if(!TextUtils.isEmpty(dsp_send_full)){
                        spliceStr=spliceStr+"满"+dsp_send_full+"包邮";
                    }

                    return spliceStr;
                }
                public String getFirst_photo() {
                    return first_photo;
                }

                public void setFirst_photo(String first_photo) {
                    this.first_photo = first_photo;
                }

                public String getIs_discount() {
                    return is_discount;
                }

                public void setIs_discount(String is_discount) {
                    this.is_discount = is_discount;
                }

                public String getDsp_dc_desc() {
                    return dsp_dc_desc;
                }

                public void setDsp_dc_desc(String dsp_dc_desc) {
                    this.dsp_dc_desc = dsp_dc_desc;
                }

                public String getDsp_isself() {
                    return dsp_isself;
                }

                public void setDsp_isself(String dsp_isself) {
                    this.dsp_isself = dsp_isself;
                }

                public String getDsp_wifi() {
                    return dsp_wifi;
                }

                public void setDsp_wifi(String dsp_wifi) {
                    this.dsp_wifi = dsp_wifi;
                }

                public String getDsp_latitude() {
                    return dsp_latitude;
                }

                public void setDsp_latitude(String dsp_latitude) {
                    this.dsp_latitude = dsp_latitude;
                }

                public int getSale_count() {
                    return sale_count;
                }

                public void setSale_count(int sale_count) {
                    this.sale_count = sale_count;
                }

                public String getDsp_id() {
                    return dsp_id;
                }

                public void setDsp_id(String dsp_id) {
                    this.dsp_id = dsp_id;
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

                public String getDsp_longitude() {
                    return dsp_longitude;
                }

                public void setDsp_longitude(String dsp_longitude) {
                    this.dsp_longitude = dsp_longitude;
                }

                /**
                 * A null or empty distance gives ""; otherwise the value plus " km" is returned,
                 * e.g. "3.2" gives "3.2 km".
                 */
                public String getDistance() {
                    return  TextUtils.isEmpty(distance) ? "" : distance +" km";
                }

                public void setDistance(String distance) {
                    this.distance = distance;
                }

                    public String getDsp_park() {
                    return dsp_park;
                }

                public void setDsp_park(String dsp_park) {
                    this.dsp_park = dsp_park;
                }

                public String getDsp_name() {
                    return dsp_name;
                }

                public void setDsp_name(String dsp_name) {
                    this.dsp_name = dsp_name;
                }

                public String getDsp_cpi() {
                    return dsp_cpi;
                }

                public void setDsp_cpi(String dsp_cpi) {
                    this.dsp_cpi = dsp_cpi;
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

                /**
                 * A null or empty star gives 0. Otherwise the string must hold a whole number,
                 * since Integer.valueOf throws NumberFormatException on values such as "4.5".
                 */
                public int getNewDsp_star(){
                    return TextUtils.isEmpty(dsp_star) ? 0 : Integer.valueOf(dsp_star);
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

                public String getDsp_phone() {
                    return dsp_phone;
                }

                public void setDsp_phone(String dsp_phone) {
                    this.dsp_phone = dsp_phone;
                }

                /**
                 * Returns the stored list reference itself, so changes made by a caller show up in
                 * this item.
                 */
                public List<String> getDsp_photo_items() {
                    return dsp_photo_items;
                }

                public void setDsp_photo_items(List<String> dsp_photo_items) {
                    this.dsp_photo_items = dsp_photo_items;
                }
            }
        }

}
