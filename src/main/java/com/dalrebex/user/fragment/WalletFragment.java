/*
 * Shows one type of wallet flow (the type comes from the fragment's arguments) as a paged
 * RecyclerView with pull-to-refresh, load-more and an empty view. initView sets up the adapter on
 * the shared data list and the listeners; initData sends the request for the current page and, in
 * its callbacks, appends rows to data and updates the adapter and views. Refresh and load-more
 * change page before calling initData, and a failed load steps page back. Views are unbound in
 * onDestroyView, so the callbacks check them for null.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.WalletAdapter;
import com.dalrebex.user.bean.WalletBean;
import com.dalrebex.user.bean.YongjinBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.popup.YongjinPopup;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 收益，佣金，佣金
 */
public class WalletFragment extends BaseHttpFragment {
    Unbinder unbinder;
    @BindView(R.id.excitation_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.excitation_swipe)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.excitation_empty)
    LinearLayout empty;
    private WalletAdapter adapter;
    /**
     * Page size sent as page_limit; a page with at least this many rows keeps load-more open.
     */
    private int limit = 10;
    /**
     * Page that initData will request; the listeners set it before each call.
     */
    private int page = 1;
    /**
     * The list the adapter shows; it is handed to the adapter, and later pages are added to this
     * same list.
     */
    private ArrayList<WalletBean.WallModel> data = new ArrayList<>();

    private String type;

    /**
     * type is sent unchanged as the request's "type" parameter. It is kept as an argument too, so
     * a fragment that the system recreates gets it back.
     */
    public WalletFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * This form, which the system uses to recreate the fragment, leaves type null until
     * onCreateView reads it back from the arguments.
     */
    public WalletFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setLayoutId(R.layout.fragment_wallet);
        type = getArguments().getString("type");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("customer_id", UserCenter.getCcr_mobile());
        map.put("start_time", "");
        map.put("end_time", "");
        map.put("type", type);
        map.put("page_number", page + "");
        map.put("page_limit", limit + "");
        // The request carries the current page and type; the listener runs when the response
        // arrives, possibly after the views were unbound.
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.wallet.walletFlow.showCustFlow", new LogRequestListener() {
            @Override
            public void loadSuccess(String result) {
                if (swipeRefresh != null) {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }

                WalletBean bean = ParseUtil.getIns().parseFromJson(result, WalletBean.class);
                // A body that does not parse is taken as a failed load.
                if (bean == null) {
                    loadFailure(result);
                    return;
                }
                // A withdrawal still under review is shown as an extra row, but only on page 1, so
                // it is not repeated by later pages.
                if (bean != null && bean.cashApply != null && !StringUtils.isEmpty(bean.cashApply.getCwo_money())) {
                    if (page == 1) {
                        WalletBean e = new WalletBean();
                        // A pay type of "wechat" maps to source type "1", and any other value maps
                        // to "0"; the row's status text is fixed to the pending-withdrawal label.
                        String wf_source_type = bean.cashApply.getCwo_pay_type().equals("wechat") ? "1" : "0";
                        WalletBean.WallModel wallModel = e.new WallModel(
                                wf_source_type,
                                bean.cashApply.getCwo_create_time(),
                                "",
                                bean.cashApply.getCwo_cust_id(),
                                "",
                                "佣金提现审核中",
                                bean.cashApply.getCwo_flow_no(),
                                bean.cashApply.getCwo_money());
                        data.add(wallModel);
                    }
                }
                if (bean.wf_items != null && bean.wf_items.size() > 0) {
                    for (int i = 0; i < bean.wf_items.size(); i++) {
                        // Rows are appended after any pending-withdrawal row, keeping the server's
                        // order.
                        data.add(bean.wf_items.get(i));
                    }
                }
                // Page 1 hands data to the adapter as its list; later pages were appended to that same list above.
                if (page == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // The views are unbound once the screen is left, and there is nothing to show then.
                if (recyclerView == null) {
                    return;
                }
                //解决数据为空的情况
                if (page == 1 && bean.count == 0) {
                    recyclerView.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    if (data == null || data.size() == 0) {
                        adapter.loadMoreEnd();
                    } else if (bean.wf_items != null && bean.wf_items.size() >= limit) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }

            }

            @Override
            public void loadFailure(String error) {
                if (swipeRefresh != null) {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
                // Stops the spinner and marks load-more as failed. page is stepped back so a retry
                // asks for the same page.
                if (page > 1) {
                    page -= 1;
                }
                adapter.loadMoreFail();
            }
        });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The adapter is bound to data at once, so refresh and load-more can update it in place.
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WalletAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
        //刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and page reset before the request, so the page-1 response
                // fills an empty list.
                data.clear();
                adapter.setNewData(data);
                page = 1;
                initData();
            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page moves forward before the request; loadFailure moves it back if the request
                // fails.
                page = page + 1;
                initData();
            }
        }, recyclerView);
        //佣金
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with source type "5" open a popup; a tap on any other row does
                // nothing.
                if (((ArrayList<WalletBean.WallModel>) adapter.getData()).get(position).getWf_source_type().equals("5")) {
                    Map<String, Object> map = new HashMap<>();
                    // The row's wf_ret_trade_no is sent as the order number for the order lookup.
                    map.put("order_no", ((ArrayList<WalletBean.WallModel>) adapter.getData()).get(position).getWf_ret_trade_no());
                    ModelInternet.getInstance().CodeNumberGrowNew(map, HttpURL.BIZ.detailOrderByNo, new LogRequestListener() {
                        @Override
                        public void loadSuccess(String s) {
                            YongjinBean bean = ParseUtil.getIns().parseFromJson(s, YongjinBean.class);
                            // The popup gets both the tapped row and the parsed order; a failed
                            // lookup leaves the loadFailure callback empty, so no popup appears.
                            new XPopup.Builder(getContext()).asCustom(new YongjinPopup(getActivity(), ((ArrayList<WalletBean.WallModel>) adapter.getData()).get(position), bean)).show();
                        }

                        @Override
                        public void loadFailure(String error) {

                        }
                    });
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why the request callbacks check
        // swipeRefresh and recyclerView before use.
        unbinder.unbind();
    }


}
