/*
 * Shows the current user's invite records in a pull-to-refresh list. Refresh callbacks from
 * MyRefreshLayout call geList, which requests the records by username. onSuccess puts the returned
 * items into RecordsInviteFriendsAdapter, and onFinished stops the refresh indicator. Load-more
 * does nothing, because the request fetches one large page.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.RecordsInviteFriendsAdapter;
import com.dalrebex.user.bean.FriendsBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

import java.util.List;

public class RecordsInviteFriendsFragmnet extends BaseHttpFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener{

    public MyRefreshLayout myRefreshLayout;
    ListView listView;
    private RecordsInviteFriendsAdapter recordsInviteFriendsAdapter;
    String invCharge;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.records_invite_friends);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        initMiddleTitle("邀请记录");
        initProgressView(getActivity(), view, inflater, R.id.container);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // This screen gives the shared title bar a white background and the text colour for its
        // title.
        RelativeLayout title_bar = (RelativeLayout) view.findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        TextView t_title =(TextView) view.findViewById(R.id.t_title);
        t_title.setTextColor(getActivity().getResources().getColor(R.color.text));

        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);

        // initListView returns the ListView inside the refresh layout, with listview_footer as its
        // footer. The adapter is attached before the first refresh starts.
        listView = myRefreshLayout.initListView(true,R.layout.listview_footer);
        recordsInviteFriendsAdapter = new RecordsInviteFriendsAdapter(getActivity());
       listView.setAdapter(recordsInviteFriendsAdapter);
        myRefreshLayout.firstStartRef();


        return view;
    }
    private void geList() {
        RequestParams requestParams = new RequestParams("com.api.invite.flow");
        requestParams.addData("ccr_username", UserCenter.getCcr_userName());
        // Always page 1 with limit 1000, so every record comes back in one response; this is why
        // onLoad is empty.
        requestParams.addData("page", "1");
        requestParams.addData("limit", "1000");
        httpReq(true, requestParams);
    }
    @Override
    public void onSuccess(RequestParams requestParams, ResultBody result) {
        super.onSuccess(requestParams, result);

        FriendsBean fromJson = new Gson().fromJson(result.getData().toString(), FriendsBean.class);
        List<FriendsBean.invItemBean> invItem = fromJson.getInvItem();
        // A null or empty list leaves the adapter's previous items in place, so a refresh that
        // returns nothing does not clear the screen.
        if (invItem != null && invItem.size() > 0){

            recordsInviteFriendsAdapter.setArrayList(invItem);
            recordsInviteFriendsAdapter.notifyDataSetChanged();

        }


    }
    @Override
    public void onRefresh() {
        geList();
    }
    @Override
    public void onLoad() {

    }

    @Override
    public void onFinished(RequestParams requestParams) {
        super.onFinished(requestParams);
        // Stops the refresh spinner when the request finishes, after onSuccess has updated the
        // list.
        myRefreshLayout.setRefreshing(false);
    }
    public void setInvCharge(String invCharge) {
        this.invCharge = invCharge;
    }
    @Override
    public void onClick(View v) {

    }
}
