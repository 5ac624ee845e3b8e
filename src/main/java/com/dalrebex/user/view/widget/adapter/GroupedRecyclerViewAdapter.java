/*
 * Flattens groups into one run of adapter positions, where each group takes header, child and
 * footer slots in that order. Every position lookup walks the groups from the start and sums
 * groupItemCount until the position falls inside one. getItemViewType and onBindViewHolder both go
 * through locate, and binding turns the in-group index into a child index by skipping the header
 * slot. Counts are recomputed on each call, so getGroupCount, getChildrenCount, hasHeader and
 * hasFooter must answer the same way between calls.
 */
package com.dalrebex.user.view.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrebex.user.view.widget.holder.BaseViewHolder;

/**
 * 分组的 RecyclerView 适配器：每组依次是组头（hasHeader 为 true 时）、若干子项、组尾（hasFooter 为 true 时）。
 * 子类给出组数、每组子项数、三种布局和三种绑定。
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These values are what getItemViewType returns, and onCreateViewHolder passes the matching
     * constant to each layout callback.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /**
     * Slots used by one group; a group with a header and a footer but zero children still takes 2.
     */
    private int groupItemCount(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += groupItemCount(i);
        }
        return count;
    }

    /** 返回 {组下标, 组内下标} */
    private int[] locate(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            int n = groupItemCount(g);
            if (position < start + n) {
                return new int[]{g, position - start};
            }
            start += n;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        int[] loc = locate(position);
        int group = loc[0];
        int inner = loc[1];
        if (hasHeader(group) && inner == 0) return TYPE_HEADER;
        // The footer is the last slot of the group. It is checked after the header, so a 2-slot
        // group with no children yields header, then footer.
        if (hasFooter(group) && inner == groupItemCount(group) - 1) return TYPE_FOOTER;
        return TYPE_CHILD;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] loc = locate(position);
        int group = loc[0];
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            // The child index skips the header slot: in a group with a header, in-group index 1 is
            // child 0.
            int child = loc[1] - (hasHeader(group) ? 1 : 0);
            onBindChildViewHolder(holder, group, child);
        }
    }
}
