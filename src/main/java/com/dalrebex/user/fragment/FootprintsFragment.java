/*
 * Shows the user's browsing footprints as a paged list with pull-to-refresh and load-more. page
 * holds the next page number. onRefresh clears the list and asks for page 1, onLoad asks for the
 * current page, and each footmark response appends its items and posts MSG_ADD_PAGE so that
 * handler increments page. When the number of loaded items reaches the server's total,
 * MSG_LOAD_FINISHED tells the layout to finish loading. The adapter calls back into this fragment
 * to add an item to the cart or to open its detail screen.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.adapter.FootprintsAdapter;
import com.dalrebex.user.bean.FootItemBean;
import com.dalrebex.user.bean.FootprintsBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FootprintsFragment extends BaseHttpFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, FootprintsAdapter.FoolShopClink {
    public MyRefreshLayout myRefreshLayout;
    private ListView listView;
    private FootprintsAdapter footprintsAdapter;
    /**
     * The next page to request, starting at 1; only onRefresh resets it, and only the MSG_ADD_PAGE
     * message raises it.
     */
    private int page = 1;
    private final int MSG_ADD_PAGE = 100;
    private final int MSG_LOAD_FINISHED = 200;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADD_PAGE:
                    page++;
                    footprintsAdapter.notifyDataSetChanged();
                    break;
                case MSG_LOAD_FINISHED:
                    myRefreshLayout.finishLoading();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setLayoutId(R.layout.footprints_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initMiddleTitle("足迹");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        initview(view);
        return view;
    }

    private void initview(View view) {
        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);

        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        footprintsAdapter = new FootprintsAdapter(getActivity());
        listView.setAdapter(footprintsAdapter);
        myRefreshLayout.firstStartRef();

        footprintsAdapter.setFoolclinl(this);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Requests one page of ten footprints for the current user, and the result arrives in
     * onSuccess.
     */
    private void Footmark(int page) {
        RequestParams params = new RequestParams("com.api.footmark");
        params.addData("user_id", UserCenter.getCcr_id());
        params.addData("page", page + "");
        params.addData("limit", "10");
        httpReq(true, params);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        super.onSuccess(params, body);
        if (params.getBiz().equals("com.api.footmark")) {
            Gson gson = new Gson();
            FootprintsBean footprintsBean = gson.fromJson(body.getData().toString(), FootprintsBean.class);
            ArrayList<FootItemBean> footItemBeen = footprintsAdapter.getArraylist();
            // New items are appended after the ones already shown; only onRefresh empties the
            // list.
            footItemBeen.addAll(footprintsBean.getItem());
            footprintsAdapter.setFoorList(footItemBeen);
            handler.sendEmptyMessage(MSG_ADD_PAGE);
            // With a count of 25, pages 1 and 2 bring the list to 10 and 20 items, and page 3
            // brings it to 25, which meets the total and ends loading. count must hold digits,
            // because Integer.valueOf otherwise throws NumberFormatException.
            if (footItemBeen.size() >= Integer.valueOf(footprintsBean.getCount())) {
                handler.sendEmptyMessage(MSG_LOAD_FINISHED);
            }
        } else if (params.getBiz().equals("com.api.v2.store.cart.create")) {
            ToastUtils.showToast(getActivity(), "加入购物车成功");
        }

    }

    @Override
    public void onLoad() {
        Footmark(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The list is emptied and redrawn now, then filled again when page 1 arrives.
        footprintsAdapter.getArraylist().clear();
        footprintsAdapter.notifyDataSetChanged();
        Footmark(1);
    }

    @Override
    public void onFinished(RequestParams params) {
        super.onFinished(params);
        // Runs after every request, the cart request included, and stops the refresh spinner
        // whether or not the request succeeded.
        myRefreshLayout.setRefreshing(false);
    }

    /**
     * Starts the same first refresh that initview triggers, so callers can reload the list from
     * outside.
     */
    public void ref() {
        myRefreshLayout.firstStartRef();
    }

    @Override
    public void setOnshopclink(String simId, String dspId, String sim_inventory) {
        // Only a non-empty stock above zero leads to a cart request: "3" adds one unit, while "0"
        // or an empty value shows the out-of-stock toast. A non-numeric value makes
        // Integer.valueOf throw.
        if (!TextUtils.isEmpty(sim_inventory) && Integer.valueOf(sim_inventory) > 0) {
            saveStore_cart_create(dspId, simId);
        } else {
            ToastUtils.showToast(getActivity(), "库存不足。。。");
        }
    }

    /*
    添加购物车
     */
    private void saveStore_cart_create(String dspId, String simId) {
        // Without a login, no cart request is sent and the login screen opens instead.
        if (UserCenter.isLogin()) {
            RequestParams params = new RequestParams("com.api.v2.store.cart.create");
            params.addData("usr_id", UserCenter.getCcr_id());
            params.addData("dsp_id", dspId);
            // Each tap adds a quantity of one.
            params.addData("sim_number", "1");
            params.addData("sim_id", simId);
            httpReq(true, params);
        } else {
            getActivity().startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void setOnpDetails(String photo, String simId, String dspId, String name) {
        // Arguments are photo, sim_id, dsp_id and name; the description is left empty.
        Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setSim_desc_content("");
        goodsBean.setDsp_id(dspId);
        goodsBean.setSim_name(name);
        goodsBean.setSim_photo(photo);
        goodsBean.setSim_id(simId);
        intent.putExtra("data", goodsBean);
        startActivity(intent);
    }
}
