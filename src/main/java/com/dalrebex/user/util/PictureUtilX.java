/*
 * Decodes local images at a reduced sample size, and paints a blurred copy of a bitmap into an
 * ImageView. getSmallBitmap decodes twice: first only the bounds, to pick an inSampleSize from
 * REQ_WIDTH and REQ_HEIGHT, then the pixels. blur shrinks the bitmap by 8, then boxBlur runs three
 * rounds of horizontal and vertical blurLine passes, alternating between two int arrays.
 */
package com.dalrebex.user.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * 图片处理：按尺寸采样读取、模糊
 */
public class PictureUtilX {
    private static final int REQ_WIDTH = 480;
    private static final int REQ_HEIGHT = 800;

    /**
     * 按 480x800 采样读取本地图片，避免大图占用过多内存
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, REQ_WIDTH, REQ_HEIGHT);
        options.inJustDecodeBounds = false;
        // The decoder rounds inSampleSize down to a power of two, so 5 decodes as 4. A missing
        // file leaves the bounds at -1, gives sample size 1, and this decode returns null.
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // The smaller ratio keeps both sides at or above the request: 3000x4000 gives
            // round(6.25) = 6 and round(5) = 5, so 5.
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        // The max guards against a 0 ratio: 100x900 gives a width ratio of round(0.21) = 0 and a
        // height ratio of 1, so min is 0, which is raised to 1.
        return Math.max(inSampleSize, 1);
    }

    /**
     * 把图片缩小后做模糊处理，显示在 imageView 上（作毛玻璃背景）
     */
    public static void blur(ImageView imageView, Bitmap bkg) {
        if (imageView == null || bkg == null) {
            return;
        }
        float scaleFactor = 8;
        // Shrinking first cuts the work and widens the visible blur: 1080x1920 becomes 135x240,
        // with a floor of 1 pixel per side.
        int w = Math.max(1, (int) (bkg.getWidth() / scaleFactor));
        int h = Math.max(1, (int) (bkg.getHeight() / scaleFactor));
        // The copy is a mutable ARGB_8888 bitmap, which the setPixels call in boxBlur requires.
        Bitmap small = Bitmap.createScaledBitmap(bkg, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        imageView.setImageBitmap(boxBlur(small, 3));
    }

    /** 横竖两遍的盒式模糊，重复三次近似高斯模糊 */
    private static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // The horizontal pass reads pix into tmp and the vertical pass reads tmp back into pix, so
        // each round ends with the result in pix, ready for setPixels.
        for (int pass = 0; pass < 3; pass++) {
            blurLine(pix, tmp, w, h, radius, true);
            blurLine(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void blurLine(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = i - r; k <= i + r; k++) {
                    // Indices past an edge are clamped to the border pixel, so each output
                    // averages exactly 2r+1 samples, 7 for radius 3.
                    int kk = Math.min(len - 1, Math.max(0, k));
                    // The layout is row-major: horizontal lines index line * w + kk, vertical ones
                    // kk * w + line.
                    int p = horizontal ? in[line * w + kk] : in[kk * w + line];
                    // The unsigned shift keeps alpha from going negative; the other channels are
                    // masked after a signed shift.
                    a += (p >>> 24) & 0xff;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel is averaged separately with truncating integer division and then
                // repacked as ARGB.
                int v = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = v;
                } else {
                    out[i * w + line] = v;
                }
            }
        }
    }
}
