/*
 * Lazily created singleton that offers a file existence check.
 */
package com.dalrebex.user.util.newutil;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtil {
    private static FileUtil instance;

    private FileUtil() {
    }

    public static synchronized FileUtil init() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    /** 文件是否存在 */
    public boolean IsExist(String path) {
        // True only for a regular file; a directory or an empty path gives false.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
