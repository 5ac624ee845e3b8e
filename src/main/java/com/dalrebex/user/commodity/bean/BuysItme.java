/*
 * Serializable record of one buyer entry, held as public string fields; getTime returns a
 * fixed-width prefix of the creation time.
 */
package com.dalrebex.user.commodity.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class BuysItme implements Serializable {
    public String aj_code;
    public String aj_create_time;
    public String aj_status;
    public String aj_status_level;
    public String aj_user_id;
    public String aj_user_type;
    public String name;
    public String photo;


    /**
     * Returns the first 19 characters of aj_create_time, or "" when it is null, empty or shorter
     * than 19; a 21-character value loses its last two characters.
     */
    public String getTime() {
        String str = "";
        if (!TextUtils.isEmpty(aj_create_time) && aj_create_time.length() >= 19) {
            str = aj_create_time.substring(0, 19);
        }
        return str;
    }
}
