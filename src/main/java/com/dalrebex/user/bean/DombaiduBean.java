/*
 * Serializable holder for one shop's phone, id, name, address and coordinates, all kept as
 * strings, with plain getters and setters and no defaults, so unset fields read back as null.
 * Implementing Serializable lets the object be written to an object stream or put into an Android
 * Bundle or Intent extra. It declares no serialVersionUID, so the runtime computes one from the
 * class shape.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;

public class DombaiduBean implements Serializable {

    private String dsp_phone;
    private String dsp_id;
    private String dsp_name;
    private String dsp_address;
    /**
     * Coordinates are text, so anything that maps them has to parse them first.
     */
    private String dsp_latitude;
    private String dsp_longitude;

    public String getDsp_phone() {
        return dsp_phone;
    }

    public void setDsp_phone(String dsp_phone) {
        this.dsp_phone = dsp_phone;
    }

    public String getDsp_id() {
        return dsp_id;
    }

    public void setDsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }

    public String getDsp_name() {
        return dsp_name;
    }

    public void setDsp_name(String dsp_name) {
        this.dsp_name = dsp_name;
    }

    public String getDsp_address() {
        return dsp_address;
    }

    public void setDsp_address(String dsp_address) {
        this.dsp_address = dsp_address;
    }

    public String getDsp_latitude() {
        return dsp_latitude;
    }

    public void setDsp_latitude(String dsp_latitude) {
        this.dsp_latitude = dsp_latitude;
    }

    public String getDsp_longitude() {
        return dsp_longitude;
    }

    public void setDsp_longitude(String dsp_longitude) {
        this.dsp_longitude = dsp_longitude;
    }
}
