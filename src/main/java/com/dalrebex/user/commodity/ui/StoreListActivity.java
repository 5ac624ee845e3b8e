/*
 * Lists the stores of one first type, taken from the intent, in the selected city, ten per page,
 * with pull-to-refresh, load-more, three sort tabs and a filter popup. Every fetch goes through
 * ItemfuMore, which rebuilds the shared request map from the current page, sort type, static
 * filter fields and the user's location. A result for page 1 replaces the list, and a later page
 * is appended to it. Each action that changes the sort or the filters sets page to 1 before
 * calling ItemfuMore, while load-more increments page first. The three filter fields are static,
 * so they keep their values after this screen closes and the next instance sends them with its
 * first request.
 */
package com.dalrebex.user.commodity.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.HomeAdapter;
import com.dalrebex.user.bean.NearbyStoreBean;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.near.dialog.ScreenPopup;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StoreListActivity extends BaseActivity {
    @BindView(R.id.txtHomeNearAll)
    TextView txtHomeNearAll;
    @BindView(R.id.txtHomeNearSales)
    TextView txtHomeNearSales;
    @BindView(R.id.txtHomeNearDis)
    TextView txtHomeNearDis;
    @BindView(R.id.txtNearScreen)
    TextView txtNearScreen;
    @BindView(R.id.storelist_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_nodata_bg)
    ImageView ivNodataBg;
    @BindView(R.id.rel_title_bg)
    LinearLayout relTitleBg;
    private ScreenPopup leixingDialog;
    @BindView(R.id.storelist_refresh)
    SwipeRefreshLayout swipeRefresh;

    private HomeAdapter homeAdapter;
    /**
     * Latest page of results; after each successful non-empty load it points at the response's
     * list.
     */
    private ArrayList<NearbyStoreBean.NearbyStoreItmeBean> models = new ArrayList<>();
    /**
     * Reused request parameters, cleared before every fetch.
     */
    private Map<String, Object> map = new HashMap<String, Object>();
    /**
     * Sort key sent as "type": "comSort" by default, or "saleSort" or "disSort" from the tabs.
     */
    private String type = "comSort";
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;

    /**
     * Filter values written by the popup's confirm callback; they start as empty strings.
     */
    public static String dsp_type_id = "";

    public static String dsp_act = "";

    public static String dsp_prop = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_storelist);
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and hooks up the @OnClick handler here; those
        // fields are null before this line.
        ButterKnife.bind(this);
        initMiddleTitle(getIntent().getStringExtra("title"));
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initview();
        // First load: page 1 with the default sort.
        ItemfuMore();
    }

    private void initview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        homeAdapter = new HomeAdapter();
        recyclerview.setAdapter(homeAdapter);
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before it is fetched, so the response is appended.
                page++;
                ItemfuMore();
            }
        }, recyclerview);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the page and the sort and clears the tab highlight, but keeps the
                // popup filters.
                page = 1;
                type = "comSort";
                clearView();
                ItemfuMore();
            }
        });

        // The filter popup opens below the title bar and is built with the intent's first type.
        leixingDialog = (ScreenPopup) new XPopup.Builder(this)
                .atView(relTitleBg).autoOpenSoftInput(true)
                .asCustom(new ScreenPopup(this, getIntent().getStringExtra("first_type"), 1));
        leixingDialog.setScreenLinener(new ScreenPopup.ScreenLinener() {
            @Override
            public void goConfirmSure(String dsp_prop, String dsp_act_item, String dsp_type_id_item) {
                // Confirmed filters go into the static fields, and the list reloads from page 1
                // with the current sort.
                dsp_type_id = dsp_type_id_item;
                dsp_act = dsp_act_item;
                StoreListActivity.dsp_prop = dsp_prop;
                page = 1;
                ItemfuMore();
            }
        });
    }

    private void clearView() {
        // Returns all three sort tabs to the unselected colour.
        txtHomeNearAll.setTextColor(Color.parseColor("#2B2B2B"));
        txtHomeNearSales.setTextColor(Color.parseColor("#2B2B2B"));
        txtHomeNearDis.setTextColor(Color.parseColor("#2B2B2B"));
    }

    private void ItemfuMore() {
        String SelectCityId = UserCenter.getSelectCityId();
        // Without a selected city no request is sent; the only effect is that a running refresh
        // spinner is stopped.
        if (!TextUtils.isEmpty(SelectCityId)) {
            map.clear();
            map.put("limit", "10");
            map.put("dsp_prop", dsp_prop);
            map.put("dsp_act", dsp_act);
            map.put("dsp_type_id", dsp_type_id);
            map.put("type", type);
            // The page goes in as an int and the other values as strings; longitude and latitude
            // become strings through concatenation with "".
            map.put("page", page);
            map.put("first_type", getIntent().getStringExtra("first_type"));
            map.put("dsp_longitude", UserCenter.getLongitude() + "");
            map.put("dsp_latitude", UserCenter.getLatitude() + "");
            map.put("dis_id", UserCenter.getSelectAREId());
            map.put("cty_id", UserCenter.getSelectCityId());
            ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v1.distributor.findDistributorShopByFirstType", new LogRequestListener() {
                @Override
                public void loadSuccess(String string) {
                    if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    // The no-data image is hidden before parsing and is shown again below only
                    // when page 1 comes back empty.
                    ivNodataBg.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    NearbyStoreBean bean = ParseUtil.getIns().parseFromJson(string, NearbyStoreBean.class);
                    if (bean != null && bean.dsp_items != null && bean.dsp_items.size() > 0) {
                        models = bean.dsp_items;
                        // Page 1 replaces the adapter's data, and later pages are appended.
                        if (page == 1) {
                            homeAdapter.setNewData(models);
                        } else {
                            homeAdapter.addData(models);
                        }
                    } else {
                        // An empty result on a later page adds nothing and leaves the list on
                        // screen.
                        if (page == 1) {
                            models.clear();
                            homeAdapter.setNewData(models);
                            ivNodataBg.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        }

                    }
                    //判断是否还有更多数据可加载
                    if (bean != null && homeAdapter.getData().size() < bean.count) {
                        homeAdapter.loadMoreComplete();
                    } else {
                        homeAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void loadFailure(String string) {
                    Log.e("HU", "======Itemfu====string===" + string);
                    if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    // A failed page leaves the list unchanged and marks the adapter's load-more
                    // footer as failed.
                    homeAdapter.loadMoreFail();
                }
            });
        } else if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @OnClick({R.id.iv_nodata_bg, R.id.layout_back, R.id.txtHomeNearAll, R.id.txtHomeNearDis, R.id.txtHomeNearSales, R.id.txtNearScreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the no-data image retries with the default sort and clears the tab
            // highlight.
            case R.id.iv_nodata_bg:
                page = 1;
                type = "comSort";
                ItemfuMore();
                clearView();
                break;
            case R.id.layout_back:
                finish();
                break;
            case R.id.txtHomeNearAll:
                page = 1;
                type = "comSort";
                ItemfuMore();
                clearView();
                // The selected tab is shown in red.
                txtHomeNearAll.setTextColor(Color.parseColor("#FF584E"));
                break;
            case R.id.txtHomeNearSales:
                // The sales sort is refused while the list is empty.
                if (homeAdapter.getData().size() == 0) {
                    ToastUtils.showToast(this, "暂无数据，请刷新后重试");
                    return;
                }
                page = 1;
                type = "saleSort";
                ItemfuMore();
                clearView();
                txtHomeNearSales.setTextColor(Color.parseColor("#FF584E"));
                break;
            case R.id.txtHomeNearDis:
                page = 1;
                type = "disSort";
                ItemfuMore();
                clearView();
                txtHomeNearDis.setTextColor(Color.parseColor("#FF584E"));
                break;
            case R.id.txtNearScreen:
                // The popup is shown or dismissed 100 ms after the tap, through a Handler created
                // on the main thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (!leixingDialog.isShow()) {
                            leixingDialog.show();
                        } else {
                            leixingDialog.dismiss();
                        }
                    }
                }, 100);
                break;
        }
    }

}
