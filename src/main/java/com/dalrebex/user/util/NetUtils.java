/*
 * Reports whether an active network exists and is connected, querying ConnectivityManager through
 * the application context.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {
    /** 当前是否有可用的网络连接 */
    public static boolean netState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the NetworkInfo is null, which is read as offline.
        return info != null && info.isConnected();
    }
}
