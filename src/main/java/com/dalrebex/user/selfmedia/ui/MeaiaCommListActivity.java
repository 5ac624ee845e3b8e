/*
 * Shows the user's comments in a list with pull-to-refresh and load-more paging. MeaiaCommListPer
 * owns the adapter and fetches pages. It is called with true for the initial load and for a
 * refresh, and with false for the next page. It reports back through the MeaiaCommListener
 * callbacks, which stop the refresh spinner or close the adapter's load-more state.
 */
package com.dalrebex.user.selfmedia.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.selfmedia.RecycleViewDivider;
import com.dalrebex.user.selfmedia.adapter.MeaiaCommListAdapter;
import com.dalrebex.user.selfmedia.listener.MeaiaCommListener;
import com.dalrebex.user.selfmedia.per.MeaiaCommListPer;

public class MeaiaCommListActivity extends BaseActivity implements MeaiaCommListener, SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{
    private SwipeRefreshLayout swipe_refresh;
    private MeaiaCommListAdapter commAdapter;
    private MeaiaCommListPer meaiaCommListPer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_meaia_comm_list);
        super.onCreate(savedInstanceState);
        // Must come before initview, which takes the adapter from the presenter.
        meaiaCommListPer=new MeaiaCommListPer(this,this);
        initview();
        iniData();
    }



    private void iniData() {
        meaiaCommListPer.getCommList(true);
    }

    private void initview() {
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initMiddleTitle("我的评论");
        swipe_refresh= (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);

        RecyclerView recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,1,getResources().getColor(R.color.text_lines)));

        commAdapter=meaiaCommListPer.getCommAdapter();
        // Registering the load-more listener against this RecyclerView makes the adapter call
        // onLoadMoreRequested as the list nears its end.
        commAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setAdapter(commAdapter);
    }

    @Override
    public void onRefresh() {
        // Reloads only while the spinner is showing, which is the state SwipeRefreshLayout is in
        // when it calls this after a pull.
        if (swipe_refresh.isRefreshing()){
            meaiaCommListPer.getCommList(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (commAdapter.isLoading()){
            // false asks the presenter for the next page, and only while the adapter reports it is
            // loading.
            meaiaCommListPer.getCommList(false);
        }
    }

    @Override
    public void pullUpOk(boolean hasMore) {
        commAdapter.loadMoreComplete();
    }

    @Override
    public void dropDown() {
        // Hides the spinner once the presenter reports back, and only if it is still showing.
        if (swipe_refresh.isRefreshing()){
            swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void nothingLeft() {
        // Marks paging as finished, so no further pages are requested.
        commAdapter.loadMoreEnd();
    }
}
