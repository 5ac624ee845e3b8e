/*
 * A FrameLayout for a map that stops ancestor views from intercepting touches during a gesture, so
 * dragging the map is not taken over by an enclosing scroll view.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 包着地图的容器：手指按在里面时禁止外层滚动控件拦截触摸，地图才能拖动；抬起或取消后恢复。
 */
public class MapLayout extends FrameLayout {

    public MapLayout(Context context) {
        super(context);
    }

    public MapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (getParent() != null) {
            // Every event except up and cancel re-asserts the request, so the ban lasts for the
            // whole gesture and is lifted when it ends.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
