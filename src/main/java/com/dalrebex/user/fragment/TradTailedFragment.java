/*
 * Shows the wallet's detail screen: the current balance and a paged list of wallet transactions,
 * with pull-to-refresh and pull-up load-more. onCreateView wires this fragment as both the refresh
 * and the load listener, then sends the balance request and the page-1 flow request. Both
 * responses come back through onSuccess, which tells them apart by their biz string. The page
 * field carries the next page number from one flow response to the next load request.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.TradDetailedAdapter;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.TradDetailed;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 钱包明细
 */
public class TradTailedFragment extends BaseHttpFragment implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
    ListView listView;
    public MyRefreshLayout myRefreshLayout;
    TradDetailedAdapter tradDetailedAdapter;
    /**
     * Page size sent as page_limit; onSuccess also compares each page's row count against it to
     * decide when loading stops.
     */
    int limit = 10;
    /**
     * Next page to request on load-more, reset from each flow response rather than counted up on
     * request.
     */
    int page = 1;
    public static final String REFERSH_COUNTMONEY = "REFERSH_COUNTMONEY";
    TextView mywallet_money;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setLayoutId(R.layout.tradwallet);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), view, inflater, R.id.container);
        setImmerseLayout(true);  //设置全屏透明
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, R.drawable.pm_back);
        initMiddleTitle("钱包明细");
        initProgressView(getActivity(), view, inflater, R.id.container);
        mywallet_money = view.findViewById(R.id.mywallet_money);
        myRefreshLayout = view.findViewById(R.id.myRefreshLayout); //重写的底部下拉刷新布局
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);  //设置下拉加载开关
        tradDetailedAdapter = new TradDetailedAdapter(getActivity());
        listView.setAdapter(tradDetailedAdapter);
        // The two requests are independent, and each response is handled by its own branch in
        // onSuccess.
        SelectMyWallentCount();
        SelectMyWallentTrad(1);  //展示交易明细历史
        return view;
    }

    /**
     * 查询用户钱包余额
     * url   com.api.v1.wallet.showBalance
     */
    public void SelectMyWallentCount() {
        RequestParams req = new RequestParams("com.api.v1.wallet.showBalance");
        req.addData("customer_id", UserCenter.getCcr_mobile());
        httpReq(false, req);

    }

    /**
     * 查询用户钱包交易明细
     * url   com.api.v1.wallet.walletFlow.showCustFlow
     * 参数                        参数名称
     * customer_id                    用户id，就是用户手机号
     * start_time                    开始日期 没有传空
     * end_time                     结束日期 没有传空
     * page_number                      页码
     * page_limit                     每页记录数
     */
    public void SelectMyWallentTrad(int page) {
        RequestParams req = new RequestParams("com.api.v1.wallet.walletFlow.showCustFlow");
        req.addData("customer_id", UserCenter.getCcr_mobile());
        req.addData("start_time", "");
        req.addData("end_time", "");
        req.addData("page_number", page + "");
        req.addData("page_limit", limit + "");
        // Stores the page on the request itself, so onSuccess knows which page a response is for,
        // whatever the page field holds by then.
        req.setPage(page);
        httpReq(true, req);

    }

    @Override
    public void onSuccess(RequestParams request, ResultBody result) {
        super.onSuccess(request, result);
        if (request.getBiz().equals("com.api.v1.wallet.showBalance")) {
            try {
                // The rounded double is shown with Java's default formatting, so a trailing zero
                // is dropped: a value of 12.5 displays as "12.5".
                double roundString = Arith.roundString1(result.getData().getString("cw_balance"), 2);
                mywallet_money.setText(roundString + "");//钱包总余额
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (request.getBiz().equals("com.api.v1.wallet.walletFlow.showCustFlow")) {
            ArrayList<TradDetailed> arrayList = new ArrayList<>();
            // If wf_items is missing, wfItems stays null, the loop is skipped and the list is
            // empty; on page 1 that clears the adapter.
            JSONArray wfItems = null;
            try {
                wfItems = result.getData().getJSONArray("wf_items");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; wfItems != null && i < wfItems.length(); i++) {
                try {
                    // Each element is parsed on its own, so an element that throws is logged and
                    // skipped while the rest of the page is kept.
                    TradDetailed tradDetailed = ParseUtil.getIns().parseFromJson(wfItems.getString(i).toString(), TradDetailed.class);
                    arrayList.add(tradDetailed);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Page 1 replaces the adapter's list, as after a refresh; any later page is appended
            // to it.
            if (request.getPage() == 1) {
                tradDetailedAdapter.setArrayList(arrayList);
                tradDetailedAdapter.notifyDataSetInvalidated();
            } else {
                tradDetailedAdapter.getArrayList().addAll(arrayList);
                tradDetailedAdapter.notifyDataSetChanged();
            }
            // Derived from the page of the response, so a page-2 response sets 3 and a page-1
            // response resets it to 2.
            page = request.getPage() + 1;
            // With limit 10, a page of 7 rows stops load-more; a full page of 10 leaves it on, and
            // the next load may return 0 rows and stop then.
            if (arrayList.size() < limit) {  //分页返回的数据小于10条停止上拉加载
                myRefreshLayout.finishLoading();
            }
            Log.i("TAG", arrayList.toString());
        }

    }

    @Override
    public void onFailed(RequestParams request, ResultBody result) {
        super.onFailed(request, result);
    }

    @Override
    public void onFinished(RequestParams request) {
        super.onFinished(request);
        // Stops the pull-down spinner once a request is over.
        myRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {  //下拉刷新
        // Page 1 always replaces the list, so a refresh discards every page loaded before.
        SelectMyWallentTrad(1);
    }

    @Override
    public void onLoad() {   //上拉加载更多
        // Asks for the page that the last flow response set.
        SelectMyWallentTrad(page);
        System.out.println("page/////////////" + page);
    }
}
