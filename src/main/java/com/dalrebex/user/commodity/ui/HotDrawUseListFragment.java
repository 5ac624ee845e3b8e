/*
 * Shows a list of buyer entries that arrive already loaded in the fragment's arguments, with no
 * network request of its own. newInstance packs the list as a Serializable. onCreateView builds
 * the presenter and takes the adapter from it. When the lazy fragment becomes visible, fetchData
 * either hands the list to the adapter or shows the error text.
 */
package com.dalrebex.user.commodity.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.commodity.adapter.HotDrawUseListAdapter;
import com.dalrebex.user.commodity.bean.BuysItme;
import com.dalrebex.user.commodity.per.HotDrawUseListPer;
import com.dalrebex.user.selfmedia.RecycleViewDivider;
import com.dalrebex.user.selfmedia.ui.LazyFragment;

import java.util.ArrayList;

public class HotDrawUseListFragment extends LazyFragment {
    private HotDrawUseListAdapter userListAdapter;
    private HotDrawUseListPer hotDrawUseListPer;
    private TextView tv_eroos;

    /**
     * The list is stored with putSerializable, so the BuysItme entries must be serializable for
     * the bundle to be saved and restored.
     */
    public static HotDrawUseListFragment newInstance(String type, ArrayList<BuysItme> data, String id) {
        HotDrawUseListFragment fragment = new HotDrawUseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("data", data);
        bundle.putString("id", id);

        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmet_hotdraw_userlist, container, false);
        hotDrawUseListPer = new HotDrawUseListPer(getActivity());
        initview(view);
        return view;
    }

    private void initview(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tv_eroos = (TextView) view.findViewById(R.id.tv_eroos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.text_lines)));

        // The adapter comes from the presenter, so the presenter must be built first, as
        // onCreateView does.
        userListAdapter = hotDrawUseListPer.getUserListAdapter();
        recyclerView.setAdapter(userListAdapter);
    }


    @Override
    public void fetchData() {
        Bundle arguments = getArguments();
        arguments.getString("type");
        // A cast is needed because getSerializable returns a plain Serializable; a null list means
        // no data was passed.
        ArrayList<BuysItme> data = (ArrayList<BuysItme>) arguments.getSerializable("data");
        // A non-null but empty list still goes to the adapter and leaves the error text hidden;
        // only a null list shows tv_eroos.
        if (data != null) {
            userListAdapter.addData(data);
        } else {
            tv_eroos.setVisibility(View.VISIBLE);
        }


    }

}
