/*
 * Holds only the nested GlideRoundTransform, which Glide applies to a loaded bitmap before
 * display.
 */
package com.dalrebex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片处理。
 */
public class PictureBlurred {

    /**
     * Glide 变换：把图片画成圆角矩形，圆角半径以 dp 给出。
     */
    public static class GlideRoundTransform extends BitmapTransformation {

        private final float radius;

        public GlideRoundTransform(Context context, int dp) {
            super(context);
            // The radius is in pixels, taken from the system display density: 5 dp at density 3
            // gives 15 px.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // The output matches the source size, not outWidth and outHeight. A pooled ARGB_8888
            // bitmap is reused when one is available; otherwise a new one is made.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The clamped shader paints the source pixels through the rounded-rectangle shape, and
            // anti-aliasing smooths the curved edges.
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(0f, 0f, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id keys Glide's cache, so including the rounded radius keeps transforms with
            // different radii apart: a 15.0 px radius appends 15.
            return getClass().getName() + Math.round(radius);
        }
    }
}
