/*
 * Holds one comment reply record as plain String fields, with one getter and one setter per field
 * and no logic linking them. Every value, including counts and dates, stays a String, so callers
 * parse numbers or times themselves. Any field that is never set reads back as null.
 */
package com.dalrebex.user.bean;

/**
 * cpr_id Text 是 评论回复ID
 * cpr_user_id Text 是 用户ID
 * cpr_user_name Text 是 用户昵称
 * cpr_sex  Text 是 性别
 * cpr_city  Text 是 市
 * cpr_content  Text 是  评论内容
 * cpr_level  Text 是 等级
 * cpr_create_time Text 是 评论日期
 * cpr_good_count  Text 是 点赞次数
 * cpr_province  Text 是 省
 * cpr_post_id  Text 是 贴子ID
 * cpr_stt  Text 是 状态
 * cpr_reply_pic  Text 是 回复图片
 * cpr_city_name  Text 是 城市名称
 * cpr_province_name  Text 是 省和直辖市名称
 * pl_is_good Text 是 是否点赞
 */
public class HotItem {
    private String cpr_id;
    private String cpr_user_name;
    private String cpr_user_id;
    private String cpr_sex;
    private String cpr_city;
    private String cpr_content;
    private String cpr_level;
    private String cpr_create_time;
    /**
     * cpr_good_count is text, so changing it means parsing first: "12" parses to 12, adding 1
     * gives 13, which is stored back as "13". Integer.parseInt throws on null or on "".
     */
    private String cpr_good_count;
    private String cpr_province;
    private String cpr_post_id;
    private String cpr_stt;
    private String cpr_reply_pic;
    private String cpr_city_name;
    private String cpr_province_name;
    /**
     * cpr_reply_id, cpr_touser_name and cpr_touser_id do not appear in the list above, but they
     * are stored and returned unchanged like the rest.
     */
    private String cpr_reply_id;
    private String cpr_touser_name;
    private String cpr_touser_id;
    /**
     * pl_is_good is a String, not a boolean, so callers compare its text; whatever value the
     * setter receives is what the getter returns.
     */
    private String pl_is_good;

    /**
     * The six fields ending in 2 form a separate set from their unsuffixed namesakes. Nothing in
     * this class copies between them or compares them, so setting cpr_content leaves cpr_content2
     * as it was.
     */
    private String cpr_touser_name2;
    private String cpr_user_id2;
    private String cpr_reply_pic2;
    private String cpr_touser_id2;
    private String cpr_user_name2;
    private String cpr_content2;

    /**
     * Each accessor reads or writes only its own field, with no trimming, null check or default,
     * unlike the guarded getters in IndexGG.
     */
    public String getCpr_content2() {
        return cpr_content2;
    }

    public void setCpr_content2(String cpr_content2) {
        this.cpr_content2 = cpr_content2;
    }

    public String getCpr_touser_id() {
        return cpr_touser_id;
    }

    public void setCpr_touser_id(String cpr_touser_id) {
        this.cpr_touser_id = cpr_touser_id;
    }

    public String getCpr_touser_id2() {
        return cpr_touser_id2;
    }

    public void setCpr_touser_id2(String cpr_touser_id2) {
        this.cpr_touser_id2 = cpr_touser_id2;
    }

    public String getCpr_user_name2() {
        return cpr_user_name2;
    }

    public void setCpr_user_name2(String cpr_user_name2) {
        this.cpr_user_name2 = cpr_user_name2;
    }

    public String getCpr_reply_pic2() {
        return cpr_reply_pic2;
    }

    public void setCpr_reply_pic2(String cpr_reply_pic2) {
        this.cpr_reply_pic2 = cpr_reply_pic2;
    }

    public String getCpr_user_id2() {
        return cpr_user_id2;
    }

    public void setCpr_user_id2(String cpr_user_id2) {
        this.cpr_user_id2 = cpr_user_id2;
    }

    public String getPl_is_good() {
        return pl_is_good;
    }

    public void setPl_is_good(String pl_is_good) {
        this.pl_is_good = pl_is_good;
    }

    public String getCpr_touser_name2() {
        return cpr_touser_name2;
    }

    public void setCpr_touser_name2(String cpr_touser_name2) {
        this.cpr_touser_name2 = cpr_touser_name2;
    }

    public String getCpr_reply_id() {
        return cpr_reply_id;
    }

    public void setCpr_reply_id(String cpr_reply_id) {
        this.cpr_reply_id = cpr_reply_id;
    }

    public String getCpr_touser_name() {
        return cpr_touser_name;
    }

    public void setCpr_touser_name(String cpr_touser_name) {
        this.cpr_touser_name = cpr_touser_name;
    }

    public String getCpr_city() {
        return cpr_city;
    }

    public void setCpr_city(String cpr_city) {
        this.cpr_city = cpr_city;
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

    public String getCpr_good_count() {
        return cpr_good_count;
    }

    public void setCpr_good_count(String cpr_good_count) {
        this.cpr_good_count = cpr_good_count;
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

    public String getCpr_province() {
        return cpr_province;
    }

    public void setCpr_province(String cpr_province) {
        this.cpr_province = cpr_province;
    }

    public String getCpr_province_name() {
        return cpr_province_name;
    }

    public void setCpr_province_name(String cpr_province_name) {
        this.cpr_province_name = cpr_province_name;
    }

    public String getCpr_reply_pic() {
        return cpr_reply_pic;
    }

    public void setCpr_reply_pic(String cpr_reply_pic) {
        this.cpr_reply_pic = cpr_reply_pic;
    }

    public String getCpr_sex() {
        return cpr_sex;
    }

    public void setCpr_sex(String cpr_sex) {
        this.cpr_sex = cpr_sex;
    }

    public String getCpr_stt() {
        return cpr_stt;
    }

    public void setCpr_stt(String cpr_stt) {
        this.cpr_stt = cpr_stt;
    }

    public String getCpr_user_id() {
        return cpr_user_id;
    }

    public void setCpr_user_id(String cpr_user_id) {
        this.cpr_user_id = cpr_user_id;
    }

    public String getCpr_user_name() {
        return cpr_user_name;
    }

    public void setCpr_user_name(String cpr_user_name) {
        this.cpr_user_name = cpr_user_name;
    }
}
