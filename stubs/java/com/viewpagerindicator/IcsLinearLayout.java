// Stand-in for ViewPagerIndicator's IcsLinearLayout (not served by any registry): only the members this app calls.
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

/**
 * Horizontal LinearLayout that takes its dividers (android:divider, android:showDividers,
 * android:dividerPadding) from the style the given theme attribute points to.
 */
public class IcsLinearLayout extends LinearLayout {
    private static final int[] LL = new int[]{
            android.R.attr.divider,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding,
    };

    public IcsLinearLayout(Context context, int themeAttr) {
        super(context);
        if (themeAttr == 0) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(null, LL, themeAttr, 0);
        try {
            Drawable divider = a.getDrawable(0);
            if (divider != null) {
                setDividerDrawable(divider);
                setShowDividers(a.getInt(1, SHOW_DIVIDER_NONE));
                setDividerPadding(a.getDimensionPixelSize(2, 0));
            }
        } finally {
            a.recycle();
        }
    }
}
