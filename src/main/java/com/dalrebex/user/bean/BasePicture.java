/*
 * Serializable holder for a single image URL string.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;

/**
 * 图片项的基类，只保存图片地址。
 */
public class BasePicture implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
