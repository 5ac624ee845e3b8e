/*
 * Runs a nearby-place search around a coordinate and hands the resulting list to a MapAdapter.
 * getInstance keeps one shared instance holding the application context and the adapter set last.
 * onSearch builds a query and starts an asynchronous search with this object as its listener, and
 * onPoiSearched replaces the adapter's data with the results. Results that arrive while no adapter
 * is set are dropped.
 */
package com.map.app;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.map.function.adapter.MapAdapter;

import java.util.ArrayList;

/**
 * 周边POI搜索：以给定经纬度为中心搜索附近地点，结果填入MapAdapter。
 */
public class PoiSearchTask implements PoiSearch.OnPoiSearchListener {
    /**
     * 没有关键字时按这些大类搜索周边
     */
    private static final String NEARBY_TYPES = "汽车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|地名地址信息";
    /**
     * Radius of the circular search bound around the given point.
     */
    private static final int RADIUS = 1000;
    private static final int PAGE_SIZE = 30;

    /**
     * Created by the first getInstance call; contexts passed to later calls are ignored.
     */
    private static PoiSearchTask instance;
    private Context context;
    private MapAdapter adapter;

    private PoiSearchTask(Context context) {
        // Keeping the application context rather than the caller's stops the shared instance from
        // holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static PoiSearchTask getInstance(Context context) {
        if (instance == null) {
            instance = new PoiSearchTask(context);
        }
        return instance;
    }

    /**
     * 结果交给这个adapter显示
     */
    public PoiSearchTask setAdapter(MapAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * @param key  关键字，空时搜周边各类地点
     * @param city 城市，空时不限
     */
    public void onSearch(String key, String city, double lat, double lng) {
        String keyword = key == null ? "" : key;
        // With no keyword the query filters by the NEARBY_TYPES categories instead; with a keyword
        // the type filter is empty. A null city becomes "", meaning no city limit.
        PoiSearch.Query query = new PoiSearch.Query(keyword, keyword.length() == 0 ? NEARBY_TYPES : "", city == null ? "" : city);
        query.setPageSize(PAGE_SIZE);
        // Only the first page is fetched, so at most PAGE_SIZE (30) places are ever shown.
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(context, query);
        // 按距离由近到远排序
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), RADIUS, true));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 1000 为成功
        if (rCode != 1000 || poiResult == null) {
            // rCode is logged so failed searches can be told apart; the adapter keeps its previous
            // list.
            Log.e("PoiSearchTask", "搜索失败 ： " + rCode);
            return;
        }
        ArrayList<PoiItem> pois = poiResult.getPois();
        if (adapter != null && pois != null) {
            // Each successful search replaces the whole list rather than appending to it.
            adapter.setmDatas(pois);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
}
