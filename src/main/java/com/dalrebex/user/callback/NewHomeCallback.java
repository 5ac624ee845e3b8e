/*
 * Home screen navigation callbacks. Product and shop entries pass photo, name and price strings
 * with their ids, nearby shops pass a list position, and the rest jump to a list, lottery or group
 * screen.
 */
package com.dalrebex.user.callback;

import com.dalrebex.user.bean.LotteryBean;

public interface NewHomeCallback {
    void onNewProduct(String photo,String name,String price,String dspid);

    void onNewProductShop(String photo,String name,String price,String spcId,String stateStorDsp);

    void onNearbyDrinks(String photo,String name,String price,String dspid);

    void onNearbyShops(int position);

    void onShoppingNearby(String photo,String name,String price,String spcId,String stateStorDsp);

    void jumpList(String title);

    void jumpLottery(LotteryBean.LotteryItemBean itemBean);

    void jumpgroup();
}
