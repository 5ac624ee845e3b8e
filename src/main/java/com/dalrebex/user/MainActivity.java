/*
 * Hosts the app's entry flow. On create it shows a guide or welcome fragment in R.id.container,
 * then the main tab fragment, and adds each one only when no fragment with its class-name tag is
 * already present. At the same time it requests location and storage permissions and runs AMap
 * location until one fix succeeds, saving the coordinates, city id and district in UserCenter.
 * String events on the EventBus close the screen, report device details after login and bind the
 * push alias the server returns. Back must be pressed twice within two seconds to close.
 */
package com.dalrebex.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.c.util.StringUtil;
import com.dorvivia.Activity1;
import com.dorvivia.City;
import com.dalrebex.user.IM.MsgListenerIm;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.bean.PushBean;
import com.dalrebex.user.callback.OnFragmentCallBack;
import com.dalrebex.user.fragment.NavigationInterfaceFragment;
import com.dalrebex.user.fragment.WelcomFragment;
import com.dalrebex.user.fragment.home.MainTabFragment;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.SPUtils;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.utils.StringUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class MainActivity extends BaseActivity {
    //欢迎页面
    private WelcomFragment welcomFragment;
    //引导页面
    private NavigationInterfaceFragment navigationInterfaceFragment;
    //MainTabFragment
    private MainTabFragment mainTabFragment;
    /**
     * IM message listener created in onCreate and removed from the chat manager in onDestroy.
     */
    private MsgListenerIm msgListenerIm;
    private EditText ed_id;
    private RelativeLayout rl_jad;
    /**
     * Request code for the first-run city screen opened from the welcome callback;
     * onActivityResult compares incoming codes against it.
     */
    public static int requestCode = 1;
    /**
     * Result code from that screen that leads to refmain().
     */
    public static int reSultCodeSu = 2;
    /**
     * Result code from that screen that finishes this activity.
     */
    public static int reSultCodeBAc = 3;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate so it is already in place while
        // BaseActivity's onCreate runs.
        setLayoutId(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it the String events handled by EventBus()
        // are never delivered here.
        EventBus.getDefault().register(this);
        msgListenerIm = new MsgListenerIm(this);
        // Picks the guide or welcome page first; the permission and location request below runs
        // whichever page is shown.
        initDta();
        requestLocationPermission();
    }

    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        // 高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //持续定位
        locationOption.setOnceLocation(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //设置定位回调
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one combined result for all four permissions, so granted is
        // true only when every one of them was granted.
        rxPermissions.requestEachCombined("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(permission -> {
                    // Fine location alone is enough to start locating, even if a storage
                    // permission was refused.
                    if (permission.granted || rxPermissions.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
                        initLocation();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // A denial that can still be asked again also starts the client, so the
                        // settings prompt appears only in the last case.
                        initLocation();
                    } else {
                        // Reached when fine location is not granted and no rationale can be shown,
                        // which Android reports after a permanent denial; confirming opens this
                        // app's system settings page.
                        new XPopup.Builder(MainActivity.this).asConfirm("定位权限申请", "请前往设置中打开定位权限", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                PermissionUtils.launchAppDetailsSettings();
                            }
                        }).show();
                    }
                });
    }

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null callback is ignored, and neither branch runs.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {//可在其中解析amapLocation获取相应内容。
                    // Maps the reported city name to a City entry; the coordinates are saved
                    // whether or not a match is found.
                    City city = UserCenter.getSelectCityNew(amapLocation.getCity());
                    UserCenter.setLocation(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // City id and district are stored only when the name matched, so otherwise
                    // they keep their earlier values.
                    if (city != null) {
                        UserCenter.setCityId(city.getCty_id());
                        UserCenter.setDistrictString(amapLocation.getDistrict());
                    }
                    Log.e("定位成功", "loc = " + amapLocation.toStr());
                    // The option asks for continuous updates, but the client is stopped after the
                    // first successful fix, so each start stores one location.
                    locationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("定位失败", "失败码 ： " + amapLocation.getErrorCode());
                    // A failed fix restarts the client, so locating goes on until a result with
                    // error code 0 arrives or onDestroy stops it.
                    locationClient.startLocation();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(msgListenerIm);
        EventBus.getDefault().unregister(this);
        // locationClient stays null when the permission result never reached initLocation, hence
        // the check.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        removeMantabFragment();
        removeWelcomFragment();
    }

    /**
     * Receives plain String events on the main thread. Each string is matched exactly, and any
     * other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String string) {
        if (string.equals("不同意用户协议")) {
            finish();
        } else if (string.equals("登录成功")) {
            // After login, device and location details are reported and an alias is requested (see
            // initData).
            initData();
        } else if (string.equals("绑定阿里推送")) {
            // This event is posted by initData once the server has returned an alias. The stored
            // alias is bound to the push service, and only the outcome is logged.
            PushServiceFactory.getCloudPushService().addAlias(UserCenter.getAlis(), new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    // 绑定成功
                    LogUtil.e( "add alias " + UserCenter.getAlis() + " success" + "\n");
                }

                @Override
                public void onFailed(String code, String message) {
                    // 绑定别名失败
                    LogUtil.e( "add alias " + UserCenter.getAlis() + " failed." + "errorCode: " + code + ", errorMsg:" + message + "\n");
                }
            });
        }
    }


    /**
     * Builds the report sent after login: user id and mobile, selected city and district, OS and
     * app version, device model and id, the push device id and the last saved coordinates.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("cd_usr_id", UserCenter.getCcr_id());
        map.put("cd_usr_username", UserCenter.getCcr_mobile());
        map.put("cd_app_type", "APP_CUSTOMER");
        // Province is always sent empty.
        map.put("cd_province_id","");
        map.put("cd_city_id", UserCenter.getSelectCityId());
        map.put("cd_district_id", UserCenter.getSelectAREId());
        map.put("cd_app_platform", "Android");
        map.put("cd_os_ver", DeviceUtils.getSDKVersionName()
                + "");
        map.put("cd_phone_type", DeviceUtils.getManufacturer()
                + "-" + DeviceUtils.getModel());
        map.put("cd_device_code", DeviceUtils.getUniqueDeviceId());
        //设备token.
        map.put("cd_device_token", PushServiceFactory.getCloudPushService().getDeviceId());
        map.put("cd_app_ver", AppUtils.getAppVersionName(AppUtils
                .getAppPackageName()));
        // Unknown coordinates are sent as empty strings rather than left out; appending "" turns a
        // stored value into text.
        map.put("cd_latitude", StringUtils.isEmpty(UserCenter.getLatitude()) ? "" : UserCenter.getLatitude() + "");
        map.put("cd_longitude",  StringUtils.isEmpty(UserCenter.getLongitude()) ? "" : UserCenter.getLongitude() + "");
        // Posts the map to the getalias endpoint; the listener receives the server's response
        // text.
        ModelInternet.getInstance().CodeNumberGrow(map, HttpURL.BIZ.getalias, new LogRequestListener() {
            @Override
            public void loadSuccess(String str) {
                PushBean pushBean = new Gson().fromJson(str, PushBean.class);
                // A response with no alias leaves the stored alias unchanged and posts nothing.
                if (pushBean != null && !StringUtils.isEmpty(pushBean.alias)) {
                    UserCenter.setAlis(pushBean.alias);
                    // Handled by EventBus() in this same activity, which binds the alias just
                    // saved.
                    EventBus.getDefault().post("绑定阿里推送");
                }
            }

            @Override
            public void loadFailure(String str) {
                // Appending "" passes the text "null" instead of null when the failure message is
                // missing.
                ToastUtils.showToast(MainActivity.this, str + "");
            }
        });
    }

    private void initDta() {
        // Once getNavigation() is true, the guide is skipped. The guide's start button calls back
        // into here, so the welcome page follows only if the flag has become true by then.
        if (UserCenter.getNavigation()) {
            showWelcomFragment();
        } else {
            showGuide();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Each pause report here is paired with the resume report in onResume for the push and
        // analytics SDKs.
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    void removeWelcomFragment() {
        // The tag lookup guards the removal, but the fragment removed is the one held in
        // welcomFragment. commitAllowingStateLoss lets this run from onDestroy after state has
        // been saved.
        if (getSupportFragmentManager().findFragmentByTag(WelcomFragment.class.getName()) != null) {
            getSupportFragmentManager().beginTransaction().remove(welcomFragment).commitAllowingStateLoss();
        }
    }


    void removeMantabFragment() {
        // Same pattern as the welcome removal, applied to the main tab fragment held in
        // mainTabFragment.
        if (getSupportFragmentManager().findFragmentByTag(MainTabFragment.class.getName()) != null) {
            getSupportFragmentManager().beginTransaction().remove(mainTabFragment).commitAllowingStateLoss();
        }
    }

    private void refmain() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // this.requestCode reads the static field (1), because the parameter has the same name.
        // For example, result 3 from the first-run city screen finishes the activity.
        if (requestCode == this.requestCode) {
            if (resultCode == reSultCodeSu) {
                refmain();
            } else if (resultCode == reSultCodeBAc) {
                finish();
            }
        } else {
            // Results for other request codes are handed to the main tab fragment when it is
            // attached.
            if (getSupportFragmentManager().findFragmentByTag(MainTabFragment.class
                    .getName()) != null) {
                getSupportFragmentManager().findFragmentByTag(MainTabFragment.class.getName()).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 显示引导页
     */
    public void showGuide() {
        // The tag check keeps a second guide from being added over one already present.
        if (getSupportFragmentManager().findFragmentByTag(NavigationInterfaceFragment.class.getName()) == null) {
            navigationInterfaceFragment = new NavigationInterfaceFragment();
            navigationInterfaceFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int flags, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, flags, fragmentMessage);
                    switch (flags) {
                        case R.id.btn_start://开始使用
                            // Re-runs the guide/welcome choice when the start button is tapped.
                            initDta();
                            break;
                    }
                }
            });
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, navigationInterfaceFragment, NavigationInterfaceFragment
                            .class.getName())
                    .commitAllowingStateLoss();
        }
    }

    //欢迎页面
    public void showWelcomFragment() {
        if (getSupportFragmentManager().findFragmentByTag(WelcomFragment.class.getName()) == null) {
            welcomFragment = new WelcomFragment();
            welcomFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int flags, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, flags, fragmentMessage);
                    // The empty default means no city has been saved yet.
                    String stringCity = (String) SPUtils.get(MainActivity.this, "location_set_city", "");
                    // The main tab is shown first without its own location request, which also
                    // removes the welcome page.
                    showMainTab(false);
                    if (StringUtil.isStringEmpty(stringCity)) {
                        // With no saved city, the city screen opens with first=true, and its
                        // result comes back to onActivityResult under requestCode 1.
                        Intent intent = new Intent(MainActivity.this, Activity1.class);
                        intent.putExtra("first", true);
                        startActivityForResult(intent, requestCode);
                    } else {
                        // The message text marks a push launch; for detail, content or url, the
                        // Intent carried in obj1 is started on top of the main tab.
                        String pushFlag = fragmentMessage.getMsg();
                        if (!TextUtils.isEmpty(pushFlag) && (pushFlag.equals("detail")
                                || pushFlag.equals("content") || pushFlag.equals("url"))) {
                            Intent intent = (Intent) fragmentMessage.getObj1();
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, welcomFragment, WelcomFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 显示主菜单
     */
    private void showMainTab(boolean reqLocation) {
        if (getSupportFragmentManager().findFragmentByTag(MainTabFragment.class.getName()) == null) {
            mainTabFragment = new MainTabFragment();
            // The flag is set before the fragment is added, so it is in place when the fragment
            // starts.
            mainTabFragment.setReqLocation(reqLocation);
            mainTabFragment.setFragmentCallBack(new OnFragmentCallBack() {
                @Override
                public void onClick(Fragment fragment, int flags, FragmentMessage fragmentMessage) {
                    super.onClick(fragment, flags, fragmentMessage);
                }
            });

            // replace clears whatever page sits in R.id.container, guide or welcome alike.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, mainTabFragment, MainTabFragment.class.getName())
                    .commitAllowingStateLoss();
        }
        // Runs even when the main tab already existed.
        removeWelcomFragment();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key only. A repeat count of 0 ignores the auto-repeat events sent
        // while the key is held.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the press that opened the two-second exit window. It starts at 0, so the first press
     * never exits.
     */
    private long mExitTime;

    public void exit() {
        // With mExitTime 10000, a press at 11500 gives 1500, which is not over 2000, so finish()
        // runs. A press at 12500 gives 2500 and only restarts the window.
        if (System.currentTimeMillis() - this.mExitTime > 2000L) {
            this.mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

}
