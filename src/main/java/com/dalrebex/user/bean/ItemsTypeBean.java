/*
 * Describes one category node with a name, an id, a photo and two type strings, and nests child
 * nodes of the same class to form a tree. A node whose children were never set returns null from
 * getChildren, so code walking the tree must check for null before iterating.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

public class ItemsTypeBean {
    private String Oncon_type;
    private String type;

    public String getOncon_type() {
        return Oncon_type;
    }

    public void setOncon_type(String oncon_type) {
        // The field Oncon_type and the parameter oncon_type differ only in case, so this
        // assignment writes the field without needing this.
        Oncon_type = oncon_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String ite_photo;
    private String ite_name;
    private String ite_id;
    /**
     * Each child is a full ItemsTypeBean with its own children list, so the nesting depth is set
     * by the data, not by this class.
     */
    private ArrayList<ItemsTypeBean> children;

    public String getIte_photo() {
        return ite_photo;
    }

    public void setIte_photo(String ite_photo) {
        this.ite_photo = ite_photo;
    }

    public String getIte_name() {
        return ite_name;
    }

    public void setIte_name(String ite_name) {
        this.ite_name = ite_name;
    }

    public String getIte_id() {
        return ite_id;
    }

    public void setIte_id(String ite_id) {
        this.ite_id = ite_id;
    }

    public ArrayList<ItemsTypeBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ItemsTypeBean> children) {
        this.children = children;
    }
}
