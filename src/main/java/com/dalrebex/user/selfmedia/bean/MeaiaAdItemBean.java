/*
 * Holds one hot advertisement with its photo, link, shop and product ids, city, channel and
 * description, plus four string constants.
 */
package com.dalrebex.user.selfmedia.bean;

import android.text.TextUtils;

/**
 * 热点广告
 */

public class MeaiaAdItemBean {
    public static final String RICH_TEXT = "content";
    public static final String RICH_URL = "url";
    public static final String RICH_SHOP = "SHOP";
    public static final String RICH_DATA = "detail";

    public String adr_modify_time;
    public String adr_stt;
    public String adr_shop_id;
    public String adr_photo;
    public String adr_create_time;
    public String adr_url;
    public String adr_product_id;
    public String adr_id;
    public String adr_way;
    public String adr_city;
    public String adr_desc;
    public String adr_channel;

    public String getAdr_desc() {

        // Null, empty and the literal text "null" all return "", so the word null is never
        // displayed.
        return TextUtils.isEmpty(adr_desc) || adr_desc.equals("null") ? "" : adr_desc;
    }
}
