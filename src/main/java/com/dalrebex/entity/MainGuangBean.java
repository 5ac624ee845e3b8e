/*
 * Holds a parsed response whose item list carries image paths in at_pic_path; there are no
 * setters, so the list stays null until deserialized.
 */
package com.dalrebex.entity;

import java.util.List;

/**
 * 首页顶部背景图(topBackgroundPic)，取第一张。
 */
public class MainGuangBean {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String at_pic_path;

        public String getAt_pic_path() {
            return at_pic_path;
        }
    }
}
