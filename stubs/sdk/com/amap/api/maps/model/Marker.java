// Stand-in for AMap's Marker (served, but its native renderer and network location cannot run here): only the members the app calls.
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions mOptions;
    private boolean mDestroyed;

    /** Made by AMap.addMarker. */
    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public void destroy() {
        mDestroyed = true;
    }
}
