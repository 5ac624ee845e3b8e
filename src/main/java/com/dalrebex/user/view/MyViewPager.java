/*
 * Switches pages only through code: both touch hooks refuse every event, so a swipe never moves
 * the pager.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手势左右滑动的 ViewPager，只能由底部/顶部的标签调用 setCurrentItem 切换页面。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the pager never claims a drag, so its children still receive the
        // touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
