/*
 * Writes a QR code to a PNG file. QRCodeUtilNew.createQRImage builds the bitmap, then this class
 * creates any missing parent directories and compresses the bitmap to the path.
 */
package com.dalrebex.user.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 生成二维码并保存为 PNG 文件
 */
public class QRCodeUtil {

    /**
     * 生成二维码（可带 logo）写入 filePath，成功返回 true
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        // Returns false before any work for an empty path, and also when generation returns null
        // (empty content, non-positive size or encoding failure).
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        Bitmap bitmap = QRCodeUtilNew.createQRImage(content, widthPix, heightPix, logoBm);
        if (bitmap == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // A parent that cannot be created fails early; a bare file name has a null parent and
        // skips the check.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value is ignored; compress's own success flag is
            // returned, and the finally block still closes the stream.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
