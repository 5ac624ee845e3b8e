/*
 * Serializable value object for one wine-circle post. It holds the author, text, picture, counts,
 * follow and like state, location and timing, all as strings. Every field has a setter so a parser
 * can fill it one item at a time. The create time, sex, ccp_stt, reprint count and count fields
 * have setters but no getters in this class.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;

/**
 * 酒圈帖子详情(postInfo)。由 WineCircleJsAnalysis 从 JSON 逐项填入，也会作为 Intent extra 传递。
 */
public class PostInfo implements Serializable {
    private String ccp_id;
    private String ccp_user_id;
    private String ccp_user_name;
    private String ccp_content;
    private String ccp_post_pic;
    /**
     * The like, dislike and comment counts are strings. Parse them with Integer.parseInt before
     * changing them, and guard against null or non-numeric text.
     */
    private String ccp_good_count;
    private String ccp_bad_count;
    private String ccp_comment_count;
    /**
     * The follow and like states are strings, so compare them with equals, not ==.
     */
    private String ccu_follow_status;
    private String pl_is_good;
    private String space_time;
    private String cpp_path;
    private String at_user_id;
    private String at_user_name;
    private String ccp_province_name;
    private String ccp_city_name;
    /**
     * The creation time is a raw string; nothing here parses or checks its format.
     */
    private String ccp_create_time;
    private String ccp_sex;
    private String ccp_stt;
    private String ccp_reprint_count;
    private String count;

    public String getCcp_id() {
        return ccp_id;
    }

    /**
     * No setter checks or trims its value, so a null from the parser stays null and getters can
     * return null.
     */
    public void setCcp_id(String ccp_id) {
        this.ccp_id = ccp_id;
    }

    public String getCcp_user_id() {
        return ccp_user_id;
    }

    public void setCcp_user_id(String ccp_user_id) {
        this.ccp_user_id = ccp_user_id;
    }

    public String getCcp_user_name() {
        return ccp_user_name;
    }

    public void setCcp_user_name(String ccp_user_name) {
        this.ccp_user_name = ccp_user_name;
    }

    public String getCcp_content() {
        return ccp_content;
    }

    public void setCcp_content(String ccp_content) {
        this.ccp_content = ccp_content;
    }

    public String getCcp_post_pic() {
        return ccp_post_pic;
    }

    public void setCcp_post_pic(String ccp_post_pic) {
        this.ccp_post_pic = ccp_post_pic;
    }

    public String getCcp_good_count() {
        return ccp_good_count;
    }

    public void setCcp_good_count(String ccp_good_count) {
        this.ccp_good_count = ccp_good_count;
    }

    public String getCcp_bad_count() {
        return ccp_bad_count;
    }

    public void setCcp_bad_count(String ccp_bad_count) {
        this.ccp_bad_count = ccp_bad_count;
    }

    public String getCcp_comment_count() {
        return ccp_comment_count;
    }

    public void setCcp_comment_count(String ccp_comment_count) {
        this.ccp_comment_count = ccp_comment_count;
    }

    public String getCcu_follow_status() {
        return ccu_follow_status;
    }

    public void setCcu_follow_status(String ccu_follow_status) {
        this.ccu_follow_status = ccu_follow_status;
    }

    public String getPl_is_good() {
        return pl_is_good;
    }

    public void setPl_is_good(String pl_is_good) {
        this.pl_is_good = pl_is_good;
    }

    public String getSpace_time() {
        return space_time;
    }

    public void setSpace_time(String space_time) {
        this.space_time = space_time;
    }

    public String getCpp_path() {
        return cpp_path;
    }

    public void setCpp_path(String cpp_path) {
        this.cpp_path = cpp_path;
    }

    public String getAt_user_id() {
        return at_user_id;
    }

    public void setAt_user_id(String at_user_id) {
        this.at_user_id = at_user_id;
    }

    public String getAt_user_name() {
        return at_user_name;
    }

    public void setAt_user_name(String at_user_name) {
        this.at_user_name = at_user_name;
    }

    public String getCcp_province_name() {
        return ccp_province_name;
    }

    public void setCcp_province_name(String ccp_province_name) {
        this.ccp_province_name = ccp_province_name;
    }

    public String getCcp_city_name() {
        return ccp_city_name;
    }

    public void setCcp_city_name(String ccp_city_name) {
        this.ccp_city_name = ccp_city_name;
    }

    public void setCcp_create_time(String ccp_create_time) {
        this.ccp_create_time = ccp_create_time;
    }

    public void setCcp_sex(String ccp_sex) {
        this.ccp_sex = ccp_sex;
    }

    public void setCcp_stt(String ccp_stt) {
        this.ccp_stt = ccp_stt;
    }

    public void setCcp_reprint_count(String ccp_reprint_count) {
        this.ccp_reprint_count = ccp_reprint_count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
