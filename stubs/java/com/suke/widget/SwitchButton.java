// Stand-in for suke's SwitchButton (not served by any registry): only the members this app calls.
package com.suke.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

/**
 * iOS-style on/off switch drawn in code: a rounded track (green when on) and a white knob that slides
 * over. A tap toggles it and reports the new state to OnCheckedChangeListener. The layout attribute
 * sb_checked is read by name.
 */
public class SwitchButton extends View implements Checkable {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /**
     * Fixed colours; the library lets the sb_checked_color and sb_uncheck_color attributes change
     * them.
     */
    private static final int CHECKED_COLOR = 0xFF51d367;
    private static final int UNCHECKED_COLOR = 0xFFdddddd;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private float mProgress; // 0 off .. 1 on
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Only sb_checked is read, matched by its name in any namespace; the library reads it,
            // with its other sb_ attributes, through its own styleable.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("sb_checked".equals(attrs.getAttributeName(i))) {
                    mChecked = attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
        mProgress = mChecked ? 1f : 0f;
        setClickable(true);
        // Only a tap toggles this stub; the library also lets the knob be dragged across.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        animateTo(checked ? 1f : 0f);
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (58 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (36 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    private static int blend(int from, int to, float t) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * t);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * t);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * t);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * t);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        float radius = height / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(blend(UNCHECKED_COLOR, CHECKED_COLOR, mProgress));
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        float knobRadius = radius - inset;
        float cxOff = left + radius;
        float cxOn = right - radius;
        float cx = cxOff + (cxOn - cxOff) * mProgress;
        mPaint.setColor(0xFFffffff);
        canvas.drawCircle(cx, top + radius, knobRadius, mPaint);
    }
}
