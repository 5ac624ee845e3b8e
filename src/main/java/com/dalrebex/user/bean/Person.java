/*
 * Contact-list entry with a name, phone, a type string and cc_i, all plain mutable strings.
 */
package com.dalrebex.user.bean;

/**
 * 通讯录联系人。type 为空时是字母标题行；以 0 结尾为未注册，1、2 结尾为已注册用户。
 */
public class Person {
    private String name;
    private String phone;
    /**
     * Test for null or empty before reading the last character, because header rows leave this
     * unset.
     */
    private String type;
    private String cc_i;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCc_i() {
        return cc_i;
    }

    public void setCc_i(String cc_i) {
        this.cc_i = cc_i;
    }
}
