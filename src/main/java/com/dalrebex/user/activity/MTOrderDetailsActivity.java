/*
 * Shows the details of one delivery order and tracks its rider on a map. The order id comes from
 * the intent. Once the order detail request returns, the goods list and price rows are filled,
 * store and recipient markers are placed, and three more requests start: order status, recipient
 * address and rider route. The status response sets the status text in info and toggles the map,
 * contact and refund views. The route response draws the rider's track, animates a marker along it
 * and starts a ride route query; its callback builds an info window from info, type and itemsBean,
 * so either response may arrive first.
 */
package com.dalrebex.user.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.pay.GoodsAdapter;
import com.dalrebex.user.popup.OrderPopup;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.teamwork.bean.TeamStatusBean;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.InfoWindows;
import com.dalrebex.user.view.MapLayout;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美团订单详情
 */
public class MTOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.order_mapview)
    MapView mMapView;
    @BindView(R.id.order_lxqs)
    LinearLayout orderLxqs;
    @BindView(R.id.order_sqtk)
    LinearLayout orderSqtk;
    @BindView(R.id.order_maplayout)
    MapLayout orderMaplayout;
    @BindView(R.id.order_store_name)
    TextView orderStoreName;
    @BindView(R.id.order_store)
    LinearLayout orderStore;
    @BindView(R.id.order_recyclerview)
    RecyclerView orderRecyclerview;
    @BindView(R.id.order_youhui)
    TextView orderYouhui;
    @BindView(R.id.order_youhui_layout)
    LinearLayout orderYouhuiLayout;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.order_lxsj)
    LinearLayout orderLxsj;
    @BindView(R.id.order_tuikuan)
    TextView orderTuikuan;
    @BindView(R.id.order_scrollview)
    NestedScrollView orderScrollview;
    @BindView(R.id.order_nomber)
    TextView orderNomber;
    @BindView(R.id.order_xiadantime)
    TextView orderXiadantime;
    @BindView(R.id.order_payway)
    TextView orderPayway;
    @BindView(R.id.order_yunfei)
    TextView orderYunfei;
    @BindView(R.id.order_money)
    TextView orderMoney;
    @BindView(R.id.order_goodsstate)
    TextView orderGoodsstate;
    @BindView(R.id.order_goodsstate_layout)
    LinearLayout orderGoodsstateLayout;
    @BindView(R.id.order_yunfei_layout)
    LinearLayout orderYunfeiLayout;
    @BindView(R.id.order_peisongtime)
    TextView orderPeisongtime;
    @BindView(R.id.order_lianximaijia)
    TextView orderLianximaijia;
    @BindView(R.id.order_songdatime)
    TextView orderSongdatime;
    @BindView(R.id.order_chaoshi)
    TextView orderChaoshi;
    @BindView(R.id.order_songda_layout)
    LinearLayout orderSongdaLayout;
    //地图
    private AMap aMap;
    /**
     * type and sor_id come from the intent extras "type" and "data"; info holds the status text
     * chosen by initOrder and stays null until a handled status code arrives.
     */
    private String type, sor_id, info;
    /**
     * Set only when the order detail request succeeds; almost every later step dereferences it, so
     * those steps run from that callback.
     */
    private OrderBean_1.DataBean.ItemsBean itemsBean;
    GoodsAdapter adapter;
    /**
     * Latest order status response, read by initOrder and initSongda right after it is parsed.
     */
    private OrderStateBean stateBean;
    /**
     * Set by initQishou; the contact-rider click reads the rider phone from it and tolerates it
     * being null.
     */
    private RiderRouteBean routeBean;
    /**
     * Created only when a rider track with points arrives, so it stays null otherwise; the ride
     * route callback reaches it only after that point, because the query is started just after the
     * marker is created.
     */
    private SmoothMoveMarker smoothMarker;
    private RouteSearch mRouteSearch;
    /**
     * Kept so the status callback can rerun the same ride query once info is known.
     */
    private RouteSearch.RideRouteQuery mRideQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_mtorderdetails);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initMiddleTitle("订单详情");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type = getIntent().getStringExtra("type");
        sor_id = getIntent().getStringExtra("data");
        // Forwards the saved state to the map view before initview fetches its AMap, which
        // initSetting then configures.
        mMapView.onCreate(savedInstanceState);
        // Order matters: initview creates the adapter and aMap used by the later steps, and
        // initListener creates mRouteSearch before any route query can be started from the data
        // callbacks.
        initview();
        initSetting();
        initListener();
        initData();


    }

    private void initListener() {
        // One RouteSearch instance is reused for the first ride query and for any rerun from the
        // status callback; only the ride callback does any work.
        mRouteSearch = new RouteSearch(this);
        //注册监听器
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            /**
             * 骑行规划路线回调函数。
             */
            @Override
            public void onRideRouteSearched(RideRouteResult result, int rCode) {

                // 1000 表示规划成功
                if (rCode == 1000) {
                    result.getRideQuery();
                    // Only the first returned path is used. Its distance is divided by 1000 and
                    // formatted with "#.00", so 2400 gives "2.40", and 800 gives ".80" because the
                    // pattern allows no leading digit. Its duration is divided by 60 and
                    // truncated, so 750 gives 12.
                    if (result.getPaths() != null && result.getPaths().size() > 0) {
                        float mPathDistance = 0;// 路程总里程
                        mPathDistance = mPathDistance + result.getPaths().get(0).getDistance();
                        float mPathDuration = 0;// 路程总时间
                        mPathDuration = mPathDuration + result.getPaths().get(0).getDuration();
                        DecimalFormat decimalFormat = new DecimalFormat("#.00");
                        //路线规划成功返回
                        InfoWindows otherInfoWindowAdapter = new InfoWindows(MTOrderDetailsActivity.this, decimalFormat.format(mPathDistance / 1000), (int) (mPathDuration / 60), info,type,itemsBean);
                        aMap.setInfoWindowAdapter(otherInfoWindowAdapter);
                        // Opens the window on the rider's moving marker rather than on the store
                        // or user markers.
                        smoothMarker.getMarker().showInfoWindow();
                    }
                }

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }
        });
    }

    private void initData() {
        // Request parameters: the order id from the intent, the user's stored location, and a
        // fixed is_discount of "0".
        Map<String, Object> map = new HashMap<>();
        map.put("sor_id", sor_id);
        //用户定位地址
        map.put("longitude", UserCenter.getLongitude());
        map.put("latitude", UserCenter.getLatitude());
        map.put("is_discount", "0");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v2.store.order.detail", new LogRequestListener() {

            @Override
            public void loadSuccess(String string) {
                Log.e("HU", "string=======" + string);
                // The success string is parsed directly as a single ItemsBean, not as a wrapped
                // response.
                itemsBean = new Gson().fromJson(string, OrderBean_1.DataBean.ItemsBean.class);
                // The type is given to the adapter before the product list so rows are bound with
                // it.
                adapter.setType(type);
                adapter.setNewData(itemsBean.getProductdetail());
                // ShowView and the markers are filled synchronously. initState, initAddress and
                // initQishou each send their own request and update the screen whenever their
                // response arrives.
                ShowView();
                initState();
                initStoreMark();
                initUserMark();
                initAddress();
                initQishou();
            }

            @Override
            public void loadFailure(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    private void initState() {
        // Asks for the status history of this order by its order number, with fixed rider_type and
        // order_type values.
        OkHttpUtils.post()
                .url(HttpURL.orderstatus)
                .addParams("rider_type", "MEITUAN")
                .addParams("order_no", itemsBean.getSor_order_no())
                .addParams("order_type", "customer")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    String code = jsonObject1.optString("code");
                    String msg = jsonObject1.optString("msg");
                    // Only code "0" counts as success; any other code shows the server's msg, and
                    // a JSON parse failure shows a generic network toast.
                    if (!TextUtils.isEmpty(code) && code.equals("0")) {
                        JSONObject jsonObject = jsonObject1.getJSONObject("data");
                        stateBean = new Gson().fromJson(jsonObject.toString(), OrderStateBean.class);
                        // initOrder needs stateBean set first; initSongda reads stateBean without
                        // a null check, which holds here because stateBean was just assigned.
                        initOrder();
                        initSongda();
                        // Rerun the ride query so its info window is built with the status text.
                        if (mRideQuery != null) {
                            mRouteSearch.calculateRideRouteAsyn(mRideQuery);
                        }
                    } else {
                        ToastUtils.showShort("" + msg);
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

    private void initOrder() {
        // Returns without touching the views when there is no status history.
        if (stateBean == null || stateBean.getOrder_status() == null || stateBean.getOrder_status().size() <= 0) {
            return;
        }
        if (stateBean.getOrder_status().get(stateBean.getOrder_status().size() - 1) == null
                || StringUtils.isEmpty(stateBean.getOrder_status().get(stateBean.getOrder_status().size() - 1).getStatus())) {
            return;
        }
        // The last entry of order_status is taken as the current status.
        String status = stateBean.getOrder_status().get(stateBean.getOrder_status().size() - 1).getStatus();
        // Only codes 2, 4, 10, 12 and 14 change the screen. Any other code leaves info null and
        // the views as laid out.
        switch (status) {
            case "2":
                // Status 2 hides the map and rider contact and shows both refund entries.
                info = "无骑手接单，超时被取消";
                orderGoodsstate.setText(info);
                orderMaplayout.setVisibility(View.GONE);
                orderLxqs.setVisibility(View.GONE);
                orderTuikuan.setVisibility(View.VISIBLE);
                orderSqtk.setVisibility(View.VISIBLE);
                orderTuikuan.setVisibility(View.VISIBLE);
                orderSongdaLayout.setVisibility(View.GONE);
                break;
            case "4":
                // Status 4 hides the map, rider contact, refund entries and delivery time row.
                info = "已送达";
                orderGoodsstate.setText(info);
                orderMaplayout.setVisibility(View.GONE);
                orderLxqs.setVisibility(View.GONE);
                orderSqtk.setVisibility(View.GONE);
                orderTuikuan.setVisibility(View.GONE);
                orderSongdaLayout.setVisibility(View.GONE);
                break;
            case "10":
                info = "商家已发货，待骑手接单";
                orderGoodsstate.setText(info);
                // Status 10 shows the map but keeps the rider contact and delivery time row
                // hidden.
                orderMaplayout.setVisibility(View.VISIBLE);
                orderLxqs.setVisibility(View.GONE);
                orderSqtk.setVisibility(View.GONE);
                orderTuikuan.setVisibility(View.GONE);
                orderSongdaLayout.setVisibility(View.GONE);
                // Centers the camera midway between recipient and store at zoom 13. For example,
                // latitudes 30.0 and 30.2 give 30.1; longitudes are averaged the same way.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        (itemsBean.getUad_latitude().doubleValue()
                                + itemsBean.getT_lat().doubleValue()) / 2,
                        (itemsBean.getUad_longitude().doubleValue()
                                + itemsBean.getT_lon().doubleValue()) / 2), 13));
                break;
            case "12":
                info = "骑手已接单，正赶往配送";
                orderGoodsstate.setText(info);
                // Statuses 12 and 14 differ only in their text; both show the map, rider contact
                // and delivery time row, and use the same camera midpoint.
                orderMaplayout.setVisibility(View.VISIBLE);
                orderLxqs.setVisibility(View.VISIBLE);
                orderSqtk.setVisibility(View.GONE);
                orderTuikuan.setVisibility(View.GONE);
                orderSongdaLayout.setVisibility(View.VISIBLE);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        (itemsBean.getUad_latitude().doubleValue()
                                + itemsBean.getT_lat().doubleValue()) / 2,
                        (itemsBean.getUad_longitude().doubleValue()
                                + itemsBean.getT_lon().doubleValue()) / 2), 13));
                break;
            case "14":
                info = "订单正在配送中";
                orderGoodsstate.setText(info);
                orderMaplayout.setVisibility(View.VISIBLE);
                orderLxqs.setVisibility(View.VISIBLE);
                orderSqtk.setVisibility(View.GONE);
                orderTuikuan.setVisibility(View.GONE);
                orderSongdaLayout.setVisibility(View.VISIBLE);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        (itemsBean.getUad_latitude().doubleValue()
                                + itemsBean.getT_lat().doubleValue()) / 2,
                        (itemsBean.getUad_longitude().doubleValue()
                                + itemsBean.getT_lon().doubleValue()) / 2), 13));
                break;
            default:
                break;
        }
    }

    private void initSongda() {
        if (!StringUtils.isEmpty(stateBean.getOrder_time())) {
            // The expected arrival time is the order time plus one hour, so an order time of 10:05
            // shows "11:05". Minutes are zero padded but hours are not, so 9:05 stays "9:05".
            long longTime = TimeUtils.string2Millis(stateBean.getOrder_time()) + 60 * 60 * 1000;
            Date date = new Date(longTime);
            String min, hor;
            hor = "" + date.getHours();
            if (date.getMinutes() < 10) {
                min = "0" + date.getMinutes();
            } else {
                min = "" + date.getMinutes();
            }
            orderSongdatime.setText(hor + ":" + min);
            // Overdue minutes are now minus the expected arrival, truncated by integer division.
            // For example, being 15 minutes 30 seconds late is 930000 ms, which shows 15. When not
            // late, this text is left as it was.
            long chaoshi = TimeUtils.getNowMills() - longTime;
            if (chaoshi > 0) {
                orderChaoshi.setVisibility(View.VISIBLE);
                orderChaoshi.setText("（订单已超时" + (chaoshi / 1000 / 60) + "分钟）");
            }
        }
    }

    private void initQishou() {
        // Fetches the rider's recorded positions for this order with the same parameters as the
        // status request.
        OkHttpUtils.post()
                .url(HttpURL.riderroute)
                .addParams("rider_type", "MEITUAN")
                .addParams("order_no", itemsBean.getSor_order_no())
                .addParams("order_type", "customer")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    String code = jsonObject1.optString("code");
                    String msg = jsonObject1.optString("msg");
                    if (!TextUtils.isEmpty(code) && code.equals("0")) {
                        JSONObject jsonObject = jsonObject1.getJSONObject("data");
                        routeBean = new Gson().fromJson(jsonObject.toString(), RiderRouteBean.class);
                        List<LatLng> list = new ArrayList<>();
                        // With no status or no track points, nothing is drawn and no ride query
                        // starts, so smoothMarker and mRideQuery stay null.
                        if (StringUtils.isEmpty(routeBean.getOrder_status()) || routeBean.getRider_route() == null
                                || routeBean.getRider_route().size() <= 0) {
                            return;
                        }
                        // Track points are kept in the order returned, as latitude and longitude
                        // pairs.
                        for (int i = 0; i < routeBean.getRider_route().size(); i++) {
                            list.add(new LatLng(routeBean.getRider_route().get(i).getRider_lat(), routeBean.getRider_route().get(i).getRider_lng()));

                        }
                        // Draws the whole track as a 10-pixel opaque red-orange line.
                        aMap.addPolyline(new PolylineOptions()
                                .addAll(list)
                                .width(10)
                                .color(Color.argb(255, 255, 88, 78)));

                        smoothMarker = new SmoothMoveMarker(aMap);
                        // 设置滑动的图标
                        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.order_map_go));
                        // Finds the track position closest to the first point, writes that point
                        // back at the found index and slides the marker from there to the end.
                        // subList is a view of list, so later reads of list still see the full
                        // track.
                        LatLng drivePoint = list.get(0);
                        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(list, drivePoint);
                        list.set(pair.first, drivePoint);
                        List<LatLng> subList = list.subList(pair.first, list.size());
                        // 设置滑动的轨迹坐标点
                        smoothMarker.setPoints(subList);
                        // 设置滑动的总耗时
                        smoothMarker.setTotalDuration(20);
                        smoothMarker.startSmoothMove();
                        // The ride route runs from the recipient's address to the last track
                        // point, the rider's most recent position. The callback turns its distance
                        // and duration into the info window.
                        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                                new LatLonPoint(itemsBean.getUad_latitude().doubleValue(),itemsBean.getUad_longitude().doubleValue()), new LatLonPoint(list.get(list.size() - 1).latitude, list.get(list.size() - 1).longitude));

                        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
                        mRideQuery = query;
                        mRouteSearch.calculateRideRouteAsyn(query);
                    } else {
                        ToastUtils.showShort("" + msg);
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
     * 数据的显示
     */
    protected void ShowView() {
        // Fills the header and totals from the loaded order. These fields do not depend on the
        // status or address requests.
        orderStoreName.setText("" + itemsBean.getDsp_name());
        orderNomber.setText("" + itemsBean.getSor_order_no());
        orderXiadantime.setText("" + itemsBean.getSor_payment_time());
        // The pay mode code is turned into a label by TeamStatusBean.
        orderPayway.setText(TeamStatusBean.getpayType(itemsBean.getSor_pay_mode()));
        // The delivery fee row appears only when sor_is_send is exactly "1".
        if (!StringUtils.isEmpty(itemsBean.getSor_is_send()) && itemsBean.getSor_is_send().equals("1")) {
            orderYunfei.setText("¥" + itemsBean.getSor_send_charge());
            orderYunfeiLayout.setVisibility(View.VISIBLE);
        } else {
            orderYunfeiLayout.setVisibility(View.GONE);
        }
        // The discount row appears whenever a discount string is present, including a value like
        // "0".
        if (!StringUtils.isEmpty(itemsBean.getSor_dis_price())) {
            orderYouhui.setText("¥" + itemsBean.getSor_dis_price());
            orderYouhuiLayout.setVisibility(View.VISIBLE);
        } else {
            orderYouhuiLayout.setVisibility(View.GONE);
        }
        orderMoney.setText("" + itemsBean.getSor_price());
    }

    /**
     * 请求地址数据
     */
    private void initAddress() {
        // Looks up the recipient address by the id stored on the order.
        Map<String, Object> map = new HashMap<>();
        map.put("uad_id", itemsBean.getUad_id());
        map.put("is_default", "0");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.consumeraddress.findbyid", new LogRequestListener() {
            @Override
            public void loadSuccess(String string) {
                try {
                    JSONObject object = new JSONObject(string);
                    String uad_add_detail = object.optString("uad_add_detail");
                    String uad_city = object.optString("uad_city");
                    String uad_district = object.optString("uad_district");
                    String uad_province = object.optString("uad_province");
                    String uad_reciever_name = object.optString("uad_reciever_name");
                    String uad_reciever_tel = object.optString("uad_reciever_tel");
                    orderName.setText("" + uad_reciever_name);
                    orderPhone.setText("" + uad_reciever_tel);
                    // The address parts are joined with "/". optString yields an empty string for
                    // a missing key, so a missing province gives a leading "/".
                    orderAddress.setText(uad_province + "/" + uad_city + "/" + uad_district + "/" + uad_add_detail);
                } catch (JSONException e) {
                    // A parse failure leaves the name, phone and address views unchanged and shows
                    // nothing to the user.
                    e.printStackTrace();
                }

            }

            @Override
            public void loadFailure(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    private void initview() {
        adapter = new GoodsAdapter();
        orderRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerview.setAdapter(adapter);
        // aMap is taken here, and initSetting and every marker, polyline and camera call use this
        // instance.
        aMap = mMapView.getMap();
        //  事件分发机制
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    orderScrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    orderScrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        orderScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With no measured height the alpha cannot be computed, so the scroll is ignored.
                if (orderGoodsstateLayout == null || orderGoodsstateLayout.getHeight() <= 0) {
                    return;
                }
                // The fade distance is twice the bar's height. For example, a height of 100 and
                // scrollY 50 give 50 / 200 × 200 = 50, which becomes an alpha of 50/255, about
                // 0.2. At scrollY 0 the bar is hidden.
                int totalHeight = orderGoodsstateLayout.getHeight() * 2;
                if (scrollY > 0) {
                    // 随滚动改变订单状态栏透明度
                    orderGoodsstateLayout.setVisibility(View.VISIBLE);
                    float alpha = new Float(scrollY) / new Float(totalHeight) * 200;
                    orderGoodsstateLayout.setAlpha(alpha / 255);
                } else {
                    orderGoodsstateLayout.setAlpha(0);
                    orderGoodsstateLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSetting() {
        // Rotation is turned off, the location button and scale bar are shown, and the user
        // location dot stays off.
        UiSettings uiSettings = aMap.getUiSettings();
        //禁用旋转手势
        uiSettings.setRotateGesturesEnabled(false);
        //显示默认的定位按钮
        uiSettings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(false);
        //显示比例尺
        uiSettings.setScaleControlsEnabled(true);

        //隐藏定位点
        aMap.setMyLocationEnabled(false);

        //定义缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
    }

    /**
     * 商家位置标记
     */
    private void initStoreMark() {
        // Places the store marker at the order's store coordinates; it is draggable but nothing
        // listens for drags.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(itemsBean.getT_lat(), itemsBean.getT_lon())).draggable(true)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.order_map_store)));
        aMap.addMarker(markerOptions);
    }

    private void initUserMark() {
        // Places the recipient marker at the delivery address coordinates stored on the order.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(itemsBean.getUad_latitude(), itemsBean.getUad_longitude())).draggable(true)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.order_map_user)));
        aMap.addMarker(markerOptions);
    }

    @Override
    public void onDestroy() {
        // The animation is stopped before the map view is destroyed; the marker is null when no
        // rider track was drawn.
        if (smoothMarker != null) {
            smoothMarker.stopMove();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.order_lxqs, R.id.order_tuikuan, R.id.order_sqtk, R.id.order_store, R.id.order_lxsj, R.id.order_lianximaijia, R.id.order_goodsstate_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_lxqs:
                // The rider phone comes only from the route response. ACTION_DIAL opens the dialer
                // with the number filled in and needs no call permission.
                if (routeBean != null && !StringUtils.isEmpty(routeBean.getRider_phone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + routeBean.getRider_phone()));
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("暂无骑手联系方式");
                }
                break;
            // Both refund entries ask for confirmation first, then open Refunds with the order.
            case R.id.order_tuikuan:
            case R.id.order_sqtk:
                //申请退款
                new XPopup.Builder(this)
                        .asConfirm("提示", "确认要申请退款吗？", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(MTOrderDetailsActivity.this, Refunds.class);
                                // The intent's order id is copied onto the bean before it is
                                // passed, so Refunds receives it with the order.
                                itemsBean.setSor_id(sor_id);
                                intent.putExtra("data", itemsBean);
                                startActivity(intent);
                            }
                        }).show();
                break;
            case R.id.order_store:
                // Opens the store page by the store id from the loaded order.
                Intent intent = new Intent(this, StoreDetailsNewActivity.class);
                intent.putExtra("dsp_id", itemsBean.getDsp_id());
                startActivity(intent);
                break;
            case R.id.order_lxsj:
            case R.id.order_lianximaijia:
                // Both store contact views dial the store phone from the order, or show a toast
                // when it is empty.
                if (!StringUtils.isEmpty(itemsBean.getDsp_phone())) {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemsBean.getDsp_phone()));
                    startActivity(intent1);
                } else {
                    ToastUtils.showShort("暂无商家联系方式");
                }

                break;
            case R.id.order_goodsstate_layout:
                // Tapping the status bar shows a popup built from the order type and the loaded
                // order.
                new XPopup.Builder(this)
                        .asCustom(new OrderPopup(this, type, itemsBean))
                        .show();
                break;

        }
    }
}
