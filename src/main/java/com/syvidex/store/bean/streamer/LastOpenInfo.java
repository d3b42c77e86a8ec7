/*
 * Details of a previously opened live stream as the server returns them: id, title, cover, shop,
 * theme id, coordinates, place name and address, and two location flags, all kept as strings.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

public class LastOpenInfo {

    @SerializedName("live_id")
    private String id;
    @SerializedName("live_name")
    private String name;
    @SerializedName("live_cover")
    private String cover;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("live_column_id")
    private String theme;//主题id
    private String lat;
    private String lng;
    /**
     * Names are shifted: poiName holds the JSON address key, while address holds detailed_address.
     */
    @SerializedName("address")
    private String poiName;
    @SerializedName("detailed_address")
    private String address;
    /**
     * showLocation and findLocation stay raw strings here, unlike Theme, which turns
     * is_find_location into a boolean by comparing with "1".
     */
    @SerializedName("is_show_location")
    private String showLocation;
    @SerializedName("is_find_location")
    private String findLocation;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTheme() {
        return theme;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }

    public String getShowLocation() {
        return showLocation;
    }

    public String getFindLocation() {
        return findLocation;
    }
}
