/*
 * Callback interface with two methods, each passing a single boolean flag.
 */
package com.dalrebex.user.teamwork.listener;

public interface PillGrouplistener {
    void  LoadingCom(boolean isss);
    void  nodata(boolean isdata);
}
