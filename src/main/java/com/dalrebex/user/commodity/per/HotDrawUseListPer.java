/*
 * Creates an adapter for a draw's user list, starting with an empty item list, and keeps it in a
 * field; nothing here loads data into it.
 */
package com.dalrebex.user.commodity.per;

import android.content.Context;

import com.dalrebex.user.R;
import com.dalrebex.user.commodity.adapter.HotDrawUseListAdapter;
import com.dalrebex.user.commodity.bean.BuysItme;

import java.util.ArrayList;

public class HotDrawUseListPer {
    private Context context;
    private HotDrawUseListAdapter hotDrawUseListAdapter;

    public HotDrawUseListPer(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces the stored adapter with a new, empty one.
     */
    public HotDrawUseListAdapter getUserListAdapter() {

        ArrayList<BuysItme> list = new ArrayList<>();

        hotDrawUseListAdapter = new HotDrawUseListAdapter(R.layout.item_hotdraw_userlist, list);

        return hotDrawUseListAdapter;
    }
}
