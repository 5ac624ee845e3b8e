/*
 * Serializable bundle of an activity detail and three buyer lists; getDisUser merges one list into
 * another.
 */
package com.dalrebex.user.commodity.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotDrawDataBean implements Serializable {
    public HotDetailBean detail;
    public ArrayList<BuysItme> buys;

    public ArrayList<BuysItme> disUsers;
    public ArrayList<BuysItme> luckyUsers;

    /**
     * Returns disUsers as is if either list is null. Otherwise it appends every luckyUsers entry
     * into disUsers itself and returns that same list.
     */
    public ArrayList<BuysItme> getDisUser(){
        if(disUsers==null||luckyUsers==null){
            return disUsers;
        }
        disUsers.addAll(luckyUsers);
        return disUsers;
    }
}
