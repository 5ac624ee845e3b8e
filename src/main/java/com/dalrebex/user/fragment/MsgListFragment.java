/*
 * Shows a paged list from the advert list API, 10 items per page. Pull-to-refresh fetches page 1,
 * and load-more fetches the page stored in page. Each response is parsed into MsgBean1. Page 1
 * replaces the adapter's list and later pages are added to it, and paging ends once the list
 * reaches the server's count.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.MsgAdapter;
import com.dalrebex.user.bean.MsgBean1;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MsgListFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {

    public MyRefreshLayout myRefreshLayout;
    ListView listView;
    MsgAdapter msgAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.pinglist);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), v, inflater, R.id.container);
        initMiddleTitle("消息");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        myRefreshLayout = (MyRefreshLayout) v.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        msgAdapter = new MsgAdapter(getActivity());
        listView.setAdapter(msgAdapter);
        myRefreshLayout.firstStartRef();
        return v;
    }

    @Override
    public void onLoad() {
        // page is the next page to fetch, as set by the last successful response.
        geList(page);
    }

    @Override
    public void onRefresh() {
        geList(1);
    }

    int page = 1;

    private void geList(int p) {
        // Unlike the other lists, this request carries no user field, only the page and a limit of
        // 10.
        RequestParams params = new RequestParams("com.api.v1.advert.list");
        params.addData("page", p + "");
        params.addData("limit", "10");
        params.setPage(p);
        httpReq(true, params);

    }

    /**
     * Stops the pull-to-refresh spinner once a request ends.
     */
    @Override
    public void onFinished(RequestParams params) {

        myRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        super.onSuccess(params, body);
        // The whole body is turned back into JSON with Gson and parsed as MsgBean1, so the bean's
        // data matches the body's data field.
        String s = new Gson().toJson(body);
        MsgBean1 msgbean = new Gson().fromJson(s, MsgBean1.class);
        MsgBean1.DataBean data = msgbean.getData();

        ArrayList<MsgBean1.DataBean.ItemsBean> itemsBeans = (ArrayList<MsgBean1.DataBean.ItemsBean>) data.getItems();
        // With no items, it returns before the list, page or paging state change.
        if (itemsBeans == null) return;

        // Page 1 replaces the list and invalidates the views; later pages are appended.
        if (params.getPage() == 1) {
            msgAdapter.setArrayList(itemsBeans);
            msgAdapter.notifyDataSetInvalidated();
        } else {
            msgAdapter.getArrayList().addAll(itemsBeans);
            msgAdapter.notifyDataSetChanged();
        }

        // For example, a page 3 response makes the next load-more ask for page 4.
        page = params.getPage() + 1;

        // Loading stops once count is no more than the items held. optInt gives 0 when count is
        // absent, which ends paging after the first response.
        if (body.getData().optInt("count") <= msgAdapter.getArrayList().size()) {
            myRefreshLayout.finishLoading();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
