/*
 * Ties a clickable bar to a BottomSheetBehavior and an optional dimming overlay, all wired in
 * setBehavior. Clicking the bar expands the sheet from any state other than expanded and collapses
 * it otherwise; clicking the overlay collapses it. The sheet callback shows the overlay whenever
 * the sheet is neither collapsed nor hidden, and fades it with the slide offset. Until setBehavior
 * runs, this code adds no click handling to the bar.
 */
package com.dalrebex.widght;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 底部购物车栏：点一下展开/收起购物车列表（BottomSheetBehavior 控制的面板），展开时显示半透明遮罩 blackView，
 * 遮罩的透明度跟随面板滑动；点遮罩收起面板。
 */
public class ShopCarView extends FrameLayout {
    private BottomSheetBehavior behavior;
    private View blackView;

    public ShopCarView(Context context) {
        super(context);
    }

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * behavior must be non-null, since its callback is set unconditionally and replaces any
     * earlier one; blackView may be null, leaving only the toggle.
     */
    public void setBehavior(final BottomSheetBehavior behavior, final View blackView) {
        this.behavior = behavior;
        this.blackView = blackView;
        if (blackView != null) {
            // Starts hidden, to match a collapsed sheet.
            blackView.setVisibility(GONE);
            blackView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            });
        }
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (ShopCarView.this.blackView == null) return;
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ShopCarView.this.blackView.setVisibility(GONE);
                } else {
                    ShopCarView.this.blackView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (ShopCarView.this.blackView == null) return;
                // The offset runs from 0 when collapsed to 1 when expanded, so 0.4 shows the
                // overlay at 40% opacity; negative offsets while hiding clamp to transparent and
                // hide it.
                ShopCarView.this.blackView.setVisibility(slideOffset > 0 ? VISIBLE : GONE);
                ShopCarView.this.blackView.setAlpha(Math.max(0f, slideOffset));
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than expanded, including collapsed, hidden, dragging and
                // settling, leads to expanding.
                if (ShopCarView.this.behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    ShopCarView.this.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    ShopCarView.this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
    }
}
