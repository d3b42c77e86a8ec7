/*
 * Lets the user pick a place on an AMap map and returns it to the caller as an activity result
 * carrying a name, an address and latitude/longitude strings. initViews sets up the map and the
 * list. The first location fix centers the camera and starts a nearby POI search, and each map tap
 * drops one marker and searches around the tapped point. Search results fill the adapter's list,
 * and the confirm action returns the adapter's selected entry. The current-location button and the
 * search screen's result skip the list and finish with the same four extras.
 */
package com.syvidex.store.ui.streamer;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamMapLocationAdapter;
import com.syvidex.store.bean.streamer.StreamLocation;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.LocationUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;

import java.util.ArrayList;

public class StreamMapActivity extends BaseTitleActivity {

    /**
     * Request code for the search screen; onActivityResult matches on it before forwarding that
     * screen's result.
     */
    private static final int REQUEST_CODE_SEARCH = 8;
    /**
     * Result extra keys, package-private so other classes in this package can share them. Every
     * exit path (confirm, current location, forwarded search) fills all four keys, and latitude
     * and longitude are always stored as strings, so readers must parse them.
     */
    static final String KEY_POI_NAME = "key_poi_name";
    static final String KEY_ADDRESS = "key_address";
    static final String KEY_LATITUDE = "key_latitude";
    static final String KEY_LONGITUDE = "key_longitude";

    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_loading)
    LinearLayout mllLoading;

    private AMap mAMap;
    /**
     * Set only from the first location fix; later fixes and map taps never update it. It feeds the
     * distance check in the adapter listener and the search screen's start point.
     */
    private double mLng;
    private double mLat;
    /**
     * Stays true until the first location fix arrives. It gates the one-time camera move and
     * blocks opening search before mLat/mLng hold real values.
     */
    private boolean mFirst = true;
    /**
     * At most one tap marker exists, because the map click handler destroys the old marker before
     * it adds a new one.
     */
    private Marker mMarker;

    private StreamMapLocationAdapter mAdapter;

    public static void start(BaseActivity context, int code) {
        start(context, null, code);
    }

    /**
     * With a fragment, the fragment starts the screen, so the result goes to the fragment's
     * onActivityResult instead of the activity's.
     */
    public static void start(BaseActivity context, BaseFragment fragment, int code) {
        Intent intent = new Intent(context, StreamMapActivity.class);
        if (fragment == null) {
            context.startActivityForResult(intent, code);
        } else {
            fragment.startActivityForResult(intent, code);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_map;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle();
        // MapView must receive onCreate with the saved state before getMap is used; otherwise the
        // map is not set up.
        mMapView.onCreate(savedInstanceState);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // Location updates every 5000 ms. The transparent stroke and fill hide the accuracy circle
        // around the position dot.
        myLocationStyle.interval(5000);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        mAMap = mMapView.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoPosition(2);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
        // This runs on every fix, but only the first one moves the camera (zoom 15, tilt 0,
        // bearing 0) and loads POIs. Later fixes leave the view and the list alone, so the user's
        // panning and tapping are not undone.
        mAMap.setOnMyLocationChangeListener(location -> {
            if (mFirst) {
                mFirst = false;
                mLat = location.getLatitude();
                mLng = location.getLongitude();
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(new LatLng(mLat, mLng), 15, 0, 0));
                mAMap.moveCamera(update);
                getPoi(mLat, mLng);
            }
        });
        // Clearing the list before the new search starts keeps stale results from the previous
        // point off screen while the asynchronous search runs.
        mAMap.setOnMapClickListener(latLng -> {
            if (mMarker != null) {
                mMarker.destroy();
                mMarker = null;
            }
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.stream_map_location_marker_img)));
            markerOptions.position(latLng);
            mMarker = mAMap.addMarker(markerOptions);
            mllLoading.setVisibility(View.VISIBLE);
            mAdapter.clearData();
            getPoi(latLng.latitude, latLng.longitude);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StreamMapLocationAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Returns true only when the entry is under 5000 m in a straight line from the first
        // location fix. For example, an entry 4200 m away gives true and one 5100 m away gives
        // false.
        mAdapter.setOnLocationClickListener(location -> {
            float distance = AMapUtils.calculateLineDistance(new LatLng(mLat, mLng),
                    new LatLng(location.getLat(), location.getLng()));
            return distance < 5000;
        });
        // The loading view stays until onPoiSearched hides it after the first search, which starts
        // only once a location fix arrives.
        mllLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Searches asynchronously for any POI (empty keyword and empty type) within 5000 m of the
     * point, up to 100 items in one page. The result arrives in onPoiSearched on the listener.
     */
    private void getPoi(double lat, double lng) {
        PoiSearch.Query query = new PoiSearch.Query("", "");
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 5000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A null result only hides the loading view and leaves the list as it was. After a
                // map tap the list stays empty, since the tap already cleared it.
                if (poiResult == null) {
                    mllLoading.setVisibility(View.INVISIBLE);
                    return;
                }
                ArrayList<PoiItem> pois = poiResult.getPois();
                // replaceData drops the earlier entries; StreamLocation.build turns the AMap items
                // into list entries.
                mAdapter.replaceData(StreamLocation.build(pois));
                mllLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Fills the title views inherited from BaseTitleActivity. The left slot shows a text label in
     * place of its icon, and the right label takes the select color.
     */
    private void setTitle() {
        mTvTitle.setText("选择位置");
        mTvTitleLeft.setText("取消");
        mTvTitleLeft.setVisibility(View.VISIBLE);
        mIvTitleLeft.setVisibility(View.GONE);
        mTvTitleRight.setText("确定");
        mTvTitleRight.setTextColor(Utils.getColor(R.color.stream_common_select_color));
    }

    @Override
    protected void onRightClick() {
        // With nothing selected, a toast is shown and the screen stays open.
        StreamLocation selectLocation = mAdapter.getSelectLocation();
        if (selectLocation != null) {
            Intent intent = new Intent();
            intent.putExtra(KEY_POI_NAME, selectLocation.getLocation());
            intent.putExtra(KEY_ADDRESS, selectLocation.getAddress());
            intent.putExtra(KEY_LATITUDE, String.valueOf(selectLocation.getLat()));
            intent.putExtra(KEY_LONGITUDE, String.valueOf(selectLocation.getLng()));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShortToast("请选择地址");
        }
    }

    @OnClick(R.id.iv_location)
    void onLocationClick() {
        // One-shot position request. On success it finishes with the current position, building
        // the address by joining province, city, district, street and street number with no
        // separators. Any error code shows a toast and leaves the screen open.
        LocationUtils.location(location -> {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                String address = location.getProvince() + location.getCity() + location.getDistrict() +
                        location.getStreet() + location.getStreetNum();
                Intent intent = new Intent();
                intent.putExtra(KEY_POI_NAME, location.getPoiName());
                intent.putExtra(KEY_ADDRESS, address);
                intent.putExtra(KEY_LATITUDE, String.valueOf(location.getLatitude()));
                intent.putExtra(KEY_LONGITUDE, String.valueOf(location.getLongitude()));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.showShortToast("定位失败");
            }
        });

    }

    @OnClick(R.id.ll_search)
    void onSearchClick() {
        // Search needs a start point, so it is refused until the first fix has set mLat/mLng.
        if (mFirst) {
            ToastUtils.showShortToast("正在定位中...");
        } else {
            StreamLocationSearchActivity.start(this, mLat, mLng, REQUEST_CODE_SEARCH);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each of these lifecycle calls forwarded to pause, resume and release its
        // map rendering.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its state in the bundle that later comes back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search result is forwarded unchanged under the same keys, so the search screen must
        // use these key names. A cancelled search or null data leaves this screen open.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_OK) {
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra(KEY_POI_NAME, data.getStringExtra(KEY_POI_NAME));
                intent.putExtra(KEY_ADDRESS, data.getStringExtra(KEY_ADDRESS));
                intent.putExtra(KEY_LATITUDE, data.getStringExtra(KEY_LATITUDE));
                intent.putExtra(KEY_LONGITUDE, data.getStringExtra(KEY_LONGITUDE));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
