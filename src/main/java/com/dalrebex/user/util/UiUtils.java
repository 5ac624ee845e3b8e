/*
 * Converts dp and sp values to pixels and reads screen, window and status-bar sizes from the
 * current display metrics and resources. When the window frame or system dimension is unavailable
 * it falls back to the screen height or 25 dp.
 */
package com.dalrebex.user.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.dalrebex.user.util.Miui.NavigationText;

/**
 * 屏幕尺寸与单位换算
 */
public class UiUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** dp 转 px */
    public static int dp2px(int dp, Context context) {
        // The int cast truncates: 10 dp at density 2.75 is 27.5 px, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    /** sp 转 px */
    public static int sp2px(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    /** 屏幕宽度（px） */
    public static int setwidth(Context context) {
        return metrics(context).widthPixels;
    }

    /** 屏幕高度（px） */
    public static int setHandoe(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * 网格单元的边长：屏幕宽度减去 marginDp 后按 columns 等分
     */
    public static int setHandoe(Context context, int marginDp, int columns) {
        int width = setwidth(context) - dp2px(marginDp, context);
        // Example: a 1080 px screen with a 20 dp margin at density 3 (60 px) and 3 columns gives
        // 340 px. Zero or negative columns return the whole remaining width.
        return columns > 0 ? width / columns : width;
    }

    /** 窗口可见区域的底部位置（px），即内容可用的高度 */
    public static int getContentHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // A bottom of 0 means no visible frame was reported, so the full screen height is used
        // instead.
        return rect.bottom > 0 ? rect.bottom : setHandoe(activity);
    }

    /** 状态栏高度（px） */
    public static int getStatusBarHeight(Context context) {
        // The system dimension is looked up by name; an id of 0 means it was not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return dp2px(25, context);
    }

    /** MIUI 状态栏深色文字 */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        return NavigationText.setMiuiStatusBarDarkMode(activity, darkmode);
    }
}
