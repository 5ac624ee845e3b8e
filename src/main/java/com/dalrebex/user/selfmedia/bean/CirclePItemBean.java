/*
 * Holds one comment or reply as a serializable value object with string fields and plain getters
 * and setters. Here it is built by MeaiaCommItemBean.getcommList from a comment's replies and read
 * back by the adapter when a reply is tapped. Only the user-name getter normalises its value; the
 * other getters return the stored field, which may be null.
 */
package com.dalrebex.user.selfmedia.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 一级评论
 */

public class CirclePItemBean implements Serializable {


    private String cpr_id;//	id
    private String cpr_level;//	评论等级 1 为一级评论 2 为二级评论
    /**
     * getcommList stores the reply's own im_id both here and in cpr_id, and the adapter copies
     * this value into CommentConfig.cpr_reply_id.
     */
    private String cpr_reply_id;//	回复ID
    private String cpr_city_name;//城市
    private String cpr_user_id;//	用户ID
    private String cpr_user_name;//	姓名
    private String cpr_content;//	内容
    private String cpr_create_time;//	创建时间（时间戳）
    /**
     * getcommList fills this with the parent comment's im_id.
     */
    private String cpr_post_id;//	文章ID
    private String cpr_province_name;//省份名称
    /**
     * getcommList leaves this and cpr_touser_id null when the source reply has no to_id.
     */
    private String cpr_touser_name;//回复给用户的名字
    private String cpr_touser_id;//	回复的ID

    public String getCpr_reply_id() {
        return cpr_reply_id;
    }

    public void setCpr_reply_id(String cpr_reply_id) {
        this.cpr_reply_id = cpr_reply_id;
    }

    public String getCpr_touser_id() {
        return cpr_touser_id;
    }

    public void setCpr_touser_id(String cpr_touser_id) {
        this.cpr_touser_id = cpr_touser_id;
    }

    public String getCpr_touser_name() {
        return cpr_touser_name;
    }

    public void setCpr_touser_name(String cpr_touser_name) {
        this.cpr_touser_name = cpr_touser_name;
    }

    public String getCpr_city_name() {
        return cpr_city_name;
    }

    public void setCpr_city_name(String cpr_city_name) {
        this.cpr_city_name = cpr_city_name;
    }

    public String getCpr_content() {
        return cpr_content;
    }

    public void setCpr_content(String cpr_content) {
        this.cpr_content = cpr_content;
    }

    public String getCpr_create_time() {
        return cpr_create_time;
    }

    public void setCpr_create_time(String cpr_create_time) {
        this.cpr_create_time = cpr_create_time;
    }

    public String getCpr_id() {
        return cpr_id;
    }

    public void setCpr_id(String cpr_id) {
        this.cpr_id = cpr_id;
    }

    public String getCpr_level() {
        return cpr_level;
    }

    public void setCpr_level(String cpr_level) {
        this.cpr_level = cpr_level;
    }

    public String getCpr_post_id() {
        return cpr_post_id;
    }

    public void setCpr_post_id(String cpr_post_id) {
        this.cpr_post_id = cpr_post_id;
    }

    public String getCpr_province_name() {
        return cpr_province_name;
    }

    public void setCpr_province_name(String cpr_province_name) {
        this.cpr_province_name = cpr_province_name;
    }

    public String getCpr_user_id() {
        return cpr_user_id;
    }

    public void setCpr_user_id(String cpr_user_id) {
        this.cpr_user_id = cpr_user_id;
    }

    /**
     * Null or empty gives "", and otherwise surrounding whitespace is trimmed, so " abc " becomes
     * "abc" and callers never receive null.
     */
    public String getCpr_user_name() {
        return TextUtils.isEmpty(cpr_user_name) ? "" : cpr_user_name.trim();

    }

    public void setCpr_user_name(String cpr_user_name) {
        this.cpr_user_name = cpr_user_name;
    }


}
