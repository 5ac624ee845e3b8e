/*
 * Holds an id and name pair and is Serializable so it can travel inside an Intent or Bundle extra.
 */
package com.dorvivia;

import java.io.Serializable;

/**
 * 城市下的区县，作为 Intent extra("list") 传入 Activity1。
 */
public class District implements Serializable {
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
