/*
 * Holds a count and a list of publisher rows, which InforSearchPer hands unchanged to
 * showSearchData.
 */
package com.dalrebex.user.selfmedia.bean;

import java.util.ArrayList;

/**
 * @function 当前用户常看的号主
 */

public class UsrRecpubBean {

    public int count;
    public ArrayList<UsrRecpItemBean> item;

    public class UsrRecpItemBean {
        public String ipr_id;               /*号主id*/
        public String ipr_name;             /*名称*/
        public String ipr_username;         /*标注*/
        public String ipr_authored;         /*认证状态*/
        public String ipr_avatar;           /*头像*/


    }


}
