// Stand-in for the com.c.util utility jar's SystemUtil (not served by any registry): only the members this app calls.
package com.c.util;

import android.app.Activity;

import com.lxj.xpopup.util.XPopupUtils;

public class SystemUtil {

    private SystemUtil() {
    }

    /** Width in pixels of the activity's display. */
    public static int getWindowWidth(Activity activity) {
        return XPopupUtils.getWindowWidth(activity);
    }

    /** Height in pixels of the activity's display. */
    public static int getWindowHeight(Activity activity) {
        return XPopupUtils.getWindowHeight(activity);
    }
}
