// Stand-in for AMap's UiSettings (served, but its native renderer and network location cannot run here): only the members the app calls.
package com.amap.api.maps;

public class UiSettings {
    private boolean mMyLocationButtonEnabled;
    private boolean mZoomControlsEnabled = true;
    private boolean mAllGesturesEnabled = true;
    private int mLogoPosition;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        mLogoPosition = position;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mAllGesturesEnabled = enabled;
    }
}
