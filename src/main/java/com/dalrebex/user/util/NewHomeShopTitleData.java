package com.dalrebex.user.util;

import android.content.Context;

/**
 * 首页店铺列表的标题数据，持有所在页面的 Context
 */
public class NewHomeShopTitleData {
    private final Context context;

    public NewHomeShopTitleData(Context context) {
        this.context = context;
    }
}
