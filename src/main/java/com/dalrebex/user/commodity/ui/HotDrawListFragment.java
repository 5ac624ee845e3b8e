/*
 * Shows a lazily loaded list of hot draw entries in a RecyclerView and, when winner data arrives,
 * a flipping header above the list. onCreateView builds the presenter with this fragment as its
 * listener. initview then takes the adapter from the presenter, so the presenter owns the list
 * data and the fragment only wires the views. fetchData picks one of two presenter requests by the
 * "type" argument. The presenter calls back pullUpOk, dropDown and showCouenList to finish a
 * load-more, stop the refresh spinner or add the header.
 */
package com.dalrebex.user.commodity.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dalrebex.user.R;
import com.dalrebex.user.commodity.adapter.HotDrawFragmentAdapter;
import com.dalrebex.user.commodity.bean.HotListWinBen;
import com.dalrebex.user.commodity.listener.HotDrawListListener;
import com.dalrebex.user.commodity.per.HotDrawListPer;
import com.dalrebex.user.selfmedia.RecycleViewDivider;
import com.dalrebex.user.selfmedia.ui.LazyFragment;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.RoundImageView;

import java.util.ArrayList;

public class HotDrawListFragment extends LazyFragment implements HotDrawListListener {
    private   HotDrawFragmentAdapter listAdapter;
 private HotDrawListPer hotDrawListPer;

 private SwipeRefreshLayout swipe_refresh;

    /**
     * Both strings go into the argument bundle so they come back when the framework re-creates the
     * fragment; initview and fetchData read "type" from it.
     */
    public static HotDrawListFragment newInstance(String type,String data) {
        HotDrawListFragment fragment = new HotDrawListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_draw_list, container, false);
        // The presenter has to exist before initview runs, because initview asks it for the
        // adapter that the RecyclerView will show.
        hotDrawListPer=new HotDrawListPer(getActivity(),this);
        initview(view);
        return view;
    }

    private void initview(View view) {
        swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        // Pull-to-refresh is switched off, so the user cannot start a refresh here; dropDown only
        // clears the spinner state.
        swipe_refresh.setEnabled(false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.text_lines)));
        // A missing "type" argument falls back to "0", the same default fetchData uses, so both
        // methods agree on the mode.
        String type=   getArguments().getString("type","0");
        listAdapter = hotDrawListPer.getListAdapter(type);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void fetchData() {
       String type=   getArguments().getString("type","0");
        // "0" loads through getlottery; any other value, for example "2", loads through
        // getHotCommList with that value.
        if(type.equals("0")){
            hotDrawListPer.getlottery(type);
        }else{
            hotDrawListPer.getHotCommList(type);
        }

    }


    @Override
    public void pullUpOk() {
        listAdapter.loadMoreComplete();
    }

    @Override
    public void dropDown() {
        swipe_refresh.setRefreshing(false);
    }


    /**
     * 滚动公告列表
     */
    @Override
    public void showCouenList(final HotListWinBen winBen) {
        // The header is built only when the bean, its item list and at least one entry are all
        // present; otherwise the list is left as it was.
        if(winBen!=null) {
            if (winBen.item != null) {
                if (winBen.item.size() > 0) {

                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_carousel_hotlist_hander, null);
                    ViewFlipper filpper = (ViewFlipper) view.findViewById(R.id.filpper);
                    ArrayList<HotListWinBen.HotItemWinBen> item = winBen.item;
                    // At most ten winners go into the flipper: 25 entries give the first 10 views,
                    // and 4 entries give 4.
                    for (int i = 0; i < (item.size() > 10 ? 10 : item.size()); i++) {
                        HotListWinBen.HotItemWinBen hotItemWinBen = item.get(i);
                        View vs = LayoutInflater.from(getActivity()).inflate(R.layout.item_hotcomm_hander, null);

                        RoundImageView iv_hs_photo = (RoundImageView) vs.findViewById(R.id.iv_hs_photo);
                        ImageLoadUitl.bind(iv_hs_photo,hotItemWinBen.ccr_avatar, R.drawable.emptypicture);
                        TextView tv_cpooe = (TextView) vs.findViewById(R.id.tv_cpooe);
                        tv_cpooe.setText(hotItemWinBen.data());
                        filpper.addView(vs);
                    }
                    // Each call that passes the checks adds one more header view to the adapter.
                    listAdapter.addHeaderView(view);


                }


            }
        }
    }
}
