/*
 * Reads the installed app's versionCode from PackageManager and returns 0 when the package lookup
 * fails.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class ToolsUtils {
    /** 当前应用的 versionCode，取不到时为 0 */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
