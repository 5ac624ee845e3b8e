/*
 * Holds a count and a list of publisher rows for the search screens, each with a local isLove
 * follow flag.
 */
package com.dalrebex.user.selfmedia.bean;

import java.util.ArrayList;

/**
 * @function  推荐号主列表
 */

public class RecpubBean {

    public int count;
    public ArrayList<RecpubItemBean> item;

    public class RecpubItemBean {
        public String ipr_id;               /*号主id*/
        public String ipr_name;             /*名称*/
        public String ipr_username;         /*标注*/
        public String ipr_authored;         /*审核状态*/
        public String ipr_avatar;           /*头像*/
        public String ipr_desc;             /* 描述*/
        public String co;

        /**
         * Starts false; InforSearchPer flips it on a child click and restores it when the request
         * fails.
         */
        public boolean isLove = false;


    }

}
