/*
 * Holds one person's record as seven string fields with plain getters and setters. Nothing is
 * validated, and unset fields read null.
 */
package com.dalrebex.user.bean;

public class FriendUpdatesBean {
    /**
     * A String, not a boolean, so callers must compare its text, and null means it was never set.
     */
    private String followstatus;
    private String ccr_gender;
    private String ccr_avatar;
    private String ccr_name;
    /**
     * Both fanscount and followcount are strings, so parse them before doing arithmetic, and
     * expect null rather than 0 when absent.
     */
    private String fanscount;
    private String ccr_id;
    private String followcount;

    /**
     * Getter order does not follow field order, but each accessor still maps to the field of the
     * same name.
     */
    public String getFollowcount() {
        return followcount;
    }

    public void setFollowcount(String followcount) {
        this.followcount = followcount;
    }

    public String getFollowstatus() {
        return followstatus;
    }

    public void setFollowstatus(String followstatus) {
        this.followstatus = followstatus;
    }

    public String getCcr_id() {
        return ccr_id;
    }

    public void setCcr_id(String ccr_id) {
        this.ccr_id = ccr_id;
    }

    public String getFanscount() {
        return fanscount;
    }

    public void setFanscount(String fanscount) {
        this.fanscount = fanscount;
    }

    public String getCcr_name() {
        return ccr_name;
    }

    public void setCcr_name(String ccr_name) {
        this.ccr_name = ccr_name;
    }

    public String getCcr_avatar() {
        return ccr_avatar;
    }

    public void setCcr_avatar(String ccr_avatar) {
        this.ccr_avatar = ccr_avatar;
    }

    public String getCcr_gender() {
        return ccr_gender;
    }

    public void setCcr_gender(String ccr_gender) {
        this.ccr_gender = ccr_gender;
    }
}
