/*
 * Callbacks a store detail screen implements to receive category tables, coupon and favourite
 * state, store data, and refresh or end-of-list signals.
 */
package com.dalrebex.user.commodity.listener;

import com.dalrebex.user.bean.BussBeanNew;
import com.dalrebex.user.commodity.bean.CouponBean;
import com.dalrebex.user.commodity.bean.TopLevelBean;

//店铺详情的接口
public interface StoreDetailslist {
    //显示分类的列表
    void showTableat(TopLevelBean bean);
    //上拉加载
    void pullUpOk(boolean boo);
    //下拉加载
    void dropDown();
    //没有数据
    void nothingLeft();
    //添加领取优惠券的窗口
    void addLoadraw();
    //是否收藏
    void setCollection(boolean isCollection);
    //显示优惠券
    void showCoupon(CouponBean bussinessCouponListBean);

    /**
     * Delivers the parsed store information.
     */
    void showData(BussBeanNew bussBean);
}
