// Stand-in for XPopup's XPopupUtils (not served by any registry): only the members this app calls.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class XPopupUtils {

    private XPopupUtils() {
    }

    /** Height in pixels of the default display's window area. */
    public static int getWindowHeight(Context context) {
        return windowSize(context).y;
    }

    /** Width in pixels of the default display's window area. */
    public static int getWindowWidth(Context context) {
        return windowSize(context).x;
    }

    private static Point windowSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getSize(size);
        }
        if (size.x <= 0 || size.y <= 0) {
            size.x = context.getResources().getDisplayMetrics().widthPixels;
            size.y = context.getResources().getDisplayMetrics().heightPixels;
        }
        return size;
    }
}
