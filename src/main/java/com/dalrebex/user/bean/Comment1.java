/*
 * Models a comment-list response whose data part is kept as raw JSON text and parsed with Gson
 * each time getData is called. DataBean holds four counters (badcount, count, goodcount,
 * picscount) and a list of ItemsBean, one per comment, with author, content, score, photo list and
 * soi_* fields. Two ItemsBean getters replace missing values with defaults, and the rest return
 * fields unchanged.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class Comment1 {

    private String code;
    /**
     * Stored as a JSON string, not as a DataBean, so setData takes a String while getData returns
     * a parsed DataBean.
     */
    private String data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Parses data with a new Gson on every call, so each call returns a new DataBean, and edits
     * made to one result are not seen by the next call. Gson returns null when data is null and
     * throws JsonSyntaxException when the text is not valid JSON for DataBean.
     */
    public DataBean getData() {
        return new Gson().fromJson(data,DataBean.class);
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * Counters stay 0 when the parsed JSON omits them, because DataBean has a no-argument
         * constructor and Gson leaves unset primitive fields at their Java defaults.
         */
        private int badcount;
        private int count;
        private int goodcount;
        private int picscount;
        private List<ItemsBean> items;

        public int getBadcount() {
            return badcount;
        }

        public void setBadcount(int badcount) {
            this.badcount = badcount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getGoodcount() {
            return goodcount;
        }

        public void setGoodcount(int goodcount) {
            this.goodcount = goodcount;
        }

        public int getPicscount() {
            return picscount;
        }

        public void setPicscount(int picscount) {
            this.picscount = picscount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            private String ccr_avatar;
            private String ccr_id;
            private String ccr_mobile;
            private String ccr_name;
            private String ccr_username;
            private String ict_content;
            private String ict_create_time;
            private String ict_has_pic;
            private String ict_reply;
            private String ict_score;
            private String soi_name;
            private String soi_number;
            private String sor_create_time;
            /**
             * Null, not an empty list, when the parsed JSON has no such array.
             */
            private List<String> ict_photo_items;

            public String getCcr_avatar() {
                return ccr_avatar;
            }

            public void setCcr_avatar(String ccr_avatar) {
                this.ccr_avatar = ccr_avatar;
            }

            public String getCcr_id() {
                return ccr_id;
            }

            public void setCcr_id(String ccr_id) {
                this.ccr_id = ccr_id;
            }

            public String getCcr_mobile() {
                return ccr_mobile;
            }

            public void setCcr_mobile(String ccr_mobile) {
                this.ccr_mobile = ccr_mobile;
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

            public String getIct_content() {
                return ict_content;
            }

            public void setIct_content(String ict_content) {
                this.ict_content = ict_content;
            }

            public String getIct_create_time() {
                return ict_create_time;
            }

            public void setIct_create_time(String ict_create_time) {
                this.ict_create_time = ict_create_time;
            }

            public String getIct_has_pic() {
                return ict_has_pic;
            }

            public void setIct_has_pic(String ict_has_pic) {
                this.ict_has_pic = ict_has_pic;
            }

            public String getIct_reply() {
                return ict_reply;
            }

            public void setIct_reply(String ict_reply) {
                this.ict_reply = ict_reply;
            }

            public String getIct_score() {
                return ict_score;
            }

            public void setIct_score(String ict_score) {
                this.ict_score = ict_score;
            }

            /**
             * Returns "" for null or empty text, so the name can be displayed or concatenated
             * without a null check.
             */
            public String getSoi_name() {
                return TextUtils.isEmpty(soi_name)?"":soi_name;
            }

            public void setSoi_name(String soi_name) {
                this.soi_name = soi_name;
            }

            /**
             * Replaces null, empty text and "0" with "1": "0" gives "1", and "3" gives "3". Any
             * other text, numeric or not, is returned as is.
             */
            public String getSoi_number() {
                return !TextUtils.isEmpty(soi_number)&&!soi_number.equals("0")?soi_number:"1";
            }

            public void setSoi_number(String soi_number) {
                this.soi_number = soi_number;
            }

            public String getSor_create_time() {
                return sor_create_time;
            }

            public void setSor_create_time(String sor_create_time) {
                this.sor_create_time = sor_create_time;
            }

            public List<String> getIct_photo_items() {
                return ict_photo_items;
            }

            public void setIct_photo_items(List<String> ict_photo_items) {
                this.ict_photo_items = ict_photo_items;
            }
        }
    }
}
