/*
 * Shows one list of team orders: it builds a TeamOrderdatPer for the status, binds the presenter's
 * adapter to the list inside MyRefreshLayout and starts the first load. Pulling down reloads page
 * one, and reaching the bottom asks for the next page. The presenter reports back through
 * loadingFinished, finsh and setActivitysiIn. Tapping a row opens TeamOrderDataActivity with the
 * order's id, data and status, and onDestroy releases the presenter.
 */
package com.dalrebex.user.teamwork.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.teamwork.TeamOrderdatAdapter;
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.dalrebex.user.teamwork.listener.TeamOrderdatListener;
import com.dalrebex.user.teamwork.persenter.TeamOrderdatPer;
import com.dalrebex.user.view.MyRefreshLayout;

/**
 * 拼团订单列表（一个状态一页）：下拉刷新、上拉加载，行内按钮交给 TeamOrderdatPer
 * status: "" 全部, ToPaid, SUCCESS, ToSend, ToReceipt, ToComment
 */
public class TeamOrderdatFragment extends BaseHttpFragment implements TeamOrderdatListener,
        SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
    /**
     * Arguments key holding the status; onCreate reads the value back.
     */
    private static final String STATUS = "status";
    /**
     * 去评价的请求码，评价页以 200 + "type" 返回给 TeamOrderActivity
     */
    private static final int REQUEST_COMMENT = 300;
    private String status = "";
    private TeamOrderdatPer teamOrderdatPer;
    private TeamOrderdatAdapter teamAdapter;
    private MyRefreshLayout myRefreshLayout;

    /**
     * Kept for recreation by the system, which uses this no-argument form and restores the saved
     * arguments, so the status still comes back.
     */
    public TeamOrderdatFragment() {
    }

    @SuppressLint("ValidFragment")
    public TeamOrderdatFragment(String status) {
        Bundle bundle = new Bundle();
        bundle.putString(STATUS, status);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString(STATUS, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.team_orderdat_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A new presenter is made each time the view is created, and it is given the status as its
        // type before its adapter is fetched.
        teamOrderdatPer = new TeamOrderdatPer(getActivity(), this);
        teamOrderdatPer.setType(status);
        myRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.myRefreshLayout);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        ListView listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        teamAdapter = teamOrderdatPer.getTeamAdapter();
        listView.setAdapter(teamAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With ten orders the footer sits at position 10, so any position at or past the
                // count is skipped.
                if (position >= teamAdapter.getCount()) {
                    return;// 底部加载条
                }
                TeamOrderListBean.TeamOrderBean item = teamOrderdatPer.getItemid(position);
                Intent intent = new Intent(getActivity(), TeamOrderDataActivity.class);
                intent.putExtra("id", item.getCo_id());
                // The whole order goes along as an extra, so TeamOrderListBean.TeamOrderBean must
                // be Parcelable or Serializable.
                intent.putExtra("data", item);
                intent.putExtra("type", item.getCo_status());
                startActivity(intent);
            }
        });
        myRefreshLayout.firstStartRef();
        return view;
    }

    /**
     * 重新加载第一页（TeamOrderActivity 在支付、评价后调用）
     */
    @Override
    public void onRefresh() {
        // Before onCreateView and after onDestroy the presenter is null, and a refresh is ignored.
        if (teamOrderdatPer != null) {
            teamOrderdatPer.getListData(true, status);
        }
    }

    @Override
    public void onLoad() {
        if (teamOrderdatPer != null) {
            // Marks loading before the request; loadingFinished(true) clears it again when the
            // request ends.
            myRefreshLayout.setLoading(true);
            teamOrderdatPer.getListData(false, status);
        }
    }

    @Override
    public void onRefreshnew() {
        onRefresh();
    }

    /**
     * true：本次请求结束；false：已无更多数据
     */
    @Override
    public void loadingFinished(boolean loadingFinished) {
        // Null until onCreateView runs, when there is no layout to update.
        if (myRefreshLayout == null) {
            return;
        }
        if (loadingFinished) {
            myRefreshLayout.setRefreshing(false);
            myRefreshLayout.setLoading(false);
        } else {
            // Instead of clearing both flags, the layout's finishLoading handles the no-more-data
            // case.
            myRefreshLayout.finishLoading();
        }
    }

    @Override
    public void finsh() {
        // getActivity returns null once the fragment is detached, and the finish request is then
        // dropped.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setActivitysiIn(Intent intent) {
        // 由宿主 Activity 发起，结果(200, type)回到 TeamOrderActivity.onActivityResult
        getActivity().startActivityForResult(intent, REQUEST_COMMENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing and nulling the presenter makes any later onRefresh or onLoad call do nothing.
        if (teamOrderdatPer != null) {
            teamOrderdatPer.ondestroy();
            teamOrderdatPer = null;
        }
    }
}
