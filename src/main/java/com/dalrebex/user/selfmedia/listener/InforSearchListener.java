/*
 * InforSearchPer reports through showSearchData with a publisher list, and through
 * shwoSeachDataList with whether a search returned rows.
 */
package com.dalrebex.user.selfmedia.listener;

import com.dalrebex.user.selfmedia.bean.UsrRecpubBean;

import java.util.ArrayList;

/**
 * @function 搜索
 */

public interface InforSearchListener {

    void shwoSeachDataList(boolean isShow);
    void showSearchData(ArrayList<UsrRecpubBean.UsrRecpItemBean> item);
}
