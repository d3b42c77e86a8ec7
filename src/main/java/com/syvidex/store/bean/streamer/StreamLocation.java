/*
 * Place choices for a live stream built from AMap search PoiItem results; build copies each item's
 * title, snippet and coordinates into a plain object.
 */
package com.syvidex.store.bean.streamer;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class StreamLocation {

    private String location;//地点名称
    private String address;//详细地址
    private double lat;
    private double lng;

    public String getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * One entry per point of interest: its title, snippet and position. A null list gives none.
     */
    public static List<StreamLocation> build(List<PoiItem> pois) {
        List<StreamLocation> result = new ArrayList<>();
        if (pois == null) {
            return result;
        }
        // One entry per item, in the same order as pois.
        for (PoiItem poi : pois) {
            StreamLocation location = new StreamLocation();
            location.location = poi.getTitle();
            location.address = poi.getSnippet();
            // Without a point, lat and lng stay at the double default 0.0, which cannot be told
            // apart from a real position at 0,0.
            if (poi.getLatLonPoint() != null) {
                location.lat = poi.getLatLonPoint().getLatitude();
                location.lng = poi.getLatLonPoint().getLongitude();
            }
            result.add(location);
        }
        return result;
    }
}
