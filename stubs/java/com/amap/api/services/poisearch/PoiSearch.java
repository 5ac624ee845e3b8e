// Stand-in for the AMap POI search (a service: the served search jar asks the map maker's servers, which cannot be
// reached here): only the members this app calls. PoiItem, LatLonPoint and PoiResult stay the served jar's.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Searches its own small list of places (a few in Shanghai, Beijing and Hangzhou, with city names as the shop's city
 * table writes them) for those within the bound's radius that hold the keyword and lie in the query's city, nearest
 * first when the bound asks for it, one page at a time; the result reaches the listener on the main thread with code
 * 1000 (success), as the real search answers.
 */
public class PoiSearch {
    private static final String[][] PLACES = {
            // title, address, lat, lng, province, city, district, adcode
            {"徐家汇地铁站", "漕溪北路与肇嘉浜路交叉口", "31.1951", "121.4371", "上海市", "上海", "徐汇区", "310104"},
            {"港汇恒隆广场", "虹桥路1号", "31.1943", "121.4355", "上海市", "上海", "徐汇区", "310104"},
            {"上海体育馆", "漕溪北路1111号", "31.1831", "121.4378", "上海市", "上海", "徐汇区", "310104"},
            {"漕溪公园", "漕溪路201号", "31.1795", "121.4372", "上海市", "上海", "徐汇区", "310104"},
            {"东方明珠", "世纪大道1号", "31.2397", "121.4998", "上海市", "上海", "浦东新区", "310115"},
            {"天安门", "东长安街", "39.9087", "116.3975", "北京市", "北京", "东城区", "110101"},
            {"中国国家博物馆", "东长安街16号", "39.9050", "116.4014", "北京市", "北京", "东城区", "110101"},
            {"断桥残雪", "北山街", "30.2589", "120.1517", "浙江省", "杭州", "西湖区", "330106"},
    };

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr, String city) {
            this.keyword = query == null ? "" : query;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(search(), 1000);
                }
            }
        });
    }

    private PoiResult search() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (int i = 0; i < PLACES.length; i++) {
            String[] p = PLACES[i];
            if (!p[0].contains(query.keyword) || (!query.city.isEmpty() && !p[5].startsWith(query.city))) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(Double.parseDouble(p[2]), Double.parseDouble(p[3]));
            PoiItem item = new PoiItem("standin" + i, point, p[0], p[1]);
            item.setProvinceName(p[4]);
            item.setCityName(p[5]);
            item.setAdName(p[6]);
            item.setAdCode(p[7]);
            if (bound != null) {
                item.setDistance((int) Math.round(metres(bound.center, point)));
                if (item.getDistance() > bound.radius) {
                    continue;
                }
            }
            found.add(item);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
        int pages = (found.size() + query.pageSize - 1) / query.pageSize;
        return PoiResult.createPagedResult(query, bound, new ArrayList<String>(), new ArrayList<SuggestionCity>(),
                query.pageSize, pages, page);
    }

    private static double metres(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.asin(Math.sqrt(h));
    }
}
