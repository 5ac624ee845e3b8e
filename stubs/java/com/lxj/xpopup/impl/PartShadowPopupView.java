// Stand-in for XPopup's PartShadowPopupView (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Drop-down popup: its content spans the window width right below the builder's atView, and only
 * the part of the window below the anchor is shaded. Without an anchor it opens at the top.
 */
public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
        // Added first so it lies behind the content; the padding keeps it below the anchor.
        View shadow = new View(context);
        shadow.setBackgroundColor(Color.parseColor("#7F000000"));
        addView(shadow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected int getShadowBgColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        int[] anchorPos = new int[2];
        anchor.getLocationOnScreen(anchorPos);
        int[] ownPos = new int[2];
        getLocationOnScreen(ownPos);
        final int offset = Math.max(0, anchorPos[1] + anchor.getHeight() - ownPos[1]);
        if (offset != getPaddingTop()) {
            post(new Runnable() {
                @Override
                public void run() {
                    setPadding(0, offset, 0, 0);
                }
            });
        }
    }
}
