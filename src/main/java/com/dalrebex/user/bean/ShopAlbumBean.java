/*
 * Wraps a list of album entries, each with an id, title, description, cover photo, and create and
 * modify times, all kept as strings. The list stays null until setItem is called, and getItem
 * returns that same list.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

public class ShopAlbumBean {

    private ArrayList<ItemBean> item;

    public ArrayList<ItemBean> getItem() {
        return item;
    }

    public void setItem(ArrayList<ItemBean> item) {
        this.item = item;
    }

    /**
     * A non-static inner class, so each ItemBean is tied to an enclosing ShopAlbumBean; code
     * outside needs an outer instance, as in album.new ItemBean(), to create one.
     */
    public class ItemBean {

        private String pa_coverPhoto;
        /**
         * Times are raw strings; no format is checked or parsed here.
         */
        private String pa_createtime;
        private String pa_desc;
        private String pa_id;
        private String pa_modifytime;
        private String pa_title;

        public String getPa_coverPhoto() {
            return pa_coverPhoto;
        }

        public void setPa_coverPhoto(String pa_coverPhoto) {
            this.pa_coverPhoto = pa_coverPhoto;
        }

        public String getPa_createtime() {
            return pa_createtime;
        }

        public void setPa_createtime(String pa_createtime) {
            this.pa_createtime = pa_createtime;
        }

        public String getPa_desc() {
            return pa_desc;
        }

        public void setPa_desc(String pa_desc) {
            this.pa_desc = pa_desc;
        }

        public String getPa_id() {
            return pa_id;
        }

        public void setPa_id(String pa_id) {
            this.pa_id = pa_id;
        }

        public String getPa_modifytime() {
            return pa_modifytime;
        }

        public void setPa_modifytime(String pa_modifytime) {
            this.pa_modifytime = pa_modifytime;
        }

        public String getPa_title() {
            return pa_title;
        }

        public void setPa_title(String pa_title) {
            this.pa_title = pa_title;
        }
    }
}
