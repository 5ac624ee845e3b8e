/*
 * Reuses GoodDetailFragment_Payment's screen for the review list and replaces its title and its
 * back behaviour.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 商品评价列表页（PingListActivity）：沿用商品详情的评价列表，按 sim_id 查询
 */
public class PingListFragment extends GoodDetailFragment_Payment {
    private String dsp_id;
    private String sim_id;

    public void setDsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }

    public void setSim_id(String sim_id) {
        this.sim_id = sim_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // simid is inherited and is set before super.onCreateView builds the screen; a null sim_id
        // leaves the inherited value unchanged.
        if (sim_id != null) {
            simid = sim_id;
        }
        View root = super.onCreateView(inflater, container, savedInstanceState);
        initMiddleTitle("商品评价");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return root;
    }
}
