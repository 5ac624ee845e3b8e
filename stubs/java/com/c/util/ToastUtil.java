// Stand-in for the com.c.util utility jar's ToastUtil (not served by any registry): only the members this app calls.
package com.c.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/** Short toasts, shown on the main thread whatever thread calls; a null context shows nothing. */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, false);
    }

    /** Same as showToast, placed in the middle of the screen. */
    public static void showToastCenter(Context context, String msg) {
        show(context, msg, true);
    }

    private static void show(Context context, final String msg, final boolean center) {
        if (context == null) {
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
