/*
 * Supplies the device's ANDROID_ID (or "" when absent) and a connectivity check.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 推送相关的设备信息
 */
public class ExampleUtil {
    /** 设备标识（ANDROID_ID），取不到时为 "" */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Same result as NetUtils.netState, including false when no connectivity service exists.
     */
    public static boolean isConnected(Context context) {
        return NetUtils.netState(context);
    }
}
