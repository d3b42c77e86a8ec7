package com.syvidex.store.bean.hb;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityLive {

    @SerializedName("live_list")
    private List<CityLiveInfo> liveList;
    @SerializedName("city_name")
    private String cityName;
    private int page;
    @SerializedName("page_count")
    private int pageCount;

    public List<CityLiveInfo> getLiveList() {
        return liveList;
    }

    public String getCityName() {
        return cityName;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }
}
