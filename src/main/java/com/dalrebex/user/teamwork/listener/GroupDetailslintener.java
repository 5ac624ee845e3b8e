/*
 * Callbacks for group details: deliver the loaded bean, finish, and pass four share values.
 */
package com.dalrebex.user.teamwork.listener;

import com.dalrebex.user.bean.GroupDetailsBean;

public interface GroupDetailslintener {
    void  showData(GroupDetailsBean groupDetailsBean);
    void  filsh();
    void  setsharenew(String wallpaper,String headurl,String storeid,String bookname);
}
