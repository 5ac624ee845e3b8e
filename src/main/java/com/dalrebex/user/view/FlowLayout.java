/*
 * Subclass of the nex3z FlowLayout that sets child and row spacing to zero. Only the two-argument
 * constructor exists, so it can be inflated from XML but not created in code from just a Context.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局：子 view 从左到右排，一行放不下就换到下一行。子 view 之间、行与行之间不留空。
 */
public class FlowLayout extends com.nex3z.flowlayout.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildSpacing(0);
        setRowSpacing(0);
    }
}
