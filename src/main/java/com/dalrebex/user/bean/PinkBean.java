/*
 * Five public string fields for a group deal, with no accessors, and Serializable.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;

public class PinkBean implements Serializable {
    public String coa_id;
    public String coa_drawnum;
    public String coa_mode;// 团购的类型
    public String coa_price;
    public String coa_name;
   }
