/*
 * A TextView that paints a pill-shaped rounded rectangle behind its text, in the colour set by
 * setCtvBackgroundColor.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带圆角色块背景的文字，背景色由 setCtvBackgroundColor 设置。
 */
public class ColorTextView extends AppCompatTextView {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ColorTextView(Context context) {
        this(context, null);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Transparent by default, so nothing shows until a colour is set.
        bgPaint.setColor(0x00000000);
    }

    public void setCtvBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // The radius is half the height, so the ends are full semicircles. Example: height 40
        // gives radius 20.
        float r = getHeight() / 2f;
        canvas.drawRoundRect(rect, r, r, bgPaint);
        // The background is painted before super.onDraw so the text is drawn over it.
        super.onDraw(canvas);
    }
}
