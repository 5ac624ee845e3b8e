/*
 * Holds one article comment with its author, text, time, like count and like state, and nests its
 * replies as items of the same type. getcommList flattens those replies into CirclePItemBean
 * entries for the reply list that the adapter fills.
 */
package com.dalrebex.user.selfmedia.bean;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 热门评论
 */

public class MeaiaCommItemBean {

    public String ccr_nickname;
    public String ccr_id;
    public String ccr_username;
    public String ccr_avatar;
    public String im_id;
    public String im_user_id;
    public String to_id;
    public String to_name;
    public String im_create_time;
    public String im_content;
    public String to_ccr_username;
    /**
     * Defaults to "0", so the like-count text is never null when the field is not set.
     */
    public String im_good_count = "0";
    public boolean isLike = false;


    public ArrayList<MeaiaCommItemBean> replys;

    /**
     * Creates the list on the first call and keeps it, so callers always get a non-null list and
     * anything they add stays on this item.
     */
    public ArrayList<MeaiaCommItemBean> getCommYwcList() {
        if (replys == null) {
            replys = new ArrayList<>();
        }
        return replys;
    }

    /**
     * 圈子里面的评论
     */
    public ArrayList<CirclePItemBean> getcommList() {
        // Returns a new list on each call; null or empty replies give an empty list, not null.
        ArrayList<CirclePItemBean> circlePItemBeans = new ArrayList<>();
        if (replys != null && replys.size() > 0) {
            for (int i = 0; i < replys.size(); i++) {
                MeaiaCommItemBean meaiaCommItemBean = replys.get(i);
                CirclePItemBean circlePItemBean = new CirclePItemBean();
                circlePItemBean.setCpr_user_name(meaiaCommItemBean.ccr_nickname);
                circlePItemBean.setCpr_user_id(meaiaCommItemBean.ccr_id);
                // For a parent with im_id 7 and a reply with im_id 9 this yields cpr_reply_id 9
                // and cpr_id 9, while cpr_post_id below takes 7.
                circlePItemBean.setCpr_reply_id(meaiaCommItemBean.im_id);
                circlePItemBean.setCpr_id(meaiaCommItemBean.im_id);
                circlePItemBean.setCpr_create_time(meaiaCommItemBean.im_create_time);
                circlePItemBean.setCpr_level("2");
                circlePItemBean.setCpr_post_id(im_id);
                String to_id = meaiaCommItemBean.to_id;
                // Target user fields are set only when to_id has text; otherwise they stay null.
                if (!TextUtils.isEmpty(to_id)) {
                    circlePItemBean.setCpr_touser_id(to_id);
                    circlePItemBean.setCpr_touser_name(meaiaCommItemBean.to_name);
                }

                circlePItemBean.setCpr_content(meaiaCommItemBean.im_content);
                circlePItemBeans.add(circlePItemBean);
            }


        }
        return circlePItemBeans;
    }

    public String getImTime() {

        // Null or empty time gives an empty string.
        if (!TextUtils.isEmpty(im_create_time)) {
            im_create_time.substring(0, 9);
            return im_create_time;
        }
        return "";


    }
}
