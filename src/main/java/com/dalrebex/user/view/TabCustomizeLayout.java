/*
 * Horizontally scrolling strip of text tabs built from a list of titles, keeping one tab selected
 * and scrolled to the middle. setTieleList stores the titles and rebuilds every TabView in the
 * inner IcsLinearLayout. setCurrentItem marks the chosen tab, notifies the listener and posts a
 * smooth scroll that centers it. onMeasure caps each tab's width so several tabs share the strip,
 * and TabView.onMeasure enforces that cap. The background, color and base size setters are read
 * when tabs are created, so they must be called before setTieleList to affect the tabs.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dalrebex.user.R;
import com.viewpagerindicator.IcsLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabCustomizeLayout extends HorizontalScrollView {


    private final IcsLinearLayout mTabLayout;

    /**
     * Called with the selected index each time setCurrentItem runs, whether or not that tab was
     * already selected.
     */
    public interface OnTabReselectedListener {

        void onTabReselected(int position);
    }

    /**
     * Pending scroll-to-tab action; kept across detach so onAttachedToWindow can post it again,
     * and cleared once it runs.
     */
    private Runnable mTabSelector;

    /**
     * A click selects the tab by the index stored at creation, which matches its position in the
     * strip.
     */
    private final View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TabView tabView = (TabView) view;
            final int index = tabView.getIndex();
            setCurrentItem( index);

        }
    };

    /**
     * Upper bound on a tab's measured width in pixels, or -1 for no bound; set in onMeasure before
     * the children are measured.
     */
    private int mMaxTabWidth;
    private int mSelectedTabIndex;
    private OnTabReselectedListener mTabReselectedListener;
    private List<String> listTitle = new ArrayList<>();

    public TabCustomizeLayout(Context context) {
        this(context, null);
    }

    public TabCustomizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);

        mTabLayout = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        addView(mTabLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        mTabReselectedListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An exact width makes the tab row stretch to fill the viewport.
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int childCount = mTabLayout.getChildCount();
        // With 3 or more tabs each tab gets at most 40% of the width, e.g. 400 px of 1000; with 2
        // tabs each gets half; with one tab or an unspecified width there is no cap.
        if (childCount > 1 &&
                (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                mMaxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                mMaxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            mMaxTabWidth = -1;
        }

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (lockedExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(mSelectedTabIndex);
        }
    }

    /**
     * Replaces any pending scroll with one that runs after the current layout pass, when the tab's
     * left and width are known. The scroll puts the tab's center at the strip's center: a tab at
     * left 600 and 200 wide in a 1000-wide strip gives 600 − (1000 − 200) / 2 = 200.
     */
    private void animateToTab(final int position) {
        final View tabView = mTabLayout.getChildAt(position);
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                final int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                TabCustomizeLayout.this.smoothScrollTo(scrollPos, 0);
                mTabSelector = null;
            }
        };
        post(mTabSelector);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTabSelector != null) {
            // Re-post the selector we saved
            post(mTabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending selector stays set, so it is posted again if the view is reattached.
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
    }

    private static final CharSequence EMPTY_TITLE = "";

    /**
     * Each tab gets weight 1 and fixed pixel margins of 10 on the sides and 5 above and below.
     */
    private void addTab(
            int index,
            CharSequence text,
            int iconResId) {
        final TabView tabView = new TabView(getContext());
        tabView.mIndex = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(mTabClickListener);

        tabView.setText(text);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.setMargins(10, 5, 10, 5);

        mTabLayout.addView(tabView, lp);

    }


    public void setShow() {

        this.notifyDataSetChanged();
    }


    /**
     * Rebuilds all tabs from listTitle, then pulls the selected index back into range: with 3
     * titles and index 5 it becomes 2, and with no titles it becomes 0.
     */
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        for (int i = 0; i < listTitle.size(); i++) {
            CharSequence title = listTitle.get(i);
            // Null titles are shown as empty text.
            if (title == null)
                title = EMPTY_TITLE;
            addTab(i, title, i);

        }
        if (mSelectedTabIndex >= listTitle.size()) {
            mSelectedTabIndex = Math.max(listTitle.size() - 1, 0);
        }
        setCurrentItem(mSelectedTabIndex);

        requestLayout();
    }

    /**
     * Stores the index even if no tab has it; an index outside the tab count leaves every tab
     * unselected and triggers no scroll or callback.
     */
    public void setCurrentItem(int item) {
        mSelectedTabIndex = item;

        final int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                if (mTabReselectedListener != null) {
                    mTabReselectedListener.onTabReselected(item);
                }
                animateToTab(item);
            }
            // When the size mode is on, the selected tab gets selsectSize and the
            // TabLayoutTextStyle appearance, and every other tab gets textSeiz and appearance 0.
            if (isType) {
                if (isSelected) {

                    ((TabView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            selsectSize);
                    ((TabView) child).setTextAppearance(getContext(), R.style.TabLayoutTextStyle);
                } else {
                    ((TabView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            textSeiz);

                    ((TabView) child).setTextAppearance(getContext(), 0); // Typeface default
                }
            }

        }
    }

    /**
     * Text tab that remembers its position and takes its background, color and size from the outer
     * view's tvBg, tvColor and textSeiz when constructed.
     */
    private class TabView extends AppCompatTextView {
        private int mIndex;

        public TabView(Context context) {
            super(context, null, R.attr.vpiTabPageIndicatorStyle);
            this.setBackgroundResource(tvBg);
            this.setTextColor(getResources().getColorStateList(tvColor));
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSeiz);
            setGravity(Gravity.CENTER);
        }

        /**
         * A second measure with an exact spec forces the width down to mMaxTabWidth; a cap of zero
         * or less skips it.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Re-measure if we went beyond our maximum size.
            if (mMaxTabWidth > 0 && getMeasuredWidth() > mMaxTabWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(mMaxTabWidth, MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            }
        }

        public int getIndex() {
            return mIndex;
        }
    }



    private int tvBg = R.drawable.item_noselector_nearby;

    /**
     * A color state list resource, so the text color follows the tab's selected state.
     */
    private int tvColor = R.color.selector_item_nearby_color;

    /**
     * Text sizes are in sp.
     */
    private int textSeiz = 15;

    private int selsectSize = 15;

    /**
     * Null is ignored; otherwise the given list is kept by reference and the tabs are rebuilt at
     * once.
     */
    public void setTieleList(List<String> listTitle) {
        if (listTitle != null) {
            this.listTitle = listTitle;
            setShow();
        }

    }

    public void setTextBackground(int bg) {
        tvBg = bg;
    }

    public void setTextColor(int color) {
        tvColor = color;
    }

    public void setTextSeiz(int seiz) {
        textSeiz = seiz;
    }

    private boolean isType = false;

    /**
     * Takes effect on the next setCurrentItem, which sets the sizes as it updates the selection.
     */
    public void setSizeType(boolean isType, int selsectSize) {
        this.selsectSize = selsectSize;
        this.isType = isType;
    }

}
