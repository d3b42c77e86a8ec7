// Stand-in for AMap search's PoiSearch (served, but every search goes to the network): only the members the app calls.
// No network: it searches its own small table of places, on the main looper, with a success code.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;

public class PoiSearch {
    /** AMap's success code. */
    private static final int CODE_SUCCESS = 1000;
    /** The places this stand-in knows: name, address, latitude, longitude. */
    private static final String[][] PLACES = {
            {"北京路步行街", "广东省广州市越秀区北京路", "23.1254", "113.2698"},
            {"越秀公园", "广东省广州市越秀区解放北路988号", "23.1387", "113.2660"},
            {"上下九步行街", "广东省广州市荔湾区上下九路", "23.1163", "113.2488"},
            {"陈家祠", "广东省广州市荔湾区中山七路恩龙里34号", "23.1256", "113.2456"},
            {"广州塔", "广东省广州市海珠区阅江西路222号", "23.1066", "113.3245"},
            {"花城广场", "广东省广州市天河区珠江新城", "23.1190", "113.3260"},
            {"白云山", "广东省广州市白云区广园中路801号", "23.1869", "113.2960"},
            {"深圳湾公园", "广东省深圳市南山区滨海大道", "22.5160", "113.9480"},
            {"深圳湾体育中心", "广东省深圳市南山区滨海大道3001号", "22.5190", "113.9430"},
            {"西湖", "浙江省杭州市西湖区龙井路1号", "30.2590", "120.1300"},
            {"外滩", "上海市黄浦区中山东一路", "31.2400", "121.4900"},
            {"天安门广场", "北京市东城区东长安街", "39.9055", "116.3976"},
    };

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String mQueryString;
        private final String mCategory;
        private final String mCity;
        private int mPageSize = 20;

        public Query(String query, String category) {
            this(query, category, "");
        }

        public Query(String query, String category, String city) {
            mQueryString = query;
            mCategory = category;
            mCity = city;
        }

        public void setPageSize(int size) {
            mPageSize = size;
        }
    }

    public static class SearchBound {
        private final LatLonPoint mCenter;
        private final int mRadiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            mCenter = center;
            mRadiusInMeters = radiusInMeters;
        }
    }

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    /** The places inside the bound whose name or address holds the keyword (an empty one holds all), nearest first, one page. */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (String[] place : PLACES) {
            // Only the keyword is matched here, as a plain substring of the name or address; the
            // query's category and city are ignored, whereas AMap's search narrows the results by
            // them.
            if (place[0].contains(mQuery.mQueryString) || place[1].contains(mQuery.mQueryString)) {
                LatLonPoint point = new LatLonPoint(Double.parseDouble(place[2]), Double.parseDouble(place[3]));
                if (mBound == null || distance(mBound.mCenter, point) <= mBound.mRadiusInMeters) {
                    found.add(new PoiItem(place[0], point, place[0], place[1]));
                }
            }
        }
        if (mBound != null) {
            found.sort(Comparator.comparingDouble(item -> distance(mBound.mCenter, item.getLatLonPoint())));
        }
        // The whole search runs on the calling thread and only the listener call is posted; AMap
        // searches over the network off the calling thread and delivers results page by page.
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(0, Math.min(found.size(), mQuery.mPageSize)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onPoiSearched(new PoiResult(page), CODE_SUCCESS);
            }
        });
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        float[] metres = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), metres);
        return metres[0];
    }
}
