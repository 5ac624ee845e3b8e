/*
 * Holds a list of category entries, each with creation time, id, key and name strings.
 */
package com.dalrebex.user.selfmedia.bean;

import java.util.ArrayList;

/**
 * @function  资讯分类
 */

public class MediaType {

    public ArrayList<MediaItemType> items;

    public class MediaItemType {
        public String it_create_time;
        public String it_id;
        public String it_key;
        public String it_name;

    }

}
