/*
 * Custom view that draws one line of text over a filled rounded rectangle. The constructor sets
 * defaults (white fill, corner radius 30, 15sp text, empty text), overrides them from the
 * RaidoTextView styled attributes and measures the text once. onMeasure sizes the view to the text
 * plus padding unless a dimension is exact. onDraw fills the measured area and centers the text
 * vertically, starting at the left padding. setCtvBackgroundColor only stores new fill and text.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dalrebex.user.R;

public class RadioTextViewNew extends View {
    private int mTitleTextColor;
    private int mTitleTextSize;
    private int mCornerSize;
    private String mTitleText;
    private Rect mtitleBound;
    private Paint mtitlePaint;
    /**
     * Fill color of the rounded rectangle; white unless the attributes or setCtvBackgroundColor
     * change it.
     */
    private int background;

    public RadioTextViewNew(Context context) {
        this(context, null);
    }

    public RadioTextViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioTextViewNew(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mTitleText = "";
        background = android.graphics.Color.WHITE;
        // Corner radius in pixels, used for both the x and y radii in onDraw.
        mCornerSize = 30;
        // Converts 15sp to pixels using the display metrics; for example, density 2 with font
        // scale 1 gives 30px.
        mTitleTextSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.RaidoTextView, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            // Cases 0 to 4 depend on the order of the attributes in R.styleable.RaidoTextView; any
            // other index is ignored.
            int attr = a.getIndex(i);
            // 按属性在 RaidoTextView 中的下标取值
            switch (attr) {
                case 0:
                    background = a
                            .getColor(attr, android.graphics.Color.WHITE);
                    break;
                case 1:
                    mCornerSize = a.getInteger(attr, 30);
                    break;
                case 2:
                    mTitleText = a.getString(attr);
                    break;
                case 3:
                    mTitleTextColor = a.getColor(attr, R.color.textshuju);
                    break;
                case 4:
                    mTitleTextSize = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, 15,
                                    getResources().getDisplayMetrics()));
                    break;
            }
        }
        // Returns the TypedArray to the system, so it must not be read after this line.
        a.recycle();
        mtitlePaint = new Paint();
        mtitlePaint.setTextSize(mTitleTextSize);
        mtitleBound = new Rect();
        // Initial text bounds; onMeasure recomputes them before using them.
        mtitlePaint.getTextBounds(mTitleText, 0, mTitleText.length(),
                mtitleBound);
    }

    /**
     * Only stores the values; the caller must call invalidate, or requestLayout if the text size
     * changes, before they show.
     */
    public void setCtvBackgroundColor(int color, String title) {
        this.background = color;
        this.mTitleText = title;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width = sizeWidth, height = sizeHeight;
        // Without an exact width, the view wraps text plus padding, capped at the spec size under AT_MOST. For
        // example, padding 10+10 and text 80 give 100, or 60 under AT_MOST 60.
        if (widthMode != MeasureSpec.EXACTLY) {
            mtitlePaint.setTextSize(mTitleTextSize);
            mtitlePaint.getTextBounds(mTitleText, 0, mTitleText.length(),
                    mtitleBound);
            float textWidth = mtitleBound.width();
            int desired = (int) (getPaddingLeft() + textWidth
                    + getPaddingRight());
            width = (widthMode == MeasureSpec.AT_MOST && desired > sizeWidth) ? sizeWidth : desired;
        }
        // Height uses the same rule with the text's bound height; for example, padding 5+5 and a
        // 20px glyph height give 30.
        if (heightMode != MeasureSpec.EXACTLY) {
            mtitlePaint.setTextSize(mTitleTextSize);
            mtitlePaint.getTextBounds(mTitleText, 0, mTitleText.length(),
                    mtitleBound);
            float textHeight = mtitleBound.height();
            int desired = (int) (getPaddingTop() + textHeight
                    + getPaddingBottom());
            height = (heightMode == MeasureSpec.AT_MOST && desired > sizeHeight) ? sizeHeight : desired;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint bgPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        bgPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        bgPaint.setColor(background);
        // Covers the full measured size, so the rounded fill also lies under the padding.
        RectF rect = new RectF(0, 0, getMeasuredWidth(),
                getMeasuredHeight());// 设置个新的长方形

        canvas.drawRoundRect(rect, mCornerSize, mCornerSize, bgPaint);

        mtitlePaint.setColor(mTitleTextColor);
        Paint.FontMetricsInt metricsInt = mtitlePaint.getFontMetricsInt();
        // Baseline that centers the font's top-to-bottom box. For example, height 40, top -28 and
        // bottom 8 give (40 - 8 - 28) / 2 + 28 = 30, so the box spans 2 to 38.
        int y = (getMeasuredHeight() - metricsInt.bottom + metricsInt.top) / 2 - metricsInt.top;
        // Text starts at the left padding; right padding plays no part in drawing.
        canvas.drawText(mTitleText, 0 + getPaddingLeft(), y,
                mtitlePaint);
    }

}
