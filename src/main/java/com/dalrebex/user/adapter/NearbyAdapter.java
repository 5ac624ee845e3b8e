/*
 * A grouped list adapter with a single group made of a header and twenty child rows and no footer.
 * No bind method fills in any view, so every row shows its layout exactly as inflated.
 */
package com.dalrebex.user.adapter;

import android.content.Context;

import com.dalrebex.user.R;
import com.dalrebex.user.view.horizontal.ui.HorizontalListView;
import com.dalrebex.user.view.widget.adapter.GroupedRecyclerViewAdapter;
import com.dalrebex.user.view.widget.holder.BaseViewHolder;

public class NearbyAdapter extends GroupedRecyclerViewAdapter {
    private HorizontalListView horizon_listview;//流列表
    private HorizontalListView flow_view;

    public NearbyAdapter(Context context) {
        super(context);
    }
    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is fixed at 20 and depends on no data, so the list has one header plus
        // twenty shop rows.
        return 20;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_nearby_hander;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // hasFooter answers false for every group, so no footer layout is paired with this 0.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_newarby_fragment_shhop;
    }


    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
    }
}
