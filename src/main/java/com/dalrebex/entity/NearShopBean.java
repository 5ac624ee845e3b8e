/*
 * A plain option holder that pairs display text with a type code, built empty or with both values
 * and changed through setters.
 */
package com.dalrebex.entity;

/**
 * 附近筛选里的一个选项：显示文字 near 和类型代码 type。
 */
public class NearShopBean {
    private String near;
    private String type;

    /**
     * Leaves both fields null until the setters are called.
     */
    public NearShopBean() {
    }

    public NearShopBean(String near, String type) {
        this.near = near;
        this.type = type;
    }

    public String getNear() {
        return near;
    }

    public void setNear(String near) {
        this.near = near;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
