/*
 * Dims the host Activity window by changing its alpha attribute. show sets the alpha to 0.5 before
 * displaying, and the dismiss listener restores 1.0 however the popup closes, including outside
 * taps. A later setOnDismissListener call replaces that listener, so the alpha would then no
 * longer be restored.
 */
package com.dalrebex.user.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 透明背景、可点外部关闭的弹窗：show 时把所在 Activity 的窗口调暗到 0.5，关闭时恢复。
 * 内容 view 的 context 不是 Activity 时不调暗。
 */
public class DimPopupWindow extends PopupWindow {
    private final Context context;

    public DimPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        context = contentView.getContext();
        // A non-null background lets outside touches and the back key dismiss the popup; the fully
        // transparent colour adds nothing visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackground(1.0F);
            }
        });
    }

    public void show(View parent, int gravity) {
        setBackground(0.5F);
        showAtLocation(parent, gravity, 0, 0);
    }

    private void setBackground(float alpha) {
        // Only an Activity has a window whose attributes can be changed here; any other context
        // leaves the screen undimmed.
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
