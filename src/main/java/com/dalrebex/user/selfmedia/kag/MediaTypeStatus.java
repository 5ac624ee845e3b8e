/*
 * Groups fixed codes as two negative int constants and three numeric string constants, usable
 * without an instance.
 */
package com.dalrebex.user.selfmedia.kag;

/**
 * @function 常量
 */

public class MediaTypeStatus {


    public static final int INFOR_ATTENTION = -1;
    public static final int INFOR_RECOMMEND = -2;
    public static final String ALL_VIDEO = "100";
    public static final String ALL_PHOTO = "101";
    public static final String ALL_TEXT = "102";
}
