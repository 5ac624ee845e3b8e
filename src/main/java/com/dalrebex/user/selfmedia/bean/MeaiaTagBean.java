/*
 * Groups an int code, an operation value, an untyped data object and a boolean flag, with four
 * fixed int codes as constants.
 */
package com.dalrebex.user.selfmedia.bean;

/**
 * 自媒体
 */

public class MeaiaTagBean {
    //1001 首页列表
    public static final int  MEAIA_LIST_HOME=1001;
    public static final int  MEAIA_DATA_HOME=1002;
    public static final int  MEAIA_USER_HOME=1003;
    public static final int  MEAIA_ATTENTION=2003;
    public int meaiaWhereGo;
    public int operating;
    public Object data;
    public boolean collectiom;





}
