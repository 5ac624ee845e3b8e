/*
 * A ViewPager that stops its parent from taking over touch gestures while it holds more than one
 * page, and reports taps to an optional listener. Every event still reaches the normal ViewPager
 * handling.
 */
package com.dalrebex.user.teamwork;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Myviewpage extends ViewPager {
    /**
     * Where the current gesture went down; ACTION_UP reads it to measure how far the finger moved.
     */
    PointF downPoint = new PointF();
    public Myviewpage(Context context) {
        super(context);
    }

    public Myviewpage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = ev.getX();
                downPoint.y = ev.getY();
                // With one child or none, the parent is left free to intercept.
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true); // 告诉父容器不要接管事件
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true); // 告诉父容器不要接管事件
                }
                break;
            case MotionEvent.ACTION_UP:
                float dis = (float) PointF.length(
                        (ev.getX() - downPoint.x),
                        (ev.getY() - downPoint.y)
                );
                // A move of under 5 pixels counts as a tap. For example, down at (10,10) and up at
                // (13,14) are exactly 5 apart, so that is not a tap.
                if (dis < 5) {
                    //单击事件
                    onSingleTouch(this);
                    return super.onTouchEvent(ev);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Optional; onSingleTouch does nothing while it is null.
     */
    OnSingleTouchListener onSingleTouchListener;

    public void onSingleTouch(View v) {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch(v);
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    public interface OnSingleTouchListener {
        public void onSingleTouch(View v);
    }
}
