/*
 * Makes the status bar see-through with the content laid out beneath it, then pushes a chosen view
 * down by the status bar height so the bar does not cover it. immersive is applied to the activity
 * window and setMargin to the top view. Before KitKat the first does nothing and the second
 * returns early, so the two stay consistent.
 */
package com.dalrebex.user.commodity.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：让内容画到透明状态栏下面，再给顶部的标题栏加上状态栏高度的上边距。
 */
public class StatusBarUtil {

    /** 状态栏透明，布局延伸到状态栏下面 */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared first because while it is set the transparent color
            // given below has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int flags = window.getDecorView().getSystemUiVisibility();
            // These layout flags let the decor view extend under the bar while keeping the insets
            // stable. KitKat only has the translucent-status flag.
            window.getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 给 view 的上边距加上状态栏高度 */
    public static void setMargin(Context context, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        // The status bar height is added to the existing margin rather than replacing it, so every
        // call shifts the view again. E.g. a margin of 8px with a 24px bar gives 32; a second call
        // gives 56. Call it once per view.
        mlp.topMargin += getStatusBarHeight(context);
        view.setLayoutParams(mlp);
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's own dimension by name. If that resource is not found, the view gets
        // no extra margin.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
