/*
 * Wraps the AdInfo object that Gson reads from the ad_info key; it is null when that key is
 * absent.
 */
package com.syvidex.store.bean.launch;

import com.google.gson.annotations.SerializedName;

public class AdTotal {

    @SerializedName("ad_info")
    private AdInfo info;

    public AdInfo getInfo() {
        return info;
    }

    public void setInfo(AdInfo info) {
        this.info = info;
    }
}
