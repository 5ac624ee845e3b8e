/*
 * Stacks four recycled card views and lets a ViewDragHelper drag only the top one. On release, the
 * callback either settles the card back or flings it off-screen, and computeScroll calls
 * onVanished once settling ends. onVanished moves the card to the bottom of the stack, advances
 * topIndex and rebinds the card to the data index three past the new top. viewList order (index 0
 * is the top) is kept in step with child drawing order (last child is the top). vanishingView
 * blocks new drags, button flings and rebinding while an animation runs. onLayout and
 * adjustLinkage give lower cards a smaller scale and a downward offset.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片摞：最多同时摞 4 张卡片，最上面一张可以左右拖走。拖过宽度的四分之一（或快速甩动）后卡片飞出，
 * 向左为 type 0（不喜欢），向右为 type 1（喜欢）；飞出后回调 onCardVanish(下标, type)，下一张成为顶层时回调 onShow(下标)。
 * 飞出的卡片回收到最底层，绑定后面的数据。
 */
public class CardSlidePanel extends ViewGroup {

    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);
    }

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;

    /**
     * Fixed number of inflated cards, so at most four data items are shown at once.
     */
    private static final int VIEW_COUNT = 4;
    /**
     * Scale lost per stack level, so levels 0, 1 and 2 scale to 1, 0.92 and 0.84.
     */
    private static final float SCALE_STEP = 0.08f;

    /** 下标 0 为最上面一张 */
    private final List<View> viewList = new ArrayList<>();
    private CardAdapter adapter;
    private CardSwitchListener cardSwitchListener;
    private ViewDragHelper dragHelper;
    /**
     * Data index bound to viewList[0]; viewList[i] shows topIndex + i.
     */
    private int topIndex = 0;
    private int initLeft, initTop;
    private int yOffsetStep;
    /**
     * Non-null from the moment a card is committed to flying off until onVanished recycles it.
     */
    private View vanishingView;
    private int vanishingType;
    private int downX, downY;
    /**
     * Keeps onShow from firing more than once for the same topIndex when cards are rebound.
     */
    private boolean topShown;

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSlidePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical step between stacked cards: 12dp, converted to pixels.
        yOffsetStep = (int) (12 * context.getResources().getDisplayMetrics().density);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setAdapter(CardAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        removeAllViews();
        viewList.clear();
        topIndex = 0;
        topShown = false;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < VIEW_COUNT; i++) {
            // Each card is inserted at child index 0 but appended to viewList. The first inflated
            // card therefore ends up as the last child, which is drawn on top, and it is also
            // viewList[0].
            View card = inflater.inflate(adapter.getLayoutId(), this, false);
            // 先加的在最上层，所以每次插到最底下
            addView(card, 0);
            viewList.add(card);
        }
        bindCards();
        requestLayout();
    }

    public CardAdapter getAdapter() {
        return adapter;
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.cardSwitchListener = listener;
    }

    /**
     * 按钮触发：把顶层卡片甩向 direction（0 左，1 右），type 原样交给 onCardVanish。
     */
    public void vanishOnBtnClick(int direction, int type) {
        // Ignores clicks while another card is still flying off.
        if (viewList.isEmpty() || vanishingView != null) return;
        View top = viewList.get(0);
        // A hidden top card means the data is used up, so there is nothing to throw.
        if (top.getVisibility() != VISIBLE || adapter == null || topIndex >= adapter.getCount()) return;
        int finalLeft = direction == VANISH_TYPE_RIGHT ? getWidth() : -top.getWidth();
        vanishingView = top;
        vanishingType = type;
        // smoothSlideViewTo returns false when the card is already at the target. In that case
        // there is no animation for computeScroll to finish, so recycling happens right away.
        if (dragHelper.smoothSlideViewTo(top, finalLeft, initTop + top.getHeight() / 4)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            onVanished();
        }
    }

    void onDataSetChanged() {
        bindCards();
        requestLayout();
    }

    private void bindCards() {
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = 0; i < viewList.size(); i++) {
            View card = viewList.get(i);
            // The flying card is rebound in onVanished; binding it here would change its content
            // mid-flight.
            if (card == vanishingView) continue;
            int index = topIndex + i;
            // Cards past the end of the data are hidden rather than removed, so the view count
            // stays at four.
            if (index < count) {
                adapter.bindView(card, index);
                card.setVisibility(VISIBLE);
            } else {
                card.setVisibility(INVISIBLE);
            }
        }
        notifyShow();
    }

    private void notifyShow() {
        if (!topShown && adapter != null && topIndex < adapter.getCount()) {
            topShown = true;
            if (cardSwitchListener != null) {
                cardSwitchListener.onShow(topIndex);
            }
        }
    }

    private void onVanished() {
        View card = vanishingView;
        vanishingView = null;
        int index = topIndex;
        // 回收到最底层
        card.offsetLeftAndRight(initLeft - card.getLeft());
        card.offsetTopAndBottom(initTop - card.getTop());
        viewList.remove(card);
        // The card moves to the end of viewList and to child index 0, so it becomes the bottom
        // card in both orders.
        viewList.add(card);
        removeViewInLayout(card);
        addViewInLayout(card, 0, card.getLayoutParams(), true);
        topIndex++;
        topShown = false;
        // Example: when the card for index 0 vanishes, topIndex becomes 1 and the recycled bottom
        // card is bound to index 4.
        int next = topIndex + VIEW_COUNT - 1;
        if (adapter != null && next < adapter.getCount()) {
            adapter.bindView(card, next);
            card.setVisibility(VISIBLE);
        } else {
            card.setVisibility(INVISIBLE);
        }
        if (cardSwitchListener != null) {
            // The reported index is the one that was on top before topIndex advanced.
            cardSwitchListener.onCardVanish(index, vanishingType);
        }
        notifyShow();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While a drag or settle is in progress, re-laying out the top card would snap it back to
        // the centre.
        boolean moving = dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE || vanishingView != null;
        for (int i = 0; i < viewList.size(); i++) {
            View card = viewList.get(i);
            int w = card.getMeasuredWidth();
            int h = card.getMeasuredHeight();
            int left = (getWidth() - w) / 2;
            int top = getPaddingTop();
            if (i == 0) {
                initLeft = left;
                initTop = top;
                // A top card with zero width has never been laid out, so it is still positioned
                // once even during a move.
                if (moving && card.getWidth() > 0) continue;
            }
            card.layout(left, top, left + w, top + h);
            // Levels are capped at 2, so the fourth card sits exactly behind the third (same scale
            // and offset) until it moves up.
            int level = Math.min(i, VIEW_COUNT - 2);
            card.setTranslationY(level * yOffsetStep);
            card.setScaleX(1 - level * SCALE_STEP);
            card.setScaleY(1 - level * SCALE_STEP);
        }
    }

    /** 顶层卡片被拖动时，下面的卡片跟着逐渐放大上移 */
    private void adjustLinkage(int left) {
        // Drag progress is the horizontal displacement over half the panel width, capped at 1.
        // Example: width 1080 and a 270 px drag give rate 0.5.
        float rate = Math.min(1f, Math.abs(left - initLeft) / (float) Math.max(1, getWidth() / 2));
        for (int i = 1; i < viewList.size(); i++) {
            View card = viewList.get(i);
            // Cards 1 and 2 move up one level by rate (card 1 at rate 0.5 gets level 0.5, scale
            // 0.96, offset 6dp). Card 3 stays at level 2.
            float level = Math.min(i, VIEW_COUNT - 2) - (i <= VIEW_COUNT - 2 ? rate : 0);
            card.setTranslationY(level * yOffsetStep);
            card.setScaleX(1 - level * SCALE_STEP);
            card.setScaleY(1 - level * SCALE_STEP);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded for tryCaptureView, which tests the touch-down point against the adapter's
            // draggable area.
            downX = (int) ev.getX();
            downY = (int) ev.getY();
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling stays true while the fling or return animation runs. Once the helper is
        // idle with a card marked as vanishing, that card is recycled.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (vanishingView != null && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            onVanished();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the current top card can be grabbed, and not while another card is still flying
            // off.
            if (viewList.isEmpty() || child != viewList.get(0) || vanishingView != null) return false;
            if (child.getVisibility() != VISIBLE || adapter == null) return false;
            Rect area = adapter.obtainDraggableArea(child);
            // The area is in parent coordinates, the same space as downX and downY.
            return area == null || area.contains(downX, downY);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getHeight();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            adjustLinkage(left);
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            int dx = child.getLeft() - initLeft;
            int dy = child.getTop() - initTop;
            // A throw counts when the card is dragged past a quarter of the width (270 px on a
            // 1080 px panel). It also counts when the horizontal speed exceeds 1500 px/s in the
            // same direction as the displacement.
            boolean fling = Math.abs(xvel) > 1500;
            if (Math.abs(dx) > getWidth() / 4 || (fling && xvel * dx > 0)) {
                boolean right = dx > 0;
                vanishingView = child;
                vanishingType = right ? VANISH_TYPE_RIGHT : VANISH_TYPE_LEFT;
                int finalLeft = right ? getWidth() : -child.getWidth();
                // Doubles the vertical displacement, so the card keeps moving along the slope it
                // was dragged at.
                int finalTop = initTop + dy * 2;
                dragHelper.settleCapturedViewAt(finalLeft, finalTop);
            } else {
                // Releases that are not throws animate back to the top slot; nothing is recycled
                // because vanishingView stays null.
                dragHelper.settleCapturedViewAt(initLeft, initTop);
            }
            ViewCompat.postInvalidateOnAnimation(CardSlidePanel.this);
        }
    }
}
