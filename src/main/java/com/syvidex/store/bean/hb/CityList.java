package com.syvidex.store.bean.hb;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityList {

    @SerializedName("city_list")
    private List<City> allCity;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("city_name")
    private String cityName;

    public List<City> getAllCity() {
        return allCity;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
