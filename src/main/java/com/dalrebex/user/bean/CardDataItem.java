/*
 * Carries a card's display fields plus a count and a list of CardBeanItem person entries. Two
 * getters turn raw strings into display text: getOrder_item blanks out missing values, and getMile
 * converts a numeric distance string into metre or kilometre text. The other members store and
 * return their values unchanged.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.dalrebex.user.util.StringUtil;

import java.util.List;

public class CardDataItem {
    public String imagePath;
    public String userName;
    public int likeNum;
    public int imageNum;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    /**
     * Unlike the int fields likeNum and imageNum, count is kept as a String.
     */
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    private List<CardBeanItem> item;

    public List<CardBeanItem> getItem() {
        return item;
    }

    public void setItem(List<CardBeanItem> item) {
        this.item = item;
    }

    /**
     * Inner class, so each entry is tied to an enclosing CardDataItem instance.
     */
    public class CardBeanItem {

        private String ccr_id;
        private String ccr_name;
        private String mile;
        private String ccr_avatar;
        private String ccr_gender;
        private String order_item;

        public String getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }

        private String follow_status;

        /**
         * Returns "" for null, for empty text and for the literal text "null", so that placeholder
         * never reaches callers.
         */
        public String getOrder_item() {
            return !TextUtils.isEmpty(order_item) && !order_item.equals("null") ? order_item : "";
        }

        public void setOrder_item(String order_item) {
            this.order_item = order_item;
        }

        public String getCcr_id() {
            return ccr_id;
        }

        public void setCcr_id(String ccr_id) {
            this.ccr_id = ccr_id;
        }

        public String getCcr_name() {
            return ccr_name;
        }

        public void setCcr_name(String ccr_name) {
            this.ccr_name = ccr_name;
        }

        /**
         * Formats the stored distance only when StringUtil.isNumeric accepts it; otherwise it
         * returns "". Values strictly above 1000 are divided by 1000 and shown with "KM": "2500"
         * gives "2.5KM", and "3000" gives "3.0KM" because a double prints with a decimal. "1000"
         * and below keep the original text with "m" appended, e.g. "1000m".
         */
        public String getMile() {
            String  str="";
            if (StringUtil.isNumeric(mile)) {
                Double mile1 = Double.valueOf(mile);
                if (mile1 > 1000) {
                    double v = mile1 / 1000;

                     str=v+"KM";
                }else{
                     str=mile
                             +"m";
                }

            }

            return str;
        }

        public void setMile(String mile) {
            this.mile = mile;
        }

        public String getCcr_avatar() {
            return ccr_avatar;
        }

        public void setCcr_avatar(String ccr_avatar) {
            this.ccr_avatar = ccr_avatar;
        }

        public String getCcr_gender() {
            return ccr_gender;
        }

        public void setCcr_gender(String ccr_gender) {
            this.ccr_gender = ccr_gender;
        }
    }
}
