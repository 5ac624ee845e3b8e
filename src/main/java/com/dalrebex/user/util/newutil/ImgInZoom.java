/*
 * Builds a .jpg file name from the current time.
 */
package com.dalrebex.user.util.newutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照 / 裁剪图片的文件名
 */
public class ImgInZoom {
    /** 以当前时间命名的照片文件名，如 IMG_20190101_120000.jpg */
    public static String getPhotoFileName() {
        // Quoting IMG keeps it literal. Names differ only by the second, so two calls within the
        // same second give the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
        return dateFormat.format(new Date()) + ".jpg";
    }
}
