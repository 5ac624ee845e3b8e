/*
 * Renders a view into an ARGB_8888 bitmap on a white background. A view that has no size yet is
 * first measured and laid out at screen width.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * 控件相关
 */
public class ViewUtil {
    /**
     * 把控件当前的内容画成图片（白色底）；控件尚未布局时先按屏幕宽度测量
     */
    public static Bitmap getbitmap(Context context, View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
            // An unspecified height lets the view take as much height as its content needs.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            w = view.getMeasuredWidth();
            h = view.getMeasuredHeight();
        }
        // Each side is at least 1 px because Bitmap.createBitmap rejects zero sizes, which occur
        // for a view with no content.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is drawn first so transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
