/*
 * Stores one index entry both as an in-memory bean and as a row of the xUtils table "IndexGG",
 * mapped by the @Table and @Column annotations. id is the primary key. aix_desc, aix_product_id
 * and aix_way carry no @Column, so the table mapping leaves them out. Two getters turn null, empty
 * or literal "null" text into "".
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "IndexGG")
public class IndexGG {

    /**
     * The same three names and values are also declared in IndexGGList; the two sets are separate,
     * so editing one leaves the other unchanged.
     */
    public static final String RICH_TEXT = "content";
    public static final String RICH_URL = "url";
    public static final String RICH_DATA = "detail";
    @Column(name = "aix_photo")
    String aix_photo;
    @Column(name = "aix_url")
    String aix_url;
    @Column(name = "aix_id")
    String aix_id;
    /**
     * id is the only int field and the column marked isId, so rows are keyed by it rather than by
     * aix_id.
     */
    @Column(isId = true, name = "id")
    int id;
    String aix_desc;
    String aix_product_id;
    @Column(name = "aix_create_time")
    String aix_create_time;
    @Column(name = "aix_modify_time")
    String aix_modify_time;
    String aix_way;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAix_way() {
        return aix_way;
    }

    public void setAix_way(String aix_way) {
        this.aix_way = aix_way;
    }

    public String getAix_desc() {
        // The literal text "null" is treated as absent, along with null and "": a stored "null" is
        // returned as "", so callers get a string they can show without a null check.
        if (TextUtils.isEmpty(aix_desc) || aix_desc.equals("null")) {
            return "";
        }
        return aix_desc;
    }

    public void setAix_desc(String aix_desc) {
        this.aix_desc = aix_desc;
    }

    public String getAix_product_id() {
        // Same rule as getAix_desc: "null" or null gives "", while "42" is returned as is.
        if (TextUtils.isEmpty(aix_product_id) || aix_product_id.equals("null")) {
            return "";
        }
        return aix_product_id;
    }

    public void setAix_product_id(String aix_product_id) {
        this.aix_product_id = aix_product_id;
    }

    public String getAix_id() {
        return aix_id;
    }

    public void setAix_id(String aix_id) {
        this.aix_id = aix_id;
    }

    public String getAix_photo() {
        return aix_photo;
    }

    public void setAix_photo(String aix_photo) {
        this.aix_photo = aix_photo;
    }

    public String getAix_url() {
        return aix_url;
    }

    public void setAix_url(String aix_url) {
        this.aix_url = aix_url;
    }

    public String getAix_modify_time() {
        return aix_modify_time;
    }

    public void setAix_modify_time(String aix_modify_time) {
        this.aix_modify_time = aix_modify_time;
    }

    public String getAix_create_time() {
        return aix_create_time;
    }

    public void setAix_create_time(String aix_create_time) {
        this.aix_create_time = aix_create_time;
    }
}
