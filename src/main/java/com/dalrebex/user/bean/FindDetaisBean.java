/*
 * Groups two lists, hotitem and newitem, with one PostInfo object. Each getter returns the exact
 * reference its setter stored, and all three stay null until set.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

public class FindDetaisBean {
    private  ArrayList<HotItem> hotitem;
    private  ArrayList<NewItem> newitem;
    private  PostInfo postInfo;

    public PostInfo getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(PostInfo postInfo) {
        this.postInfo = postInfo;
    }




    public ArrayList<HotItem> getHotitem() {
        return hotitem;
    }

    public void setHotitem(ArrayList<HotItem> hotitem) {
        this.hotitem = hotitem;
    }

    public ArrayList<NewItem> getNewitem() {
        return newitem;
    }

    public void setNewitem(ArrayList<NewItem> newitem) {
        this.newitem = newitem;
    }


}
