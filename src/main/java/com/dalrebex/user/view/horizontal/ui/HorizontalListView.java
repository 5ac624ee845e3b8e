/*
 * Lays adapter items out left to right and keeps its own scroll offset instead of using View
 * scrolling. Whenever dataChanged is set, onMeasure or onLayout rebuilds every child from the
 * adapter, and onLayout then places each child at its running x minus scrollX. A GestureDetector,
 * fed from dispatchTouchEvent, moves the offset on horizontal drags and starts a Scroller on
 * flings; computeScroll feeds the Scroller's position back through scrollToX. scrollX, maxScrollX
 * and dragging are shared by layout, gestures and touch routing, and maxScrollX is only set once a
 * layout pass has run.
 */
package com.dalrebex.user.view.horizontal.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动的列表：从左到右排出适配器的全部条目，可以左右拖动和甩动，点击条目回调 OnItemClickListener。
 * 条目数量不多（标签、热门商品等），所以不回收 view。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final List<View> children = new ArrayList<>();
    /**
     * Pixels scrolled from the left edge; scrollToX and onLayout keep it within 0..maxScrollX.
     */
    private int scrollX;
    /**
     * Total child width plus horizontal padding minus the view width, never below 0; a value of 0
     * means nothing can scroll.
     */
    private int maxScrollX;
    private final Scroller scroller;
    private final GestureDetector gesture;
    /**
     * Starts true so that the first measure builds the children. The observer and setAdapter set
     * it, and rebuild clears it.
     */
    private boolean dataChanged = true;
    /**
     * Set once a drag proves mostly horizontal and cleared on each ACTION_DOWN; it gates flinging,
     * interception and the parent's disallow request.
     */
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            // Unlike onChanged, an invalidation also returns to the left edge; onChanged keeps the
            // offset, which onLayout later clamps.
            scrollX = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling at the current offset, and returning true
                // makes the detector follow the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The direction is decided once per gesture, on the first scroll callback, from
                // the total movement since the down event. For example, 30px across and 10px down
                // counts as horizontal; a null e1 is declined.
                if (!dragging) {
                    // 竖向为主的拖动留给外层的竖向滚动
                    if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                        return false;
                    }
                    dragging = true;
                    // From then on the parent may not intercept, so an enclosing vertical scroller
                    // cannot take over the rest of the gesture.
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                // dx is the movement since the last callback and is positive when the finger moves
                // left, so adding it moves the content left; scrollToX clamps the result.
                scrollToX(scrollX + (int) dx);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (!dragging) return false;
                // vx is negated because a leftward fling (negative vx) must raise scrollX; the
                // bounds 0..maxScrollX limit where the fling can stop.
                scroller.fling(scrollX, 0, (int) -vx, 0, 0, maxScrollX, 0, 0);
                // Requests a frame so that computeScroll starts stepping the fling.
                postInvalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (adapter == null) return false;
                // Children are hit-tested using their current bounds, which already include the
                // scroll offset, and the list index equals the adapter position.
                for (int i = 0; i < children.size(); i++) {
                    View child = children.get(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts at the left edge and forces a rebuild on the next measure.
        scrollX = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < children.size()) {
            // getLeft already has scrollX subtracted, so adding it back gives the child's content
            // x. For example, left 120 while scrolled 80 targets 200, which moves the child to x 0
            // unless maxScrollX clamps it.
            scrollToX(children.get(position).getLeft() + scrollX);
        }
    }

    private void rebuild() {
        // Every child is recreated without a convertView, so no view is reused across rebuilds.
        removeAllViewsInLayout();
        children.clear();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Items without layout params get wrap-content width and match-parent height,
                // which onMeasure then resolves.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // With preventRequestLayout set to true, children are attached without requesting
            // another layout while this view is already measuring or laying out.
            addViewInLayout(child, -1, lp, true);
            children.add(child);
        }
        dataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rebuilding before measuring means the sizes are always taken from children that match
        // the adapter.
        if (dataChanged) rebuild();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int maxHeight = 0;
        for (View child : children) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Only a positive pixel width is forced exactly; wrap, match-parent and 0 all measure
            // at the child's natural width.
            int wSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int hSpec;
            if (lp.height > 0) {
                hSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                hSpec = MeasureSpec.makeMeasureSpec(heightSize - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
            } else {
                hSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(wSpec, hSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // The height is the exact size when one is given; otherwise it is the tallest child plus
        // padding, capped under AT_MOST. Children up to 150px with 10px padding want 170px, which
        // becomes 160px under AT_MOST 160.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : maxHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) height = Math.min(height, heightSize);
        // The width is the spec's size in every mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // If the data changed after the last measure, the children are rebuilt and measured here
        // at the current bounds so that they have sizes before being placed.
        if (dataChanged) {
            rebuild();
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        int x = getPaddingLeft();
        int total = 0;
        for (View child : children) {
            total += child.getMeasuredWidth();
        }
        // Children of 100, 150 and 200px with 10px side padding in a 300px view give 450 + 20 -
        // 300 = 170; content that fits gives 0.
        maxScrollX = Math.max(0, total + getPaddingLeft() + getPaddingRight() - (r - l));
        // Clamping keeps the offset valid when the content has shrunk since the last layout.
        if (scrollX > maxScrollX) scrollX = maxScrollX;
        for (View child : children) {
            // Each child sits at its content x minus scrollX, top-aligned under the top padding
            // and at its own measured size.
            int left = x - scrollX;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private void scrollToX(int x) {
        // Children are shifted by the difference rather than laid out again: going from 40 to 100
        // gives dx = -60 for every child.
        int target = Math.max(0, Math.min(maxScrollX, x));
        if (target == scrollX) return;
        int dx = scrollX - target;
        scrollX = target;
        for (View child : children) {
            child.offsetLeftAndRight(dx);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the fling runs, its current x goes through scrollToX, and postInvalidate schedules
        // the next frame so this method is called again until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollToX(scroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 开始横向拖动后把后续事件拦下来，子 view 不再收到
        return dragging;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each gesture starts undecided, before the detector sees the down event.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
        }
        // The detector sees every event before the children do, so drags are tracked even when a
        // child handles the touch.
        gesture.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // The children's result is ignored, and returning true keeps the whole gesture arriving
        // here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
