/*
 * Holds the upload token string parsed from the server response; it has no setter.
 */
package com.dalrebex.user.bean;

/**
 * 七牛上传凭证。
 */
public class QiniuToken {
    private String token;

    public String getToken() {
        return token;
    }
}
