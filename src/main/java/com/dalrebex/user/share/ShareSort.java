/*
 * Wraps SharePopupWindow: each constructor creates the popup, sets its callback and share content,
 * and prepares the window. The callback is either this class, whose callbacks do nothing, or a
 * listener the caller supplies. shareShow displays the popup at the bottom and dims the activity
 * window to half alpha, and dismissing it restores full alpha. The context must be an Activity,
 * because SetbackGround casts it.
 */
package com.dalrebex.user.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class ShareSort implements PlatformActionListener {
    private SharePopupWindow share;

    private Context context;//上下文
    /**
     * 无参构造参数
     */
    private ShareSort() {
    }

    //分享初始化
    public ShareSort(Context context,ShareModel shareModel,View moreButton) {
        this.context = context;
        share = new SharePopupWindow(context);
        // This object becomes the callback, so share results reach the empty methods below and are
        // ignored.
        share.setPlatformActionListener(this);//设置分享回调
        share.initShareParams(shareModel);//设置分享内容
        share.showShareWindow();//显示窗口

        // Replaces the background that showShareWindow set just before.
        ColorDrawable dw = new ColorDrawable(0x00000fff);
        share.setBackgroundDrawable(dw);
        // Dismissing by any route, whether tap, cancel button, back key or an outside touch,
        // brings the window back to full brightness.
        share.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1f);
            }
        });
    }
    //分享初始化
    public ShareSort(Context context,ShareModel shareModel,View moreButton,PlatformActionListener platformActionListener) {
        this.context = context;
        share = new SharePopupWindow(context);
        // Same setup as above, except the caller's listener receives the share results.
        share.setPlatformActionListener(platformActionListener);//设置分享回调
        share.initShareParams(shareModel);//设置分享内容
        share.showShareWindow();//显示窗口
        ColorDrawable dw = new ColorDrawable(0x00000fff);
        share.setBackgroundDrawable(dw);
        share.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1f);
            }
        });
    }

    //分享显示
    public void shareShow(View view) {
        // The view only serves as the anchor for the window token; the popup sits at the bottom
        // center of the screen.
        share.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        SetbackGround(0.5f);

    }

    //销毁分享按钮
    public void onDestroy() {
        // Drops the popup reference without dismissing it.
        share=null;
    }
    private void SetbackGround(float f) {
        // Throws ClassCastException if the stored context is not an Activity.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // 0.5 dims the whole activity while the popup is open; 1 restores it.
        lp.alpha = f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
