// Stand-in for AMap's AMap (served, but its native renderer and network location cannot run here): only the members the app calls.
// Keeps its settings and camera. It never gets a location fix, so the my-location listener is
// never called; nothing is drawn, so no click reaches the map-click listener.
package com.amap.api.maps;

import android.location.Location;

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

    private final UiSettings mUiSettings = new UiSettings();
    private MyLocationStyle mMyLocationStyle;
    private boolean mMyLocationEnabled;
    private OnMyLocationChangeListener mOnMyLocationChangeListener;
    private OnMapClickListener mOnMapClickListener;
    private CameraUpdate mCamera;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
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
