// Stand-in for the com.c.util utility jar's SystemUtil (not served by any registry): only the members this app calls.
package com.c.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class SystemUtil {

    private SystemUtil() {
    }

    /** Width in pixels of the activity's display. */
    public static int getWindowWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    /** Height in pixels of the activity's display. */
    public static int getWindowHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.widthPixels <= 0 || dm.heightPixels <= 0) {
            dm = activity.getResources().getDisplayMetrics();
        }
        return dm;
    }
}
