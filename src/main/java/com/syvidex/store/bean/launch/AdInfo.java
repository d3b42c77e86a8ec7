/*
 * Gson model of one launch ad: an id, ad_type read into type, a url and an int time that stays 0
 * when its key is absent.
 */
package com.syvidex.store.bean.launch;

import com.google.gson.annotations.SerializedName;

public class AdInfo {

    private String id;
    @SerializedName("ad_type")
    private String type;
    private String url;
    private int time;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getTime() {
        return time;
    }
}
