/*
 * Pairs a message-type string with an untyped payload, both null until set; the two constants are
 * type strings the class never checks, and callers must cast getData's result.
 */
package com.dalrebex.user.pay.bean;

public class MeagerBean {
    private String mesageType;
    public static final String JUMPCOMMUNITY = "JUMPCOMMUNITY";
    public static final String JUMPHOME = "JUMPHOME";

    public MeagerBean() {

    }

    public String getMesageType() {
        return mesageType;
    }

    public void setMesageType(String mesageType) {
        this.mesageType = mesageType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    private Object data;
}
