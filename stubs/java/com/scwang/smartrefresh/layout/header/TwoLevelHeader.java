// Stand-in for SmartRefreshLayout's TwoLevelHeader (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * "Second floor" header. It fills the refresh layout behind the content; its child RefreshHeader (e.g. a
 * ClassicsHeader) rides on the content's top edge, above it. Pulling past 1.9x the inner header's height and
 * releasing asks OnTwoLevelListener; on true the content slides away and the other children show.
 */
public class TwoLevelHeader extends FrameLayout implements RefreshHeader {
    private RefreshHeader mRefreshHeader;
    private OnTwoLevelListener mTwoLevelListener;
    private float mFloorRate = 1.9f;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findInnerHeader();
    }

    private RefreshHeader findInnerHeader() {
        if (mRefreshHeader == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RefreshHeader) {
                    mRefreshHeader = (RefreshHeader) child;
                    child.bringToFront();
                    break;
                }
            }
        }
        return mRefreshHeader;
    }

    /** The inner header sits above the top edge, out of sight, until the content is pulled down. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RefreshHeader inner = findInnerHeader();
        if (inner != null) {
            View v = inner.getView();
            v.layout(v.getLeft(), -v.getMeasuredHeight(), v.getRight(), 0);
        }
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    /** Closes the second floor: the content slides back. */
    public TwoLevelHeader finishTwoLevel() {
        if (getParent() instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) getParent()).finishTwoLevel();
        }
        return this;
    }

    /** Height the user must pull to refresh: the inner header's height, or 60dp. */
    public int getRefreshHeight() {
        RefreshHeader inner = findInnerHeader();
        if (inner != null && inner.getView().getMeasuredHeight() > 0) {
            return inner.getView().getMeasuredHeight();
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    public float getFloorRate() {
        return mFloorRate;
    }

    public boolean requestTwoLevel(RefreshLayout layout) {
        return mTwoLevelListener == null || mTwoLevelListener.onTwoLevel(layout);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        RefreshHeader inner = findInnerHeader();
        if (inner != null) {
            View v = inner.getView();
            v.setTranslationY(offset);
            inner.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        RefreshHeader inner = findInnerHeader();
        if (inner != null) {
            boolean secondFloor = newState == RefreshState.TwoLevelReleased || newState == RefreshState.TwoLevel;
            inner.getView().setVisibility(secondFloor ? View.INVISIBLE : View.VISIBLE);
            inner.onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
