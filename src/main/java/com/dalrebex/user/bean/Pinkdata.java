/*
 * Holds one group deal as strings, with getters that swap empty values for defaults: "0" for user
 * count and end time, "0.00" for price. gettimeCoa_endtime turns the end time into a long by
 * passing it to TimeUtil.getTimeDifference, or returns 1000 when it is empty. Fields are declared
 * in scattered places, some after their accessors.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.dalrebex.user.util.TimeUtil;

public class Pinkdata {
    private String coa_id;
    private String coa_pic;
    private String coa_create_time;
    private String coa_desc;
    private String coa_type;
    private String coa_drawnum;
    private String coa_status;
    private String coa_effective_time;
    private String coa_starttime;
    public String getCoa_mode() {
        return coa_mode;
    }


    private String coa_mode;

    public void setCoa_mode(String coa_mode) {
        this.coa_mode = coa_mode;
    }

    public String getCoa_usernum() {
        // Returns "0" when coa_usernum is null or empty, so the joined count always parses as a
        // number if the stored value does.
        return TextUtils.isEmpty(coa_usernum)?"0":coa_usernum;
    }

    public void setCoa_usernum(String coa_usernum) {
        this.coa_usernum = coa_usernum;
    }

    private String coa_usernum; //当前已经拼到了人数

    public String getCoa_effective_time() {
        return coa_effective_time;
    }

    public void setCoa_effective_time(String coa_effective_time) {
        this.coa_effective_time = coa_effective_time;
    }

    public String getCoa_drawnum() {
        return coa_drawnum;
    }

    public void setCoa_drawnum(String coa_drawnum) {
        this.coa_drawnum = coa_drawnum;
    }

    public String getCoa_status() {
        return coa_status;
    }

    public void setCoa_status(String coa_status) {
        this.coa_status = coa_status;
    }

    public String getCoa_type() {
        return coa_type;
    }

    public void setCoa_type(String coa_type) {
        this.coa_type = coa_type;
    }

    public String getCoa_desc() {
        return coa_desc;
    }

    public void setCoa_desc(String coa_desc) {
        this.coa_desc = coa_desc;
    }

    public String getCoa_id() {
        return coa_id;
    }

    public void setCoa_id(String coa_id) {
        this.coa_id = coa_id;
    }

    public String getCoa_create_time() {
        return coa_create_time;
    }

    public void setCoa_create_time(String coa_create_time) {
        this.coa_create_time = coa_create_time;
    }

    public String getCoa_teamnum() {
        return coa_teamnum;
    }

    public void setCoa_teamnum(String coa_teamnum) {
        this.coa_teamnum = coa_teamnum;
    }

    public String getCoa_pic() {
        return coa_pic;
    }

    public void setCoa_pic(String coa_pic) {
        this.coa_pic = coa_pic;
    }

    public String getCoa_price() {
        // Returns "0.00" for a null or empty coa_price. For example, an unset price reads "0.00",
        // while "29.9" is returned as is.
        return TextUtils.isEmpty(coa_price)?"0.00":coa_price;
    }

    public void setCoa_price(String coa_price) {
        this.coa_price = coa_price;
    }

    public String getCoa_endtime() {
        // Returns "0" for an empty end time. gettimeCoa_endtime does not use this default; it
        // reads coa_endtime directly.
        return TextUtils.isEmpty(coa_endtime)?"0":coa_endtime;
    }

    public void setCoa_endtime(String coa_endtime) {
        this.coa_endtime = coa_endtime;
    }

    public String getCoa_starttime() {
        return coa_starttime;
    }

    public void setCoa_starttime(String coa_starttime) {
        this.coa_starttime = coa_starttime;
    }

    public long gettimeCoa_endtime() {
        // Calls TimeUtil.getTimeDifference only when coa_endtime is non-empty, so that method is
        // never given null or "".
        if(!TextUtils.isEmpty(coa_endtime)) {
            return TimeUtil.getTimeDifference(coa_endtime);
        }else {
            // Fixed result for a missing end time. With coa_endtime null, getCoa_endtime gives "0"
            // but this method gives 1000.
            return  1000;
        }
    }

    private String coa_price; //团购总的价格
    private String coa_endtime;
    private String coa_teamnum;
}
