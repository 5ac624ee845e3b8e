/*
 * Shows a prebuilt list of review card views, one per row, and hands each stored view back as the
 * row itself.
 */
package com.dalrebex.user.teamwork;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表适配器：每行是一张评价卡片 NewAddCommView
 */
public class NewAddcomAdapter extends BaseAdapter {
    private List<NewAddCommView> views = new ArrayList<>();

    /**
     * Keeps the caller's list itself; a null argument leaves the empty list in place.
     */
    public NewAddcomAdapter(List<NewAddCommView> views) {
        if (views != null) {
            this.views = views;
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object getItem(int position) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so no row view is ever recycled.
        return views.get(position);
    }
}
