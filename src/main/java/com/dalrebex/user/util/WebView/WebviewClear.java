/*
 * Deletes WebView storage: first two WebView databases, then three named directories under the app
 * cache directory, each removed recursively.
 */
package com.dalrebex.user.util.WebView;

import android.content.Context;

import java.io.File;

/**
 * 清除 WebView 的缓存（H5 样式版本变化时调用）
 */
public class WebviewClear {
    private static final String[] CACHE_DIRS = {"webviewCache", "org.chromium.android_webview", "WebView"};

    public void clearWebViewCache(Context context) {
        if (context == null) {
            return;
        }
        try {
            // Any exception from deleting a database is only printed, and the directory cleanup
            // still runs.
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        File cacheDir = context.getCacheDir();
        for (String name : CACHE_DIRS) {
            deleteFile(new File(cacheDir, name));
        }
    }

    private void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, and the directory then keeps its contents.
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        // Children are deleted first because File.delete fails on a non-empty directory. The
        // result of delete is not checked.
        file.delete();
    }
}
