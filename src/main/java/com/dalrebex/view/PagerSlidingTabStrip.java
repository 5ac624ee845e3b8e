/*
 * Keeps a horizontal row of text tabs in step with a ViewPager. setViewPager builds one tab per
 * adapter page inside tabsContainer and registers a page listener. While the pager scrolls, the
 * listener stores the left page index and the fraction scrolled, scrolls the strip to keep that
 * tab centred and redraws. When a page is selected, the listener recolours the tabs. onDraw reads
 * the stored index and fraction to place the indicator bar along the bottom edge, so no tabs
 * appear until setViewPager has run on a pager that already has its adapter.
 */
package com.dalrebex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：每页一个标签（文字取 adapter.getPageTitle），标签平分宽度，选中的标签变色，
 * 下方指示条随翻页滑动。点标签切换到对应页。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds the tabs and is the only direct child, so a child index here equals the page index.
     */
    protected final LinearLayout tabsContainer;
    protected ViewPager pager;
    /**
     * The page left of the current scroll position and how far (0 to 1) the pager has moved toward
     * the next page; onPageScrolled writes both and onDraw reads them.
     */
    protected int currentPosition = 0;
    protected float currentPositionOffset = 0f;
    /** 指示条宽度，0 表示与标签同宽 */
    protected int indicatorWidth = 0;
    /**
     * Indicator thickness in pixels, set to 2dp in the constructor.
     */
    protected int indicatorHeight;
    /**
     * ARGB ints; the indicator and the selected text share the same default.
     */
    protected int indicatorColor = 0xFFFF5000;
    protected int textColor = 0xFF666666;
    protected int selectedTextColor = 0xFFFF5000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the container to the view's width, so the weight-1 tabs share the visible
        // width instead of collapsing to zero.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 2dp in pixels, e.g. 6px at density 3; the cast truncates.
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Throws IllegalStateException when the pager has no adapter, so set the adapter first; each
     * call adds another page listener to the pager.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page left of the scroll, so during a drag from page 2 to page 3
                // it stays 2 while the offset grows.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                scrollToChild(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Builds the tabs and highlights the current page, so the strip is right before any scroll
        // event arrives.
        notifyDataSetChanged();
    }

    /**
     * Drops all old tabs and creates one per adapter page; a null title becomes an empty label.
     */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setSingleLine();
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the container evenly, e.g. 720px across 4 pages gives
            // 180px per tab.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Read back from the pager because it may already be on a later page when the strip is
        // attached.
        currentPosition = pager.getCurrentItem();
        updateTabStyles(currentPosition);
        invalidate();
    }

    /**
     * Gives the tab at index selected selectedTextColor and every other tab textColor; an
     * out-of-range index leaves every tab unselected.
     */
    protected void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(i == selected ? selectedTextColor : textColor);
            }
        }
    }

    private void scrollToChild(int position, float offset) {
        View child = tabsContainer.getChildAt(position);
        if (child == null) return;
        // Centres the tab's moving position: with a 600px strip and 200px tabs, position 2 (left
        // 400) at offset 0.5 gives 400 + 100 - 200 = 300.
        int target = child.getLeft() + (int) (offset * child.getWidth()) - (getWidth() - child.getWidth()) / 2;
        // Negative targets, for tabs near the left end, are clamped to 0.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw before setViewPager has built tabs, or when the adapter has no pages.
        if (tabsContainer.getChildCount() == 0) return;
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) return;
        float left = current.getLeft();
        float right = current.getRight();
        // Blends the edges of the current and next tab by the scroll fraction: tabs at 120–240 and
        // 240–360 with offset 0.25 give left 150 and right 270.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        // A positive fixed width keeps the bar centred on the blended span: with width 40 the
        // 150–270 span above becomes 190–230.
        if (indicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2f;
            right = center + indicatorWidth / 2f;
        }
        paint.setColor(indicatorColor);
        int height = getHeight();
        // Drawn flush with the strip's bottom edge, indicatorHeight pixels tall.
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }
}
