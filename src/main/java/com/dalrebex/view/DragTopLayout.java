/*
 * All geometry depends on contentTop, the top edge of the content child, and layoutChildren places
 * both children from it. onInterceptTouchEvent decides when a vertical move becomes a panel drag,
 * and onTouchEvent then shifts contentTop by each finger step. On release a Scroller animates
 * contentTop to the expanded or collapsed edge, and computeScroll feeds each frame back in. Drags
 * and animation frames both go through moveContentTo, which clamps the value and notifies the
 * listener; onLayout sets contentTop directly without notifying.
 */
package com.dalrebex.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 可收起的顶部面板：第一个子 view 是顶部面板，第二个是下面的内容（标签 + 列表）。
 * 内容往上拖时顶部面板跟着收起，收起后只留 collapseOffset 高度；内容往下拖时展开。
 * 往下拖只有在 touchMode 为 true（列表已滚到顶，由 AttachUtil 通过 EventBus 通知）时才接管，否则交给列表自己滚动。
 * onSliding 的参数是顶部面板露出的比例：1 为完全展开，0 为完全收起。
 */
public class DragTopLayout extends ViewGroup {

    public enum PanelState {
        COLLAPSED, EXPANDED, SLIDING
    }

    public interface PanelListener {
        void onPanelStateChanged(PanelState panelState);

        void onSliding(float ratio);

        void onRefresh();
    }

    private View topView;
    private View dragContentView;
    private PanelListener panelListener;
    private PanelState panelState = PanelState.EXPANDED;
    private boolean overDrag = true;
    private boolean touchMode = true;
    private int collapseOffset;
    private int topViewHeight;
    /**
     * This is -1 until the first layout. After that it ranges from collapseOffset to
     * topViewHeight, or up to topViewHeight plus twice refreshOffset when over-drag is on.
     */
    private int contentTop = -1;
    private final Scroller scroller;
    private final int touchSlop;
    private float downY, lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    /**
     * 60 dp in pixels: passing topViewHeight by this much triggers onRefresh on release, and twice
     * this amount is the furthest over-drag.
     */
    private final float refreshOffset;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshOffset = 60 * context.getResources().getDisplayMetrics().density;
    }

    public DragTopLayout listener(PanelListener panelListener) {
        this.panelListener = panelListener;
        return this;
    }

    /** 是否允许拖过顶部面板的高度（松手时触发 onRefresh） */
    public DragTopLayout setOverDrag(boolean overDrag) {
        this.overDrag = overDrag;
        return this;
    }

    /** 收起后保留的高度 */
    public DragTopLayout setCollapseOffset(int px) {
        this.collapseOffset = px;
        requestLayout();
        return this;
    }

    /** true：可以往下拖出顶部面板；false：往下的手势交给内容里的列表 */
    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index. With fewer than two children both stay null, and layout and
        // interception do nothing.
        if (getChildCount() >= 2) {
            topView = getChildAt(0);
            dragContentView = getChildAt(1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (topView == null || dragContentView == null) {
            onFinishInflate();
            if (topView == null) return;
        }
        // The panel takes its natural height. The content fills the view below a collapsed panel:
        // a 1000 px high view with a 100 px offset gives 900 px of content, which ends exactly at
        // the bottom when collapsed.
        measureChild(topView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        dragContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - collapseOffset), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (topView == null || dragContentView == null) return;
        int oldHeight = topViewHeight;
        topViewHeight = topView.getMeasuredHeight();
        // The first layout places the content below the full panel. Later, an expanded panel whose
        // height changed pulls the content to the new height, a collapsed panel pins it at
        // collapseOffset, and a sliding panel keeps its place.
        if (contentTop < 0) {
            contentTop = topViewHeight;
        } else if (panelState == PanelState.EXPANDED && oldHeight != topViewHeight) {
            contentTop = topViewHeight;
        } else if (panelState == PanelState.COLLAPSED) {
            contentTop = collapseOffset;
        }
        layoutChildren();
    }

    private void layoutChildren() {
        // The panel moves up with the content but never below 0. With a 400 px panel, contentTop
        // 250 puts the panel at -150, touching the content; an over-dragged contentTop of 500
        // keeps it at 0 with a 100 px gap.
        int top = Math.min(0, contentTop - topViewHeight);
        topView.layout(0, top, getWidth(), top + topViewHeight);
        dragContentView.layout(0, contentTop, getWidth(), contentTop + dragContentView.getMeasuredHeight());
    }

    private void moveContentTo(int newTop) {
        int max = overDrag ? topViewHeight + (int) (refreshOffset * 2) : topViewHeight;
        newTop = Math.max(collapseOffset, Math.min(max, newTop));
        if (newTop == contentTop) return;
        contentTop = newTop;
        layoutChildren();
        // Ratio example: panel 400, offset 100 and contentTop 250 give 150 / 300 = 0.5; over-drag
        // can push the ratio above 1. The floor of 1 avoids dividing by zero when the panel is no
        // taller than the offset.
        float range = Math.max(1, topViewHeight - collapseOffset);
        float ratio = (contentTop - collapseOffset) / range;
        if (panelListener != null) {
            panelListener.onSliding(ratio);
        }
        // State is recomputed from the position and reported only when it changes.
        PanelState state = contentTop <= collapseOffset ? PanelState.COLLAPSED
                : (contentTop >= topViewHeight ? PanelState.EXPANDED : PanelState.SLIDING);
        if (state != panelState) {
            panelState = state;
            if (panelListener != null) {
                panelListener.onPanelStateChanged(state);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (topView == null || dragContentView == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                // A new touch stops any running release animation.
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // Upward moves are taken while the content can still collapse. Downward moves
                    // are taken only in touchMode, and only while the content is below the
                    // expanded edge, or at that edge when over-drag allows going further.
                    if (dy < 0 && contentTop > collapseOffset) {
                        dragging = true;
                    } else if (dy > 0 && touchMode && contentTop < topViewHeight + (overDrag ? 1 : 0)) {
                        dragging = true;
                    }
                    // lastY restarts at the capture point, so the first drag step leaves out the
                    // slop distance.
                    if (dragging) lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger by the distance since the previous event, not
                // since the touch began.
                moveContentTo(contentTop + (int) (event.getY() - lastY));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second. The tracker is recycled and cleared, so the
                // next gesture obtains a fresh one.
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                release(vy);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void release(float vy) {
        // onRefresh fires before the snap-back animation starts.
        if (overDrag && contentTop > topViewHeight + refreshOffset && panelListener != null) {
            panelListener.onRefresh();
        }
        int target;
        // A fling faster than 1000 px/s picks the end by direction. Otherwise the nearer end wins:
        // with a 400 px panel and a 100 px offset the midpoint is 250, so a release at 300
        // expands.
        if (Math.abs(vy) > 1000) {
            target = vy > 0 ? topViewHeight : collapseOffset;
        } else {
            target = contentTop > (topViewHeight + collapseOffset) / 2 ? topViewHeight : collapseOffset;
        }
        // This is a 300 ms animation from the current top; computeScroll applies its frames.
        scroller.startScroll(0, contentTop, 0, target - contentTop, 300);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame goes through moveContentTo, so clamping, the sliding ratio and state
            // changes all apply during the animation, and another frame is requested until the
            // scroller finishes.
            moveContentTo(scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
