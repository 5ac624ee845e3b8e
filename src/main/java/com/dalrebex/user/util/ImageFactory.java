/*
 * Holds stateless bitmap helpers. One saves a JPEG into the app's pictures folder and announces it
 * to the media scanner. Another shrinks a bitmap so its longer side is at most MAX_SIDE.
 * compressImage JPEG-compresses to a size budget, first by lowering quality and then by halving
 * dimensions. takeScreenShot draws an Activity's decor view into a new bitmap. The methods do not
 * call each other, so callers chain compressScale and compressImage themselves when they want
 * fewer pixels before fewer bytes.
 */
package com.dalrebex.user.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的保存、压缩与截屏
 */
public class ImageFactory {
    /** 压缩尺寸时长边不超过的像素 */
    private static final int MAX_SIDE = 1280;

    /**
     * 把图片保存为 JPEG 到图片目录并通知媒体库，返回文件路径；失败返回 null
     */
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        if (context == null || bmp == null) {
            return null;
        }
        // The app-specific external pictures directory is preferred; if storage is not mounted or
        // that directory is unavailable, a pictures folder under internal files is used.
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        // A directory that cannot be created returns null before any file is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The file name is the current time in milliseconds plus .jpg.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 writes the highest JPEG quality; the bitmap passed in is neither changed
            // nor recycled here.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The scan broadcast is sent only after the stream is closed, so the scanner sees the
        // complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * 按比例缩小图片，长边不超过 1280 像素；原图足够小时原样返回
     */
    public static Bitmap compressScale(Bitmap image) {
        if (image == null) {
            return null;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int max = Math.max(w, h);
        // Small images come back as the same instance, so a caller must not recycle the input
        // while it still uses the result.
        if (max <= MAX_SIDE) {
            return image;
        }
        // Example: a 4000x3000 image gives scale 1280 / 4000 = 0.32 and comes out at 1280x960; the
        // filter flag smooths the downscale.
        float scale = (float) MAX_SIDE / max;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(image, 0, 0, w, h, matrix, true);
    }

    /**
     * JPEG 压缩，逐步降低质量直到不超过 maxKb 千字节，返回压缩后的字节
     */
    public static byte[] compressImage(Bitmap image, int maxKb) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Size is compared in whole kilobytes by integer division. With maxKb 100 the loop keeps
        // going until the output is under 103424 bytes, trying quality 90, 80 and so on down to
        // 10.
        while (baos.toByteArray().length / 1024 > maxKb && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        Bitmap current = image;
        // 质量降到最低仍太大时缩小尺寸
        while (baos.toByteArray().length / 1024 > maxKb && current.getWidth() > 16 && current.getHeight() > 16) {
            // Each pass halves both sides with integer division and re-encodes at the last quality
            // reached. It stops once either side is 16 pixels or less, so the result can still
            // exceed maxKb.
            current = Bitmap.createScaledBitmap(current, current.getWidth() / 2, current.getHeight() / 2, true);
            baos.reset();
            current.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * 截取当前 Activity 的界面
     */
    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        int w = view.getWidth();
        int h = view.getHeight();
        // A decor view that has not been laid out reports a size of 0; falling back to display
        // metrics keeps createBitmap from rejecting a zero dimension.
        if (w <= 0 || h <= 0) {
            w = activity.getResources().getDisplayMetrics().widthPixels;
            h = activity.getResources().getDisplayMetrics().heightPixels;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Only this window's view hierarchy is drawn, not content from other windows.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
