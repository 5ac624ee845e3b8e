/*
 * Callbacks for a draw list screen: showing the winner list and signalling that a refresh has
 * finished.
 */
package com.dalrebex.user.commodity.listener;

import com.dalrebex.user.commodity.bean.HotListWinBen;

public interface HotDrawListListener {
    //显示中奖的列表
    void showCouenList(HotListWinBen bean);
    //上拉加载
    void pullUpOk();
    //下拉加载
    void dropDown();
}
