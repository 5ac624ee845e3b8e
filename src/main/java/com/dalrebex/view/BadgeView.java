/*
 * Styles itself as a red pill in init. It then either lives in a layout like any TextView, or,
 * given a target, wraps that target in a new FrameLayout that takes the target's old slot and sits
 * on top of it. The corner is set through FrameLayout gravity, so setBadgePosition takes effect
 * only while the badge has FrameLayout layout params. A badge built with a target starts hidden
 * until show is called.
 */
package com.dalrebex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 红色圆角数字角标。可直接写在布局里（用 setText/setVisibility 控制），也可以用 BadgeView(context, target)
 * 贴到某个 view 的角上：target 会被包进一个 FrameLayout，角标按 setBadgePosition 的位置显示，show()/hide() 控制显隐。
 */
public class BadgeView extends AppCompatTextView {
    /**
     * Unknown position values fall back to top right in applyPosition.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private View target;
    private int badgePosition = POSITION_TOP_RIGHT;

    public BadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Styling runs before attaching. With a null target the badge is not placed anywhere and must
     * be added by the caller.
     */
    public BadgeView(Context context, View target) {
        super(context);
        init();
        this.target = target;
        if (target != null) {
            attachTo(target);
        }
    }

    private void init() {
        float d = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // A 9 dp radius on a 16 dp minimum height gives rounded ends; at density 2 that is an 18
        // px radius, a 32 px minimum size and 8 px side padding.
        bg.setCornerRadius(9 * d);
        setBackgroundDrawable(bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * d));
        setMinHeight((int) (16 * d));
        int p = (int) (4 * d);
        setPadding(p, 0, p, 0);
    }

    private void attachTo(View target) {
        ViewParent parent = target.getParent();
        // The badge is hidden before the parent check, so it starts GONE even when it cannot be
        // attached.
        setVisibility(GONE);
        if (!(parent instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) parent;
        FrameLayout container = new FrameLayout(getContext());
        // The index and layout params are read before removal, so the container takes the target's
        // exact slot and size rules in the parent.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        group.removeView(target);
        group.addView(container, index, lp);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge is drawn over it.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        applyPosition();
    }

    public void setBadgePosition(int position) {
        this.badgePosition = position;
        applyPosition();
    }

    private void applyPosition() {
        // Outside a FrameLayout the stored position is kept but not applied.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            case POSITION_TOP_RIGHT:
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // setLayoutParams makes the parent lay the badge out again with the new gravity.
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
