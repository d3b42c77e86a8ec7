// Stand-in for AMap's LatLng (served, but its native renderer and network location cannot run here): only the members the app uses.
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
