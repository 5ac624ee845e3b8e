/*
 * Builds the home screen as one RecyclerView: an inflated header holds a search title, two image
 * banners, an icon pager, a headline flipper and horizontal lottery and group-buy grids, and the
 * list body shows nearby stores paged from the server. onCreateView binds views and wires
 * listeners in initview, then sends requests through ModelInternet, and each callback fills or
 * hides one header section. Store paging state lives in page, type and the static dsp_* filter
 * fields. The refresh gesture, the sort tabs, the screen popup, the load-more listener and an
 * EventBus string message all reset or advance that state before calling ItemfuMore.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dtr.zxing.activity.CaptureActivity;
import com.dalrebex.entity.MainGuangBean;
import com.dalrebex.okhttp.GlideImageLoader;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AdvertisingActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.MsgListActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.adapter.HomeAdapter;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.GroupListBean;
import com.dalrebex.user.bean.HomeIconBean;
import com.dalrebex.user.bean.IndexGGList;
import com.dalrebex.user.bean.LotteryBean;
import com.dalrebex.user.bean.NearbyStoreBean;
import com.dalrebex.user.commodity.ui.ChoiceAddressActivity;
import com.dalrebex.user.commodity.ui.HotDrawDataActivity;
import com.dalrebex.user.commodity.ui.HotDrawListActivity;
import com.dalrebex.user.fragment.home.HomeIcon1Fragment;
import com.dalrebex.user.fragment.home.HomeIcon2Fragment;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.near.dialog.ScreenPopup;
import com.dalrebex.user.popup.AdvPopup;
import com.dalrebex.user.search.ui.ProductSearchActivity;
import com.dalrebex.user.selfmedia.bean.MeaiaInfoListBean;
import com.dalrebex.user.selfmedia.bean.MediaItem;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.DensityUtil;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.SPUtils;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.util.WebView.WebviewClear;
import com.dalrebex.user.view.RxRunTextView;
import com.dalrebex.utils.StringUtils;
import com.dalrebex.view.VpSwipeRefreshLayout;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Acts as its own click listener: onClick dispatches on view id for both the ButterKnife-bound
 * toolbar views and the header views found by hand in initview.
 */
public class HomeMainFragment extends BaseHttpFragment implements View.OnClickListener {
    /**
     * Toolbar views are bound by ButterKnife from the root layout. The header views declared
     * further down are looked up with findViewById on the inflated header, because they are not
     * part of the root layout.
     */
    @BindView(R.id.imgLocation)
    ImageView imgLocation;
    @BindView(R.id.txtLocation)
    TextView txtLocation;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_right_l)
    ImageView imgRightL;
    @BindView(R.id.t_right)
    TextView tRight;
    /**
     * Pull-to-refresh resets paging and reloads every section. Each store response, and the
     * no-city branch of ItemfuMore, turns the spinner off.
     */
    @BindView(R.id.home_main_swiperefresh)
    VpSwipeRefreshLayout swipeRefresh;
    @BindView(R.id.home_main_recyclerview)
    RecyclerView recyclerview;
    /**
     * Its alpha follows the list scroll set up in initview: it is transparent while the header
     * sits at the top and opaque once the header is gone.
     */
    @BindView(R.id.home_main_bar)
    RelativeLayout home_main_bar;
    /**
     * Released in onDestroyView, together with the EventBus registration.
     */
    Unbinder unbinder;
    /**
     * Sort key sent with each store request. Refresh, the event handler and the all tab set
     * comSort; the other two tabs set saleSort and disSort.
     */
    private String type = "comSort";
    Banner bannerStyles, bannerContent;
    ViewPager viewPager;
    ViewFlipper filpper;
    GridView gridJieduan, gridPingtuan;
    TextView tTitle, txtChoujiangMore, txtPingTuanMore,
            txtHomeNearAll, txtHomeNearSales, txtHomeNearDis, txtNearScreen;
    ImageView imgDefult;
    /**
     * Last parsed icon response. The icon pages receive subList views of its item list, so they
     * stay backed by this list.
     */
    private HomeIconBean homeIconBean;
    LinearLayout relTitleBg, choujiang, pingtuan;
    /**
     * Request map shared by most loaders; each one clears and refills it right before its own
     * call. setWebcath and getFightGroup build local maps instead.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * 1-based page of the store list. Load-more increments it, a failed request steps it back, and
     * a sort tab, a filter confirm, an address event or a refresh resets it to 1.
     */
    private int page = 1;
    LinearLayout linInfo;
    private HomeAdapter homeAdapter;
    GridLayout laySearch;
    /**
     * Holds the store rows from the latest response; it is replaced by each non-empty response
     * rather than appended to.
     */
    private ArrayList<NearbyStoreBean.NearbyStoreItmeBean> models = new ArrayList<>();
    /**
     * Pages for the icon ViewPager. It is cleared and refilled on each icon load and passed by
     * reference to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Both icon pages are created once with the fragment and reused on every reload; only their
     * data is replaced.
     */
    private HomeIcon1Fragment homeIcon1Fragment = new HomeIcon1Fragment();
    private HomeIcon2Fragment homeIcon2Fragment = new HomeIcon2Fragment();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflater cloned with the page-indicator theme, so views inflated through it take that
        // style's attributes. The header built in initview uses LayoutInflater.from(getActivity())
        // and not this clone.
        LayoutInflater themedInflater = inflater.cloneInContext(
                new ContextThemeWrapper(getActivity(), R.style.Theme_PageIndicatorDefaults));
        // The layout id is set before super.onCreateView is called, and that call receives the
        // themed inflater.
        setLayoutId(R.layout.home_main_fragment);
        View rootView = super.onCreateView(themedInflater, container, savedInstanceState);
        setImmerseLayout(true, R.color.transparent);
        initProgressView(getActivity(), rootView, inflater, R.id.container);
        EventBus.getDefault().register(this);
        // Binding must come before initview, which sets click listeners on the bound toolbar views
        // and reads home_main_bar in the scroll listener.
        unbinder = ButterKnife.bind(this, rootView);
        // initview must run before initData, because every loader callback writes to header views
        // and to the adapter created there.
        initview();
        setWebcath();
        initData();
        // The popup ad is requested only here, once per view creation. Refresh and the address
        // event call initData, which does not include it.
        getShowADV();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The location label falls back in order: POI name, stored area preference, selected city
        // name, district, then the plain city string. For example, with no POI and no stored area,
        // a selected city name is shown even when a district is also known.
        if (!StringUtils.isEmpty(UserCenter.getPoiName())) {
            txtLocation.setText(UserCenter.getPoiName());
        } else {
            // Read with an empty-string default, so a missing key falls through to the city and
            // district checks.
            String areString = (String) SPUtils.get(MyApplication.getIns(), "location_set_AREA", "");
            if (StringUtils.isEmpty(areString)) {
                if (StringUtils.isEmpty(UserCenter.getSelectCityName())) {
                    if (StringUtils.isEmpty(UserCenter.getDistrict())) {
                        txtLocation.setText(UserCenter.getCityString());
                    } else {
                        txtLocation.setText(UserCenter.getDistrict());
                    }
                } else {
                    txtLocation.setText(UserCenter.getSelectCityName());
                }

            } else {
                txtLocation.setText(areString);
            }
        }
    }


    private LinearLayoutManager linearLayoutManager;

    /**
     * Creates the adapter, inflates the header and collects its views, then wires clicks,
     * scrolling, load-more, refresh and the screen popup. Fields set here are used by every loader
     * and by onClick.
     */
    private void initview() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(linearLayoutManager);
        homeAdapter = new HomeAdapter();
        // The header is inflated against the list for layout params but not attached. It enters
        // the list only through addHeaderView below.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_headview, recyclerview, false);
        imgDefult = (ImageView) headView.findViewById(R.id.imgDefult);
        tTitle = (TextView) headView.findViewById(R.id.t_title);
        laySearch = (GridLayout) headView.findViewById(R.id.laySearch);
        bannerStyles = (Banner) headView.findViewById(R.id.banner_guide_content);
        viewPager = (ViewPager) headView.findViewById(R.id.icon_viewpager);
        filpper = (ViewFlipper) headView.findViewById(R.id.filpper);
        linInfo = (LinearLayout) headView.findViewById(R.id.lin_info);
        bannerContent = (Banner) headView.findViewById(R.id.banner_content);
        txtChoujiangMore = (TextView) headView.findViewById(R.id.txtChoujiangMore);
        gridJieduan = (GridView) headView.findViewById(R.id.grid_jieduan);
        txtPingTuanMore = (TextView) headView.findViewById(R.id.txtPingTuanMore);
        gridPingtuan = (GridView) headView.findViewById(R.id.grid_pingtuan);
        txtHomeNearAll = (TextView) headView.findViewById(R.id.txtHomeNearAll);
        txtHomeNearSales = (TextView) headView.findViewById(R.id.txtHomeNearSales);
        txtHomeNearDis = (TextView) headView.findViewById(R.id.txtHomeNearDis);
        txtNearScreen = (TextView) headView.findViewById(R.id.txtNearScreen);
        relTitleBg = (LinearLayout) headView.findViewById(R.id.rel_title_bg);
        choujiang = (LinearLayout) headView.findViewById(R.id.home_main_choujiang);
        pingtuan = (LinearLayout) headView.findViewById(R.id.home_main_pingtuan);

        // Header and toolbar clicks all route to onClick, which tells them apart by view id.
        tTitle.setOnClickListener(this);
        txtChoujiangMore.setOnClickListener(this);
        txtPingTuanMore.setOnClickListener(this);
        txtHomeNearAll.setOnClickListener(this);
        txtHomeNearSales.setOnClickListener(this);
        txtHomeNearDis.setOnClickListener(this);
        txtNearScreen.setOnClickListener(this);
        imgLocation.setOnClickListener(this);
        txtLocation.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        imgRightL.setOnClickListener(this);
        tRight.setOnClickListener(this);
        linInfo.setOnClickListener(this);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Adapter position 0 is the header. Any later first-visible position means the
                // header has scrolled fully away, so the bar is made opaque.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position > 0) {
                    home_main_bar.setAlpha(1f);
                } else {
                    // While the header is first, alpha grows with how far its top has moved up,
                    // scaled by 8 and capped at 1. For a 500px header, a 100px bar and a top at
                    // -10px, alpha = 10/400*8 = 0.2. At -50px it is 50/400*8 = 1.0, and at 0 it is
                    // 0.
                    View v = layoutManager.findViewByPosition(position);
                    int itemTop = v.getTop();
                    int barHeight = home_main_bar.getHeight();
                    int itemHeight = v.getHeight();
                    float alpha = (float) (-itemTop) / (itemHeight - barHeight) * 8;
                    float clampedAlpha = Math.min(1, alpha);
                    home_main_bar.setAlpha(clampedAlpha);
                }

            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        // Adding the header makes it adapter position 0. The scroll listener and the screen tab's
        // scroll to position 1 rely on this.
        homeAdapter.addHeaderView(headView);
        recyclerview.setAdapter(homeAdapter);
        // Load-more advances page before fetching, and the failure path in ItemfuMore steps it
        // back so a retry asks for the same page.
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                ItemfuMore();
            }
        }, recyclerview);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setHasFixedSize(false);
        recyclerview.setFocusable(false);
        // Load-more is switched off right after its listener is attached. The store callbacks
        // later report complete, end or fail to the adapter.
        homeAdapter.setEnableLoadMore(false);
        // Refresh restores the default sort and page 1, clears the tab colors, and reloads the
        // store list and all header sections. The static dsp_* filters are kept as they are.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                type = "comSort";
                clearView();
                initData();
            }
        });
        // The screen popup is anchored to the header title strip. It is built once here and
        // toggled from the screen tab.
        leixingDialog = (ScreenPopup) new XPopup.Builder(getActivity())
                .atView(relTitleBg)  // 绑定要依赖的View
                .autoOpenSoftInput(true)
                .asCustom(new ScreenPopup(getActivity(), "", 0));
        // Confirming the popup stores the three filter strings in the static fields and restarts
        // the store list at page 1, keeping the current sort type.
        leixingDialog.setScreenLinener(new ScreenPopup.ScreenLinener() {
            @Override
            public void goConfirmSure(String charaShopStr, String actShopStr, String nearShopStr) {
                dsp_type_id = nearShopStr;
                dsp_act = actShopStr;
                dsp_prop = charaShopStr;
                page = 1;
                ItemfuMore();
            }
        });
    }

    /**
     * Resets all three sort tabs to the unselected color. Callers then set the chosen tab's
     * highlight, so this call has to come before that setTextColor.
     */
    private void clearView() {
            txtHomeNearAll.setTextColor(Color.parseColor("#2B2B2B"));
            txtHomeNearSales.setTextColor(Color.parseColor("#2B2B2B"));
            txtHomeNearDis.setTextColor(Color.parseColor("#2B2B2B"));
    }

    /**
     * The filters are static, so they are shared by every instance of this fragment and survive
     * view recreation. They start empty and are written only by the screen popup's confirm
     * callback.
     */
    public static String dsp_prop = "";
    public static String dsp_act = "";
    public static String dsp_type_id = "";

    /**
     * 分类默认
     */
    public void ItemfuMore() {

        // Without a selected city id no request is made; only a running refresh spinner is
        // stopped.
        if (!TextUtils.isEmpty(UserCenter.getSelectCityId())) {
            // Clearing the shared map drops keys left by other loaders before this request adds
            // its own.
            map.clear();
            map.put("limit", "10");
            map.put("dsp_prop", dsp_prop);
            map.put("dsp_act", dsp_act);
            map.put("dsp_type_id", dsp_type_id);
            map.put("type", type);
            // page is put as an Integer, while limit and the other values are strings.
            map.put("page", page);
            map.put("dsp_longitude", UserCenter.getLongitude() + "");
            map.put("dsp_latitude", UserCenter.getLatitude() + "");
            map.put("dis_id", UserCenter.getSelectAREId());
            map.put("cty_id", UserCenter.getSelectCityId());

            ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v3.distributor.groom.find", new LogRequestListener() {
                @Override
                public void loadSuccess(String string) {
                    // The spinner is stopped on every response, success or failure, since a
                    // refresh may have started it.
                    if (null != swipeRefresh && swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    NearbyStoreBean model = ParseUtil.getIns().parseFromJson(string, NearbyStoreBean.class);
                    // A non-empty result replaces the list on page 1 and is appended on later
                    // pages. An empty result on page 1 empties the list; an empty later page
                    // leaves the shown rows unchanged.
                    if (model != null && model.dsp_items != null && model.dsp_items.size() > 0) {
                        models = model.dsp_items;
                        if (page == 1) {
                            homeAdapter.setNewData(models);
                        } else {
                            homeAdapter.addData(models);
                        }
                    } else if (page == 1) {
                        models.clear();
                        homeAdapter.setNewData(models);
                    }

                    // More pages are offered while the adapter holds fewer rows than the server
                    // count. With count 25 and pages of 10, after page 2 the adapter has 20 < 25,
                    // so loadMoreComplete runs. Page 3 adds 5 to reach 25, so loadMoreEnd runs. A
                    // null model also ends loading.
                    if (model != null && homeAdapter.getData().size() < model.count) {
                        homeAdapter.loadMoreComplete();
                    } else {
                        homeAdapter.loadMoreEnd();
                    }

                }

                @Override
                public void loadFailure(String string) {
                    Log.e("HU", "======Itemfu====string===" + string);
                    if (null != swipeRefresh && swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    // Marks the load-more footer as failed. page was increased by the load-more
                    // listener, so it is stepped back and a retry asks for the same page.
                    if (page > 1) {
                        page--;
                    }
                    homeAdapter.loadMoreFail();

                }
            });
        } else if (null != swipeRefresh && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Compares the server's style version with the stored one. On a difference it stores the new
     * value and then clears the WebView cache, so the clearing happens once per version change. A
     * failed request or unparseable JSON leaves both the stored value and the cache untouched.
     */
    public void setWebcath() {
        HashMap<String, Object> map = new HashMap<>();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.supp.style.ver", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String sty_ver = jsonObject.optString("sty_shop_version");
                    // Any difference, including a version older than the stored one, counts as a
                    // change.
                    if (!sty_ver.equals(UserCenter.getWeVer())) {
                        UserCenter.setWeVer(sty_ver);
                        WebviewClear mWebviewClear = new WebviewClear();
                        mWebviewClear.clearWebViewCache(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void loadFailure(String string) {

            }
        });
    }

    /**
     * Loads the top background picture for the selected city and district into imgDefult and
     * records in showLogo whether one was found. Only the first returned item's picture is used.
     */
    private void getItemByType() {
        map.clear();
        map.put("province_id", "");
        Log.e("HU", "getItemByType=======" + UserCenter.getCityId());
        map.put("city_id", "" + UserCenter.getSelectCityId());
        Log.e("HU", "getSelectAREId=======" + UserCenter.getSelectAREId());
        map.put("district_id", "" + UserCenter.getSelectAREId());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.backgroundpic.topBackgroundPic", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                MainGuangBean model = ParseUtil.getIns().parseFromJson(string, MainGuangBean.class);
                // With no items, an empty path is bound with the same placeholder drawable and
                // showLogo is cleared. A failed request changes neither.
                if (model != null && model.getItem().size() > 0) {
                    ImageLoadUitl.bind(imgDefult, model.getItem().get(0).getAt_pic_path(), R.drawable.button_bg);
                    showLogo = true;

                } else {
                    ImageLoadUitl.bind(imgDefult, "", R.drawable.button_bg);
                    showLogo = false;
                }
            }

            @Override
            public void loadFailure(String string) {

            }
        });
    }

    /**
     * Static, so other classes can read the last background result through the class. Only
     * getItemByType writes it.
     */
    public static boolean showLogo;

    /**
     * Sends the store, background, icon, small banner, lottery, group-buy, main banner and
     * headline requests one after another without waiting on any result here. Each section is
     * filled by its own callback.
     */
    private void initData() {
        ItemfuMore();
        getItemByType();
        //头部的icon
        getHeadIcon();
        //小广告轮播
        getSmallAd();
        //抽奖
        getlottery();
        //拼团
        getFightGroup();
        //首页轮播图
        map.clear();
        // acr_type home with acr_level 0 selects the main carousel. getSmallAd asks the same
        // endpoint with level 1, and getShowADV asks it with type popwindow.
        map.put("city_id", UserCenter.getSelectCityId());
        map.put("acr_type", "home");
        map.put("acr_level", "0");
        map.put("dis_id", UserCenter.getSelectAREId());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.ad.index.find", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                final IndexGGList indexGGList = ParseUtil.getIns().parseFromJson(string, IndexGGList.class);
                if (indexGGList != null && indexGGList.getItems() != null && indexGGList.getItems().size() > 0) {
                    // The banner is shown and configured only when items exist. Otherwise it is
                    // hidden, and a failed request hides it as well.
                    bannerStyles.setVisibility(View.VISIBLE);
                    bannerStyles.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    // The photo list is built one-to-one from the same items, so a banner position
                    // equals an item index in the click handler.
                    bannerStyles.update(getBannerString(indexGGList));
                    //设置图片加载器
                    bannerStyles.setImageLoader(new GlideImageLoader());
                    //设置banner动画效果
                    bannerStyles.setBannerAnimation(Transformer.DepthPage);
                    //设置轮播时间
                    bannerStyles.setDelayTime(3000);
                    //设置指示器位置（当banner模式中有指示器时）
                    bannerStyles.setIndicatorGravity(BannerConfig.CENTER);
                    // Start and click wiring depend on at least one collected photo. The outer
                    // check already guarantees the items exist.
                    if (getBannerString(indexGGList).size() > 0) {
                        bannerStyles.start();
                        bannerStyles.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The click position indexes the original item list. jumpShow
                                // returns null for an unrecognised aix_way, and then nothing
                                // opens.
                                if (indexGGList.getItems() != null) {
                                    Intent intent = jumpShow(indexGGList.getItems().get(position));
                                    if (intent != null) {
                                        getContext().startActivity(intent);
                                    }
                                }
                            }
                        });
                    }

                } else {
                    bannerStyles.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadFailure(String string) {
                bannerStyles.setVisibility(View.GONE);
            }
        });
        //滚动资讯
        map.clear();
        // Headline request for the selected city and current coordinates, limited to 3 items on
        // page 1.
        map.put("add_id", UserCenter.getSelectCityId());
        map.put("lat", UserCenter.getLatitude());
        map.put("lot", UserCenter.getLongitude());
        map.put("fp_stt", "2");
        map.put("page", "1");
        map.put("limit", "3");
        map.put("fp_id", "");
        map.put("limit", "3");
        // User ids are added only for a logged-in user; signed-out requests omit both keys.
        if (UserCenter.isLogin()) {
            map.put("user_id", UserCenter.getCcr_id());
            map.put("ccr_id", UserCenter.getCcr_id());
        }
        new MultipleItem(10);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.recommendInfoList", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                MeaiaInfoListBean model = ParseUtil.getIns().parseFromJson(string, MeaiaInfoListBean.class);
                ArrayList<MediaItem> mediaItems = model.item;
                // The flipper is rebuilt only when items arrive, so an empty result keeps the
                // previous headlines on screen.
                if (mediaItems != null && mediaItems.size() > 0) {
                    filpper.removeAllViews();
                    for (int i = 0; i < mediaItems.size(); i++) {
                        MediaItem mediaItem = mediaItems.get(i);
                        // Each headline gets its own page inflated into the flipper, replacing
                        // the pages from the previous load.
                        View page = LayoutInflater.from(getContext()).inflate(R.layout.item_home_infor_text, null);
                        RxRunTextView tv = (RxRunTextView) page.findViewById(R.id.rxtv_biling);
                        tv.setText(mediaItem.fp_title);
                        filpper.addView(page);
                    }
                }
            }

            @Override
            public void loadFailure(String string) {
            }
        });
    }

    /**
     * Requests up to 20 icons for the selected city and spreads them over one or two pager pages.
     */
    public void getHeadIcon() {
        map.clear();
        map.put("page", "1");
        map.put("limit", "20");
        map.put("city_id", UserCenter.getSelectCityId());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.action.api.v2.getIcon", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                LogUtil.e("头部的按键"+string);
                // The pager is made visible on any successful response, even an empty one. It is
                // hidden only when the request fails.
                viewPager.setVisibility(View.VISIBLE);
                homeIconBean = ParseUtil.getIns().parseFromJson(string, HomeIconBean.class);
                if (homeIconBean != null && homeIconBean.item != null && homeIconBean.item.size() > 0) {
                    List<HomeIconBean.HomeIconItemBean> list = new ArrayList<>();
                    for (int i = 0; i < homeIconBean.item.size(); i++) {
                        list.add(homeIconBean.item.get(0));
                    }
                    fragments.clear();
                    // More than 10 icons go to two pages: the first 10 on page one and the rest on
                    // page two. For example, 14 icons give indices 0-9 and 10-13. Ten or fewer all
                    // go to page one alone.
                    if (homeIconBean.item.size() > 10) {
                        homeIcon1Fragment.setData(homeIconBean.item.subList(0, 10));
                        homeIcon2Fragment.setData(homeIconBean.item.subList(10, homeIconBean.item.size()));
                        fragments.add(homeIcon1Fragment);
                        fragments.add(homeIcon2Fragment);
                    } else {
                        homeIcon1Fragment.setData(homeIconBean.item.subList(0, homeIconBean.item.size()));
                        fragments.add(homeIcon1Fragment);
                    }
                    // A new adapter is created over the shared list on each load. The page count
                    // therefore follows the refilled list, while the same two fragment instances
                    // are reused.
                    MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
                    viewPager.setAdapter(adapter);
                }
            }

            @Override
            public void loadFailure(String string) {
                viewPager.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Requests popup-type ads for the selected city. When at least one item comes back, the whole
     * list is shown in an AdvPopup. A failure or an empty result shows nothing.
     */
    private void getShowADV() {
        map.clear();
        map.put("city_id", UserCenter.getSelectCityId());
        map.put("acr_type", "popwindow");
        map.put("channel", "0");
        map.put("acr_level", "0");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.ad.index.find", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                final IndexGGList indexGGList = ParseUtil.getIns().parseFromJson(string, IndexGGList.class);
                if (indexGGList != null && indexGGList.getItems() != null && indexGGList.getItems().size() > 0) {
                    new XPopup.Builder(getActivity())
                            .asCustom(new AdvPopup(getActivity(), indexGGList)).show();
                }
            }

            @Override
            public void loadFailure(String string) {

            }
        });
    }

    /**
     * 获取小广告
     */
    private void getSmallAd() {
        // Secondary home carousel: acr_level 1, sent with coordinates and district. It is
        // configured and hidden the same way as the main banner.
        map.clear();
        map.put("city_id", UserCenter.getSelectCityId());
        map.put("acr_type", "home");
        map.put("acr_level", "1");
        map.put("lat", UserCenter.getLatitude());
        map.put("lot", UserCenter.getLongitude());
        map.put("dis_id", UserCenter.getSelectAREId());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.ad.index.find", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                final IndexGGList model = ParseUtil.getIns().parseFromJson(string, IndexGGList.class);
                if (model != null && model.getItems() != null && model.getItems().size() > 0) {
                    bannerContent.setVisibility(View.VISIBLE);
                    //设置banner样式
                    bannerContent.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    // Photo paths come from getViceString in item order, so the click position
                    // below maps straight back to the same item.
                    bannerContent.update(getViceString(model));
                    //设置图片加载器
                    bannerContent.setImageLoader(new GlideImageLoader());
                    //设置banner动画效果
                    bannerContent.setBannerAnimation(Transformer.DepthPage);
                    //设置轮播时间
                    bannerContent.setDelayTime(3000);
                    //设置指示器位置（当banner模式中有指示器时）
                    bannerContent.setIndicatorGravity(BannerConfig.CENTER);
                    if (getViceString(model).size() > 0) {
                        bannerContent.start();
                        bannerContent.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                if (model.getItems() != null) {
                                    Intent intent = jumpShow(model.getItems().get(position));
                                    if (intent != null) {
                                        getContext().startActivity(intent);
                                    }
                                }
                            }
                        });
                    }


                } else {
                    // No items hides the small banner; a failed request below hides it too.
                    bannerContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadFailure(String string) {
                bannerContent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Lottery activities for the selected city and district, with act_user_type 0. The section is
     * shown only when items come back.
     */
    private void getlottery() {
        map.clear();
        map.put("city_id", UserCenter.getSelectCityId());
        map.put("act_user_type", "0");
        map.put("dis_id", UserCenter.getSelectAREId());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.draw.drawcitylist", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                Log.e("HU", "CodeNumberGrowNew====" + string);
                final LotteryBean model = ParseUtil.getIns().parseFromJson(string, LotteryBean.class);
                if (model != null && model.getItem() != null && model.getItem().size() > 0) {
                    choujiang.setVisibility(View.VISIBLE);
                    MultipleItem item = new MultipleItem(5);
                    item.lotteryBean = model;
                    // One column per item, no stretching and a grid width of 310dp per item lay
                    // all items out in a single row. For example, 3 items give 3 columns and a
                    // width of 930dp converted to pixels.
                    gridJieduan.setNumColumns(model.getItem().size());
                    gridJieduan.setStretchMode(GridView.NO_STRETCH);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(310) * model.getItem().size(), LinearLayout.LayoutParams.MATCH_PARENT);
                    gridJieduan.setLayoutParams(params);
                    Log.e("Hu", "setDeputyAdvertisement====" + model.getItem().size());
                    HomeHuoDongAdapter adapter = new HomeHuoDongAdapter(getActivity(), model.getItem());
                    gridJieduan.setAdapter(adapter);
                    gridJieduan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Lottery details need a login. A signed-out user is sent to the login
                            // screen and no detail opens.
                            if (!UserCenter.isLogin()) {
                                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                                return;
                            }
                            Intent intents = new Intent(getActivity(), HotDrawDataActivity.class);
                            // The activity id of the tapped item is passed with type 0, matching
                            // the act_user_type sent in the request.
                            intents.putExtra("id", model.getItem().get(i).getAct_id());
                            intents.putExtra("type", "0");
                            getActivity().startActivity(intents);

                        }
                    });

                } else {
                    choujiang.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadFailure(String string) {
                 // A failed request hides the whole lottery block.
                 choujiang.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Group-buy list built with a local string map through CodeNumberGrow. district_id is sent
     * only when an area is selected, while the other loaders always send their district value.
     */
    private void getFightGroup() {
        Map<String, String> map = new HashMap<>();
        map.put("city_id", UserCenter.getSelectCityId());
        if (!StringUtils.isEmpty(UserCenter.getSelectAREId())) {
            map.put("district_id", UserCenter.getSelectAREId());
        }
        map.put("page", "1");
        map.put("pagelimit", "10");
        ModelInternet.getInstance().CodeNumberGrow(map, "com.api.v1.pink.getpinkdata", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                final GroupListBean model = ParseUtil.getIns().parseFromJson(string, GroupListBean.class);


                if (model != null && model.getItems() != null && model.getItems().size() > 0) {
                    pingtuan.setVisibility(View.VISIBLE);
                    gridPingtuan.setNumColumns(model.getItems().size());
                    gridPingtuan.setStretchMode(GridView.NO_STRETCH);

                    // The same single-row layout as the lottery grid: 310dp per item, converted
                    // here with DensityUtil.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 310f) * model.getItems().size(), LinearLayout.LayoutParams.MATCH_PARENT);
                    gridPingtuan.setLayoutParams(params);
                    Log.e("Hu", "setDeputyAdvertisement====" + model.getItems().size());
                    HomeTuanAdapter adapter = new HomeTuanAdapter(getActivity(), model.getItems());
                    gridPingtuan.setAdapter(adapter);

                    gridPingtuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intents = new Intent(getActivity(), GoodDetailActivity.class);
                            GoodsBean good = new GoodsBean();
                            good.setSim_desc_content("");
                            // The tapped item is read back from the adapter. Its coa_id fills the
                            // dsp_id slot of a GoodsBean, which is passed as data to the detail
                            // screen.
                            good.setDsp_id(adapter.getItem(i).getCoa_id());
                            good.setSim_name(adapter.getItem(i).getSim_name());
                            good.setSim_photo(adapter.getItem(i).getSim_photo());
                            good.setSim_id(adapter.getItem(i).getSim_id());
                            intents.putExtra("data", good);
                            getActivity().startActivity(intents);
                        }
                    });
                } else {
                    pingtuan.setVisibility(View.GONE);
                }

            }

            @Override
            public void loadFailure(String string) {
                pingtuan.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Collects photo paths in item order and returns an empty list for a null model. Its only
     * caller invokes it after checking that items exist.
     */
    ArrayList<String> getViceString(IndexGGList model) {
        ArrayList<String> strings = new ArrayList<>();
        if (model != null) {
            ArrayList<IndexGGList.IndexItemBean> items = model.getItems();
            for (int i = 0; i < items.size(); i++) {
                strings.add(items.get(i).getAix_photo());
            }
        }
        return strings;
    }

    /**
     * Same collection as getViceString, but a null item list also yields an empty list.
     */
    ArrayList<String> getBannerString(IndexGGList model) {
        ArrayList<String> strings = new ArrayList<>();
        if (model != null) {
            ArrayList<IndexGGList.IndexItemBean> items = model.getItems();
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    strings.add(items.get(i).getAix_photo());
                }
            }
        }
        return strings;
    }


    /**
     * 跳转对应的界面
     */
    protected Intent jumpShow(IndexGGList.IndexItemBean item) {
        // Maps an ad item's aix_way to a screen. url opens ShowActivity with the ad URL plus a
        // question mark, passed through setWebWeiwUrl with a new parameter map. content opens
        // AdvertisingActivity with the description and creation time. detail opens
        // GoodDetailActivity with a GoodsBean that carries only the product id. Any other value
        // returns null.
        Intent intent = null;
        String weType = item.getAix_way();
        if (weType.equals("url")) {
            intent = new Intent(getContext(), ShowActivity.class);
            Map<String, String> signParams = new HashMap<>();
            intent.putExtra("url", StringUtil.setWebWeiwUrl(item.getAix_url() + "?", signParams));
        } else if (weType.equals("content")) {
            intent = new Intent(getContext(), AdvertisingActivity.class);
            intent.putExtra("data", item.getAix_desc());
            intent.putExtra("type", "content");
            intent.putExtra("time", item.getAix_create_time());
        } else if (weType.equals("detail")) {
            intent = new Intent(getContext(), GoodDetailActivity.class);
            GoodsBean good = new GoodsBean();
            good.setSim_desc_content("");
            good.setDsp_id("");
            good.setSim_name("");
            good.setSim_photo("");
            good.setSim_id(item.getAix_product_id());
            intent.putExtra("data", good);
        }

        return intent;
    }


    public void getBitmap(final ArrayList<String> images) {
    }


    /**
     * Runs on the main thread because the handler clears colors, notifies the adapter and starts
     * requests whose callbacks write to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        // Only one message string is acted on; any other string falls through the switch. That
        // message resets sort and paging, clears the tab colors and the held store rows, and
        // reloads every section.
        switch (msg) {
            case "地址更新":
                page = 1;
                type = "comSort";
                clearView();
                models.clear();
                homeAdapter.notifyDataSetChanged();
                initData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding and unregistering here match the bind and register in onCreateView, so no bus
        // message reaches this fragment after its views are released.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the location icon and its label open address selection.
            case R.id.imgLocation:
            case R.id.txtLocation:
                startActivity(new Intent(getActivity(), ChoiceAddressActivity.class));
                break;
            case R.id.img_right:
                startActivity(new Intent(getActivity(), MsgListActivity.class));

                break;
            // Scanning needs a login; a signed-out user is sent to the login screen instead.
            case R.id.img_right_l:
                if (!UserCenter.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), CaptureActivity.class));

                break;
            case R.id.lin_info:
                // Builds a mini-program launch request for the release build type and sends it
                // through the SDK's IWXAPI created here.
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
                api.sendReq(req);
                break;
            case R.id.t_title:
                Intent intents = new Intent(getContext(), ProductSearchActivity.class);
                // Opens product search with type 0.
                intents.putExtra("type", 0);
                getContext().startActivity(intents);
                break;
            case R.id.txtChoujiangMore:
                getContext().startActivity(new Intent(getContext(), HotDrawListActivity.class));
                break;
            // Each sort tab restarts at page 1 and reloads, then clearView runs before the chosen
            // tab is highlighted.
            case R.id.txtHomeNearAll:
                page = 1;
                type = "comSort";
                ItemfuMore();
                clearView();
                txtHomeNearAll.setTextColor(Color.parseColor("#FF584E"));
                break;
            case R.id.txtHomeNearSales:
                // Sorting by sales is refused with a toast while the list holds no rows.
                if (homeAdapter.getData().size() == 0) {
                    ToastUtils.showToast(getActivity(), "暂无数据，请刷新后重试");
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
                // Scrolls so that position 1, the first store row after the header, sits 150dp
                // from the top. Then, 100ms later on a new Handler, it shows the popup if hidden
                // or dismisses it if shown.
                linearLayoutManager.scrollToPositionWithOffset(1, UiUtils.dp2px(150, getActivity()));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!leixingDialog.isShow()) {
                            leixingDialog.show();
                        } else {
                            leixingDialog.dismiss();
                        }
                    }
                }, 100);


                break;
            case R.id.txtPingTuanMore:
                // Opens the same list screen as the lottery more link, with an extra tuan value.
                Intent intent = new Intent(getContext(), HotDrawListActivity.class);
                intent.putExtra("tuan", "111");
                getContext().startActivity(intent);
                break;
        }
    }


    /**
     * Built in initview, which runs during onCreateView, before the screen tab can trigger
     * onClick.
     */
    private ScreenPopup leixingDialog;

    /**
     * Serves the icon pages from the list it is given. It keeps that list by reference, so
     * getCount and getItem follow the fragment's shared fragments list.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mfragmentList; // 数据源，管理Fragment

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.mfragmentList = list;
        }

        @Override
        public Fragment getItem(int i) {
            return mfragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mfragmentList.size();
        }
    }
}
