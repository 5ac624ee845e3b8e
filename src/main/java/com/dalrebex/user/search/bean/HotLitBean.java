/*
 * Holds the hot-search keyword list and its count, parsed from JSON.
 */
package com.dalrebex.user.search.bean;

import java.util.ArrayList;

public class HotLitBean {
    public int count;
    public ArrayList<HotItemsBean> item;
    public class HotItemsBean{
        public String sw_word;// 热门关键词
    }
}
