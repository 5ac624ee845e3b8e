/*
 * A movement method for TextViews with ClickableSpans. ACTION_DOWN finds the span under the finger
 * and highlights it with a background span and a selection. ACTION_UP clicks that span only if the
 * finger is still on it. MOVE off the span and CANCEL clear the press. Touches that start off any
 * span leave pressedSpan null, so onTouchEvent returns false and the TextView's own listeners
 * handle them; isPassToTv lets callers tell the two cases apart.
 */
package com.dalrebex.user.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论文字的点击处理：按在可点击的名字（ClickableSpan）上时给名字加按下底色，抬起时执行该 span 的点击；
 * 按在其他地方时给整个 TextView 换上按下背景（构造时给了 drawable 才换），并让 isPassToTv() 返回 true，
 * 由 TextView 自己的点击监听处理。
 */
public class CircleMovementMethod extends BaseMovementMethod {
    private static final int DEFAULT_COLOR = 0xFFCCCCCC;

    private final int clickableSpanBgColorRes;
    private final int clickableTvBgRes;
    /**
     * Span pressed on the current gesture, and the highlight span added for it; both are cleared
     * together in clear().
     */
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan bgSpan;
    private boolean isPassToTv = true;

    public CircleMovementMethod() {
        this(0, 0);
    }

    public CircleMovementMethod(int clickableSpanBgColorRes) {
        this(clickableSpanBgColorRes, 0);
    }

    public CircleMovementMethod(int clickableSpanBgColorRes, int clickableTvBgRes) {
        this.clickableSpanBgColorRes = clickableSpanBgColorRes;
        this.clickableTvBgRes = clickableTvBgRes;
    }

    /** 最近一次触摸没有落在可点击的名字上时为 true */
    public boolean isPassToTv() {
        return isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ClickableSpan span = findSpan(widget, buffer, event);
            if (span != null) {
                isPassToTv = false;
                pressedSpan = span;
                // EXCLUSIVE_EXCLUSIVE keeps the highlight from growing if text is inserted at its
                // edges.
                bgSpan = new BackgroundColorSpan(spanColor(widget));
                buffer.setSpan(bgSpan, buffer.getSpanStart(span), buffer.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
            } else {
                isPassToTv = true;
                if (clickableTvBgRes != 0) {
                    widget.setBackgroundResource(clickableTvBgRes);
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (pressedSpan != null) {
                ClickableSpan span = pressedSpan;
                // The press is cleared before the click runs, so the highlight is gone even if
                // onClick changes the text. The span is only clicked if the one under the finger
                // on release is the one pressed.
                clear(widget, buffer);
                if (span == findSpan(widget, buffer, event)) {
                    span.onClick(widget);
                }
                return true;
            }
            // Resets the whole-view pressed background after a touch that was not on a span.
            clear(widget, buffer);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clear(widget, buffer);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Sliding off the pressed span cancels it, so a later ACTION_UP clicks nothing.
            if (pressedSpan != null && findSpan(widget, buffer, event) != pressedSpan) {
                clear(widget, buffer);
            }
        }
        // 不落在名字上时交给 TextView 自己处理（它的 OnClickListener）
        return pressedSpan != null;
    }

    private void clear(TextView widget, Spannable buffer) {
        if (bgSpan != null) {
            buffer.removeSpan(bgSpan);
            bgSpan = null;
        }
        pressedSpan = null;
        Selection.removeSelection(buffer);
        if (clickableTvBgRes != 0) {
            // The pressed background is replaced with transparent, not with the background the
            // TextView had before.
            widget.setBackgroundColor(0x00000000);
        }
    }

    private int spanColor(TextView widget) {
        // 0 means no colour resource was given; an unresolvable id also falls back to the default
        // grey.
        if (clickableSpanBgColorRes == 0) return DEFAULT_COLOR;
        try {
            return widget.getResources().getColor(clickableSpanBgColorRes);
        } catch (Exception e) {
            return DEFAULT_COLOR;
        }
    }

    private ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) return null;
        // Converts the touch point into layout coordinates by removing padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // A touch to the left or right of a line's text would otherwise map to the nearest
        // character and trigger its span.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null;
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        // If spans overlap at that offset, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
