/*
 * Converts dp to whole pixels using the screen density.
 */
package com.dalrebex.user.util;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to nearest: 10 dp at density 2.75 is
        // 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
