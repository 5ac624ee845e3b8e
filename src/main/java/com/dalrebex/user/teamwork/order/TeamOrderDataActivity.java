/*
 * Shows one group-buy order that arrives as the Intent extra "data". It fills the receiver, goods,
 * price, payment and button views from that item, and copies the coordinates, order number and a
 * mapped status into itemsBean. When that status is "10", it draws store and receiver markers and
 * sends two requests. The status request sets info and the visible panels. The track request draws
 * the rider path, animates a marker and starts a ride-route search, whose result builds an info
 * window from info, type and itemsBean. The two action buttons go through TeamOrderitemPer, and a
 * payment event redraws the views.
 */
package com.dalrebex.user.teamwork.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalrebex.okhttp.OkHttpUtils;
import com.dalrebex.okhttp.callback.StringCallback;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.bean.OrderStateBean;
import com.dalrebex.user.bean.RiderRouteBean;
import com.dalrebex.user.popup.OrderPopup;
import com.dalrebex.user.teamwork.bean.PayOkOrderBean;
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.dalrebex.user.teamwork.bean.TeamStatusBean;
import com.dalrebex.user.teamwork.listener.TeamOrderitemlintener;
import com.dalrebex.user.teamwork.persenter.TeamOrderitemPer;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.view.InfoWindows;
import com.dalrebex.user.view.MapLayout;
import com.dalrebex.user.view.TimeTextView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *拼团订单详情
 */
public class TeamOrderDataActivity extends BaseActivity implements TeamOrderitemlintener {
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;

    /**
     * Its lifecycle is forwarded by hand in onCreate, onResume, onPause, onSaveInstanceState and
     * onDestroy, which the map view needs in order to render and release its resources.
     */
    @BindView(R.id.order_mapview)
    MapView mMapView;
    @BindView(R.id.order_title)
    RelativeLayout order_title;
    @BindView(R.id.iv_addreess)
    ImageView iv_addreess;

    @BindView(R.id.order_chaoshi)
    TextView orderChaoshi;
    @BindView(R.id.order_goodsstate)
    TextView orderGoodsstate;
    @BindView(R.id.order_songdatime)
    TextView orderSongdatime;
    @BindView(R.id.order_lxqs)
    LinearLayout orderLxqs;
    @BindView(R.id.order_lxsj)
    LinearLayout orderLxsj;
    @BindView(R.id.order_sqtk)
    LinearLayout orderSqtk;

    /**
     * A status bar that fades in as the page scrolls (see initView). Tapping it opens OrderPopup
     * with type and itemsBean.
     */
    @BindView(R.id.order_goodsstate_layout)
    LinearLayout orderGoodsstateLayout;
    /**
     * Made visible by setdata for a matching courier and status, and shown or hidden again by
     * initOrder once the status response arrives.
     */
    @BindView(R.id.order_maplayout)
    MapLayout orderMaplayout;
    @BindView(R.id.order_peisong_layout)
    LinearLayout order_peisong_layout;

    @BindView(R.id.order_songda_layout)
    LinearLayout orderSongdaLayout;
    @BindView(R.id.order_scrollview)
    NestedScrollView orderScrollview;


    /**
     * The list entry read from the Intent. It is the source for every text field and button, and
     * onEventMainThread changes its status in place.
     */
    private TeamOrderListBean.TeamOrderBean item;
    /**
     * Optional Intent extra "type". It is sent back by finsh and passed to InfoWindows and
     * OrderPopup, so it may be null in all three.
     */
    private String type;
    private AMap aMap;
    /**
     * Status text written by initOrder and read by the ride-route callback. It stays null if the
     * route result arrives before the status response or if the status matches no case.
     */
    private String info;
    private RouteSearch mRouteSearch;
    /**
     * Holds the order data that the map code and both requests read. onCreate fills it before
     * setdata or initData run.
     */
    private OrderBean_1.DataBean.ItemsBean itemsBean = new OrderBean_1.DataBean.ItemsBean();
    /**
     * Created only in initQishou when the track has points. The ride-route callback relies on
     * this, because the route search is started right after the marker is built.
     */
    private SmoothMoveMarker smoothMarker;
    /**
     * Set from the status response. initOrder and initSongda read it only after that assignment.
     */
    private OrderStateBean stateBean;
    @BindView(R.id.iv_orderdata_photo)
    ImageView iv_orderdata_photo;

    @BindView(R.id.tv_ad_username)
    TextView tv_ad_username;

    @BindView(R.id.tv_comm_right)
    TextView tv_comm_right;//右边按钮
    @BindView(R.id.tv_comm_in)
    TextView tv_comm_in;//左边按钮

    @BindView(R.id.tv_ad_userphone)
    TextView tv_ad_userphone;

    @BindView(R.id.tv_ad_data)
    TextView tv_ad_data;
    @BindView(R.id.tv_tm_shopname)
    TextView tv_tm_shopname;

    @BindView(R.id.tv_tm_ordertype)
    TextView tv_tm_ordertype;

    @BindView(R.id.tv_order_description)
    TextView tv_order_description;

    @BindView(R.id.tv_comm_name)
    TextView tv_comm_name;
    @BindView(R.id.tv_comm_price)
    TextView tv_comm_price;
    @BindView(R.id.tv_commold_price)
    TextView tv_commold_price;

    @BindView(R.id.tv_comm_freight)
    TextView tv_comm_freight;
    @BindView(R.id.tv_comm_toal)
    TextView tv_comm_toal;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;
    @BindView(R.id.tv_comm_numbering)
    TextView tv_comm_numbering;
    @BindView(R.id.tv_comm_paytype)
    TextView tv_comm_paytype;

    @BindView(R.id.tv_comm_paytime)
    TextView tv_comm_paytime;
    @BindView(R.id.iv_order_description)
    ImageView iv_order_description;

    @BindView(R.id.lin_paytype)
    LinearLayout lin_paytype;

    @BindView(R.id.tv_comm_copy)
    TextView tv_comm_copy;
    @BindView(R.id.lin_address)
    LinearLayout lin_address;

    /**
     * Payment countdown, shown only while the order waits for payment.
     */
    @BindView(R.id.orhomehome_paytime)
    TimeTextView orhomehome_paytime;

    /**
     * Created in onCreate with this activity as both context and listener. It handles both action
     * buttons and is released and cleared in onDestroy.
     */
    private TeamOrderitemPer orderitemPer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_team_order_data);
        super.onCreate(savedInstanceState);
        // Registers for the payment event. onStart registers again only if needed, and onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Must run before setdata or initView, since both touch the bound views.
        ButterKnife.bind(this);
        orderitemPer = new TeamOrderitemPer(this, this);
        // The map view gets the saved state before initView calls getMap on it.
        mMapView.onCreate(savedInstanceState);
        initMiddleTitle("订单详情");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        item = (TeamOrderListBean.TeamOrderBean) intent.getSerializableExtra("data");
        type = intent.getStringExtra("type");


        // Copies the list item's coordinates, order number and status into itemsBean. initStoreMark,
        // initUserMark, the camera centring and both requests read from itemsBean, not from item.
        itemsBean.setT_lat(item.getCo_latitude());
        itemsBean.setT_lon(item.getCo_longitude());
        itemsBean.setUad_latitude(item.getDsp_latitude());
        itemsBean.setUad_longitude(item.getDsp_longitude());
        itemsBean.setSor_order_no(item.getCo_no());
        // 待收货 is "10" among the order statuses that itemsBean holds.
        itemsBean.setSor_order_status(TeamStatusBean.ToReceipt.equals(item.getCo_status()) ? "10" : item.getCo_status());

        // Order matters here. initView sets aMap, and initSetting and initListener both call aMap,
        // so they must come after it. setdata only needs the bound views.
        setdata();
        initView();
        initSetting();
        initListener();
        // Map data and requests load only for status "10", which comes from item's status either
        // equalling TeamStatusBean.ToReceipt or already being "10". Any other status leaves the
        // map empty and sends no request.
        if (!StringUtils.isEmpty(itemsBean.getSor_order_status())) {
            if (itemsBean.getSor_order_status().equals("10")) {
                initData();
            }
        }

    }

    private void initView() {
        //初始化地图控制器对象
        aMap = mMapView.getMap();
        // While a finger is on the map, the scroll view is told not to intercept, so dragging pans
        // the map instead of scrolling the page. Returning false lets the map still handle the
        // event.
        mMapView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //手指抬起后允许父布局拦截触摸事件
                orderScrollview.requestDisallowInterceptTouchEvent(false);
            } else {
                //触摸地图时请求父布局不要拦截触摸事件
                orderScrollview.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
        orderScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The height check skips scroll events before the layout has been measured. A
                // height of 0 would make dh 0 and divide by zero below.
                if (orderGoodsstateLayout != null) {
                    if (orderGoodsstateLayout.getHeight() > 0) {
                        // Alpha grows with scroll up to 200/255 at twice the layout height.
                        // Example: height 100, so dh 200; scrollY 100 gives dy 0.5, alpha255 100 and
                        // alpha ≈ 0.39.
                        int dh = orderGoodsstateLayout.getHeight() * 2;
                        // At the very top of the page the bar is made GONE rather than just
                        // transparent, so it takes no space and no taps.
                        if (scrollY > 0) {
                            orderGoodsstateLayout.setVisibility(View.VISIBLE);
                            float dy = new Float(scrollY) / new Float(dh);
                            float alpha255 = dy * 200;
                            orderGoodsstateLayout.setAlpha(alpha255 / 255);
                        } else {
                            orderGoodsstateLayout.setAlpha(0);
                            orderGoodsstateLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is conditional because onCreate has already registered, and registering the
        // same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initListener() {
        // Only the ride-route callback does work. Its result feeds the info window on the moving
        // rider marker.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
                // 1000 is the route search service's success code. Other codes, or no paths, leave
                // the marker with no info window.
                if (errorCode == 1000) {
                    rideRouteResult.getRideQuery();
                    if (rideRouteResult.getPaths() != null) {
                        if (rideRouteResult.getPaths().size() > 0) {
                            float distance = 0;
                            // Only the first path is used. Its distance in metres and duration in
                            // seconds go into the window.
                            distance = distance + rideRouteResult.getPaths().get(0).getDistance();
                            float dl = distance;
                            float duration = 0;
                            duration = duration + rideRouteResult.getPaths().get(0).getDuration();
                            float dd = duration;
                            DecimalFormat decimalFormat = new DecimalFormat("#.00");
                            // Metres become kilometres with two decimals. For example, 2346 m
                            // gives 2.346, shown as "2.35". Under 1 km the "#.00" pattern has no
                            // leading zero, so 850 m shows as ".85".
                            String distanceKm = decimalFormat.format(dl / 1000);
                            // Seconds become whole minutes, truncated. For example, 150 s gives 2.
                            int time = (int) (dd / 60);
                            InfoWindows adapter = new InfoWindows(TeamOrderDataActivity.this, distanceKm, time, info, type, itemsBean);
                            // The adapter is replaced on each result, then its window is shown on
                            // the rider marker's underlying Marker.
                            aMap.setInfoWindowAdapter(adapter);
                            smoothMarker.getMarker().showInfoWindow();
                        }
                    }
                }
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {

            }
        });
    }

    @Override
    public void finsh() {
        if (type != null) {
            Intent intent1 = new Intent();
            intent1.putExtra("type", type);
            setResult(200, intent1);
        }
        finish();
    }

    private void initData() {
        // Both requests are sent here and their responses can arrive in either order. The markers
        // are drawn at once from itemsBean.
        initState();
        initStoreMark();
        initUserMark();
        initQishou();
    }


    private void initSetting() {
        UiSettings uiSettings = aMap.getUiSettings();
        // Rotation is turned off and the camera starts at zoom 13. initOrder later recentres at
        // the same zoom.
        uiSettings.setRotateGesturesEnabled(false);
        // 设置默认定位按钮是否显示
        uiSettings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        aMap.setMyLocationEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13f));
    }

    private void initStoreMark() {
        // The store marker uses the T_lat/T_lon copied from item's co coordinates. It is
        // draggable, but nothing listens for drags.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(itemsBean.getT_lat(), itemsBean.getT_lon())).draggable(true).icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.order_map_store)));
        aMap.addMarker(markerOptions);
    }

    private void initUserMark() {
        // The receiver marker uses the Uad coordinates copied from item's dsp fields. The
        // ride-route search below starts from the same point.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(itemsBean.getUad_latitude(), itemsBean.getUad_longitude())).draggable(true).icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.order_map_user)));
        aMap.addMarker(markerOptions);
    }

    /**
     * 轨迹回放和终点路线
     */
    private void initQishou() {

        // Sends the order number with fixed rider_type and order_type values. The parsed data goes
        // into routeBean, which also supplies the rider phone for the contact button.
        OkHttpUtils.post().url(HttpURL.riderroute)
                .addParams("rider_type", "MEITUAN")
                .addParams("order_no",itemsBean.getSor_order_no())
                .addParams("order_type","collage")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    String code = object.optString("code");
                    String msg = object.optString("msg");
                    if (!TextUtils.isEmpty(code) && code.equals("0")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        routeBean = new Gson().fromJson(jsonObject.toString(), RiderRouteBean.class);
                        // Nothing is drawn unless the response carries a status and at least one
                        // track point.
                        if (!StringUtils.isEmpty(routeBean.getOrder_status())) {
                            List<LatLng> list1 = new ArrayList<>();
                            if (routeBean.getRider_route() != null) {
                                if (routeBean.getRider_route().size() > 0) {
                                    for (int i = 0; i < routeBean.getRider_route().size(); i++) {
                                        LatLng latLng = new LatLng(routeBean.getRider_route().get(i).getRider_lat(),
                                                routeBean.getRider_route().get(i).getRider_lng());
                                        list1.add(latLng);

                                    }
                                    // The full rider track is drawn as a 10-pixel opaque red line
                                    // before the marker animation starts on it.
                                    aMap.addPolyline(new PolylineOptions().
                                            addAll(list1).width(10).color(Color.argb(255, 255, 88, 78)));
                                    //初始化平滑移动类，传入地图对象

                                    smoothMarker = new SmoothMoveMarker(aMap);
                                    //设置平滑移动的图标
                                    smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.order_map_go));
                                    //设置移动数据
                                    LatLng drivePoint = list1.get(0);

                                    // The helper returns the index of the track point nearest to
                                    // drivePoint and a point on the line. Since drivePoint is the
                                    // track's own first point, that index is normally 0.
                                    Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(list1, drivePoint);

                                    // The point at that index is replaced by drivePoint, and the
                                    // animation runs from there to the end. subList is a view
                                    // backed by list1, so list1 changes show in it.
                                    list1.set(pair.first, drivePoint);

                                    List<LatLng> subList = list1.subList(pair.first, list1.size());
                                    //构建移动的点
                                    smoothMarker.setPoints(subList);
                                    //设置移动的总时间 单位 秒
                                    smoothMarker.setTotalDuration(20);
                                    //开始移动
                                    smoothMarker.startSmoothMove();

                                    // The ride route runs from the receiver's address to the last
                                    // track point, the rider's latest position. Its distance and
                                    // time go into the info window.
                                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(itemsBean.getUad_latitude(), itemsBean.getUad_longitude()), new LatLonPoint(list1.get(list1.size() - 1).latitude, list1.get(list1.size() - 1).longitude));

                                    RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);

                                    // 包含起点和终点信息的骑行路线查询
                                    mRouteSearch.calculateRideRouteAsyn(query);

                                }
                            }
                        }
                    } else {
                        // A non-"0" code shows the server's msg. A "0" code with an empty track
                        // shows nothing.
                        ToastUtils.showShort(msg + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("请求网络失败");
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("网络错误");
            }
        });

    }

    private void initState() {
        // Same parameters as the track request, but to the status endpoint. On success it sets
        // stateBean, and initOrder and initSongda run in that order.
        OkHttpUtils.post().url(HttpURL.orderstatus)
                .addParams("rider_type", "MEITUAN")
                .addParams("order_no", itemsBean.getSor_order_no())
                .addParams("order_type","collage")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    String code = object.optString("code");
                    String msg = object.optString("msg");
                    if (!TextUtils.isEmpty(code) && code.equals("0")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        stateBean = new Gson().fromJson(jsonObject.toString(), OrderStateBean.class);
                        initOrder();
                        initSongda();
                    } else {
                        ToastUtils.showShort(msg + "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("请求网络失败");
                }


            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("网络错误");

            }
        });

    }

    /**
     * 订单状态
     */
    private void initOrder() {
        // The last entry of the order_status list counts as the current status. Null or empty data
        // at any level leaves the views as they are.
        if (stateBean != null) {
            if (stateBean.getOrder_status() != null) {
                if (stateBean.getOrder_status().size() > 0) {
                    if (stateBean.getOrder_status().get(stateBean.getOrder_status().size() - 1) != null) {
                        String orderstatus = stateBean.getOrder_status().get(stateBean.getOrder_status().size() - 1).getStatus();
                        if (!StringUtils.isEmpty(orderstatus)) {
                            // "2" and "4" hide the map and the fading bar and show the title.
                            // "10", "12" and "14" show the map and the bar. Only "12" and "14"
                            // also show rider contact and delivery time. Any other value changes
                            // nothing, and info keeps its old value.
                            switch (orderstatus) {
                                case "2":
                                    info = "无骑手接单，超时被取消";
                                    orderGoodsstate.setText(info);
                                    orderMaplayout.setVisibility(View.GONE);
                                    orderGoodsstateLayout.setVisibility(View.GONE);
                                    order_title.setVisibility(View.VISIBLE);
                                    //骑手联系
                                    orderLxqs.setVisibility(View.GONE);
                                    //更新时间
                                    orderSongdaLayout.setVisibility(View.GONE);

                                    break;
                                case "4":
                                    info = "已送达";
                                    orderGoodsstate.setText(info);
                                    orderMaplayout.setVisibility(View.GONE);
                                    orderGoodsstateLayout.setVisibility(View.GONE);
                                    order_title.setVisibility(View.VISIBLE);
                                    //骑手联系
                                    orderLxqs.setVisibility(View.GONE);
                                    //更新时间
                                    orderSongdaLayout.setVisibility(View.GONE);
                                    break;
                                case "10":
                                    info = "商家已发货，待骑手接单";
                                    orderGoodsstate.setText(info);
                                    orderMaplayout.setVisibility(View.VISIBLE);
                                    orderGoodsstateLayout.setVisibility(View.VISIBLE);
                                    order_title.setVisibility(View.GONE);
                                    //骑手联系
                                    orderLxqs.setVisibility(View.GONE);
                                    //更新时间
                                    orderSongdaLayout.setVisibility(View.GONE);

                                    // Centres on the midpoint of receiver and store. For example,
                                    // latitudes 30.0 and 30.2 give 30.1, at zoom 13.
                                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                                            (itemsBean.getUad_latitude() + itemsBean.getT_lat()) / 2.0,
                                            (itemsBean.getUad_longitude() + itemsBean.getT_lon()) / 2.0), 13));
                                    break;
                                case "12":
                                    info = "骑手已接单，正赶往配送";
                                    orderGoodsstate.setText(info);
                                    orderMaplayout.setVisibility(View.VISIBLE);
                                    orderGoodsstateLayout.setVisibility(View.VISIBLE);
                                    order_title.setVisibility(View.GONE);
                                    //骑手联系
                                    orderLxqs.setVisibility(View.VISIBLE);
                                    //更新时间
                                    orderSongdaLayout.setVisibility(View.VISIBLE);
                                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                                            (itemsBean.getUad_latitude() + itemsBean.getT_lat()) / 2.0,
                                            (itemsBean.getUad_longitude() + itemsBean.getT_lon()) / 2.0), 13));
                                    break;
                                case "14":
                                    info = "订单正在配送中";
                                    orderGoodsstate.setText(info);
                                    orderMaplayout.setVisibility(View.VISIBLE);
                                    orderGoodsstateLayout.setVisibility(View.VISIBLE);
                                    order_title.setVisibility(View.GONE);
                                    //骑手联系
                                    orderLxqs.setVisibility(View.VISIBLE);
                                    //更新时间
                                    orderSongdaLayout.setVisibility(View.VISIBLE);
                                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                                            (itemsBean.getUad_latitude() + itemsBean.getT_lat()) / 2.0,
                                            (itemsBean.getUad_longitude() + itemsBean.getT_lon()) / 2.0), 13));

                                    break;
                                default:
                                    break;
                            }
                        }

                    }

                }
            }
        }
    }

    private void initSongda() {
        if (!StringUtils.isEmpty(stateBean.getOrder_time())) {
            // The expected delivery time is order_time plus one hour. For example, an order at
            // 10:05 shows 11:05.
            long timetamp = TimeUtils.string2Millis(stateBean.getOrder_time()) + 60 * 60 * 1000;
            Date date = new Date(timetamp);
            String hour = date.getHours() + "";
            String minter;
            // Minutes are padded to two digits (7 becomes "07"), but hours are not, so 9:07 shows
            // as "9:07".
            if (date.getMinutes() < 10) {
                minter = 0 + "" + date.getMinutes();
            } else {
                minter = date.getMinutes() + "";
            }
            orderSongdatime.setText(hour + ":" + minter);
            long time = TimeUtils.getNowMills() - timetamp;
            // Past the expected time, the overdue minutes are shown, truncated. For example, 150
            // 000 ms late shows 2 minutes. The notice is never hidden here once shown.
            if (time > 0) {
                orderChaoshi.setVisibility(View.VISIBLE);
                orderChaoshi.setText("（订单已超时" + time / 1000 / 60 + "分钟）");
            }
        }
    }


    /**
     * Set only by a successful track response, so the rider-contact click checks it for null.
     */
    private RiderRouteBean routeBean;

    /**
     * Fills the non-map views from item. It runs in onCreate and again after a matching payment
     * event, which redraws the texts and buttons without reloading the map.
     */
    private void setdata() {
        if (item == null) {
            return;
        }
        // Map and delivery panels are shown only for this courier code and the literal status
        // "ToReceipt". Nothing in this method hides them otherwise.
        if (!StringUtils.isEmpty(item.getCourier_code()) && item.getCourier_code().equals("MEITUAN")) {
            if (!StringUtils.isEmpty(item.getCo_status()) && item.getCo_status().equals("ToReceipt")) {
                orderMaplayout.setVisibility(View.VISIBLE);
                order_peisong_layout.setVisibility(View.VISIBLE);
            }
        }

        tv_ad_username.setText("收货人:" + item.getCo_reciever_name());
        tv_ad_userphone.setText(item.getCo_reciever_tel());
        tv_ad_data.setText("收货地址:" + item.getCo_province() + " " + item.getCo_city() + " " + item.getCo_district() + " " + item.getCo_address());
        tv_tm_shopname.setText(item.getDsp_name());
        // Both lookups depend on item's status. The label also decides the payment text below,
        // where "待支付" counts as unpaid.
        String orderTypeLabel = TeamStatusBean.getOrderType(item.getCo_status(), item);
        String description = TeamStatusBean.getOrderType(item);
        tv_order_description.setText(description);
        tv_tm_ordertype.setText(orderTypeLabel);
        ImageLoadUitl.bind(iv_orderdata_photo, item.getSim_photo(), R.drawable.fales_asd);
        tv_comm_name.setText(item.getSim_name());
        tv_comm_price.setText("¥" + item.getCoa_price());
        tv_commold_price.setText("¥" + item.getSim_target_price());
        tv_commold_price.setPaintFlags(tv_commold_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_comm_freight.setText("运费:¥" + item.getDsp_sendcharge());
        // Total paid is price plus freight, added by Arith.add, with the freight repeated in
        // brackets.
        tv_comm_toal.setText("实付:¥" + Arith.add(item.getCoa_price(), item.getDsp_sendcharge()) + "(运费:¥" + item.getDsp_sendcharge() + ")");
        String paytype = item.getCo_mode();
        tv_comm_numbering.setText("订单编号: " + item.getCo_no());
        //设置默认支付方式
        if (!orderTypeLabel.equals("待支付")) {
            tv_comm_paytype.setText("支付方式: " + TeamStatusBean.getpayType(paytype));
        } else {
            tv_comm_paytype.setText("支付方式: " + "未支付");
        }
        String paytime = item.getCo_create_time();
        tv_comm_paytime.setText("下单时间: " + paytime);

        // A value of 0 means no image, which keeps the layout's default.
        int draw = TeamStatusBean.getImageDraw(item);
        if (draw != 0) {
            iv_order_description.setImageResource(draw);
        }
        // The countdown appears only while the status equals TeamStatusBean.ToPaid. Its end is
        // built from the create time via TimeUtil.addDateMinut with 24.
        if (item.getCo_status().equals(TeamStatusBean.ToPaid)) {
            orhomehome_paytime.setVisibility(View.VISIBLE);
            orhomehome_paytime.setPrefix("剩余支付时间: ");
            orhomehome_paytime.setTimes(TimeUtil.dataOne(TimeUtil.addDateMinut(item.getCo_create_time(), 24)));
        } else {
            orhomehome_paytime.setVisibility(View.GONE);
        }
        setFeaturesButton(item.getCo_status(), item);


    }

    /**
     * Sets text and style for the right and left buttons per status. A status matching no branch
     * hides both. Branches that set a button never set it back to VISIBLE.
     */
    private void setFeaturesButton(String ordeStatus, TeamOrderListBean.TeamOrderBean order) {
        if (ordeStatus.equals(TeamStatusBean.ToPaid)) {//待支付状态
            this.settextType(tv_comm_right, R.drawable.team_btn_bgblack_shape, R.color.white, "取消订单");
            this.settextType(tv_comm_in, R.drawable.shape_good_timetv_bg, R.color.white, order.orderPayShow());
        } else if (ordeStatus.equals(TeamStatusBean.SUCCESS)) {//已经支付成功了
            tv_comm_in.setVisibility(View.GONE);
            this.settextType(tv_comm_right, R.drawable.shape_good_timetv_bg, R.color.white, order.isshowTeam() ? "等待开奖" : "邀请好友拼团");
        } else if (ordeStatus.equals(TeamStatusBean.HasRefund)) {//已退款状态
            this.settextType(tv_comm_right, R.drawable.team_btn_bgblack_shape, R.color.white, "删除订单");
            if (order.isshowTeam()) {
                this.settextType(tv_comm_in, R.drawable.shape_good_timetv_bg, R.color.white, "查看中奖详情");
            } else {
                tv_comm_in.setVisibility(View.GONE);
            }
        } else if (ordeStatus.equals(TeamStatusBean.ToReceipt)) {//待收货状态
            this.settextType(tv_comm_in, R.drawable.shape_good_timetv_bg, R.color.white, "确认收货");
            this.settextType(tv_comm_right, R.drawable.shape_good_timetv_bg, R.color.white, "查看中奖详情");
        } else if (ordeStatus.equals(TeamStatusBean.ToComment)) {
            tv_comm_in.setVisibility(View.GONE);
            this.settextType(tv_comm_right, R.drawable.shape_good_timetv_bg, R.color.white, "去评价");
        } else if (ordeStatus.equals(TeamStatusBean.Cancel)) {
            tv_comm_in.setVisibility(View.GONE);
            this.settextType(tv_comm_right, R.drawable.team_btn_bgblack_shape, R.color.white, "删除订单");
        } else if (ordeStatus.equals(TeamStatusBean.ToSend)) {
            tv_comm_in.setVisibility(View.GONE);
            this.settextType(tv_comm_right, R.drawable.shape_good_timetv_bg, R.color.white, "查看中奖详情");
        } else {
            tv_comm_in.setVisibility(View.GONE);
            tv_comm_right.setVisibility(View.GONE);
        }
    }

    /**
     * color is a resource id and is resolved through getResources before use.
     */
    private void settextType(TextView button, int backgroundRes, int color, String text) {
        button.setBackgroundResource(backgroundRes);
        button.setText(text);
        button.setTextColor(getResources().getColor(color));
    }


    @Override
    public void onDestroy() {
        // The map is destroyed before super.onDestroy. The presenter is then released and nulled,
        // so later clicks cannot reach it.
        mMapView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (orderitemPer != null) {
            orderitemPer.onDestroy();
        }
        orderitemPer = null;

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 拨打电话
     */
    public void diallPhone(String phone) {
        // An empty number falls back to TeamStatusBean.PhoneNumber. ACTION_DIAL only opens the
        // dialer with the number filled in, so no call permission is needed.
        if (TextUtils.isEmpty(phone)) {
            phone = TeamStatusBean.PhoneNumber;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayOkOrderBean event) {
        // Only an event for this order's co_id applies. Its status becomes "SUCCESS" and setdata
        // redraws the views, but map data and requests are not reloaded.
        if (event.getId().equals(item.getCo_id())) {
            item.setCo_status("SUCCESS");
            setdata();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any launch that returns 200 with data marks the
        // order as reviewed and hides the right button.
        if (resultCode == 200) {
            if (data != null) {
                data.getStringExtra("type");
                this.tv_order_description.setText("已评论此订单");
                tv_comm_right.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setIntents(Intent intent) {
        // Screens opened by the presenter use request code 300, and their results return to
        // onActivityResult.
        this.startActivityForResult(intent, 300);
    }


    /**
     * order_lxqs dials the rider number from routeBean. order_lxsj shows a toast when the shop
     * number is empty, while tv_merchant uses diallPhone's fallback number instead.
     */
    @OnClick({R.id.order_lxqs, R.id.order_lxsj, R.id.tv_merchant, R.id.tv_comm_right, R.id.tv_comm_in, R.id.order_goodsstate_layout, R.id.tv_comm_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_lxqs:
                if (routeBean != null && !StringUtils.isEmpty(routeBean.getRider_phone())) {
                    startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + routeBean.getRider_phone())));
                } else {
                    ToastUtils.showShort("暂无骑手联系方式");
                }
                break;
            case R.id.tv_merchant:
                diallPhone(item.getDsp_mobile());
                break;
            case R.id.order_lxsj:
                if (!StringUtils.isEmpty(item.getDsp_mobile())) {
                    startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + item.getDsp_mobile())));
                } else {
                    ToastUtils.showShort("暂无商家联系方式");
                }
                break;
            case R.id.tv_comm_copy:
                // Copies the order number to the clipboard. The return ends the switch just as
                // break would.
                ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", item.getCo_no());
                clipboard.setPrimaryClip(clipData);
                com.dalrebex.user.util.ToastUtils.showToast(this, "复制成功");
                return;
            case R.id.tv_comm_right:
               // The presenter decides the action from item's state. The same item is passed to
               // both buttons.
               orderitemPer.buttonright(item);
                break;
            case R.id.tv_comm_in:
                orderitemPer.buttonIn(item);
                break;
            case R.id.order_goodsstate_layout:
                new XPopup.Builder(TeamOrderDataActivity.this)
                        .asCustom(new OrderPopup(TeamOrderDataActivity.this, type, itemsBean))
                        .show();
                break;
        }
    }

}
