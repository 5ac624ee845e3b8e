/*
 * Shows a two-column grid of entries supplied by SweepstakesPer and, when that presenter reports
 * winner data, a flipping header of up to ten rows above the grid. The presenter is built in
 * onCreateView with this fragment as its HotDrawListListener, and the grid uses the adapter taken
 * from that presenter, so the fragment and the presenter work on one adapter. fetchData asks the
 * presenter for the list. pullUpOk, dropDown and showCouenList are the callbacks that end a
 * load-more, stop the refresh spinner and add the header.
 */
package com.dalrebex.user.commodity.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dalrebex.user.R;
import com.dalrebex.user.commodity.adapter.SweepstakesAdapter;
import com.dalrebex.user.commodity.bean.HotListWinBen;
import com.dalrebex.user.commodity.listener.HotDrawListListener;
import com.dalrebex.user.commodity.per.SweepstakesPer;
import com.dalrebex.user.selfmedia.ui.LazyFragment;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.RoundImageView;

import java.util.ArrayList;

public class SweepstakesFragment extends LazyFragment implements HotDrawListListener {

    private SwipeRefreshLayout swipe_refresh;
    private SweepstakesPer sweepstakesPer;

    private SweepstakesAdapter listAdapter;

    /**
     * Stores type under the key "type" and search under the key "data" in the arguments bundle;
     * nothing in this class reads them back.
     */
    public static Fragment newInstance(String type, String search) {
        SweepstakesFragment fragment = new SweepstakesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("data", search);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_draw_list, container, false);
        // The presenter must exist before initview, which takes the adapter from it; fetchData
        // also uses this field, so it can only work after onCreateView has run.
        this.sweepstakesPer = new SweepstakesPer(getActivity(), this);
        initview(view);
        return view;
    }

    @Override
    public void fetchData() {

        sweepstakesPer.getDataList();
    }

    private void initview(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Padding and the horizontal offset are raw pixel values, not density-independent units.
        recyclerView.setPadding(10, 0, 10, 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.offsetChildrenHorizontal(15);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter comes from the presenter, so the presenter's changes to its data show up in
        // this grid, and pullUpOk and showCouenList act on that same adapter.
        listAdapter = sweepstakesPer.getListAdapter();
        recyclerView.setAdapter(listAdapter);
        this.swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        // Pull-to-refresh is turned off, so the spinner changes only when code sets it; dropDown
        // still switches it off.
        swipe_refresh.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void pullUpOk() {

        listAdapter.loadMoreComplete();
    }

    @Override
    public void dropDown() {
        swipe_refresh.setRefreshing(false);
    }

    @Override
    public void showCouenList(HotListWinBen hotListWinBen) {
        // Null data or an empty item list leaves the grid without a header.
        if (hotListWinBen == null) return;
        if (hotListWinBen.item == null || hotListWinBen.item.size() <= 0) return;
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_carousel_hotlist_hander, null);
        ViewFlipper viewFlipper = (ViewFlipper) headerView.findViewById(R.id.filpper);
        ArrayList<HotListWinBen.HotItemWinBen> lt = hotListWinBen.item;
        // Caps the carousel at ten pages: 14 items give 10 pages and 3 items give 3.
        int count = lt.size() > 10 ? 10 : lt.size();
        for (int position = 0; position < count; position++) {

            HotListWinBen.HotItemWinBen item = lt.get(position);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_hotcomm_hander, null);
            RoundImageView ivPhoto = (RoundImageView) view.findViewById(R.id.iv_hs_photo);
            ImageLoadUitl.bind(ivPhoto, item.ccr_avatar, R.drawable.emptypicture);
            TextView textView = (TextView) view.findViewById(R.id.tv_cpooe);
            // Each page shows the item's avatar, with a placeholder image, and the text returned
            // by its data method.
            textView.setText(item.data());
            viewFlipper.addView(view);

        }

        // The header is attached only after every page has been added to the flipper, and each
        // call that passes the checks adds one more header.
        listAdapter.addHeaderView(headerView);

    }
}
