/*
 * Describes a tag with its child tags in son_items and a further level of SteitemBean entries in
 * two_items, so the type nests inside itself. getTypeLists turns the child tags into a flat list
 * of their names for display.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

public class SteitemBean {


    private String ste_name; // 商品类型描述标签
    private String ste_id;
    private ArrayList<SonitemBean> son_items;
    private String stype; // 标签类型
    private String two_ste_id;
    private String two_ste_name;
    private ArrayList<SteitemBean> two_items;

    /**
     * Cache for getTypeLists; stays null until that method first runs while son_items is set.
     */
    private ArrayList<String> lists;

    public String getTwo_ste_id() {
        return two_ste_id;
    }

    public void setTwo_ste_id(String two_ste_id) {
        this.two_ste_id = two_ste_id;
    }

    public String getTwo_ste_name() {
        return two_ste_name;
    }

    public void setTwo_ste_name(String two_ste_name) {
        this.two_ste_name = two_ste_name;
    }

    public ArrayList<SteitemBean> getTwo_items() {
        return two_items;
    }

    public void setTwo_items(ArrayList<SteitemBean> two_items) {
        this.two_items = two_items;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getSte_id() {
        return ste_id;
    }

    public void setSte_id(String ste_id) {
        this.ste_id = ste_id;
    }

    public String getSte_name() {
        return ste_name;
    }

    public void setSte_name(String ste_name) {
        this.ste_name = ste_name;
    }

    public ArrayList<SonitemBean> getSon_items() {
        return son_items;
    }

    public void setSon_items(ArrayList<SonitemBean> son_items) {
        this.son_items = son_items;
    }

    /**
     * Built only once: later calls return the cached list even after setSon_items, and the method
     * returns null while son_items is null. Example: children named "A" and "B" give ["A", "B"],
     * in the same order.
     */
    public ArrayList<String> getTypeLists() {

        if (son_items != null && lists == null) {

            lists = new ArrayList<String>();
            for (int i = 0; i < son_items.size(); i++) {

                String name = son_items.get(i).getSte_name();

                lists.add(name);
            }

        }

        return lists;
    }
}
