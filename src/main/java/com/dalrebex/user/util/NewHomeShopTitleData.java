/*
 * Holds no state; the constructor ignores its Context argument.
 */
package com.dalrebex.user.util;

import android.content.Context;

/**
 * 首页店铺列表的标题数据(页面只创建它，不取用任何内容)
 */
public class NewHomeShopTitleData {

    public NewHomeShopTitleData(Context context) {
    }
}
