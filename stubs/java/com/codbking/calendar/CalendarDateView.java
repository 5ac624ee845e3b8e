// Stand-in for codbking's calendar CalendarDateView (not served by any registry): only the members this app calls.
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * Month calendar that pages left/right through months (a ViewPager of CalendarView pages, this month in
 * the middle, today selected at start). Cells come from setAdapter; a tap on a day calls the listener.
 * Its height is that of one month grid.
 */
public class CalendarDateView extends ViewPager {
    /**
     * These 1200 pages reach about fifty years either side of the current month, while the
     * library's pager has far more pages.
     */
    private static final int MONTHS = 1200;
    private static final int CENTER = MONTHS / 2;

    private CaledarAdapter mAdapter;
    private CalendarView.OnItemClickListener mListener;
    private final int mBaseYear;
    private final int mBaseMonth;
    private final int mTodayDay;
    private final android.util.SparseArray<CalendarView> mPages = new android.util.SparseArray<>();

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        mBaseYear = now.get(Calendar.YEAR);
        mBaseMonth = now.get(Calendar.MONTH) + 1;
        mTodayDay = now.get(Calendar.DAY_OF_MONTH);
        // This stub adds no page-change listener, so swiping to another month calls no listener,
        // whereas the library reports the new page's selected day to the item click listener.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTHS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CalendarView page = new CalendarView(container.getContext());
                int months = mBaseYear * 12 + (mBaseMonth - 1) + (position - CENTER);
                page.setMonth(months / 12, months % 12 + 1);
                page.setAdapter(mAdapter);
                page.setOnItemClickListener(mListener);
                if (position == CENTER) {
                    page.selectDate(mBaseYear, mBaseMonth, mTodayDay);
                }
                container.addView(page);
                mPages.put(position, page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                mPages.remove(position);
            }
        });
        setCurrentItem(CENTER, false);
    }

    public void setAdapter(CaledarAdapter adapter) {
        mAdapter = adapter;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).setAdapter(adapter);
        }
        requestLayout();
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener listener) {
        mListener = listener;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).setOnItemClickListener(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
