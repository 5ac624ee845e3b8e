/*
 * Shows one tab's coupon list. onCreateView builds the presenter and attaches its adapter to a
 * RecyclerView. fetchData, overridden from LazyFragment, asks the presenter to load coupons of the
 * tab's type. The type comes from the arguments set by newInstance and defaults to "1" when
 * missing. Because the request's callback appends into the adapter, the view must be created
 * before fetchData runs.
 */
package com.dalrebex.user.coupon.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrebex.user.R;
import com.dalrebex.user.coupon.listener.CollectCouponslistener;
import com.dalrebex.user.coupon.per.CollectCouponsper;
import com.dalrebex.user.selfmedia.ui.LazyFragment;

public class CollectCouponsFragment extends LazyFragment implements CollectCouponslistener {


    private CollectCouponsper collectCouponsper;
    private SwipeRefreshLayout swipe_refresh;

    /**
     * param1 is stored as "type", which this fragment reads, and param2 is stored as "data".
     */
    public static CollectCouponsFragment newInstance(String param1, String param2) {
        CollectCouponsFragment fragment = new CollectCouponsFragment();
        Bundle args = new Bundle();
        args.putString("type", param1);
        args.putString("data", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_draw_list, container, false);
        // Created before initview, because initview calls getListAdapter and the load callback
        // needs that adapter.
        collectCouponsper = new CollectCouponsper(getActivity(), this);
        initview(view);
        initData();
        return view;
    }

    private void initview(View view) {
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        // Disables the swipe gesture, so swiping does not trigger a refresh; loading happens
        // through fetchData.
        swipe_refresh.setEnabled(false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Uses the same key and default as fetchData, so the row layout and the request agree on
        // the type.
        String type = getArguments().getString("type", "1");
        recyclerView.setAdapter(collectCouponsper.getListAdapter(type));
    }

    private void initData() {

    }

    @Override
    public void fetchData() {
        String type = getArguments().getString("type", "1");
        collectCouponsper.getcouponsbytype(type);

    }
}
