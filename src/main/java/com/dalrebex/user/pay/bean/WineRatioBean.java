/*
 * Wraps a list of WineRatioItemBean; getItem returns the stored list itself, or null when none was
 * set.
 */
package com.dalrebex.user.pay.bean;

import java.util.ArrayList;

public class WineRatioBean {

    private ArrayList<WineRatioItemBean> item;

    public ArrayList<WineRatioItemBean> getItem() {
        return item;
    }

    public void setItem(ArrayList<WineRatioItemBean> item) {
        this.item = item;
    }

}
