/*
 * Wraps one lazily built Dialog that shows a spinner and a loading label, built in code without a
 * layout file. showDialog and dismissDialog both go through runOnMain, which runs the work at once
 * on the main thread and otherwise posts it to a main-looper Handler. As a result the dialog is
 * shown and dismissed only from the main thread. The cancelable flag is remembered, so a setCancel
 * made before the first show still applies when create runs.
 */
package com.dalrebex.user.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框。showDialog / dismissDialog 可在任意线程调用，
 * 宿主 Activity 已结束时不显示。
 */
public class LoadingDialog {
    private final Context context;
    /**
     * Bound to the main looper so that work posted from worker threads runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first showDialog creates it, then reused.
     */
    private Dialog dialog;
    private boolean cancelable = true;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /** 是否允许返回键 / 点击外部取消 */
    public void setCancel(boolean cancel) {
        // Stored for a dialog that does not exist yet and applied at once to one that does; unlike
        // show and dismiss, this method does not switch threads.
        this.cancelable = cancel;
        if (dialog != null) {
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void showDialog() {
        // Calls from the same worker thread keep their order in the Handler queue, while a call
        // made on the main thread runs at once, ahead of anything still queued.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (isHostGone()) {
                    return;
                }
                // Only the first show creates the dialog; later calls reuse it and skip show()
                // while it is visible, so repeated calls do not stack dialogs.
                if (dialog == null) {
                    dialog = create();
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public void dismissDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // A finishing host still has its window; a destroyed one has already lost it.
                if (dialog != null && dialog.isShowing()
                        && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
                    dialog.dismiss();
                }
            }
        });
    }

    private boolean isHostGone() {
        // A non-Activity context never counts as gone here.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    private Dialog create() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels, for example 48 px at density 3; the horizontal padding is twice this.
        int pad = (int) (16 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha 0xCC (204 of 255), giving a dark translucent box behind the spinner.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(bg);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, pad / 2, 0, 0);
        layout.addView(textView);

        d.setContentView(layout);
        Window window = d.getWindow();
        if (window != null) {
            // Clearing the window background leaves only the rounded layout visible, without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        return d;
    }

    private void runOnMain(Runnable r) {
        // Comparing loopers tells whether the caller is already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
