// Stand-in for AMap's AMap (served, but its native renderer and network location cannot run here): only the members the app calls.
// Keeps its settings and camera. With my-location on, it hands the device's newest known fix (the
// system location providers') to the my-location listener once; nothing is drawn, so no click
// reaches the map-click listener.
package com.amap.api.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final Context mContext;
    private final UiSettings mUiSettings = new UiSettings();
    private MyLocationStyle mMyLocationStyle;
    private boolean mMyLocationEnabled;
    private OnMyLocationChangeListener mOnMyLocationChangeListener;
    private OnMapClickListener mOnMapClickListener;
    private CameraUpdate mCamera;

    AMap(Context context) {
        mContext = context;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (enabled) {
            new Handler(Looper.getMainLooper()).post(this::locate);
        }
    }

    /** The newest last-known fix of the enabled providers, to the listener set by then; none without a fix or permission. */
    @SuppressLint("MissingPermission")
    private void locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // A provider refused without permission is skipped.
            }
        }
        if (best != null && mMyLocationEnabled && mOnMyLocationChangeListener != null) {
            mOnMyLocationChangeListener.onMyLocationChange(best);
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mOnMyLocationChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }
}
