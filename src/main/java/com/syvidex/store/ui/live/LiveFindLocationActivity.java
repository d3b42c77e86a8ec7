/*
 * Shows a live stream's location on an AMap map. The launch intent carries the point's
 * coordinates, place name and address; these fill two labels and place a custom marker. The map
 * also tracks the device's own location, and on the first fix it moves the camera once so that
 * both the device and the marker fit on screen. Tapping the route row checks which external map
 * apps are installed, then either offers them in a bottom dialog or shows a toast. Each activity
 * lifecycle callback is forwarded to the MapView.
 */
package com.syvidex.store.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.syvidex.store.R;
import com.syvidex.store.dialog.BottomMapSelectDialog;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.utils.map.MapUtil;
import com.syvidex.store.view.ETextView;

/**
 * 直播地点
 *
 */
public class LiveFindLocationActivity extends BaseTitleActivity {
    private static final String KEY_LAT = "key_lat";

    private static final String KEY_LNG = "key_lng";

    private static final String KEY_POI_NAME = "key_poi_name";

    private static final String KEY_ADDRESS = "key_address";

    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.tv_location)
    TextView mTvLocation;

    @BindView(R.id.tv_address)
    ETextView mTvAddress;

    private double mLat;

    private double mLng;

    private String mPoiName;

    private String mAddress;

    private boolean mFirst = true;


    /**
     * Packs the four values under the KEY_ constants that initData reads back.
     */
    public static void start(Context context,
                             double lat,
                             double lng,
                             String poiName,
                             String address) {
        Intent starter = new Intent(context, LiveFindLocationActivity.class);
        starter.putExtra(KEY_LAT, lat);
        starter.putExtra(KEY_LNG, lng);
        starter.putExtra(KEY_POI_NAME, poiName);
        starter.putExtra(KEY_ADDRESS, address);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_find_location;
    }

    @Override
    protected void initData(Bundle intent, Bundle savedInstanceState) {
        super.initData(intent, savedInstanceState);

        // Bundle.getDouble yields 0.0 for a missing key, so a launch that bypasses start() would
        // put the marker at latitude 0, longitude 0; getString yields null for a missing label.
        mLat = intent.getDouble(KEY_LAT);
        mLng = intent.getDouble(KEY_LNG);
        mPoiName = intent.getString(KEY_POI_NAME);
        mAddress = intent.getString(KEY_ADDRESS);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mTvTitle.setText(R.string.live_find_location_title);

        mTvLocation.setText(mPoiName);
        mTvAddress.setCustomText(mAddress);

        // The MapView must receive onCreate, with the saved state, before getMap is used below.
        mMapView.onCreate(savedInstanceState);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // Location updates are requested every 5000 ms, and the transparent stroke and fill hide
        // the accuracy circle around the location point.
        myLocationStyle.interval(5000);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);

        AMap aMap = mMapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        // With every gesture, the zoom buttons and the locate button turned off, the user cannot
        // move the camera, so the framing set in the location listener is what stays on screen.
        uiSettings.setAllGesturesEnabled(false);

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // The listener fires on every location update; mFirst lets only the first one reframe the
        // camera, so later updates every five seconds do not move the view again.
        aMap.setOnMyLocationChangeListener(location -> {
            if (mFirst) {
                mFirst = false;

                // The bounds hold exactly two points, the device and the stream location;
                // newLatLngBounds fits that rectangle in the view with a margin of the dp_60
                // dimension, in pixels, on each side. For example, a device 2 km due north of the
                // stream gives a rectangle 2 km tall, with both points on its edges inside the
                // margin.
                LatLngBounds.Builder builder = LatLngBounds.builder();
                builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
                builder.include(new LatLng(mLat, mLng));
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        Utils.getDimensionPixelSize(R.dimen.dp_60)
                ));
            }
        });

        // The marker is added once, at the stream coordinates, using a bitmap decoded from an app
        // drawable.
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(mLat, mLng));
        options.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(),
                        R.drawable.stream_map_location_marker_img)
        ));

        aMap.addMarker(options);
    }

    @OnClick(R.id.ll_route)
    void onRouteClick() {
        // getMapInstall returns one flag per map app, and the loop stops at the first true one.
        // With {false, true, false} the dialog opens; with all false, or an empty array, the toast
        // is shown instead.
        boolean[] install = MapUtil.getMapInstall(this);

        boolean isHasMap = false;
        for (boolean b : install) {
            if (b) {
                isHasMap = true;
                break;
            }
        }

        if (isHasMap) {
            BottomMapSelectDialog dialog = new BottomMapSelectDialog.Builder()
                    .setInstall(install)
                    .setLatLng(mLat, mLng)
                    .build();
            dialog.showDialog(this);
        } else {
            ToastUtils.showShortToast("未检测已安装的第三方地图");
        }
    }

    /**
     * The MapView needs each of these forwarded lifecycle calls to start, pause, release and save
     * its map.
     */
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
    protected void onDestroy() {
        super.onDestroy();

        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mMapView.onSaveInstanceState(outState);
    }
}
