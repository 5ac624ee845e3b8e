/*
 * Glide bitmap transformation that center-crops the source to the requested size and draws it as a
 * rounded rectangle, with some corners optionally kept square. setExceptCorner chooses those
 * corners before the transformation runs. getId folds the radius and all four corner flags into
 * the cache key, so results with different shapes are cached separately.
 */
package com.dalrebex.user.commodity.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换：先按目标尺寸居中裁剪，再画成圆角；setExceptCorner 指定哪些角保持直角。
 */
public class CornerTransform extends BitmapTransformation {
    private final float radius;
    /**
     * True marks a corner to be drawn square. All four start false, so every corner is rounded by
     * default.
     */
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    /**
     * 传 true 的角不做圆角
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // A non-positive target size falls back to the source's own size on that axis.
        int width = outWidth > 0 ? outWidth : source.getWidth();
        int height = outHeight > 0 ? outHeight : source.getHeight();
        // Reuses a pooled bitmap of this size and config when one is free; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 居中裁剪：按较大的比例缩放，多出来的部分居中切掉
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale);
        // The translation centers the scaled image. E.g. a 200x100 source drawn into 100x100 gives
        // scale max(0.5, 1.0) = 1.0 and offset ((100-200)/2, 0) = (-50, 0), which cuts 50 pixels
        // from each side.
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The paint samples the image through its shader, so each corner square drawn below with
        // the same paint fills in the matching image pixels, not a flat color. Each square is
        // radius wide and tall, which covers the rounded cut.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不要圆角的角补成直角
        if (exceptLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        if (exceptRightTop) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (exceptLeftBottom) canvas.drawRect(0, height - radius, radius, height, paint);
        if (exceptRightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide caches transformed bitmaps by this id, so every field that changes the output is
        // included. E.g. radius 10 with only the top-left corner square gives
        // "CornerTransform10.0truefalsefalsefalse".
        return "CornerTransform" + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }
}
