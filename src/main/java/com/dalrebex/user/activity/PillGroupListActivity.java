/*
 * Shows the group-buy activity list in a grid with pull-down refresh and pull-up load-more. All
 * data work goes through PillGroupListper, which also owns the grid adapter. The presenter calls
 * back through LoadingCom to close the right refresh indicator, and through nodata to switch
 * load-more on or off. Tapping an item opens GoodDetailActivity with a GoodsBean built from that
 * item.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.GroupListBean;
import com.dalrebex.user.teamwork.listener.PillGrouplistener;
import com.dalrebex.user.teamwork.persenter.PillGroupListper;
import com.dalrebex.widght.PullToRefreshView;

/*
    拼团活动列表
 */
public class PillGroupListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, PillGrouplistener {
    private PillGroupListper pillGroupListper;
    private PullToRefreshView main_pull_refresh_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_pill_group_list);
        super.onCreate(savedInstanceState);
        // The activity is passed twice; since it implements PillGrouplistener, it can act as the
        // presenter's listener.
        pillGroupListper = new PillGroupListper(this, this);
        initMiddleTitle("拼团活动");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initview();
        // initview comes first so that the presenter's adapter is attached before the first load.
        initData();
    }

    private void initData() {
        // true is used both for the first load and for a pull-down refresh.
        pillGroupListper.getPillGrouplist(true);
    }

    private void initview() {
        main_pull_refresh_view = findViewById(R.id.main_pull_refresh_view);
        GridView grid_pullgrid = findViewById(R.id.grid_pullgrid);
        // The adapter is owned by the presenter, so the grid shows whatever the presenter loads
        // into it.
        grid_pullgrid.setAdapter(pillGroupListper.getpilladapter());
        grid_pullgrid.setOnItemClickListener(this);
        main_pull_refresh_view.setOnHeaderRefreshListener(this);
        main_pull_refresh_view.setOnFooterRefreshListener(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // false asks for the next page on a pull-up.
        pillGroupListper.getPillGrouplist(false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pillGroupListper.getPillGrouplist(true);
    }

    @Override
    public void LoadingCom(boolean isHeaderRefresh) {
        // The flag chooses which indicator to close: true closes the header, false closes the
        // footer.
        if (isHeaderRefresh) {
            main_pull_refresh_view.onHeaderRefreshComplete();
        } else {
            main_pull_refresh_view.onFooterRefreshComplete();
        }
    }

    @Override
    public void nodata(boolean haveData) {
        // When haveData is false, pull-up load-more is turned off.
        main_pull_refresh_view.setEnablePullLoadMoreDataStatus(haveData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pillGroupListper != null) {
            // The presenter is released and its field nulled once the activity is destroyed.
            pillGroupListper.onDestroy();
        }
        pillGroupListper = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Grid positions map directly to the presenter's items.
        GroupListBean.GroupItemBean beans = pillGroupListper.getpositionitem(i);
        Intent intent = new Intent(PillGroupListActivity.this, GoodDetailActivity.class);
        GoodsBean goodsBean = new GoodsBean();
        // Description and dsp_id are sent as empty strings, and only name, photo, sim_id and
        // coa_id are copied from the item.
        goodsBean.setSim_desc_content("");
        goodsBean.setDsp_id("");
        goodsBean.setSim_name(beans.getSim_name());
        goodsBean.setSim_photo(beans.getSim_photo());
        goodsBean.setSim_id(beans.getSim_id());
        goodsBean.setCoa_id(beans.getCoa_id());
        intent.putExtra("data",goodsBean);
        startActivity(intent);
    }
}
