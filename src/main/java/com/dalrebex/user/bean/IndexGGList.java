/*
 * Holds a list of index entries as nested beans, each a plain set of String fields matching those
 * of IndexGG but with no database mapping. Only getAix_way supplies a default; every other getter
 * returns its field as stored, null included.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class IndexGGList {
    /**
     * These have the same names and values as the constants in IndexGG but are declared
     * separately.
     */
    public static final String RICH_TEXT = "content";
    public static final String RICH_URL = "url";
    public static final String RICH_DATA = "detail";
    /**
     * items stays null until setItems is called. getItems returns this same list object, so
     * changes made through it are seen by this bean.
     */
    private ArrayList<IndexItemBean> items;

    public ArrayList<IndexItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<IndexItemBean> items) {
        this.items = items;
    }


    /**
     * This class is non-static, so each item holds a reference to an IndexGGList instance and
     * needs one to be created.
     */
    public class IndexItemBean {
        private String aix_photo;
        private String aix_url;
        private String aix_id;
        private String aix_desc;
        private String aix_product_id;
        private String aix_create_time;
        private String aix_modify_time;
        private String aix_way;

        public String getAix_way() {
            // Null or "" becomes "". Unlike IndexGG's guarded getters, the text "null" is returned
            // unchanged here.
            return TextUtils.isEmpty(aix_way) ? "" : aix_way;
        }

        public void setAix_way(String aix_way) {
            this.aix_way = aix_way;
        }

        public String getAix_product_id() {
            // There is no default here: a missing aix_product_id reads back as null, where
            // IndexGG.getAix_product_id would give "".
            return aix_product_id;
        }

        public void setAix_product_id(String aix_product_id) {
            this.aix_product_id = aix_product_id;
        }

        public String getAix_desc() {
            return aix_desc;
        }

        public void setAix_desc(String aix_desc) {
            this.aix_desc = aix_desc;
        }

        public String getAix_create_time() {
            return aix_create_time;
        }

        public void setAix_create_time(String aix_create_time) {
            this.aix_create_time = aix_create_time;
        }

        public String getAix_id() {
            return aix_id;
        }

        public void setAix_id(String aix_id) {
            this.aix_id = aix_id;
        }

        public String getAix_modify_time() {
            return aix_modify_time;
        }

        public void setAix_modify_time(String aix_modify_time) {
            this.aix_modify_time = aix_modify_time;
        }

        public String getAix_photo() {
            return aix_photo;
        }

        public void setAix_photo(String aix_photo) {
            this.aix_photo = aix_photo;
        }

        public String getAix_url() {
            return aix_url;
        }

        public void setAix_url(String aix_url) {
            this.aix_url = aix_url;
        }
    }


}
