/*
 * Singleton that keeps the application context given to init and uses it for every _toast call;
 * because getApplicationContext is used, the stored context is not an activity.
 */
package com.dalrebex.utils;

import android.content.Context;

import com.dalrebex.user.util.ToastUtils;

/**
 * 全局的提示工具：先 init 一次，之后任何线程都可以调用 _toast。
 */
public class ToastHelper {

    private static ToastHelper instance;
    private Context context;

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
     * 显示短提示(ToastUtils.showToast)；新的提示会替换还没消失的上一条。未 init 时不显示。
     */
    public void _toast(String msg) {
        // Calls made before init are dropped silently.
        if (context == null) {
            return;
        }
        ToastUtils.showToast(context, msg);
    }
}
