/*
 * Host callbacks: two receive the changed goods item, one receives an id string for removal, and
 * one receives the whole cart list.
 */
package com.dalrebex.utils;

import com.dalrebex.entity.ShoppingCartBean;

import java.util.ArrayList;

/**
 * 购物车列表把数量变化、删除和结算数据交给宿主，由宿主同步到服务器。
 */
public interface UpdateShopCart {

    void UpdateNUmberAdd(ShoppingCartBean.Goods goods);

    void UpdateNUmberRela(ShoppingCartBean.Goods goods);

    void UpdateNumberDelete(String simId);

    void SendDtataToNextPage(ArrayList<ShoppingCartBean> mArrayList);
}
