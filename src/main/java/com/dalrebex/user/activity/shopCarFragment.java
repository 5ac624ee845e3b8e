/*
 * Shows the user's store shopping carts in a list and keeps a location label up to date. Creating
 * the fragment asks for location and storage permissions and, when they allow it, starts a
 * continuous AMap location client. Each onResume and each tap on the empty view sends the
 * UserCenter coordinates and user id to the cart query, then shows either the list or the empty
 * view. An accepted fix writes its coordinates back to UserCenter and stops the client, so later
 * queries use them. Tapping a cart opens its store's details page, and onDestroy releases the
 * client.
 */
package com.dalrebex.user.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.entity.ResultModel;
import com.dalrebex.entity.ShopCartModel;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.fragment.shopdetails.ShopCarAdapter;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.utils.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class shopCarFragment extends BaseHttpFragment {
    RecyclerView recyclerview;
    RelativeLayout shopcarEmpty;
    TextView shopcarLocation;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    /**
     * Public and static, so it outlives the fragment; each successful cart query replaces it with
     * the parsed items, which may be null.
     */
    public static List<ShopCartModel> mListGoods = new ArrayList<>();
    private ShopCarAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id has to be set before the base class inflates the view.
        setLayoutId(R.layout.activity_shopcar);
        View contentView =  super.onCreateView(inflater, container, savedInstanceState);
        setImmerseLayout(true);
        // initView runs before ButterKnife.bind, so the views and the adapter already exist when
        // the shopcar_location and shopcar_empty click handlers are attached.
        initView(contentView);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asked in onCreate, before any view exists; the location client is created only from the
        // permission callback, so until then locationClient stays null.
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // requestEachCombined emits one combined result for all four permissions: granted only
        // when every one is granted, and shouldShowRequestPermissionRationale when at least one
        // was denied without "never ask again".
        rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    // Fine location alone is enough to start locating, even if a storage
                    // permission was refused.
                    if (permission.granted || rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // `permission.name` is granted !
                        initLocation();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        initLocation();
                    } else {
                        // Reached when a permission was denied permanently, so the dialog offers
                        // the app's system settings page instead of asking again.
                        new XPopup.Builder(getContext())
                                .asConfirm("定位权限申请", "请前往设置中打开定位权限", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        PermissionUtils.launchAppDetailsSettings();
                                    }})
                                .show();
                        // Denied permission with ask never again
                        // Need to go to the settings
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a store page reloads the carts with the latest
        // saved coordinates.
        initData();
    }

    @Override
    public void onDestroy() {
        // The client is never created if permission was refused; it is stopped before being
        // destroyed.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    private void initView(View contentView) {
        initMiddleTitle("购物车");
        recyclerview = contentView.findViewById(R.id.shopcar_recyclerview);
        shopcarEmpty = contentView.findViewById(R.id.shopcar_empty);
        shopcarLocation = contentView.findViewById(R.id.shopcar_location);

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShopCarAdapter();
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, which holds the rows of the last non-empty
                // load.
                ShopCartModel shopCartModel = (ShopCartModel)adapter.getData().get(position);
                Intent intent = new Intent(getActivity(),StoreDetailsNewActivity.class);
                    intent.putExtra("dsp_id", "" + shopCartModel.dsp_id);
                    startActivity(intent);
            }
        });
    }

    private void initData() {
        Map<String,Object> map = new HashMap<>();
        // Coordinates come from UserCenter, so before the first accepted fix the query sends
        // whatever values it already held.
        map.put("dsp_longitude", "" + UserCenter.getLongitude());
        map.put("dsp_latitude", "" + UserCenter.getLatitude());
        map.put("usr_id", UserCenter.getCcr_id());
        // 门店页面购物车查询接口
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.store.cart.find", new LogRequestListener() {
            @Override
            public void loadSuccess(String content) {
                Gson gson = new Gson();
                ResultModel resultModel = gson.fromJson(content,ResultModel.class);
                // Gson maps the JSON body onto ResultModel; its items replace the shared
                // mListGoods even when null or empty.
                mListGoods = resultModel.items;
                // On a null or empty list the adapter keeps its previous rows, but the recycler is
                // hidden behind the empty view.
                if (null != mListGoods && mListGoods.size() >0 ){
                    adapter.setNewData(mListGoods);
                    recyclerview.setVisibility(View.VISIBLE);
                    shopcarEmpty.setVisibility(View.GONE);
                }else {
                    recyclerview.setVisibility(View.GONE);
                    shopcarEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void loadFailure(String content) {

            }
        });
    }

    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位参数
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Continuous mode: fixes keep arriving until the listener stops the client.
        locationOption.setOnceLocation(false);
        locationClient.setLocationOption(locationOption);
        // 设置定位监听

        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null result restarts the client; a result with a non-zero error code is ignored
            // and the client keeps running.
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) {
                    double latitude = loc.getLatitude();        //获取纬度
                    double longitude = loc.getLongitude();        //获取经度
                    // District and street joined form the label; a fix is accepted only when this
                    // text is non-empty.
                    String LocationFrom = loc.getDistrict() + loc.getStreet();
                    LogUtil.e("高德地图经纬度信息：latitude:" + latitude + "\nlongitude:" + longitude);
                    if (!StringUtils.isEmpty(LocationFrom)) {
                        // An accepted fix is saved for the next initData, shown as the place name,
                        // and ends locating until the user taps the label.
                        UserCenter.setLocation(latitude,longitude);
                        shopcarLocation.setText("" + LocationFrom);
                        locationClient.stopLocation();
                    }
                }
            }else{
                locationClient.startLocation();
            }
        }
    };

    @OnClick({R.id.shopcar_location, R.id.shopcar_empty})
    public void onViewClicked(View view) {
        // A tap on the empty view retries the cart query.
        switch (view.getId()) {
            case R.id.shopcar_location:
                // The label is overwritten on the next accepted fix; the client is started again
                // in case an earlier fix stopped it.
                shopcarLocation.setText("正在定位");
                if (locationClient != null) {
                    locationClient.startLocation();
                }
                break;
            case R.id.shopcar_empty:
                initData();
                break;
            default:
                break;
        }
    }
}
