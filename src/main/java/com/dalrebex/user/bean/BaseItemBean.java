/*
 * Serializable value holder for a shop's display name and its distance, both kept as the strings
 * received.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;

/**
 * GoodsBean、BussBean 的基类：店铺名称和距离。子类会作为 Intent extra 传递，所以是 Serializable。
 */
public class BaseItemBean implements Serializable {
    private String dsp_name;
    /**
     * Stored as text, not a number; parse it before comparing or sorting.
     */
    private String distance;

    public String getDsp_name() {
        return dsp_name;
    }

    public void setDsp_name(String dsp_name) {
        this.dsp_name = dsp_name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
