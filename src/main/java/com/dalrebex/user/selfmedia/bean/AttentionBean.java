/*
 * Holds a count and a list of followed-user entries, each with string fields for id, names, avatar
 * and description.
 */
package com.dalrebex.user.selfmedia.bean;

import java.util.ArrayList;

/**
 * 用户关注
 */

public class AttentionBean {


    public int count;
    public ArrayList<AttenItemBean> item;

    public class AttenItemBean {

        public String ipr_id;
        public String ipr_name;
        public String ipr_username;
        public String ipr_avatar;
        public String ipr_desc;
        public String ipr_authored;
    }
}
