/*
 * Lists the products of one category in a two-column grid with paging. onCreate sets the layout
 * and builds the presenter with this activity as its listener. initview then takes the adapter
 * from the presenter. initData passes the intent's id, type and ste_id to the presenter and
 * requests the first page. Later pages come from the adapter's load-more callback. The presenter
 * reports back through pullUpOk, nothingLeft and noDataIvBg.
 */
package com.dalrebex.user.commodity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.adapter.ShopRecyclerAdapter;
import com.dalrebex.user.commodity.listener.ProducAllListLinener;
import com.dalrebex.user.commodity.per.ProducAllListPer;

public class ProducAllListActivity extends BaseActivity implements ProducAllListLinener, BaseQuickAdapter.RequestLoadMoreListener {

    private ProducAllListPer producAllListPer;
    private ShopRecyclerAdapter recyAdapter;
    private ImageView iv_nodata_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_produc_all_list);
        super.onCreate(savedInstanceState);
        // The presenter is created before initview, because initview takes its adapter from it.
        producAllListPer = new ProducAllListPer(this,this);
        initview();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        String type = intent.getStringExtra("type");
        String ste_id = intent.getStringExtra("ste_id");
        String typename = intent.getStringExtra("typename");
        // A non-empty typename is used as the title; otherwise the title falls back to the name
        // extra.
        initMiddleTitle(TextUtils.isEmpty(typename)?name:typename);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The ids must be set before getDataShow, since the request is built from them; the first
        // load passes true.
        producAllListPer.setDspId(id,type,ste_id);
        producAllListPer.getDataShow(true);
    }

    private void initview() {
        iv_nodata_bg = (ImageView) findViewById(R.id.iv_nodata_bg);
        RecyclerView rel_reclerview = (RecyclerView) findViewById(R.id.rel_reclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.offsetChildrenHorizontal(10);
        rel_reclerview.setLayoutManager(gridLayoutManager);
        recyAdapter = producAllListPer.getRecyAdapter();
        // Registering the listener with the RecyclerView lets the adapter call onLoadMoreRequested
        // when the user scrolls to the end.
        recyAdapter.setOnLoadMoreListener(this, rel_reclerview);
        rel_reclerview.setAdapter(recyAdapter);
    }

    @Override
    public void pullUpOk(boolean haspadga) {
        recyAdapter.loadMoreComplete();

    }

    @Override
    public void nothingLeft() {
        // loadMoreEnd tells the adapter that no pages are left, so it stops asking for more.
        recyAdapter.loadMoreEnd();
    }

    @Override
    public void noDataIvBg(boolean nodata) {
        // The empty-state image is shown only when the presenter reports no data, and is hidden in
        // every other case.
        iv_nodata_bg.setVisibility(nodata?View.VISIBLE:View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // A further page is requested only while the adapter reports a load in progress; unlike
        // the first load, false is passed here.
        if (recyAdapter.isLoading()) {
            producAllListPer.getDataShow(false);
        }
    }

    @Override
    public void dropDown() {

    }



}
