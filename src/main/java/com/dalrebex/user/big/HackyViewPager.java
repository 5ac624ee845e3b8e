/*
 * ViewPager for the image viewer that wraps both touch entry points in a try/catch for
 * IllegalArgumentException. A bad pointer index during a multi-touch gesture is then printed and
 * ignored instead of crashing the screen.
 */
package com.dalrebex.user.big;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 大图浏览用的ViewPager：多点缩放时系统ViewPager偶尔抛出IllegalArgumentException(pointerIndex out of range)，这里吞掉
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false means the event is not intercepted, so the child view still receives
            // it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false reports the event as not handled, so this pager skips it.
            return false;
        }
    }
}
