package com.dalrebex.user.selfmedia.bean;

import android.text.TextUtils;

public class MeaiaUserBean {


    /**
     * fans_count : 1
     * user_followed : false
     * read_count : 0
     * stored_count : 0
     * ipr_avatar :
     * ipr_desc :
     * ipr_name : 默认昵称
     */

    public String fans_count;//粉丝数量 关注数量
    public boolean user_followed;//是否关注
    public String read_count;//文章内容阅读数
    public String stored_count;//收藏数量
    public String ipr_avatar;
    public String ipr_desc;
    public String ipr_name;

    /**
     * Counts above 10000 are shown in units of 万 with integer division, so 25600 gives "2万". Counts up
     * to 10000 are shown as they are, empty values give "0", and non-numeric text throws NumberFormatException.
     */
    public String getRead_countN() {
        if (!TextUtils.isEmpty(read_count)) {

            Integer integer = Integer.valueOf(read_count);
            if (integer > 10000) {
                return integer / 10000 + "万";
            }
            return read_count;
        }
        return "0";

    }

    /**
     * Falls back to a fixed default image when no avatar is set.
     */
    public String shareimage() {
        if (!TextUtils.isEmpty(ipr_avatar)) {

            return ipr_avatar;
        } else {
            return "https://pics.shop.example/default-logo.jpeg";
        }
    }
}
