// Stand-in for codbking's calendar CalendarView (not served by any registry): only the members this app calls.
package com.codbking.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One month as a 7-column grid (Sunday first) of 6 rows, padded with the neighbouring months' days.
 * Cells come from the CaledarAdapter; tapping a cell selects it and calls OnItemClickListener.
 */
public class CalendarView extends ViewGroup {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarBean bean);
    }

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private final List<CalendarBean> mData = new ArrayList<>();
    private CaledarAdapter mAdapter;
    private OnItemClickListener mListener;
    private int mSelectPosition = -1;
    private int mItemHeight;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (50 * getResources().getDisplayMetrics().density);
    }

    void setAdapter(CaledarAdapter adapter) {
        mAdapter = adapter;
        rebuild();
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the month (1-12) of year. */
    void setMonth(int year, int month) {
        mData.clear();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int firstWeekday = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY; // 0..6
        c.add(Calendar.DAY_OF_MONTH, -firstWeekday);
        for (int i = 0; i < COLUMNS * ROWS; i++) {
            CalendarBean bean = new CalendarBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            bean.week = c.get(Calendar.DAY_OF_WEEK);
            int ym = bean.year * 12 + bean.moth;
            int target = year * 12 + month;
            bean.mothFlag = ym < target ? -1 : ym > target ? 1 : 0;
            mData.add(bean);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        rebuild();
    }

    private void rebuild() {
        if (mAdapter == null || mData.isEmpty()) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            View convert = i < getChildCount() ? getChildAt(i) : null;
            View cell = mAdapter.getView(convert, this, mData.get(i));
            if (cell != convert) {
                if (convert != null) {
                    removeViewAt(i);
                }
                addViewInLayout(cell, i, generateDefaultLayoutParams(), true);
            }
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (mListener != null) {
                        mListener.onItemClick(v, position, mData.get(position));
                    }
                }
            });
            cell.setSelected(i == mSelectPosition);
        }
        requestLayout();
        invalidate();
    }

    void select(int position) {
        mSelectPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    /** Selects the cell of this date if it belongs to the shown month; returns its position or -1. */
    int selectDate(int year, int month, int day) {
        for (int i = 0; i < mData.size(); i++) {
            CalendarBean b = mData.get(i);
            if (b.mothFlag == 0 && b.year == year && b.moth == month && b.day == day) {
                select(i);
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemWidth = width / COLUMNS;
        int cellHeight = mItemHeight;
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            first.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (first.getMeasuredHeight() > 0) {
                cellHeight = first.getMeasuredHeight();
            }
        }
        mItemHeight = cellHeight;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, cellHeight * ROWS);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int itemWidth = (r - l) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            int col = i % COLUMNS;
            int row = i / COLUMNS;
            View child = getChildAt(i);
            child.layout(col * itemWidth, row * mItemHeight, (col + 1) * itemWidth, (row + 1) * mItemHeight);
        }
    }
}
