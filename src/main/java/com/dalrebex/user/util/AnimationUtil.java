/*
 * Builds ready-made view animations: slides measured in the view's own height, a grow-and-fade-in
 * set, and fade helpers that also switch visibility. Every slide lasts DURATION, while the fade
 * helpers take their duration from the caller.
 */
package com.dalrebex.user.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 常用的显示 / 隐藏动画
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    /** 从控件底部移动到控件所在位置（滑入） */
    public static TranslateAnimation moveToViewLocation() {
        // Y runs from 1.0 to 0.0 of the view's own height, so a 200 px tall view starts 200 px
        // lower and rises into place.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /** 从控件所在位置移动到控件底部（滑出），面板收起时使用 */
    public static TranslateAnimation showToViewLocation() {
        // The reverse of the slide-in: Y goes from 0.0 to 1.0 and ends one view height below.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /** 从控件所在位置移动到控件底部 */
    public static Animation moveToViewBottom() {
        return showToViewLocation();
    }

    /** 由小到大渐显 */
    public static Animation staAnimation() {
        // true makes scale and alpha share the set's interpolator, and the 600 ms duration set on
        // the set applies to both children.
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.setDuration(600);
        return set;
    }

    /** 渐显并设为 VISIBLE */
    public static void setShowAnimation(final View view, int duration) {
        if (view == null || duration < 0) {
            return;
        }
        view.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        // Made visible before starting, since a view that is not visible does not draw the fade.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /** 渐隐，结束后设为 GONE */
    public static void setHideAnimation(final View view, int duration) {
        if (view == null || duration < 0) {
            return;
        }
        // Drops any animation that is running or filled after on the view before the new fade
        // starts.
        view.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the filled-after zero opacity before GONE means a later
                // setVisibility(VISIBLE) shows the view fully opaque.
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
