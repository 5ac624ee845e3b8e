/*
 * Presents a city picker: one ListView whose first five rows are fixed header rows (districts of
 * the selected city, the located city, recent cities, hot cities and an "all" header), followed by
 * every city from the local xUtils database, sorted by pinyin initial. On create it builds the
 * rows from the database. If the table is empty, it fetches the cities from the server through
 * geList and save. It also asks for location permission, starts AMap location updates and loads
 * districts through geAreList. Picks from any row, from the search results or from the located
 * city all go through select. select stores the choice in UserCenter, records it in the recentcity
 * SQLite table and finishes with a result code. A floating TextView added to the window shows the
 * current letter while the side letter bar or a drag moves the list, and onDestroy removes it.
 */
package com.dorvivia;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.c.util.StringUtil;
import com.dorvivia.MyLetterListView.OnTouchingLetterChangedListener;
import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.MainActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.MySettingActivity;
import com.dalrebex.user.bean.TypeMenu;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.CDbUtil;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.ex.DbException;

/**
 * Acts as its own OnScrollListener so that onScroll can update the letter overlay while personList
 * is dragged.
 */
public class Activity1 extends BaseActivity implements OnScrollListener {
    private EditText searchBox;
    private ListView personList, resultList;
    private MyLetterListView letterListView;
    /**
     * Rebuilt from scratch by both ListAdapter's constructor and setList, and read by
     * LetterListViewListener to jump to a letter.
     */
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    /**
     * Sized to the full row count, but only the positions where a new initial begins are filled;
     * all other slots stay null.
     */
    private String[] sections;// 存放存在的汉语拼音首字母
    private Handler handler;
    private OverlayThread overlayThread;
    private TextView overlay;
    private ListAdapter adapter;
    private ResultListAdapter resultListAdapter;
    private DatabaseHelper helper;
    /**
     * True until the location listener handles its first fix, which clears it so that later fixes
     * no longer reset the list; the retry click in the location row sets it back to true.
     */
    private boolean isNeedFresh;
    /**
     * Set by initOverlay; onScroll touches the overlay only once this is true.
     */
    private boolean mReady;
    /**
     * Backing list of personList: five placeholder City rows at positions 0 to 4, then the sorted
     * cities from position 5. Click handlers and onScroll index this same list.
     */
    private ArrayList<City> allCity_lists = new ArrayList<City>();
    /**
     * Cities from the database or the server, sorted by comparator; when it is empty, select
     * fetches the list first.
     */
    private ArrayList<City> city_lists = new ArrayList<City>();
    private ArrayList<City> city_hot = new ArrayList<City>();
    /**
     * The same list object is held by ResultListAdapter, so clearing and refilling it here is what
     * the search result list shows.
     */
    private ArrayList<City> city_result = new ArrayList<City>();
    private ArrayList<District> arrayListareas = new ArrayList<District>();
    /**
     * Up to three city names from recentcity, newest first; ListAdapter's recent grid holds this
     * same list.
     */
    private ArrayList<String> city_history = new ArrayList<String>();
    private String currentCity;
    /**
     * District of the last handled fix; it stays empty until then and is matched against district
     * names in geAreList.
     */
    private String currentDis = "";
    private TextView tv_noresult;
    /**
     * 1 while locating, 2 once a city was found, 3 when the fix had no city. It decides both the
     * text and the click action of the location row in getView.
     */
    private int locateProcess = 1;// 记录定位过程
    org.xutils.common.Callback.Cancelable cancelable;
    WindowManager windowManager;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /**
     * From the "first" intent extra; it picks the title and makes back and the title back button
     * report reSultCodeBAc.
     */
    boolean first;
    /**
     * Runs for every AMap update, because initLocation asks for continuous updates. Any fix with
     * error code 0 saves the coordinates; when UserCenter recognises the city, it also saves the
     * city id and district. Only the first such fix while isNeedFresh is set changes locateProcess
     * and redraws the location row.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {

                // Fixes with a non-zero error code are ignored, so locateProcess stays at 1 and
                // the row keeps showing the locating state.
                if (location.getErrorCode() == 0) {
                    City selectCityNew = UserCenter.getSelectCityNew(location.getCity());
                    UserCenter.setLocation(location.getLatitude(), location.getLongitude());
                    if (selectCityNew != null) {
                        UserCenter.setCityId(selectCityNew.getCty_id());
                        UserCenter.setDistrictString(location.getDistrict());
                    }

                    Log.e("定位成功", "loc = " + location.toStr());
                    if (isNeedFresh) {
                        isNeedFresh = false;
                        if (location.getCity() == null) {
                            locateProcess = 3;
                            // Setting the adapter again makes the ListView rebuild its rows, so
                            // row 1 is redrawn with the new locateProcess.
                            personList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            currentDis = location.getDistrict();
                            currentCity = location.getCity();
                            locateProcess = 2;
                            personList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // Stops further updates once a city is known; onStop and onDestroy
                            // also stop or release the client.
                            locationClient.stopLocation();
                            // With no city chosen yet, the located city's districts fill the
                            // district grid; the empty status means geAreList only refreshes the
                            // grid and does not finish.
                            if (StringUtils.isEmpty(UserCenter.getSelectCityId())) {
                                geAreList("", UserCenter.getCityId());
                            }

                        }
                    }
                }
            } else {
                Log.e("定位失败", "location == null");
                // A null location makes the listener ask the client to start again.
                locationClient.startLocation();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The overlay was added straight to the WindowManager in initOverlay rather than to the
        // activity layout, so it has to be removed explicitly here.
        if (windowManager != null && overlay != null) {
            windowManager.removeView(overlay);
        }
        if (cancelable != null) {
            cancelable.cancel();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * From the "select" intent extra. When true, select hands the picked city back to the caller
     * in the result intent instead of recording it as a recent city and broadcasting the change.
     */
    boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Orders cities by the first character of their pinyin only, so two cities with the same
     * initial compare equal and keep their incoming order under Collections.sort. For example,
     * "beijing" against "shanghai" gives "b".compareTo("s"), which is negative, so Beijing sorts
     * first. A null city compares equal to anything.
     */
    Comparator comparator = new Comparator<City>() {

        @Override
        public int compare(City city, City t1) {
            if (city == null || city.equals("")) {
                return 0;
            }
            if (t1 == null || t1.equals("")) {
                return 0;
            }

            // getPinyi must be non-empty for every city being sorted, otherwise substring throws.
            String firStr = city.getPinyi().substring(0, 1);
            String secStr = t1.getPinyi().substring(0, 1);

            int compareTo = firStr.compareTo(secStr);
            if (compareTo == 0) {
                return firStr.compareTo(secStr);
            } else {
                return compareTo;
            }
        }
    };

    /**
     * Applies a picked city. If the city list is still empty, it calls geList(city), which
     * finishes the pick once the server list is saved. In normal mode, status says which row the
     * pick came from: "0" is a city from the list, search, recent or hot rows; "1" is a district
     * from the header grid; "4" is the located city. In select mode it returns the city and cityId
     * extras with MySettingActivity.reSultCodeSu. An empty city name finishes nothing in select
     * mode.
     */
    private void select(String city, String cityId, String districk, String status) {
        if (city_lists == null || city_lists.size() == 0) {
            geList(city);
        } else {
            if (!isSelect) {

                if (!StringUtil.isStringEmpty(city)) {
                    UserCenter.setPoiName("");
                    // Recording the name in recentcity is what fills the recent row the next time
                    // the picker opens.
                    InsertCity(city);
                    if (status.equals("0")) {
                        UserCenter.setSelectCityShow(city, districk, "");
                    } else if (status.equals("1")) {
                        UserCenter.setSelectCityShow1(city, districk);
                    } else if (status.equals("3")) {
                        UserCenter.setSelectCityShow(city, currentDis, districk);
                    } else if (status.equals("4")) {
                        // For the located city, the district id is not known yet. geAreList("4")
                        // looks it up by currentDis and finishes the activity itself.
                        UserCenter.setSelectCityShow(city, districk, "");
                        geAreList("4", UserCenter.getCityId());

                    }
                    // Notifies receivers registered for this action that the chosen location
                    // changed.
                    sendBroadcast(new Intent("loaciton_Change"));

                }
                // Status "4" must not finish here, or the geAreList callback that sets the
                // district id would run against a finished activity.
                if (!status.equals("4")) {
                    setResult(MainActivity.reSultCodeSu);
                    EventBus.getDefault().post("地址更新");
                    finish();
                }


            } else {
                if (!StringUtil.isStringEmpty(city)) {
                    UserCenter.setPoiName("");
                    Intent intent = getIntent();
                    intent.putExtra("city", city);
                    intent.putExtra("cityId", cityId);
                    setResult(MySettingActivity.reSultCodeSu, intent);
                    UserCenter.setSelectCityShow(city, "");
                    EventBus.getDefault().post("地址更新");
                    finish();
                }


            }


        }


    }

    @Override
    public void onBackPressed() {

        // Only a first-time picker reports reSultCodeBAc on back; otherwise the result stays at
        // whatever was set before.
        if (first) {
            setResult(MainActivity.reSultCodeBAc);

        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.main);
        super.onCreate(savedInstanceState);
        initBack(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                setResult(MainActivity.reSultCodeBAc);

                finish();
            }
        });
        // Both extras default to false when the caller omits them.
        isSelect = getIntent().getBooleanExtra("select", false);
        first = getIntent().getBooleanExtra("first", false);
        // Districts passed in by the caller seed the district grid and may be null, which
        // ArerAdapter treats as empty; geAreList later replaces them.
        arrayListareas = (ArrayList<District>) getIntent().getSerializableExtra("list");
        if (first) {
            initMiddleTitle("选择城市");

        } else {
            initMiddleTitle("切换城市");

        }

        personList = (ListView) findViewById(R.id.list_view);
        resultList = (ListView) findViewById(R.id.search_result);
        searchBox = (EditText) findViewById(R.id.sh);
        tv_noresult = (TextView) findViewById(R.id.tv_noresult);
        helper = new DatabaseHelper(this);


        // Each text change runs a synchronous database LIKE query. Empty text restores the indexed
        // list and letter bar, while any text hides them and shows either the results or the
        // no-result hint.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                if (StringUtils.isEmpty(s.toString())) {
                    letterListView.setVisibility(View.VISIBLE);
                    personList.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                    tv_noresult.setVisibility(View.GONE);
                } else {
                    // getResultCityList appends to city_result, so it is cleared first to avoid
                    // mixing results from the previous keystroke.
                    city_result.clear();
                    letterListView.setVisibility(View.GONE);
                    personList.setVisibility(View.GONE);
                    getResultCityList(s.toString());
                    if (city_result.size() <= 0) {
                        tv_noresult.setVisibility(View.VISIBLE);
                        resultList.setVisibility(View.GONE);
                    } else {
                        tv_noresult.setVisibility(View.GONE);
                        resultList.setVisibility(View.VISIBLE);
                        resultListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 首字母按钮
        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        // Touches on the letter bar jump personList to the first row whose city starts with that
        // letter.
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        isNeedFresh = true;
        personList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows 0 to 4 are header rows with their own click handling inside their views;
                // only city rows from position 5 onward are picked here.
                if (position >= 5) {
                    select(allCity_lists.get(position).getCty_name(), allCity_lists.get(position).getCty_id(), "", "0");

                }

            }
        });

        locateProcess = 1;
        // adapter is still null at this point; cityInit attaches the real ListAdapter through
        // setAdapter.
        personList.setAdapter(adapter);
        personList.setOnScrollListener(this);
        resultListAdapter = new ResultListAdapter(this, city_result);
        resultList.setAdapter(resultListAdapter);
        resultList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes city_result, the same list shown by resultListAdapter.
                select(city_result.get(position).getCty_name(), city_result.get(position).getCty_id(), "", "0");

            }
        });
        // The overlay and handler must exist before cityInit fills the list, since scroll and
        // letter callbacks use both.
        initOverlay();
        cityInit();
        requestLocationPermission();
        // When a city was picked before, its districts are loaded now; otherwise the location
        // listener loads the located city's districts.
        if (!StringUtils.isEmpty(UserCenter.getSelectCityId())) {

            geAreList("", UserCenter.getSelectCityId());
        }


    }

    /**
     * Creates a new client on every call and starts continuous high-accuracy updates, because
     * setOnceLocation is false, until stopLocation is called. The retry path in the location row
     * destroys the old client before calling this.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(false);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    private void requestLocationPermission() {
        // One RxPermissions instance both requests the permissions and checks ACCESS_FINE_LOCATION
        // inside the consumer.
        RxPermissions rxPermission = new RxPermissions(Activity1.this);
        Consumer<Permission> consumer = new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // requestEachCombined emits a single Permission for all four permissions, which is
                // granted only when every one is. The separate fine-location check still starts
                // location when only the storage permissions were refused.
                if (permission.granted || rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    initLocation();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                    initLocation();
                } else {
                    // Denied permission with ask never again
                    // Need to go to the settings
                    new XPopup.Builder(Activity1.this)
                            .asConfirm("定位权限申请", "请前往设置中打开定位权限",
                                    new PermissionSettingsConfirmListener(Activity1.this))
                            .show();
                }
            }
        };

        // Location starts only from the consumer, so nothing is located until the permission
        // result arrives.
        rxPermission.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(consumer);
    }

    /**
     * Posts cty_id to the district endpoint. On success it replaces arrayListareas with one
     * District per parsed item and redraws the list so the district grid picks them up. When
     * status is "4" and id is non-empty, it also stores the id of the district whose name equals
     * currentDis and finishes with reSultCodeSu. Parse errors are only printed and failures are
     * ignored.
     */
    public void geAreList(final String status, final String id) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("cty_id", id);

        ModelInternet.getInstance().CodeNumberGrowNew(params, "com.api.v1.district.area.find",
                new LogRequestListener() {
                    @Override
                    public void loadSuccess(String string) {

                        Log.e("HU", "string====" + string);
                        try {
                            List<TypeMenu> typeList = ParseUtil.getIns().paseAresas3(string);
                            arrayListareas = new ArrayList<>();
                            for (TypeMenu typeMenu : typeList) {
                                District district = new District();
                                district.setName(typeMenu.getIte_name());
                                district.setId(typeMenu.getIte_id());
                                arrayListareas.add(district);
                            }
                            // The adapter keeps its own reference, so the new list has to be
                            // handed to it, not just assigned to the field.
                            adapter.setArrayListareas(arrayListareas);
                            adapter.notifyDataSetChanged();

                            if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(status) && status.equals("4")) {
                                if (arrayListareas != null && arrayListareas.size() > 0) {
                                    for (int i = 0; i < arrayListareas.size(); i++) {
                                        // The loop has no break, so the last district with a
                                        // matching name wins; when none match, the stored district
                                        // id is left unchanged.
                                        if (TextUtils.equals(currentDis, arrayListareas.get(i).getName())) {
                                            UserCenter.setSelectAREId(arrayListareas.get(i).getId());
                                        }
                                    }
                                }

                                setResult(MainActivity.reSultCodeSu);
                                EventBus.getDefault().post("地址更新");
                                finish();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void loadFailure(String error) {
                    }
                });
    }

    /**
     * Removes any row with the same name, then inserts it again with the current time. Each name
     * therefore appears at most once, and a repeated pick moves it to the top of hisCityInit's
     * newest-first query.
     */
    public void InsertCity(String name) {
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from recentcity where name = ?", new String[]{name});
        if (cursor.getCount() > 0) { // 如果存在
            database.delete("recentcity", "name = ?", new String[]{name});
        }
        database.execSQL("insert into recentcity(name, date) values(?, ?)",
                new Object[]{name, System.currentTimeMillis()});
        cursor.close();
        database.close();
    }

    /**
     * 全部城市，bean
     */
    private void cityInit() {

        City city = new City("县区", "0");
        allCity_lists.add(city);
        City city1 = new City("定位", "1");
        allCity_lists.add(city1);
        City city2 = new City("最近", "2");
        allCity_lists.add(city2);
        City city3 = new City("热门", "3");
        allCity_lists.add(city3);
        City city4 = new City("全部", "3");
        allCity_lists.add(city4);

        try {
            // A null list from findAll is kept as null and caught by the checks below.
            city_lists = this.getCityList();
            if (city_lists != null && city_lists.size() != 0) {
                this.hotCityInit();
                this.hisCityInit();
                allCity_lists.addAll(city_lists);

            }
            this.setAdapter(allCity_lists, this.city_hot, this.city_history);
            if (city_lists == null || city_lists.size() == 0) {
                geList("");
            }

        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 热门城市,bean
     */
    public void hotCityInit() {

        City city = new City("上海", "2");
        city_hot.add(city);
        City city1 = new City("北京", "2");
        city_hot.add(city1);
        City city2 = new City("广州", "2");
        city_hot.add(city2);
        City city3 = new City("深圳", "2");
        city_hot.add(city3);
        City city4 = new City("武汉", "2");
        city_hot.add(city4);
        City city5 = new City("天津", "2");
        city_hot.add(city5);
        City city6 = new City("西安", "2");
        city_hot.add(city6);
        City city7 = new City("南京", "2");
        city_hot.add(city7);
        City city8 = new City("杭州", "2");
        city_hot.add(city8);
        City city9 = new City("成都", "2");
        city_hot.add(city9);
        City city10 = new City("重庆", "2");
        city_hot.add(city10);
    }

    /**
     * 获取最近访问的城市 string bean
     */
    private void hisCityInit() {
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from recentcity order by date desc limit 0, 3", null);
        while (cursor.moveToNext()) {
            city_history.add(cursor.getString(1));
        }
        cursor.close();
        database.close();
    }

    /**
     * Loads every stored City and sorts it by pinyin initial. findAll may return null, which is
     * passed through unsorted to the caller.
     */
    private ArrayList<City> getCityList() throws org.xutils.ex.DbException {
        ArrayList<City> list = new ArrayList<City>();
        list = (ArrayList<City>) CDbUtil.getDbManager().selector(City.class).findAll();
        if ((list != null) && (list.size() > 0)) {
            Collections.sort(list, comparator);
        }
        return list;
    }

    /**
     * Matches the keyword as a substring of either cty_name or pinyin and appends the hits to
     * city_result, sorted by initial. For example, "bei" matches any city whose pinyin contains
     * "bei". Database errors leave city_result as it was.
     */
    private void getResultCityList(String keyword) {
        try {
            List<City> results = CDbUtil.getDbManager().selector(City.class)
                    .where("cty_name", "like", "%" + keyword + "%").or("pinyin", "like", "%" + keyword + "%")
                    .findAll();
            if (results != null) {
                city_result.addAll(results);
            }
            Collections.sort(city_result, comparator);
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * The first call creates ListAdapter and attaches it. Later calls only swap the main list
     * through setList, which also rebuilds the letter index. Hot and recent cities are taken only
     * at creation, so later updates must refill those same list objects in place, as save does.
     */
    private void setAdapter(List<City> list, List<City> hotCity, List<String> hisCity) {

        if (adapter != null) {
            adapter.setList(list);

            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter(this, list, hotCity, hisCity, arrayListareas);
            personList.setAdapter(adapter);

        }
    }

    @Override
    protected void onStop() {

        // Stops updates while the activity is not visible; they restart only through initLocation.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        super.onStop();
    }

    /**
     * Adds the letter overlay as its own TYPE_APPLICATION window. It is not focusable and not
     * touchable, so touches pass through to the list, and it starts invisible.
     */
    private void initOverlay() {
        mReady = true;
        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        LayoutParams lp = new LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);

        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    /**
     * Jumps to the first row indexed for the letter and shows the letter in the overlay; letters
     * missing from alphaIndexer do nothing. It clears isScroll so that onScroll, fired by
     * setSelection, does not overwrite the overlay text.
     */
    private class LetterListViewListener implements OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            isScroll = false;
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                personList.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                // Cancelling the pending hide restarts the one-second timer, so the overlay stays
                // up while the finger keeps moving across letters.
                handler.removeCallbacks(overlayThread);
                // 延迟一秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1000);
            }
        }

    }

    // 设置overlay不可见
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the upper-cased first character when it is an ASCII letter. The whole strings "0" to
     * "3" map to header labels, and anything else, including null or blank input, gives "#". For
     * example, "shanghai" gives "S" and "4" gives "#".
     */
    private String getAlpha(String str) {
        if (str == null) {
            return "#";
        }

        if (str.trim().length() == 0) {
            return "#";
        }

        char c = str.trim().substring(0, 1).charAt(0);
        // 正则表达式
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else if (str.equals("0")) {
            return "定位";
        } else if (str.equals("1")) {
            return "最近";
        } else if (str.equals("2")) {
            return "热门";
        } else if (str.equals("3")) {
            return "全部";
        } else {
            return "#";
        }
    }

    /**
     * Whether the district grid in row 0 is shown; it starts hidden and each tap on the
     * change-cities area flips it.
     */
    private boolean isShow = false;

    /**
     * Adapter for personList. Positions 0 to 4 each get their own view type and layout, and every
     * city row shares type 5.
     */
    public class ListAdapter extends BaseAdapter {
        private Context context;

        private List<City> list; // 全部的城市
        private List<City> hotList;// 热门城市
        private List<String> hisCity; // 最近
        private LayoutInflater inflater;
        private ArrayList<District> arrayListareas;

        public void setArrayListareas(ArrayList<District> arrayListareas) {
            this.arrayListareas = arrayListareas;
        }

        public List<City> getList() {
            return list;
        }

        /**
         * Replaces the rows and rebuilds the activity's alphaIndexer and sections. A row is
         * indexed only when its initial differs from the row before it. For example, if rows 5, 6
         * and 7 have pinyin starting b, b and s, and row 4's differs, B maps to 5, S maps to 7 and
         * sections[6] stays null.
         */
        public void setList(List<City> list) {
            this.list = list;
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = getAlpha(list.get(i).getPinyi());
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1).getPinyi()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(list.get(i).getPinyi());
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }

        }

        /**
         * Performs the same index build as setList, writing the activity's alphaIndexer and
         * sections.
         */
        public ListAdapter(Context context, List<City> list, List<City> hotCity, List<String> hisCity,
                           ArrayList<District> arrayListareas) {

            inflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;
            this.hotList = hotCity;
            this.hisCity = hisCity;
            this.arrayListareas = arrayListareas;
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = getAlpha(list.get(i).getPinyi());
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1).getPinyi()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(list.get(i).getPinyi());
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Must equal the number of distinct values getItemViewType returns, 0 to 5, or the
         * ListView's view recycling can hand back views of the wrong type.
         */
        final int VIEW_TYPE = 6;

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= 5) {
                return 5;
            } else {
                return position;
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Header rows ignore convertView and inflate a new view on every call; only city rows
            // reuse views.
            View view = null;
            switch (getItemViewType(position)) {
                // Row 0 shows the selected city's name and a hidden district grid.
                case 0:
                    view = inflater.inflate(R.layout.popup_district, null);

                    ((TextView) view.findViewById(R.id.txt_city)).setText(UserCenter.getSelectCityName());
                    final MyGridView currentCity = (MyGridView) view.findViewById(R.id.current_city);
                    currentCity.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // This position belongs to the grid, not the list, and indexes the
                            // adapter's own district list.
                            District district = arrayListareas.get(position);
                            UserCenter.setSelectAREName(district.getName());
                            // The district id is stored before select announces the change, which
                            // keeps it for status "1".
                            UserCenter.setSelectAREId(district.getId());
                            // Status "1" makes select store the current city together with this
                            // district and finish with success.
                            Activity1.this.select(UserCenter.getSelectCityName(), district.getName(), district.getName(), "1");
                        }
                    });
                    view.findViewById(R.id.ll_change_cities).setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            isShow = !isShow;
                            if (isShow) {
                                currentCity.setVisibility(View.VISIBLE);
                            } else {
                                currentCity.setVisibility(View.GONE);
                            }

                        }
                    });

                    currentCity.setAdapter(new ArerAdapter(context, arrayListareas));
                    break;
                // Row 1 shows the locating state, and its city text acts as a button whose action
                // depends on locateProcess.
                case 1:
                    view = inflater.inflate(R.layout.frist_list_item, null);
                    TextView location_city = (TextView) view.findViewById(R.id.locateHint);
                    final TextView current_city = (TextView) view.findViewById(R.id.lng_city);
                    current_city.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // A located city is picked with status "4", which also stores its
                            // district id before finishing.
                            if (locateProcess == 2) {
                                select(Activity1.this.currentCity,
                                        UserCenter.getSelectCityFromDb(Activity1.this.currentCity), currentDis, "4");
                            } else if (locateProcess == 3) {

                                // Retry: returns to the locating state and swaps the old client
                                // for a new one. isNeedFresh is set so that the next fix redraws
                                // this row.
                                locateProcess = 1;
                                personList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                locationClient.stopLocation();
                                locationClient.onDestroy();
                                isNeedFresh = true;
                                initLocation();
                                Activity1.this.currentCity = "";
                                locationClient.startLocation();

                            }
                        }
                    });
                    ProgressBar wait = (ProgressBar) view.findViewById(R.id.pbLocate);
                    if (locateProcess == 1) {
                        location_city.setText("正在定位");
                        current_city.setVisibility(View.GONE);
                        wait.setVisibility(View.VISIBLE);

                    } else if (locateProcess == 2) {
                        location_city.setText("当前定位城市");
                        current_city.setVisibility(View.VISIBLE);
                        // Shows the district when one is known, otherwise the city, and stores the
                        // shown name in UserCenter; this runs on every rebind of the row.
                        if (StringUtils.isEmpty(currentDis)) {
                            current_city.setText(Activity1.this.currentCity);
                            UserCenter.setCityString(Activity1.this.currentCity);
                        } else {
                            current_city.setText(currentDis);
                            UserCenter.setDistrictString(currentDis);
                        }
                        wait.setVisibility(View.GONE);
                        locationClient.stopLocation();
                    } else if (locateProcess == 3) {
                        location_city.setText("未定位到城市,请选择");
                        current_city.setVisibility(View.VISIBLE);
                        current_city.setText("重新选择");
                        wait.setVisibility(View.GONE);
                    }
                    break;
                // Row 2 lists recent cities; the grid reads the same city_history list used by the
                // click handler.
                case 2:
                    view = inflater.inflate(R.layout.recent_city, null);
                    GridView hisCity = (GridView) view.findViewById(R.id.recent_city);
                    hisCity.setAdapter(new HitCityAdapter(context, this.hisCity));
                    hisCity.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Activity1.this.select(city_history.get(position),
                                    UserCenter.getSelectCityFromDb(city_history.get(position)), "", "0");
                        }

                    });
                    ((TextView) view.findViewById(R.id.recentHint)).setText("最近访问的城市");
                    break;
                // Row 3 lists the fixed hot cities; clicks look up each city's id from the
                // database by name.
                case 3:
                    view = inflater.inflate(R.layout.recent_city, null);
                    GridView hotCity = (GridView) view.findViewById(R.id.recent_city);
                    hotCity.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Log.e("HU", "getItemByType=activity=====" + UserCenter.getCityId());
                            Activity1.this.select(city_hot.get(position).getCty_name(),
                                    UserCenter.getSelectCityFromDb(city_hot.get(position).getCty_name()), "", "0");

                        }
                    });
                    hotCity.setAdapter(new HotCityAdapter(context, this.hotList));

                    ((TextView) view.findViewById(R.id.recentHint)).setText("热门城市");
                    break;

                // Row 4 is a static header for the full list.
                case 4:
                    view = inflater.inflate(R.layout.total_item, null);
                    break;

                // Only view type 5 reaches this branch, so a recycled convertView is always a
                // list_item view carrying a ViewHolder.
                default:
                    ViewHolder holder = null;
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.list_item, null);
                        holder = new ViewHolder();
                        holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                        holder.name = (TextView) convertView.findViewById(R.id.name);
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();

                    }
                    // Always true here, since city rows start at position 5.
                    if (position >= 1) {

                        holder.name.setText(this.list.get(position).getCty_name());
                        String currentStr = getAlpha(this.list.get(position).getPinyi());
                        String previewStr = (position - 1) >= 0 ? getAlpha(this.list.get(position - 1).getPinyi()) : " ";
                        // The letter header is shown only on the first city of each initial,
                        // following the same rule that fills alphaIndexer.
                        if (!previewStr.equals(currentStr)) {
                            holder.alpha.setVisibility(View.VISIBLE);
                            holder.alpha.setText(currentStr);
                        } else {
                            holder.alpha.setVisibility(View.GONE);
                        }
                    }
                    view = convertView;
                    break;

            }
            return view;
        }

        private class ViewHolder {
            TextView name;
            TextView alpha;
        }

    }

    /**
     * Grid adapter of district names for row 0; a null list gives an empty grid.
     */
    class ArerAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<District> arrayListareas;
        private Context context;

        public ArerAdapter(Context c, List<District> lists) {
            context = c;
            inflater = LayoutInflater.from(context);
            arrayListareas = lists;
        }

        public int getCount() {

            return arrayListareas == null ? 0 : arrayListareas.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View converView, ViewGroup parent) {
            converView = inflater.inflate(R.layout.item_city, null);
            TextView city_name = (TextView) converView.findViewById(R.id.city);
            city_name.setText(arrayListareas.get(position).getName());
            return converView;
        }

    }

    /**
     * Grid adapter of hot city names; it holds the list it is given, so later refills of that list
     * show up on redraw.
     */
    class HotCityAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;
        private List<City> hotCitys;

        public HotCityAdapter(Context context, List<City> hotCitys) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.hotCitys = hotCitys;
        }

        public int getCount() {
            return hotCitys.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View converView, ViewGroup parent) {
            converView = inflater.inflate(R.layout.item_city, null);
            TextView city_name = (TextView) converView.findViewById(R.id.city);
            city_name.setText(this.hotCitys.get(position).getCty_name());
            return converView;
        }

    }

    /**
     * Grid adapter of recent city names, holding city_history itself.
     */
    class HitCityAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;
        private List<String> historyCities;

        public HitCityAdapter(Context context, List<String> historyCities) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.historyCities = historyCities;
        }

        public int getCount() {
            return historyCities.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.item_city, null);
            TextView city_name = (TextView) convertView.findViewById(R.id.city);
            city_name.setText(this.historyCities.get(position));
            return convertView;
        }
    }

    /**
     * Holds the list passed in, city_result, so refilling that list and calling
     * notifyDataSetChanged updates the results.
     */
    private class ResultListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<City> results = new ArrayList<City>();

        public ResultListAdapter(Context context, ArrayList<City> list) {
            inflater = LayoutInflater.from(context);
            results = list;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(results.get(position).getCty_name());
            return convertView;
        }

        class ViewHolder {
            TextView name;
        }

    }

    /**
     * Set only by a user drag or fling and cleared by the letter bar; an idle state does not reset
     * it.
     */
    private boolean isScroll = false;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || scrollState == OnScrollListener.SCROLL_STATE_FLING)
            isScroll = true;
    }

    /**
     * After a user drag, shows in the overlay the label of the first visible row of allCity_lists,
     * the same list the adapter shows. From row 4 on, this is the upper-cased first letter from
     * PingYinUtil applied to the pinyin; for rows 0 to 3 it is the row name. Each call restarts
     * the one-second hide.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!isScroll)
            return;

        if (mReady) {
            String name = allCity_lists.get(firstVisibleItem).getCty_name();

            String pinyi = allCity_lists.get(firstVisibleItem).getPinyi();

            if (firstVisibleItem >= 4) {
                pinyi = PingYinUtil.converterToFirstSpell(pinyi).substring(0, 1).toUpperCase();
            } else {
                pinyi = name;
            }
            overlay.setText(pinyi);

            overlay.setVisibility(View.VISIBLE);
            handler.removeCallbacks(overlayThread);
            // 延迟一秒后执行，让overlay为不可见
            handler.postDelayed(overlayThread, 1000);
        }
    }

    /**
     * Requests the full city list and hands the parsed cities to save, which replaces the table
     * and rebuilds the rows. When select passed a city name because the list was empty, it looks
     * up the first stored city whose name contains it and completes the pick the way select does,
     * then finishes. Failures are ignored, so the list keeps only its header rows.
     */
    public void geList(final String city) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("params", "");

        ModelInternet.getInstance().CodeNumberGrowNew(params, "com.api.v1.province.city.find",
                new LogRequestListener() {

                    @Override
                    public void loadSuccess(String string) {
                        LogUtils.e("地址选择" + string);
                        save(ParseUtil.getIns().paseCitis(string));
                        if (!StringUtil.isStringEmpty(city)) {
                            try {
                                City city1 = CDbUtil.getDbManager().selector(City.class)
                                        .where("cty_name", "like", "%" + city + "%").findFirst();
                                if (city1 != null) {
                                    if (!isSelect) {
                                        if (!StringUtil.isStringEmpty(city)) {
                                            InsertCity(city);
                                            UserCenter.setSelectCityShow(city, "");
                                            sendBroadcast(new Intent("loaciton_Change"));
                                        }
                                        setResult(MainActivity.reSultCodeSu);
                                        finish();
                                    } else {
                                        if (!StringUtil.isStringEmpty(city)) {
                                            Intent intent = new Intent();
                                            intent.putExtra("city", city);
                                            intent.putExtra("cityId", UserCenter.getSelectCityFromDb(city));

                                            setResult(MySettingActivity.reSultCodeSu, intent);

                                            finish();
                                        }

                                    }
                                }

                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void loadFailure(String error) {
                    }
                });
    }

    /**
     * Does nothing for a null or empty list. Otherwise it deletes every stored City before saving
     * the new ones, so cities dropped by the server disappear. It rebuilds the five placeholder
     * rows plus the sorted cities, and refills hot and recent cities in place. The adapter update
     * is posted to handler, which was created in onCreate, so it runs on the main thread.
     */
    private synchronized void save(ArrayList<City> cityLists) {
        try {
            if (cityLists != null && cityLists.size() > 0) {
                // Clearing the table first keeps the database equal to the latest server list
                // instead of accumulating entries.
                CDbUtil.getDbManager().delete(City.class);
                for (City city : cityLists) {
                    CDbUtil.getDbManager().saveBindingId(city);
                }
                Collections.sort(cityLists, comparator);
                this.city_lists = cityLists;
                allCity_lists.clear();
                City city = new City("县区", "0");
                allCity_lists.add(city);
                City city1 = new City("定位", "1");
                allCity_lists.add(city1);
                City city2 = new City("最近", "2");
                allCity_lists.add(city2);
                City city3 = new City("热门", "3");
                allCity_lists.add(city3);
                City city4 = new City("全部", "4");
                allCity_lists.add(city4);
                allCity_lists.addAll(city_lists);
                city_hot.clear();
                this.hotCityInit();
                city_history.clear();
                this.hisCityInit();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        Activity1.this.setAdapter(allCity_lists, city_hot, city_history);
                    }
                });

            }

        } catch (DbException e1) {
            e1.printStackTrace();
        }

    }
}
