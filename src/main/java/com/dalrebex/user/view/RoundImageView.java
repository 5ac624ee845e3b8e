/*
 * Draws its image clipped to a rounded rectangle that fills the view, with a thin white outline.
 * onLayout stores the view bounds in roundRect. draw fills a rounded-rect layer, then draws the
 * image and outline into a second layer merged with SRC_IN, so only pixels inside the rounded
 * shape remain.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalrebex.user.R;

public class RoundImageView extends ImageView {

    // 矩形
    private final RectF roundRect = new RectF();
    // 圆角大小
    private float rect_radius = 368 ;
    private float rect_radius_w=4;
    // 画圆角的画笔
    private final Paint maskPaint = new Paint();
    // 画圆角区域的画笔
    private final Paint zonePaint = new Paint();
    // 画边框的画笔
    private final Paint strokePaint = new Paint();



    /**
     * Takes the radius in pixels as given, without the density scaling that init applies to the
     * default, and then redraws.
     */
    public void setRectAdius(float rect_adius) {
        this.rect_radius=rect_adius;
        this.strokePaint.setStrokeWidth(rect_radius_w / 2);
        invalidate();
    }


    public RoundImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(final Context context) {
        super(context);
        init();
    }

    private void init() {
        final float scale = getResources().getDisplayMetrics().density;
        rect_radius = rect_radius * scale;

        //设置画笔
        maskPaint.setAntiAlias(true);
        //设置画笔颜色显示交叉处颜色
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        zonePaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(getResources().getColor(R.color.white));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Stroke width is rect_radius_w / 2 = 2 raw pixels, not scaled by density.
        strokePaint.setStrokeWidth(rect_radius_w / 2);

    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right,
            final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int w = getWidth();
        final int h = getHeight();

        // draw relies on this rect; until the first layout it is empty, so the layers and shape
        // have no area.
        roundRect.set(0, 0, w, h);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Layer order matters: the first layer receives the rounded shape, and the second, saved with
     * maskPaint, receives the image; on restore, SRC_IN keeps the image only where the shape is.
     */
    @Override
    public void draw(final Canvas canvas) {


        //初始化一个图层  开辟一个临时区域可画图
        canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);

        //画圆角矩形区域
        canvas.drawRoundRect(roundRect, rect_radius, rect_radius, zonePaint);

        //初始化一个图层  准备画照片
        canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);

        //画照片
        super.draw(canvas);

        // Drawn into the masked layer, so the outline is clipped like the image and only its inner
        // half along the edge stays visible.
        canvas.drawRoundRect(roundRect,rect_radius,rect_radius,strokePaint);

        //合并图层
        canvas.restore();

    }
}
