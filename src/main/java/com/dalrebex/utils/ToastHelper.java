package com.dalrebex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 全局的提示工具：先 init 一次，之后任何线程都可以调用 _toast。
 */
public class ToastHelper {

    private static ToastHelper instance;
    private Context context;
    private Toast toast;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    public static synchronized ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 显示短提示；新的提示会替换还没消失的上一条。未 init 时不显示。
     */
    public void _toast(final String msg) {
        if (context == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
