// Stand-in for markmao's PullScrollView (not served by any registry): only the members this app calls.
package com.markmao.pullscrollview.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that can be pulled down past its top: the content follows the finger at half speed and
 * springs back on release; a pull beyond 80dp calls OnTurnListener.onTurn.
 */
public class PullScrollView extends ScrollView {
    public interface OnTurnListener {
        void onTurn();
    }

    private OnTurnListener mOnTurnListener;
    private float mStartY = -1;
    private final float mTurnDistance;

    public PullScrollView(Context context) {
        this(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mTurnDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
    }

    public void setOnTurnListener(OnTurnListener turnListener) {
        mOnTurnListener = turnListener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        if (mStartY < 0) {
                            mStartY = ev.getY();
                        }
                        float pull = (ev.getY() - mStartY) / 2;
                        if (pull > 0) {
                            content.setTranslationY(pull);
                            return true;
                        }
                        content.setTranslationY(0);
                    } else {
                        mStartY = -1;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float pulled = content.getTranslationY();
                    mStartY = -1;
                    if (pulled > 0) {
                        content.animate().translationY(0).setDuration(200).start();
                        if (pulled >= mTurnDistance && mOnTurnListener != null) {
                            mOnTurnListener.onTurn();
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
