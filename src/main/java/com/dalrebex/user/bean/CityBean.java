/*
 * Maps one row of the xUtils database table "CityBean", pairing a pvc id and name with a cty id
 * and name through @Column annotations. Each getter and setter just reads or writes its field.
 */
package com.dalrebex.user.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "CityBean")
public class CityBean {

    /**
     * Fields are package-private, so outside com.dalrebex.user.bean they are reachable only
     * through the accessors.
     */
    @Column(name = "pvc_id")
    String pvc_id;

    public String getPvc_id() {
        return pvc_id;
    }

    public void setPvc_id(String pvc_id) {
        this.pvc_id = pvc_id;
    }

    public String getPvc_name() {
        return pvc_name;
    }

    public void setPvc_name(String pvc_name) {
        this.pvc_name = pvc_name;
    }

    @Column(name = "pvc_name")
    String pvc_name;
    @Column(name = "cty_id")
    String cty_id;
    @Column(name = "cty_name")
    String cty_name;

    public String getCty_id() {
        return cty_id;
    }

    public void setCty_id(String cty_id) {
        this.cty_id = cty_id;
    }

    public String getCty_name() {
        return cty_name;
    }

    public void setCty_name(String cty_name) {
        this.cty_name = cty_name;
    }
}
