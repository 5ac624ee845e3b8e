/*
 * Holds shop, product and comment-time strings for one comment, with plain getters and setters.
 * PingBean keeps one of these in its collageBean field.
 */
package com.dalrebex.user.bean;

public  class PingCollageBean {



    /**
     * Field names match those in PingBean, so data using the same keys can fill either class.
     * Nothing here links the two copies.
     */
    private  String dsp_name;
    private String dsp_address;
    private String ict_create_time;
    private String sim_name;
    private String dsp_id;
    private String dsp_photo;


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

    public String getIct_create_time() {
        return ict_create_time;
    }

    public void setIct_create_time(String ict_create_time) {
        this.ict_create_time = ict_create_time;
    }

    public String getSim_name() {
        return sim_name;
    }

    public void setSim_name(String sim_name) {
        this.sim_name = sim_name;
    }

    public String getDsp_id() {
        return dsp_id;
    }

    public void setDsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }

    public String getDsp_photo() {
        return dsp_photo;
    }

    public void setDsp_photo(String dsp_photo) {
        this.dsp_photo = dsp_photo;
    }
}
