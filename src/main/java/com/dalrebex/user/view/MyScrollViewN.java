/*
 * A ScrollView that forwards scroll changes and touch down and up to one OnScrollListener. The
 * touch events arrive only through this view's own onTouchEvent.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置和按下/抬起的 ScrollView。
 */
public class MyScrollViewN extends ScrollView {

    public interface OnScrollListener {
        void onTouchUp();

        void onTouchDown();

        void onScrollchanged(int y);
    }

    private OnScrollListener onScrollListener;

    public MyScrollViewN(Context context) {
        super(context);
    }

    public MyScrollViewN(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollViewN(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only the new vertical scroll offset is passed on; horizontal and previous offsets
            // are dropped.
            onScrollListener.onScrollchanged(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                onScrollListener.onTouchDown();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onScrollListener.onTouchUp();
            }
        }
        // Scrolling behaviour is left unchanged; the callbacks only observe the events.
        return super.onTouchEvent(ev);
    }
}
