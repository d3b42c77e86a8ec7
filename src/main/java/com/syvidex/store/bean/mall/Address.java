/*
 * Region entry with an id and a name read from region_ keys; unlike the read-only models, it has
 * setters, so code can build one or change it before use.
 */
package com.syvidex.store.bean.mall;

import com.google.gson.annotations.SerializedName;

public class Address {

    @SerializedName("region_id")
    private String regionId;
    @SerializedName("region_name")
    private String regionName;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
