/*
 * Draws a line chart from two parallel string arrays: x-axis labels and numeric values. setxLabel
 * and setData only store the arrays, and fresh() triggers the redraw. onDraw spaces points evenly
 * across the width, scales values between their own minimum and maximum, and labels each point
 * with its original text.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 折线图：横轴为 setxLabel 给的标签，纵轴按 setData 的数值自动取最小/最大值，每个点上方标出数值。
 * 设置好数据后调用 fresh() 重绘。
 */
public class ChartView extends View {
    private String[] xLabel = new String[0];
    private String[] data = new String[0];
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFFFF8A00);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(0xFFFF8A00);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        axisPaint.setColor(0xFFDDDDDD);
        axisPaint.setStrokeWidth(1);
    }

    public void setxLabel(String[] xLabel) {
        this.xLabel = xLabel == null ? new String[0] : xLabel;
    }

    public void setData(String[] data) {
        this.data = data == null ? new String[0] : data;
    }

    public void fresh() {
        invalidate();
    }

    /**
     * Values that are null or not numbers are plotted as 0 instead of stopping the draw.
     */
    private float value(int i) {
        try {
            return Float.parseFloat(data[i].trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Labels and data may differ in length; spacing uses the longer array so both line up at
        // the same x positions.
        int count = Math.max(xLabel.length, data.length);
        if (count == 0) return;
        float left = getPaddingLeft() + 16 * density;
        float right = getWidth() - getPaddingRight() - 16 * density;
        float top = getPaddingTop() + 20 * density;
        float bottom = getHeight() - getPaddingBottom() - 20 * density;
        canvas.drawLine(left, bottom, right, bottom, axisPaint);

        // Example: a 300 px drawing width and 4 points give stepX 100, so points fall at left,
        // left+100, left+200 and left+300.
        float stepX = count > 1 ? (right - left) / (count - 1) : 0;
        for (int i = 0; i < xLabel.length; i++) {
            // A single point or label is centred horizontally.
            float x = count > 1 ? left + stepX * i : (left + right) / 2;
            canvas.drawText(xLabel[i], x, bottom + 14 * density, textPaint);
        }
        if (data.length == 0) return;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < data.length; i++) {
            min = Math.min(min, value(i));
            max = Math.max(max, value(i));
        }
        float range = max - min;
        Path path = new Path();
        float[] xs = new float[data.length];
        float[] ys = new float[data.length];
        for (int i = 0; i < data.length; i++) {
            xs[i] = count > 1 ? left + stepX * i : (left + right) / 2;
            // Example: with min 10 and max 30, the value 20 lands halfway between top and bottom.
            // When all values are equal, range is 0 and the line is drawn through the vertical
            // middle.
            ys[i] = range == 0 ? (top + bottom) / 2 : bottom - (value(i) - min) / range * (bottom - top);
            if (i == 0) path.moveTo(xs[i], ys[i]);
            else path.lineTo(xs[i], ys[i]);
        }
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < data.length; i++) {
            // Each point is drawn as a white disc with a smaller orange dot on it, so it reads as
            // a ring over the line.
            pointPaint.setColor(Color.WHITE);
            canvas.drawCircle(xs[i], ys[i], 4 * density, pointPaint);
            pointPaint.setColor(0xFFFF8A00);
            canvas.drawCircle(xs[i], ys[i], 2.5f * density, pointPaint);
            // The raw string is shown, so unparseable entries are labelled as given even though
            // they are plotted at 0.
            canvas.drawText(data[i], xs[i], ys[i] - 8 * density, textPaint);
        }
    }
}
