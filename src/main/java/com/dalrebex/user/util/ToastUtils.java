/*
 * Shows one short toast at a time from any thread. A call off the main looper is posted to it, and
 * the previous toast is cancelled, so rapid calls replace each other instead of queueing.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalrebex.user.MyApplication;

/**
 * 短提示；可在任意线程调用，context 为空时用 Application
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The last shown toast. It is only read and written inside show, which always runs on the main
     * thread.
     */
    private static Toast toast;

    public static void showToast(Context context, final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used rather than the caller's, so the static toast does not
        // keep an activity alive.
        Context c = context != null ? context.getApplicationContext() : MyApplication.getIns();
        if (c == null) {
            return;
        }
        final Context app = c;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(app, msg);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(app, msg);
                }
            });
        }
    }

    private static void show(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
