/*
 * Two-level holder read only through getters: the outer list gives one ItemsBean per group, and
 * each group's type_items gives its RightBean rows.
 */
package com.dalrebex.entity;

import com.dalrebex.user.fragment.shopdetails.RightBean;
import java.util.List;

/**
 * 店铺详情右侧商品列表的应答：按分类分组，每组的 type_items 为该分类的商品。
 */
public class StoreSencordBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private List<RightBean> type_items;

        public List<RightBean> getType_items() {
            return type_items;
        }
    }
}
