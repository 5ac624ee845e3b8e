/*
 * Pairs a String count with a list of FootItemBean records; the count is stored separately, so it
 * need not equal item.size().
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

public class FootprintsBean {

    private String count;
    private ArrayList<FootItemBean> item;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<FootItemBean> getItem() {
        return item;
    }

    public void setItem(ArrayList<FootItemBean> item) {
        this.item = item;
    }







}
