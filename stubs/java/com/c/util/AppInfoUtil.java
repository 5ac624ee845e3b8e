// Stand-in for the com.c.util utility jar's AppInfoUtil (not served by any registry): only the members this app calls.
package com.c.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    private AppInfoUtil() {
    }

    /** versionName of the installed app, or null when it cannot be read. */
    public static String getAppVersionName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
