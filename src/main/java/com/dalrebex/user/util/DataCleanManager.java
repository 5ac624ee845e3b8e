/*
 * Measures and clears the app's internal cache directory, plus its external cache directory when
 * external storage is mounted. Both public methods walk the tree recursively: getFolderSize sums
 * file lengths and deleteDir removes files. getFormatSize turns the byte total into megabytes with
 * two decimals.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部 cache 目录）的统计和清除
 */
public class DataCleanManager {

    /** 缓存总大小，如 "1.25M" */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only while storage is mounted, the same condition
        // clearAllCache uses before deleting.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /** 清除内部与外部缓存目录下的所有文件 */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return true;
        }
        // Directories are emptied recursively but are not deleted themselves, so the cache roots
        // and their subfolders remain and only files go; a null listing from an unreadable
        // directory is skipped.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDir(new File(dir, child));
                }
            }
            return true;
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        // Null or missing paths count as 0 bytes, which covers an unavailable external cache
        // directory.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // Example: 1310720 bytes / 1048576 = 1.25, giving "1.25M"; Locale.CHINA keeps '.' as the
        // decimal separator.
        return String.format(Locale.CHINA, "%.2fM", size / (1024d * 1024d));
    }
}
