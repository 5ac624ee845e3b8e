/*
 * Adds a public setter for the indicator width, which the base class otherwise leaves at 0 so the
 * bar spans the full tab.
 */
package com.dalrebex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 指示条宽度固定的标签栏：指示条居中在标签下方，宽度由 setIndicatorWidth 指定。
 */
public class PagerSlidingTabStripn extends PagerSlidingTabStrip {

    public PagerSlidingTabStripn(Context context) {
        super(context);
    }

    public PagerSlidingTabStripn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStripn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes pixels; 0 or a negative value brings back full-tab width, because onDraw only narrows
     * the bar when the width is positive.
     */
    public void setIndicatorWidth(int px) {
        this.indicatorWidth = px;
        invalidate();
    }
}
