/*
 * Id and display name of one place entry. ListViewAdapter_Pvo shows only the name, so the id is
 * left for the caller to use.
 */
package com.dalrebex.user.bean;

/**
 * 省、市、区选择列表中的一项。
 */
public class TypeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
