/*
 * Lets the user pick an address from points of interest (POIs) near the current location or the
 * map center. When the map finishes loading, the activity requests location permissions and, if
 * they are granted, starts an AMap location client. The first successful fix centers the camera at
 * zoom 15, runs a nearby POI search through PoiSearchTask into the shared MapAdapter, and stops
 * locating. Each time the camera stops moving, another search around its new target refreshes the
 * list. Tapping a row stores the chosen POI in UserCenter, posts an EventBus event, returns
 * RESULT_OK and finishes.
 */
package com.map.function.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.PermissionUtils;
import com.dorvivia.Activity1;
import com.dorvivia.City;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.util.UserCenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.map.app.PoiSearchTask;
import com.map.function.adapter.MapAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

public class MapActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {
    public ImageView mLocationButton;
    public MapView mMapView;
    public RecyclerView mRecyclerView;
    private MapAdapter mMapAdapter;
    private AMap aMap;
    public ImageView mSearchButton;
    MyLocationStyle myLocationStyle;
    LinearLayout layLocationSearch;
    String district;//区
    String adcode;//区域编码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_map);
        super.onCreate(savedInstanceState);
        setImmerseLayout(true);
        mMapView = (MapView) findViewById(R.id.am_map);
        // The MapView receives the activity's saved bundle before its map is used; getMap on the
        // next line and all later aMap calls depend on this forwarding.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        findViewById(R.id.img_back).setOnClickListener(this);
        layLocationSearch = findViewById(R.id.layLocationSearch);
        layLocationSearch.setOnClickListener(this);
        mLocationButton = (ImageView) findViewById(R.id.am_location);
        mRecyclerView = (RecyclerView) findViewById(R.id.am_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMapAdapter = new MapAdapter();
        mMapAdapter.setMapLintener(new MapAdapter.MapLintener() {
            @Override
            public void updateMapSelect(PoiItem poiItem, int index) {
                LatLng latLng = setLatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                setNewLatLngZoom(latLng);
                mMapAdapter.setmIndexTag(index);
                City city = UserCenter.getSelectCityNew(poiItem.getCityName());
                UserCenter.setLocation(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                // The city id changes only when getSelectCityNew finds a City for the POI's city
                // name; otherwise the previously stored id is kept while the other fields are
                // overwritten.
                if (city != null) {
                    UserCenter.setCityId(city.getCty_id());
                }
                UserCenter.setPoiName(poiItem.getTitle());
                district = poiItem.getAdName();
                adcode = poiItem.getAdCode();
                // The district and adcode fields are filled just before this call and are passed
                // along with the city name.
                UserCenter.setSelectCityShow(poiItem.getCityName(), district, adcode);
                MapActivity.this.setResult(RESULT_OK);
                EventBus.getDefault().post("地址更新");
                finish();
            }
        });
        mRecyclerView.setAdapter(mMapAdapter);
        mLocationButton.setOnClickListener(this);
        initSetting();
        initListener();

    }

    /**
     * One option object is reused by every client that initLocation creates.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /**
     * Stays null until initLocation first runs; each later run replaces it.
     */
    private AMapLocationClient locationClient = null;
    /**
     * A null location is ignored. A success centers the camera, searches POIs around the fix, then
     * stops the client, so only the first good fix of a run is handled even though the option is
     * not one-shot. A non-zero error code is logged and startLocation is called again, so the
     * client keeps trying until it succeeds or the activity is destroyed.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 15));
                    double latitude = amapLocation.getLatitude();
                    double longitude = amapLocation.getLongitude();
                    // The two empty strings go in with the fix's coordinates, and the results are
                    // delivered into mMapAdapter.
                    PoiSearchTask.getInstance(MapActivity.this).setAdapter(mMapAdapter).onSearch("", "", latitude, longitude);
                    locationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("定位失败", "失败码 ： " + amapLocation.getErrorCode());
                    locationClient.startLocation();
                }
            }

        }
    };

    /**
     * 开始定位
     */
    private void initLocation() {
        // Any earlier client is stopped and destroyed first, so repeated taps on the location
        // button or repeated permission grants leave only one client delivering fixes to the
        // listener.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位模式为高精度
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Continuous mode is requested, but the listener's stopLocation after a success ends each
        // run.
        locationOption.setOnceLocation(false);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.am_location:
                initLocation();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.layLocationSearch:
                // Opens Activity1 with "first" set to false and closes this screen, so no result
                // comes back here from that path.
                Intent intent = new Intent(this, Activity1.class);
                intent.putExtra("first", false);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Runs once from onCreate, before any fix arrives. It disables rotation gestures, applies the
     * blue-dot style with a 2000 ms interval, enables the default location button, the scale bar
     * and the my-location layer, and sets zoom 15.
     */
    private void initSetting() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);//禁止地图旋转
        //自定义系统定位小蓝点
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        uiSettings.setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);
        uiSettings.setScaleControlsEnabled(true);//显示标尺
        aMap.setMyLocationEnabled(true);//显示我的位置小蓝点
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));//设置缩放级别
    }

    /**
     * 设置坐标点
     */
    private LatLng setLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    /**
     * 设置缩放级别
     */
    private void setNewLatLngZoom(LatLng latLng) {
        // Zoom 15 matches the level used when a location fix moves the camera.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    /**
     * The camera moves only when both coordinates are strictly positive. For example, (0, 31.2),
     * which is what onActivityResult produces when the longitude extra is missing, leaves the
     * camera where it is. addressName does not affect the result.
     */
    public void searchStr(String addressName, double longitude, double latitude) {
        if (longitude > 0 && latitude > 0) {
            LatLng latLng = setLatLng(latitude, longitude);
            setNewLatLngZoom(latLng);
        }
    }

    /**
     * Set监听方式
     */
    private void initListener() {
        // Locating waits for the map to load: only then is the location button shown and the
        // permission request started.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mLocationButton.setVisibility(View.VISIBLE);
                requestPermission();
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Each time the camera settles, POIs around its target are searched and fed to the
                // same adapter, replacing the list shown.
                PoiSearchTask.getInstance(MapActivity.this).setAdapter(mMapAdapter).onSearch("", "", cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });
    }

    /**
     * requestEachCombined emits one combined Permission for all four requested permissions.
     */
    private void requestPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    // Location starts if the combined result is granted, or if fine location alone
                    // is granted even though a storage permission was refused. If a rationale
                    // should be shown, coarse location alone is enough to start. Otherwise a
                    // dialog offers to open the app's settings page.
                    if (permission.granted || rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        initLocation();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            initLocation();
                        }
                    } else {
                        new XPopup.Builder(MapActivity.this)
                                .asConfirm("定位权限申请", "请前往设置中打开定位权限", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        PermissionUtils.launchAppDetailsSettings();
                                    }
                                }).show();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 505 with RESULT_OK and an Intent are read. Missing
        // coordinate extras default to 0, which searchStr then ignores.
        if (requestCode == 505 && resultCode == RESULT_OK && data != null) {
            double longitude = data.getDoubleExtra("MAP_SEARCH_LONGITUDE", 0);
            double latitude = data.getDoubleExtra("MAP_SEARCH_LATITUDE", 0);
            String addressName = data.getStringExtra("MAP_SEARCH_ADDRESS");
            searchStr(addressName, longitude, latitude);
        }
    }


    //    ===************************ 以下 ***************************重写方法

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView gets each lifecycle call after the activity's own super call.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the map view and, if one was ever created, stops and destroys the location
        // client so it stops calling the listener.
        super.onDestroy();
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle that onCreate later forwards to
        // it.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Replaces the adapter's whole list with the returned POIs; the highlighted index is left
        // as it was.
        mMapAdapter.setmDatas(poiResult.getPois());
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
