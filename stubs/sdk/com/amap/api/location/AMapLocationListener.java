// Stand-in for AMap location's AMapLocationListener (served, but its location client is native and networked): only the members the app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
