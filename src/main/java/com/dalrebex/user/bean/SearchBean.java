/*
 * One search-result row with an id, type, name, photo, price and shop name; all fields are mutable
 * through setters.
 */
package com.dalrebex.user.bean;

/**
 * 搜索结果的一行。type 1 为店铺，2 为商品。
 */
public class SearchBean {
    private String id;
    /**
     * A primitive int, so a missing type parses as 0, which is neither 1 nor 2; any switch on it
     * needs a default case.
     */
    private int type;
    private String name;
    private String photo;
    /**
     * The price stays a string as received.
     */
    private String price;
    private String dsp_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDsp_name() {
        return dsp_name;
    }

    public void setDsp_name(String dsp_name) {
        this.dsp_name = dsp_name;
    }
}
