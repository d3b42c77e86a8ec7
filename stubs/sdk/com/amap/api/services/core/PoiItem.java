// Stand-in for AMap search's PoiItem (served, but every search goes to the network): only the members the app calls.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint mLatLonPoint;
    private final String mTitle;
    private final String mSnippet;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        mLatLonPoint = latLonPoint;
        mTitle = title;
        mSnippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }
}
