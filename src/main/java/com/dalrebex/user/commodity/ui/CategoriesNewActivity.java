/*
 * Lists distributor shops of one type, ten per page, with pull-to-refresh and load-more at the end
 * of the list. Every load goes through getItemByType. It rebuilds the shared map from the current
 * page, the intent's id and UserCenter's location and selected city and area, and posts it to a
 * named API action. The success callback parses the reply into CategoriesEntity, replaces the list
 * for page 1 or appends for later pages, then tells the adapter whether more remains. The page
 * field is the shared state: refresh resets it to 1, load-more raises it before the call, and a
 * failure takes the raise back.
 */
package com.dalrebex.user.commodity.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.adapter.CategoriesNewAdapter;
import com.dalrebex.user.commodity.bean.CategoriesEntity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoriesNewActivity extends AppCompatActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.t_content)
    TextView tContent;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.imgNodata)
    ImageView imgNodata;
    /**
     * Read from the intent in initView; id is sent as the "type" parameter of every request.
     */
    String id;
    String name;

    /**
     * Given to the adapter at construction, then reassigned to each response's item list before it
     * is set or appended.
     */
    private List<CategoriesEntity.DspItemsBean> models = new ArrayList<>();
    private CategoriesNewAdapter adapter;
    /**
     * One-based: 1 means the first page, and a refresh always returns to it.
     */
    private int page = 1;
    /**
     * Reused for every request and cleared first; public, so other code can see the last request's
     * parameters.
     */
    public Map<String, Object> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FF584E"));
        initView();


    }

    public void initView() {

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        tContent.setText(name);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoriesNewAdapter(models);
        recyclerView.setAdapter(adapter);
        // The first load runs at page 1 before the refresh and load-more listeners are attached.
        getItemByType();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getItemByType();
            }
        });
        // Passing recyclerView lets BaseQuickAdapter watch scrolling and call onLoadMoreRequested
        // when the end is reached.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so getItemByType sends the next page; loadFailure
                // lowers it again if the request fails.
                page++;
                getItemByType();
            }
        },recyclerView);
    }

    @OnClick({R.id.img_back, R.id.t_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // A tap on the title is bound but does nothing.
            case R.id.t_content:
                break;
        }
    }

    private void getItemByType() {
        map.clear();
        // String concatenation turns a null id into the text "null" rather than failing.
        map.put("type", "" + id);
        // page goes in as an Integer while limit goes in as the string "10"; the limit matches the
        // ten-per-page paging.
        map.put("page", page);
        map.put("limit", "10");
        map.put("dsp_longitude", UserCenter.getLongitude() + "");
        map.put("dsp_latitude", UserCenter.getLatitude() + "");
        // province_id is always sent empty; only city and district come from the user's selection.
        map.put("province_id", "");
        map.put("city_id", UserCenter.getSelectCityId() + "");
        map.put("district_id", UserCenter.getSelectAREId() + "");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v1.distributor.findDistriShopByType", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                Log.e("HU","getItemByType===="+string);
                // The spinner is stopped on every reply, whether the load came from a pull or from
                // load-more.
                if (swipeRefresh != null) {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
                CategoriesEntity categoriesEntity = ParseUtil.getIns().parseFromJson(string, CategoriesEntity.class);
                if (categoriesEntity != null) {
                    if (categoriesEntity.dsp_items != null) {
                        if (page == 1 || categoriesEntity.dsp_items.size() > 0) {
                            // Page 1 always replaces the adapter data, even when empty; later
                            // pages append only when they have items.
                            models = categoriesEntity.dsp_items;
                            if (page == 1) {
                                adapter.setNewData(models);
                            } else {
                                adapter.addData(models);
                            }
                        }

                    }

                }
                // A null parse result ends loading. Otherwise the total held by the adapter is
                // compared to count: with count 25, page 1 gives 10 items and loading continues,
                // while page 3 brings the total to 25 and loadMoreEnd stops further requests.
                if (categoriesEntity != null && adapter.getData().size() < categoriesEntity.count) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

            }

            @Override
            public void loadFailure(String string) {
                Log.e("HU","======Itemfu====string==="+string);
                if (swipeRefresh != null) {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
                // Rolls back the raise from onLoadMoreRequested so a retry asks for the same page;
                // page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // Also called when a page-1 refresh fails, so the load-more footer shows the
                // failure state then too.
                adapter.loadMoreFail();
            }
        });


    }
}
