/*
 * String status codes for a group: whether it is running, and whether its draw is open or ended.
 */
package com.dalrebex.user.commodity.kag;

public class HotStatusBean {
    //当前团是否在进行
    public final static String HOTUSEROK="0";
    public final static String HOTUSERNO="1";

    //团是否开奖
    public final static String HOTDWAWTOOPEN="0";
    public final static String HOTDWAWTOEND="1";
}
