// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container. Children: an optional RefreshHeader (ClassicsHeader, TwoLevelHeader) and the
 * content. Pulling down while the content under the finger cannot scroll up drags the content (and header)
 * down; releasing past the header height refreshes (OnRefreshListener / OnMultiPurposeListener.onRefresh)
 * until finishRefresh. With a TwoLevelHeader, releasing past its floor line opens the second floor.
 * Pulling up to load more is not offered: the app turns it off.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View mContent;
    private RefreshHeader mHeader;

    private int mSpinner = 0;
    private RefreshState mState = RefreshState.None;
    private int mReboundDuration = 300;
    private float mMaxDragRate = 2.5f;
    private float mDragRate = 0.5f;

    private OnRefreshListener mRefreshListener;
    private OnMultiPurposeListener mMultiPurposeListener;

    private final int mTouchSlop;
    private float mInitialX;
    private float mInitialY;
    private float mDragStartY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ------------------------------------------------------------ settings

    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    /** The app only turns load more off, and this stand-in never loads more. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    // ------------------------------------------------------------ finishing

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        // Once the delay passes, the content moves straight back. The library's layout first keeps
        // the header in its finished state for the duration the header asks for, and only then
        // moves back.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
                    setState(RefreshState.RefreshFinish);
                    springBack();
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** No load is ever started (see setEnableLoadMore), so there is nothing to finish. */
    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return this;
    }

    /** Closes an open second floor (called by TwoLevelHeader.finishTwoLevel). */
    public void finishTwoLevel() {
        if (mState == RefreshState.TwoLevel || mState == RefreshState.TwoLevelReleased) {
            setState(RefreshState.TwoLevelFinish);
            springBack();
        }
    }

    /** Slides the content back to rest, then the layout is idle again. */
    private void springBack() {
        animateSpinner(0, new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.None);
            }
        });
    }

    // ------------------------------------------------------------ children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (mHeader == null) {
                    mHeader = (RefreshHeader) child;
                }
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mContent != null) {
            mContent.bringToFront();
        }
    }

    private boolean isTwoLevel() {
        return mHeader instanceof TwoLevelHeader;
    }

    private int getHeaderHeight() {
        if (mHeader == null) {
            return dp(60);
        }
        if (isTwoLevel()) {
            return ((TwoLevelHeader) mHeader).getRefreshHeight();
        }
        int h = mHeader.getView().getMeasuredHeight();
        return h > 0 ? h : dp(60);
    }

    private int getMaxDragHeight() {
        return (int) (getHeaderHeight() * mMaxDragRate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContent == null && mHeader == null) {
            findChildren();
        }
        int maxWidth = 0;
        int maxHeight = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            maxWidth = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            maxHeight = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        int width = resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            mContent.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                    lp.height == LayoutParams.WRAP_CONTENT && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            : MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            if (isTwoLevel()) {
                header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            } else {
                LayoutParams lp = header.getLayoutParams();
                int hSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
                header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), hSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            if (isTwoLevel()) {
                header.layout(left, top, left + header.getMeasuredWidth(), top + header.getMeasuredHeight());
            } else {
                int hh = header.getMeasuredHeight();
                header.layout(left, top - hh, left + header.getMeasuredWidth(), top);
            }
        }
        applySpinner();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ------------------------------------------------------------ spinner

    private void applySpinner() {
        if (mContent != null) {
            mContent.setTranslationY(mSpinner);
        }
        if (mHeader != null && !isTwoLevel()) {
            mHeader.getView().setTranslationY(Math.max(0, mSpinner));
        }
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        applySpinner();
        if (mHeader != null) {
            int headerHeight = getHeaderHeight();
            int maxDrag = getMaxDragHeight();
            float percent = headerHeight == 0 ? 0 : spinner * 1f / headerHeight;
            mHeader.onMoving(isDragging, percent, spinner, headerHeight, maxDrag);
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderMoving(mHeader, isDragging, percent, spinner, headerHeight, maxDrag);
            }
        }
        if (isDragging) {
            updateDragState();
        }
    }

    private void updateDragState() {
        int headerHeight = getHeaderHeight();
        if (mSpinner > 0) {
            if (isTwoLevel() && mSpinner >= headerHeight * ((TwoLevelHeader) mHeader).getFloorRate()) {
                setState(RefreshState.ReleaseToTwoLevel);
            } else if (mSpinner >= headerHeight) {
                setState(RefreshState.ReleaseToRefresh);
            } else {
                setState(RefreshState.PullDownToRefresh);
            }
        } else {
            setState(RefreshState.None);
        }
    }

    private void animateSpinner(int target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            if (end != null) {
                end.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(Math.max(0, mReboundDuration));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    private void startRefreshing() {
        setState(RefreshState.RefreshReleased);
        animateSpinner(getHeaderHeight(), new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.Refreshing);
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onRefresh(SmartRefreshLayout.this);
                }
                if (mRefreshListener == null && mMultiPurposeListener == null) {
                    finishRefresh(3000);
                }
            }
        });
    }

    private void release() {
        switch (mState) {
            case ReleaseToTwoLevel:
                if (((TwoLevelHeader) mHeader).requestTwoLevel(this)) {
                    setState(RefreshState.TwoLevelReleased);
                    animateSpinner(getMeasuredHeight(), new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.TwoLevel);
                        }
                    });
                } else {
                    startRefreshing();
                }
                break;
            case ReleaseToRefresh:
                startRefreshing();
                break;
            default:
                springBack();
                break;
        }
    }

    // ------------------------------------------------------------ touch

    private boolean canDrag() {
        return mState == RefreshState.None && (mAnimator == null || mSpinner == 0);
    }

    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    if (canScroll(child, cx, cy, direction)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A pull down, past the touch slop, while the content under the finger cannot scroll up. */
    private boolean startsDrag(MotionEvent ev) {
        if (mContent == null || mHeader == null || !canDrag()) {
            return false;
        }
        float dx = ev.getX() - mInitialX;
        float dy = ev.getY() - mInitialY;
        if (dy <= mTouchSlop || dy < Math.abs(dx)) {
            return false;
        }
        float x = ev.getX() - mContent.getLeft() - mContent.getTranslationX();
        float y = ev.getY() - mContent.getTop() - mContent.getTranslationY();
        return !canScroll(mContent, x, y, -1);
    }

    /** Follows the gesture for both touch callbacks; true while this layout drags the content. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsDrag(ev)) {
                    mDragging = true;
                    mDragStartY = mInitialY + mTouchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only plain touch events start a pull here. The library's layout also takes nested
        // scrolling from children that support it, which this code does not handle.
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                track(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (track(ev)) {
                    float distance = ev.getY() - mDragStartY;
                    moveSpinner(dampen(distance), true);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Follows the finger with growing resistance, capped at the max drag height. */
    private int dampen(float distance) {
        double max = getMaxDragHeight();
        double h = Math.max(getResources().getDisplayMetrics().heightPixels / 2, getHeight());
        double x = Math.max(0, distance * mDragRate);
        return (int) Math.min(max * (1 - Math.pow(100, -x / (h == 0 ? 1 : h))), x);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
