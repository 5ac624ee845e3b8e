/*
 * Shows the current user's followed-publisher list in a RecyclerView whose adapter comes from
 * InfoAttentionPer, and offers a shortcut to the publisher search screen. Refresh and load-more
 * hooks are registered but their bodies, like the listener callbacks, do nothing.
 */
package com.dalrebex.user.selfmedia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.selfmedia.RecycleViewDivider;
import com.dalrebex.user.selfmedia.adapter.InfoAttentionAdapter;
import com.dalrebex.user.selfmedia.listener.InfoAttentionListener;
import com.dalrebex.user.selfmedia.per.InfoAttentionPer;

public class InfoAttentionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, InfoAttentionListener, BaseQuickAdapter.RequestLoadMoreListener {
    private InfoAttentionAdapter inforAttAdapter;
    private InfoAttentionPer infoAttentionPer;
    private SwipeRefreshLayout swipe_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate, ahead of any findViewById in initview.
        setLayoutId(R.layout.activity_info_attention);
        super.onCreate(savedInstanceState);
        // Must come before initview, which takes the list adapter from this presenter.
        infoAttentionPer = new InfoAttentionPer(this, this);
        initview();
        initData();
    }

    private void initData() {
        // Asks the presenter for the list; the presenter fills the adapter it handed out in
        // initview.
        infoAttentionPer.getInfoLikeList(true);
    }

    private void initview() {
        initMiddleTitle("我的关注");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRightTitle("添加好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InfoAttentionActivity.this, InforSearchActivity.class));
            }
        });
        swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);
        // Pull-to-refresh is switched off, so onRefresh is not reached by a swipe.
        swipe_refresh.setEnabled(false);
        RecyclerView recyclerView_attention = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView_attention.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.text_lines)));
        recyclerView_attention.setLayoutManager(new LinearLayoutManager(this));
        // The presenter owns this adapter; the activity only attaches it.
        inforAttAdapter = infoAttentionPer.getInforAttAdapter();
        recyclerView_attention.setAdapter(inforAttAdapter);
    }

    /**
     * Listener callbacks from the presenter; all are currently no-ops.
     */
    @Override
    public void pullUpOk(boolean has_more) {
    }

    @Override
    public void dropDown() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void nothingLeft() {

    }
}
