/*
 * Renders text as a QR code bitmap with zxing and can overlay a logo. It also decodes a resource
 * for use as that logo and passes saves through to ImageFactory. createQRImage encodes the text to
 * a BitMatrix, copies it into a black-and-white ARGB pixel array, and hands the bitmap to addLogo
 * when a logo is given.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成（zxing），可在中间加 logo
 */
public class QRCodeUtilNew {

    /** 读取资源图片（用作二维码中间的 logo） */
    public static Bitmap gainBitmap(Context context, int resId) {
        // Returns whatever decodeResource produces, which is null when the resource cannot be
        // decoded.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * 生成二维码图片；logo 不为空时画在中间（边长为二维码的 1/5）。内容为空或编码失败返回 null
     */
    public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm) {
        // Empty content or a non-positive size returns null before encoding starts.
        if (TextUtils.isEmpty(content) || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H error correction keeps the code readable while part of its center is covered
            // by the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A margin of 1 module gives a narrower quiet zone than zxing's default.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // 内容较多时矩阵可能比请求的尺寸大，以矩阵实际尺寸为准
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row y starts at y * w; set modules become opaque black and all others opaque
                    // white.
                    pixels[y * w + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 在二维码中间画 logo */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero-size logo would make the scale divide by zero, so the plain code is returned
        // instead.
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // Example: a 500 px code with a 200 px logo gives 500 / 5 / 200 = 0.5, drawing the logo
        // 100 px wide; the height uses the same factor, so the logo keeps its aspect ratio.
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        // A new bitmap receives both the code and the logo, leaving src unchanged.
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the center and then drawing the logo at its unscaled centered offset keeps
        // the scaled logo centered on the code.
        canvas.scale(scaleFactor, scaleFactor, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }

    /** 保存到相册，返回文件路径（失败为 null） */
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        return ImageFactory.saveImageToGallery(context, bmp);
    }
}
