/*
 * Holds one shipping address as a Serializable data object. The eleven uad_ string fields can be
 * filled one at a time or together through setAllData. A separate boolean flag is kept apart from
 * that bulk setter and is changed only through its own accessors.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;

/**
 * Serializable, so instances can be passed whole, for example as an Intent extra, provided every
 * field stays serializable.
 */
public class HarevetAddress implements Serializable {
    private String uad_modify_date;
    private String uad_zip_code;
    private String uad_province;
    /**
     * A String, not a boolean; this class never reads or interprets the value.
     */
    private String uad_default_add;
    private String uad_district;
    private String uad_create_time;
    private String uad_id;
    private String uad_reciever_tel;
    private String uad_reciever_name;
    private String uad_city;
    private String uad_add_detail;
    /**
     * Defaults to false and is left untouched by setAllData, so it survives a bulk refill of the
     * address fields.
     */
    private boolean IsFlag;
    /**
     * Writes through each individual setter in declaration order. Any logic later added to a
     * setter therefore also runs here. A null argument simply stores null.
     */
    public void setAllData(String uad_modify_date, String uad_zip_code, String uad_province,
                           String uad_default_add, String uad_district, String uad_create_time,
                           String uad_id, String uad_reciever_tel, String uad_reciever_name,
                           String uad_city, String uad_add_detail){
        setUad_modify_date(uad_modify_date);
        setUad_zip_code(uad_zip_code);
        setUad_province(uad_province);
        setUad_default_add(uad_default_add);
        setUad_district(uad_district);
        setUad_create_time(uad_create_time);
        setUad_id(uad_id);
        setUad_reciever_tel(uad_reciever_tel);
        setUad_reciever_name(uad_reciever_name);
        setUad_city(uad_city);
        setUad_add_detail(uad_add_detail);
    }
    /**
     * The name isIsFlag comes from the field name; bean-based tools find the property through this
     * getter and setIsFlag.
     */
    public boolean isIsFlag() {
        return IsFlag;
    }

    public void setIsFlag(boolean flag) {
        this.IsFlag = flag;
    }

    public String getUad_modify_date() {
        return uad_modify_date;
    }

    public void setUad_modify_date(String uad_modify_date) {
        this.uad_modify_date = uad_modify_date;
    }

    public String getUad_zip_code() {
        return uad_zip_code;
    }

    public void setUad_zip_code(String uad_zip_code) {
        this.uad_zip_code = uad_zip_code;
    }

    public String getUad_province() {
        return uad_province;
    }

    public void setUad_province(String uad_province) {
        this.uad_province = uad_province;
    }

    public String getUad_default_add() {
        return uad_default_add;
    }

    public void setUad_default_add(String uad_default_add) {
        this.uad_default_add = uad_default_add;
    }

    public String getUad_district() {
        return uad_district;
    }

    public void setUad_district(String uad_district) {
        this.uad_district = uad_district;
    }

    public String getUad_create_time() {
        return uad_create_time;
    }

    public void setUad_create_time(String uad_create_time) {
        this.uad_create_time = uad_create_time;
    }

    public String getUad_id() {
        return uad_id;
    }

    public void setUad_id(String uad_id) {
        this.uad_id = uad_id;
    }

    public String getUad_reciever_tel() {
        return uad_reciever_tel;
    }

    public void setUad_reciever_tel(String uad_reciever_tel) {
        this.uad_reciever_tel = uad_reciever_tel;
    }

    public String getUad_reciever_name() {
        return uad_reciever_name;
    }

    public void setUad_reciever_name(String uad_reciever_name) {
        this.uad_reciever_name = uad_reciever_name;
    }

    public String getUad_city() {
        return uad_city;
    }

    public void setUad_city(String uad_city) {
        this.uad_city = uad_city;
    }

    public String getUad_add_detail() {
        return uad_add_detail;
    }

    public void setUad_add_detail(String uad_add_detail) {
        this.uad_add_detail = uad_add_detail;
    }
}
