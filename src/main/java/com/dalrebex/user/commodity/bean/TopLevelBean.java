/*
 * Two-level category tree: top-level entries each hold a list of child TopItemBean entries and an
 * expand flag.
 */
package com.dalrebex.user.commodity.bean;

import java.util.ArrayList;

public class TopLevelBean {
    public ArrayList<TopLevelItemBean> item;
    public int count;

    /**
     * Inner, non-static class, so it needs a TopLevelBean instance to construct. ste_pro_count is
     * an int, while the other ste_ fields are strings.
     */
    public class TopLevelItemBean{
        public String activity_type;

        public String ste_create_time;
        public String ste_id;
        public String ste_level;
        public String ste_modify_time;
        public String ste_name;
        public String ste_order;
        public String ste_parent_id;
        public String ste_stt;
        public int ste_pro_count;

        public ArrayList<TopItemBean> items;
        public boolean isShow=false;
    }

    /**
     * Static nested class, so it can be created without a TopLevelBean instance.
     */
    public static class TopItemBean{

        public String ste_id;
        public String ste_modify_time;
        public String ste_level;
        public String activity_sub_type;
        public String ste_name;

        /**
         * Sets only the sub-type and name; ste_id, ste_level and ste_modify_time stay null until
         * assigned.
         */
        public TopItemBean(String activity_sub_type,String ste_name){
            this.activity_sub_type=activity_sub_type;
            this.ste_name=ste_name;
        }

    }
}
