package com.dalrebex.listener;

/**
 * 购物车选择或数量变化时通知宿主刷新底部栏。
 */
public interface OnShoppingCartChangeListener {

    /**
     * @param count        选中商品的件数
     * @param goodsPrice   选中商品的金额
     * @param servicePrice 选中商品的服务费
     */
    void onDataChange(String count, String goodsPrice, String servicePrice);

    /**
     * @param isSelectedAll 是否已全选
     */
    void onSelectItem(boolean isSelectedAll);
}
