/*
 * Holds a parsed ad list in which each item carries a photo, a click mode in ai_ad_way, and the
 * url, description, creation time and product id that a click may use; the fields are read-only.
 */
package com.dalrebex.entity;

import java.util.List;

/**
 * 附近页顶部广告列表。ai_ad_way 为 url / content / detail，决定点击后的跳转。
 */
public class NearRightBean {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String ai_ad_photo;
        /**
         * This class only returns the value; the caller compares it and decides the target.
         */
        private String ai_ad_way;
        private String aix_url;
        private String aix_desc;
        private String ai_create_time;
        private String aix_product_id;

        public String getAi_ad_photo() {
            return ai_ad_photo;
        }

        public String getAi_ad_way() {
            return ai_ad_way;
        }

        public String getAix_url() {
            return aix_url;
        }

        public String getAix_desc() {
            return aix_desc;
        }

        public String getAi_create_time() {
            return ai_create_time;
        }

        public String getAix_product_id() {
            return aix_product_id;
        }
    }
}
