/*
 * Shows a list of home icon items in a five-column grid and lets each item handle its own tap.
 * setData must be called before the view is created, because initView hands the current datas list
 * to the adapter only once; a later setData replaces the field but not what the grid shows.
 */
package com.dalrebex.user.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.HomeIconBean;
import com.dalrebex.user.fragment.newhome.HomeButtonAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeIcon1Fragment extends Fragment {

    private RecyclerView recyclerView;
    private HomeButtonAdapter iconAdapter;
    /**
     * Starts as an empty list, so the grid is simply blank if setData is never called.
     */
    public List<HomeIconBean.HomeIconItemBean> datas = new ArrayList<>();

    public void setData(List<HomeIconBean.HomeIconItemBean> data) {
        this.datas = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homeicon1, container, false);
        recyclerView = view.findViewById(R.id.icon_recyclerview);
        initView();
        return view;
    }

    private void initView() {
        // Five icons per row; for example twelve items fill two full rows and three cells of a
        // third.
        int spanCount = 5;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        iconAdapter = new HomeButtonAdapter();
        recyclerView.setAdapter(iconAdapter);
        iconAdapter.setNewData(datas);
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes straight into datas, so this only matches the
                // tapped cell while datas is the same list that was given to the adapter.
                datas.get(position).getJumpUrl(getActivity());
            }
        });
    }

}
