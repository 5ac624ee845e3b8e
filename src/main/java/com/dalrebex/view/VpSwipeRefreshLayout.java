/*
 * Lets a child that is swiped sideways, such as a ViewPager, keep any gesture that starts as a
 * horizontal drag, while vertical pulls still reach SwipeRefreshLayout's refresh handling.
 */
package com.dalrebex.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 里面放有轮播图/ViewPager 的下拉刷新：横向滑动为主时不拦截，让 ViewPager 能左右翻页。
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startX, startY;
    /**
     * Set once a gesture is judged horizontal and kept until the finger lifts, so later vertical
     * drift cannot hand the gesture to the refresh layout.
     */
    private boolean pagerDragging;
    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Distance in pixels a finger must move before it counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                pagerDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pagerDragging) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Horizontal only when past the slop and wider than tall. With slop 24, dx 30 and
                // dy 10 goes to the pager; dx 30 and dy 40, or dx 20 and dy 5, falls through to
                // the parent's own test.
                if (dx > touchSlop && dx > dy) {
                    pagerDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pagerDragging = false;
                break;
        }
        // DOWN must also reach the parent so it can record its own starting point.
        return super.onInterceptTouchEvent(ev);
    }
}
