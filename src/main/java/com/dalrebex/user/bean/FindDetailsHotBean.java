/*
 * Carries a single entry as a flat set of string fields plus an int position, exposed only through
 * getters and setters that store and return values unchanged. The fields cpr_content2,
 * cpr_user_name2, cpr_user_id2, cpr_reply_pic2, cpr_touser_name2 and cpr_touser_id2 form a second
 * set alongside their unsuffixed counterparts, and the bean treats the two sets as fully
 * independent. No field is validated or derived from another, so any consistency between them is
 * up to whoever fills the bean.
 */
package com.dalrebex.user.bean;

/**
 * 热门评论的bean
 */

public class FindDetailsHotBean {
    /**
     * Setting cpr_reply_pic2 never touches cpr_reply_pic, and the same holds for each other name
     * ending in 2.
     */
    private String cpr_reply_pic2;
    private String cpr_user_name2;
    private String cpr_user_id2;
    /**
     * Stored separately from cpr_create_time; the bean never computes one from the other.
     */
    private String space_time;
    private String cpr_user_name;
    private String cpr_touser_name2;
    private String cpr_level;
    private String cpr_reply_id;
    private String cpr_content2;
    private String cpr_create_time;
    private String  cpr_touser_id;
    private String  cpr_post_id;
    private String  cpr_user_id;
    private String  cpr_stt;
    private String  cpr_id;
    private String  cpr_touser_name;
    /**
     * Kept as a String, so any increment or comparison needs parsing first, and an unset value
     * reads null, not zero.
     */
    private String  cpr_good_count;
    private String  cpr_reply_pic;
    private String  cpr_touser_id2;
    private String  cpr_content;
    /**
     * A String, not a boolean, and this class fixes no set of allowed values for it.
     */
    private String pl_is_good;
    /**
     * The only primitive field, so it reads 0 until setPosition is called, while the String fields
     * read null.
     */
    private int position;

    /**
     * This getter comes before its field cpr_sex further down. Java resolves fields by class, not
     * by source order, so it behaves like any other getter.
     */
    public String getCpr_sex() {
        return cpr_sex;
    }

    public void setCpr_sex(String cpr_sex) {
        this.cpr_sex = cpr_sex;
    }
    /**
     * Separate from the type field declared near the end; the two strings are stored and returned
     * independently.
     */
    private String hottypr;
    public String getHottypr() {
        return hottypr;
    }

    public void setHottypr(String hottypr) {
        this.hottypr = hottypr;
    }
    public String getCpr_city() {
        return cpr_city;
    }

    public void setCpr_city(String cpr_city) {
        this.cpr_city = cpr_city;
    }
    /**
     * Location is held twice, as cpr_province and cpr_city and as cpr_province_name and
     * cpr_city_name, and nothing here keeps each pair in step.
     */
    private String cpr_sex;
    private String cpr_city;
    private String cpr_province;

    public String getCpr_province_name() {
        return cpr_province_name;
    }

    public void setCpr_province_name(String cpr_province_name) {
        this.cpr_province_name = cpr_province_name;
    }

    private String cpr_province_name;
    private String cpr_city_name;
    public String getCpr_province() {
        return cpr_province;
    }

    public void setCpr_province(String cpr_province) {
        this.cpr_province = cpr_province;
    }

    public String getCpr_city_name() {
        return cpr_city_name;
    }

    public void setCpr_city_name(String cpr_city_name) {
        this.cpr_city_name = cpr_city_name;
    }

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

    public String getCpr_user_name() {
        return cpr_user_name;
    }


    public void setCpr_user_name(String cpr_user_name) {
        this.cpr_user_name = cpr_user_name;
    }

    public String getCpr_good_count() {
        return cpr_good_count;
    }

    public void setCpr_good_count(String cpr_good_count) {
        this.cpr_good_count = cpr_good_count;
    }

    public String getCpr_user_id() {
        return cpr_user_id;
    }

    public void setCpr_user_id(String cpr_user_id) {
        this.cpr_user_id = cpr_user_id;
    }

    public String getSpace_time() {
        return space_time;
    }

    public void setSpace_time(String space_time) {
        this.space_time = space_time;
    }

    public String getCpr_reply_pic2() {
        return cpr_reply_pic2;
    }

    public void setCpr_reply_pic2(String cpr_reply_pic2) {
        this.cpr_reply_pic2 = cpr_reply_pic2;
    }

    public String getCpr_level() {
        return cpr_level;
    }

    public void setCpr_level(String cpr_level) {
        this.cpr_level = cpr_level;
    }

    public String getCpr_stt() {
        return cpr_stt;
    }

    public void setCpr_stt(String cpr_stt) {
        this.cpr_stt = cpr_stt;
    }

    public String getCpr_post_id() {
        return cpr_post_id;
    }

    public void setCpr_post_id(String cpr_post_id) {
        this.cpr_post_id = cpr_post_id;
    }

    public String getCpr_id() {
        return cpr_id;
    }

    public void setCpr_id(String cpr_id) {
        this.cpr_id = cpr_id;
    }

    public String getCpr_content() {
        return cpr_content;
    }

    public void setCpr_content(String cpr_content) {
        this.cpr_content = cpr_content;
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
    public String getCpr_create_time() {
        return cpr_create_time;
    }
    public void setCpr_create_time(String cpr_create_time) {
        this.cpr_create_time = cpr_create_time;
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

    public String getCpr_reply_pic() {
        return cpr_reply_pic;
    }

    public void setCpr_reply_pic(String cpr_reply_pic) {
        this.cpr_reply_pic = cpr_reply_pic;
    }
    /**
     * Backed by the field declared just below it. Like hottypr, it is a free String with no fixed
     * set of values here.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    /**
     * Not checked against any list bound, so any int, including a negative one, is accepted.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
