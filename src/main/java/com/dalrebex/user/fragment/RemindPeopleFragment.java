/*
 * Lets the user pick one account they follow and returns it to the calling activity. onRefresh
 * calls MyFans with page 1. onSuccess puts the returned items into RemindPeopleAdapder, then posts
 * MSG_LIST_LOADED so the handler calls notifyDataSetChanged, and onFinished stops the refresh
 * indicator. Tapping a row sets result code 200 with the chosen item under "data" and finishes the
 * activity.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.ReleaseActivity;
import com.dalrebex.user.adapter.RemindPeopleAdapder;
import com.dalrebex.user.bean.FensBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RemindPeopleFragment extends BaseHttpFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {

    public MyRefreshLayout myRefreshLayout;
    ListView listView;
    private RemindPeopleAdapder remindPeopleAdapder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setLayoutId(R.layout.remindpeople_fragmnet);

        View view = super.onCreateView(inflater, container, savedInstanceState);


        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
        initMiddleTitle("我的关注");

        initProgressView(getActivity(), view, inflater, R.id.container);

        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);

        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        remindPeopleAdapder = new RemindPeopleAdapder(getActivity());

        listView.setAdapter(remindPeopleAdapder);
        myRefreshLayout.firstStartRef();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position is used directly as an index into the adapter's list, so rows
                // and list items must stay in the same order.
                FensBean.ItemBean itemBean = remindPeopleAdapder.getArrlist().get(position);
                Intent intent = new Intent(getActivity(), ReleaseActivity.class);
                intent.putExtra("data",itemBean);
                // The intent names ReleaseActivity but is never started. It only carries the
                // picked item back through setResult with code 200.
                getActivity().setResult(200,intent);
                getActivity().finish();
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {

    }


    private void MyFans(int page) {

        RequestParams requestParams = new RequestParams("com.api.circle.myFollow");
        requestParams.addData("user_id", UserCenter.getCcr_id());
        // One request of up to 300 followed accounts; onLoad is empty, so only page 1 is ever
        // fetched.
        requestParams.addData("limit", "300");
        requestParams.addData("page", page + "");
        httpReq(true, requestParams);
    }

    @Override
    public void onSuccess(RequestParams requestParams, ResultBody result) {
        super.onSuccess(requestParams, result);

        if (requestParams.getBiz().equals("com.api.circle.myFollow")) {
            FensBean fromJson = new Gson().fromJson(result.getData().toString(), FensBean.class);

            ArrayList<FensBean.ItemBean> item = fromJson.getItem();
            // The adapter's list is replaced first, and the redraw is deferred through the handler
            // instead of calling notifyDataSetChanged here.
            remindPeopleAdapder.setArraylist(item);
            handler.sendEmptyMessage(MSG_LIST_LOADED);
        }
    }

    @Override
    public void onFinished(RequestParams requestParams) {
        super.onFinished(requestParams);

        myRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {

        MyFans(1);
    }

    @Override
    public void onLoad() {

    }

    /**
     * Public hook that starts the same refresh as the one in onCreateView, for callers that want
     * to reload the list.
     */
    public void ref() {
        myRefreshLayout.firstStartRef();
    }
    private final int MSG_LIST_LOADED = 100;
    /**
     * The handler is created when the fragment is constructed and uses that thread's Looper.
     * notifyDataSetChanged therefore runs on that thread, after onSuccess returns.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LIST_LOADED:
                    remindPeopleAdapder.notifyDataSetChanged();
                    break;
            }
        }
    };

}
