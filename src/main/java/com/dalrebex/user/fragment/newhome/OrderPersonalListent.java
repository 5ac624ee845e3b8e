/*
 * Callbacks that OrderPersonalFragment implements and hands to OrderPersonalPer: orderFish, ending
 * the refresh, and passing footprint and collection data for the footers.
 */
package com.dalrebex.user.fragment.newhome;

import com.dalrebex.user.bean.FootprintsBean;
import com.dalrebex.user.bean.GoodsBean;

import java.util.ArrayList;

public interface OrderPersonalListent {
    public void orderFish();
    public void hindRefresh() ;
    public void addListFoot(FootprintsBean fotprintBean, ArrayList<GoodsBean> collect) ;
}
