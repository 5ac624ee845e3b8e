/*
 * Application subclass that keeps a static reference to itself when created, starts xUtils and the
 * utility library, and offers helpers any screen can reach through getIns. The helpers show a
 * confirm dialog that hands its message back to a callback, open the full-screen image pager, and
 * turn a kilometre string into display text. getIns and getContext return null until onCreate has
 * run, so code that calls them must run after the process has started.
 */
package com.dalrebex.user;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.request.target.ViewTarget;
import com.c.util.StringUtil;
import com.dalrebex.user.big.NewImagePagerActivity;

import org.xutils.x;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Application：初始化xUtils与工具库，并提供全局对话框、大图浏览与距离显示。
 */
public class MyApplication extends Application {
    private static MyApplication ins;
    /**
     * Allows at most two decimals and drops trailing zeros, so 1.50 prints as 1.5 and 2.0 prints
     * as 2.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.##");

    static {
        // 列表的适配器用 setTag 记行号，Glide 的请求另存在 glide_tag 下
        ViewTarget.setTagId(R.id.glide_tag);
    }

    public static MyApplication getIns() {
        return ins;
    }

    public static Context getContext() {
        return ins;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the libraries start, so getIns and getContext already work for any code
        // that runs after this line.
        ins = this;
        x.Ext.init(this);
        Utils.init(this);
    }

    /**
     * 确认对话框，确定后回调
     */
    public void showDialog(Context context, String title, String content, BaseFragment.EditDialogCallBack callBack) {
        showDialog(context, title, content, "确定", callBack);
    }

    /**
     * 确认对话框，按钮文字为confirm，确定后回调
     */
    public void showDialog(Context context, String title, final String content, String confirm, final BaseFragment.EditDialogCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback gets the dialog's message text back, not user input. The
                        // cancel button has no listener, so cancelling calls nothing.
                        callBack.onFinish(content);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * 大图浏览
     */
    public void showBigPicture(int position, ArrayList<String> urls, FragmentManager fragmentManager) {
        Intent intent = new Intent(this, NewImagePagerActivity.class);
        intent.putExtra("image_index", position);
        intent.putStringArrayListExtra("image_urls", urls);
        // Starting an activity from the application context, not from an activity, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 距离显示：不足1公里显示米
     */
    public String showDis(String distance) {
        if (!StringUtil.isStringEmpty(distance)) {
            // The input is taken as kilometres. A string that is not a number makes Float.valueOf
            // throw NumberFormatException.
            float parseFloat = Float.valueOf(distance);
            if (parseFloat < 1) {
                // Example: "0.25" becomes 250.0 and prints "250m". A value of exactly 1 takes the
                // km branch, and "12.345" prints "12.35km".
                return decimalFormat.format(parseFloat * 1000.0) + "m";
            } else {
                return decimalFormat.format(parseFloat) + "km";
            }
        } else {
            // Input that StringUtil reports as empty shows "0m" and is not parsed.
            return "0m";
        }
    }
}
