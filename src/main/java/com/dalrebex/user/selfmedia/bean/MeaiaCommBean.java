/*
 * Holds an article's comments in two lists: hot items and ordinary items.
 */
package com.dalrebex.user.selfmedia.bean;

import java.util.ArrayList;

/**
 * 文章评论
 */

public class MeaiaCommBean {

    public ArrayList<MeaiaCommItemBean> hotitems;
    public ArrayList<MeaiaCommItemBean> items;


}
