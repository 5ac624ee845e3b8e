/*
 * Holds one tag as three strings, its name, its id and stype; stype reads "0" until setStype
 * changes it.
 */
package com.dalrebex.user.bean;

public class SonitemBean {


    private String ste_name; // 商品类型描述标签
    private String ste_id;
    private String stype = "0";

    public String getSte_name() {
        return ste_name;
    }

    public void setSte_name(String ste_name) {
        this.ste_name = ste_name;
    }

    public String getSte_id() {
        return ste_id;
    }

    public void setSte_id(String ste_id) {
        this.ste_id = ste_id;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }
}
