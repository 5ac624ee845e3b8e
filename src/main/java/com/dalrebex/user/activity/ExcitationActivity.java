/*
 * Shows a paged list of incentive goods fetched from the server for the selected city. initData
 * sends the current order, sort and page and either replaces the list (page 1) or appends to it.
 * Pull-to-refresh and the four sort tabs reset page to 1, load-more raises it by one, and a failed
 * load rolls it back. The sort tabs, clearView and the flag counter share the order and sort
 * fields that every request reads.
 */
package com.dalrebex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.ExcitationAdapter;
import com.dalrebex.user.bean.ExcitationBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 *@description:激励商品列表
 */

public class ExcitationActivity extends com.dalrebex.user.BaseActivity {

    @BindView(R.id.excitation_zonghe)
    TextView zonghe;
    @BindView(R.id.excitation_yongjin)
    TextView yongjin;
    @BindView(R.id.excitation_xiaoliang)
    TextView xiaoliang;
    @BindView(R.id.excitation_jiage)
    TextView jiage;
    @BindView(R.id.excitation_jiage_down)
    ImageView jiageDown;
    @BindView(R.id.excitation_jiage_up)
    ImageView jiageUp;
    @BindView(R.id.excitation_jiage_layout)
    LinearLayout jiageLayout;
    @BindView(R.id.excitation_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.excitation_swipe)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.excitation_empty)
    LinearLayout empty;
    /**
     * Holds the latest page of items returned, not the whole list; the adapter keeps the
     * accumulated data.
     */
    private ArrayList<ExcitationBean.ExcitationModel> data = new ArrayList<>();
    private ExcitationAdapter adapter;
    /**
     * Sort key sent as a string: "0", "1", "2" or "3", set by the tab that was tapped.
     */
    private String order = "0";
    /**
     * Empty unless the price tab is active, when it is "asc" or "desc".
     */
    private String sort = "";
    private int page = 1;    //页码
    /**
     * Counts taps on the price tab; its parity chooses the direction, so the first tap (1→2) gives
     * asc.
     */
    private int flag=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_excitation);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initMiddleTitle("激励列表");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        initData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExcitationAdapter();
        recyclerView.setAdapter(adapter);
        // Load-more raises the page before fetching; if the fetch fails, loadFailure rolls it
        // back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page += 1;
                initData();
            }
        }, recyclerView);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 makes the success handler replace the list rather than append.
                page=1;
                initData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(ExcitationActivity.this,GoodDetailActivity.class);
                GoodsBean bean=new GoodsBean();
                bean.setSim_desc_content("");
                bean.setDsp_id("");
                bean.setSim_name("");
                bean.setSim_photo("");
                // The adapter's data is cast to the model list to read sim_id at the tapped
                // position.
                bean.setSim_id(((ArrayList<ExcitationBean.ExcitationModel>)adapter.getData()).get(position).sim_id);
                // Apart from sim_id, the bean passed on has only empty strings.
                intent.putExtra("data",bean);
                ExcitationActivity.this.startActivity(intent);
            }
        });

    }

    private void initData() {
        Map<String, Object> map = new HashMap();
        map.put("city_id", UserCenter.getSelectCityId());
        map.put("order", order);
        map.put("sort", sort);
        map.put("page_number", page + "");
        // Ten items are requested per page, and the check after a successful load compares against
        // this same 10.
        map.put("page_limit", 10 + "");
        ModelInternet.getInstance().CodeNumberGrowNew(map, HttpURL.BIZ.getExcitationShopItem, new LogRequestListener() {
            @Override
            public void loadSuccess(String statusInfo) {
                // The spinner is stopped whether the load came from a pull-to-refresh or not.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                ExcitationBean bean = ParseUtil.getIns().parseFromJson(statusInfo, ExcitationBean.class);
                data=bean.items;
                if (page==1){
                    adapter.setNewData(data);
                }else {
                    adapter.addData(data);
                }
                // The empty view appears only when the first page reports count 0; an empty later
                // page just ends loading more.
                if (page==1&&bean.count==0){
                    recyclerView.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);

                    // A full page of 10 may have more behind it, so load-more stays on; a short or
                    // empty page (for example 7 items) ends it.
                    if (data == null || data.size() == 0) {
                        adapter.loadMoreEnd();
                    } else if (data.size() >= 10) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void loadFailure(String failure) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                // Rolls back the increment made by load-more, so a failed page 3 leaves page at 2
                // and the next load-more requests page 3 again.
                if (page > 1) {
                    page -= 1;
                }
                adapter.loadMoreFail();
            }
        });
    }

    @OnClick({R.id.excitation_zonghe, R.id.excitation_yongjin, R.id.excitation_xiaoliang, R.id.excitation_jiage_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.excitation_zonghe:
                // clearView resets every tab's colour, the arrows and sort before the tapped tab
                // is highlighted.
                clearView();
                zonghe.setTextColor(Color.parseColor("#FF584E"));
                order="0";
                page=1;
                initData();
                break;
            case R.id.excitation_yongjin:
                clearView();
                yongjin.setTextColor(Color.parseColor("#FF584E"));
                order="1";
                page=1;
                initData();
                break;
            case R.id.excitation_xiaoliang:
                clearView();
                xiaoliang.setTextColor(Color.parseColor("#FF584E"));
                order="2";
                page=1;
                initData();
                break;
            case R.id.excitation_jiage_layout:
                clearView();
                jiage.setTextColor(Color.parseColor("#FF584E"));
                // flag goes 2, 3, 4… on successive taps, so even values give asc (red down arrow)
                // and odd values give desc (red up arrow).
                flag+=1;
                if (flag%2==0){
                    sort="asc";
                    jiageDown.setVisibility(View.VISIBLE);
                    jiageDown.setImageResource(R.drawable.jiage_down_red);
                    jiageUp.setVisibility(View.GONE);
                }else {
                    sort="desc";
                    jiageDown.setVisibility(View.GONE);
                    jiageUp.setVisibility(View.VISIBLE);
                    jiageUp.setImageResource(R.drawable.jiage_up_red);
                }
                order="3";
                page=1;
                initData();
                break;
        }
    }

    private void clearView() {
        // Clearing sort means the three non-price tabs always send an empty sort.
        sort="";
        zonghe.setTextColor(Color.parseColor("#2B2B2B"));
        yongjin.setTextColor(Color.parseColor("#2B2B2B"));
        xiaoliang.setTextColor(Color.parseColor("#2B2B2B"));
        jiage.setTextColor(Color.parseColor("#2B2B2B"));

        jiageDown.setVisibility(View.VISIBLE);
        jiageDown.setImageResource(R.drawable.jiage_down);
        jiageUp.setVisibility(View.VISIBLE);
        jiageUp.setImageResource(R.drawable.jiage_up);
    }
    /**
     * Static helper that starts this activity from any context, with no extras.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,ExcitationActivity.class);
        context.startActivity(intent);
    }
}
