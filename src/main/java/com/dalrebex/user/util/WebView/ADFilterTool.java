/*
 * Decides whether a URL's host belongs to a fixed list of advertising domains, matching each
 * domain and all its subdomains case-insensitively.
 */
package com.dalrebex.user.util.WebView;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 网页广告过滤：请求地址的域名属于广告域名时拦截
 */
public class ADFilterTool {
    /** 广告域名（匹配域名本身及其子域名） */
    private static final String[] AD_HOSTS = {
            "doubleclick.net",
            "googlesyndication.com",
            "googleadservices.com",
            "pos.baidu.com",
            "cpro.baidu.com",
            "cbjs.baidu.com",
            "pagead2.googlesyndication.com",
            "adservice.google.com",
    };

    /** 不是广告返回 true */
    public static boolean hasNotAd(String url) {
        // Empty URLs and URLs without a host are let through.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return true;
        }
        host = host.toLowerCase();
        for (String ad : AD_HOSTS) {
            // The leading dot means only real subdomains match. A host that merely ends with the
            // same letters after some other prefix is not blocked.
            if (host.equals(ad) || host.endsWith("." + ad)) {
                return false;
            }
        }
        return true;
    }
}
