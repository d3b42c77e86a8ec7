// Stand-in for AMap search's PoiResult (served, but every search goes to the network): only the members the app calls.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public final class PoiResult {
    private final ArrayList<PoiItem> mPois;

    public PoiResult(ArrayList<PoiItem> pois) {
        mPois = pois;
    }

    /** Never null. */
    public ArrayList<PoiItem> getPois() {
        return mPois;
    }
}
