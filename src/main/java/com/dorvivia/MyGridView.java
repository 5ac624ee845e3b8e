/*
 * Declares a com.dorvivia MyGridView that adds nothing to com.dalrebex.user.adapter.MyGridView and
 * passes the layout-inflation constructor arguments straight through.
 */
package com.dorvivia;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在列表条目里的 GridView：按全部内容的高度测量，自己不滚动(即 com.dalrebex.user.adapter.MyGridView)。
 */
public class MyGridView extends com.dalrebex.user.adapter.MyGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
