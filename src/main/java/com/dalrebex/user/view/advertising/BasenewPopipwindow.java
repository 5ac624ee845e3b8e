/*
 * Subclasses PopupWindow so the back key closes it and the background drawable is applied only
 * through setOutsideTouchable. setContentView makes the content focusable and dismisses on
 * KEYCODE_BACK. setBackgroundDrawable only records the drawable. setOutsideTouchable applies the
 * recorded drawable, or a transparent one if none was recorded, when touchable, and removes the
 * background otherwise.
 */
package com.dalrebex.user.view.advertising;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

public class BasenewPopipwindow extends PopupWindow {

    // 背景
    Drawable mBackgroundDrawable;

    /**
     * 设置内容view，返回键关闭弹窗
     */
    public void setContentView(View contentView) {
        // A null view is ignored and the previous content stays in place.
        if (null != contentView) {
            super.setContentView(contentView);
            contentView.setFocusable(true);
            // Focus in touch mode lets the view keep key focus after touch input, so the back key
            // still reaches the listener.
            contentView.setFocusableInTouchMode(true);
            contentView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        // Consuming the back key stops it from reaching the activity; other keys
                        // are passed on.
                        return true;
                    }
                    return false;
                }
            });
        }
    }


    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        if (touchable) {
            if (mBackgroundDrawable == null) {
                // Without a recorded drawable, a fully transparent ColorDrawable is used.
                mBackgroundDrawable = new ColorDrawable(0);
            }
            super.setBackgroundDrawable(mBackgroundDrawable);
        } else {
            super.setBackgroundDrawable(null);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        mBackgroundDrawable = background;
    }
}
