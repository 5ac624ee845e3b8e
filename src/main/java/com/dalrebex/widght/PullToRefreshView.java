/*
 * Moves its children only by changing the header's top margin. The header starts at minus its own
 * height, hidden above; a larger margin slides everything down to show it, and a margin below
 * minus the height pushes everything up to reveal the footer at the end. onInterceptTouchEvent
 * takes the gesture on the first vertical move past the slop, and onTouchEvent shifts the margin
 * and switches between the pull and release states. Letting go past the threshold sets REFRESHING
 * and calls the listener. While either side is REFRESHING, every touch is refused until the
 * matching complete method resets it.
 */
package com.dalrebex.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 包着一个列表（AdapterView 或 ScrollView）的下拉刷新 / 上拉加载布局。
 * 列表在顶部时往下拉出“下拉刷新”头，拉过头部高度松手回调 onHeaderRefresh；列表在底部时往上拉出“上拉加载”尾，
 * 拉过尾部高度松手回调 onFooterRefresh。加载完成后调用 onHeaderRefreshComplete / onFooterRefreshComplete 收回。
 * setEnablePullLoadMoreDataStatus(false) 关闭上拉加载。
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    /**
     * Per-side states; REFRESHING blocks all touches until onHeaderRefreshComplete or
     * onFooterRefreshComplete runs.
     */
    private static final int PULL_TO_REFRESH = 2;
    private static final int RELEASE_TO_REFRESH = 3;
    private static final int REFRESHING = 4;

    private TextView headerView;
    private TextView footerView;
    private View contentView;
    /**
     * Height of both header and footer, and the unit for every margin threshold; 50dp, e.g. 150px
     * at density 3.
     */
    private int headerHeight;
    private int headerState = PULL_TO_REFRESH;
    private int footerState = PULL_TO_REFRESH;
    /**
     * Direction fixed by onInterceptTouchEvent for the whole gesture: true moves the header, false
     * the footer.
     */
    private boolean pullingDown;
    private boolean enableLoadMore = true;
    /**
     * Raw screen Y, so the values stay valid while the layout itself moves under the finger.
     */
    private float lastY;
    private float downY;
    private final int touchSlop;
    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        headerView = bar(context, "下拉刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A negative margin equal to its height hides the header above the layout.
        lp.topMargin = -headerHeight;
        addView(headerView, 0, lp);
    }

    private TextView bar(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added here, after the XML children exist, so it lands last, below the content; a view
        // built in code never gets this call and has no footer.
        footerView = bar(getContext(), "上拉加载更多");
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // Takes the first child that is neither bar as the scrolling content; with none,
        // contentView stays null and both edge checks report true.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                contentView = child;
                break;
            }
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.onFooterRefreshListener = listener;
    }

    public void setEnablePullLoadMoreDataStatus(boolean enable) {
        this.enableLoadMore = enable;
    }

    /**
     * Resets the state and text and hides the header; touches stay blocked until this is called
     * after a refresh.
     */
    public void onHeaderRefreshComplete() {
        headerState = PULL_TO_REFRESH;
        headerView.setText("下拉刷新");
        setHeaderTopMargin(-headerHeight);
    }

    public void onFooterRefreshComplete() {
        footerState = PULL_TO_REFRESH;
        if (footerView != null) footerView.setText("上拉加载更多");
        // The footer also moves through the header margin, so restoring minus the height hides it.
        setHeaderTopMargin(-headerHeight);
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int margin) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.topMargin = margin;
        headerView.setLayoutParams(lp);
    }

    private boolean contentAtTop() {
        if (contentView instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) contentView;
            if (list.getChildCount() == 0) return true;
            // At top only when item 0 is showing and its top is not above the top padding; an
            // empty list counts as at top.
            return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        if (contentView instanceof ScrollView) {
            return contentView.getScrollY() == 0;
        }
        return true;
    }

    private boolean contentAtBottom() {
        if (contentView instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) contentView;
            int count = list.getCount();
            if (count == 0 || list.getChildCount() == 0) return true;
            View last = list.getChildAt(list.getChildCount() - 1);
            // At bottom only when the last item is visible and ends inside the bottom padding; an
            // empty list counts as at bottom.
            return list.getLastVisiblePosition() == count - 1 && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        if (contentView instanceof ScrollView) {
            ScrollView sv = (ScrollView) contentView;
            View child = sv.getChildAt(0);
            // True once the visible bottom edge reaches the child's measured height, or when the
            // ScrollView has no child.
            return child == null || child.getMeasuredHeight() <= sv.getScrollY() + sv.getHeight();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (headerState == REFRESHING || footerState == REFRESHING) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - downY;
                // A downward move past the slop, with a header listener set and the content at its
                // top, takes the gesture for the header.
                if (dy > touchSlop && onHeaderRefreshListener != null && contentAtTop()) {
                    pullingDown = true;
                    // Restarts tracking here, so the first move in onTouchEvent does not jump the
                    // header by the slop distance.
                    lastY = e.getRawY();
                    return true;
                }
                // Upward pulls need load-more enabled, a footer listener and the content at its
                // bottom.
                if (dy < -touchSlop && enableLoadMore && onFooterRefreshListener != null && contentAtBottom()) {
                    pullingDown = false;
                    lastY = e.getRawY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (headerState == REFRESHING || footerState == REFRESHING) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN keeps later events coming when no child took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Halves the finger motion as drag resistance: 300px of finger travel moves the
                // margin 150px.
                float delta = (event.getRawY() - lastY) * 0.5f;
                lastY = event.getRawY();
                int margin = getHeaderTopMargin() + (int) delta;
                if (pullingDown) {
                    // The header margin never drops below the hidden position; with height 150,
                    // pulling from -150 by 300 finger pixels reaches 0 and switches to release.
                    margin = Math.max(-headerHeight, margin);
                    setHeaderTopMargin(margin);
                    headerState = margin >= 0 ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    headerView.setText(headerState == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
                } else {
                    // The footer margin never rises above minus the height; release needs a
                    // further full height upward, e.g. -300 for a height of 150, reached by 300
                    // finger pixels.
                    margin = Math.min(-headerHeight, margin);
                    setHeaderTopMargin(margin);
                    footerState = Math.abs(margin) >= headerHeight * 2 ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    footerView.setText(footerState == RELEASE_TO_REFRESH ? "松开加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullingDown) {
                    if (headerState == RELEASE_TO_REFRESH) {
                        headerState = REFRESHING;
                        headerView.setText("正在刷新...");
                        // Margin 0 holds the header fully in view while the listener works.
                        setHeaderTopMargin(0);
                        onHeaderRefreshListener.onHeaderRefresh(this);
                    } else {
                        setHeaderTopMargin(-headerHeight);
                    }
                } else {
                    if (footerState == RELEASE_TO_REFRESH) {
                        footerState = REFRESHING;
                        footerView.setText("正在加载...");
                        // Twice the negative height keeps the footer shown during loading.
                        setHeaderTopMargin(-headerHeight * 2);
                        onFooterRefreshListener.onFooterRefresh(this);
                    } else {
                        setHeaderTopMargin(-headerHeight);
                    }
                }
                // Consumes UP and CANCEL so the gesture ends here; below the threshold the bar
                // snaps back to hidden.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
