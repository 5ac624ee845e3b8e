/*
 * Holds a count, zero unless set, and MediaItem entries under the two fields items and item.
 */
package com.dalrebex.user.selfmedia.bean;

import java.util.ArrayList;

/**
 * 首页资讯 列表
 */

public class MeaiaInfoListBean {


    public int count=0;
    public ArrayList<MediaItem> items;
    public ArrayList<MediaItem> item;



}
