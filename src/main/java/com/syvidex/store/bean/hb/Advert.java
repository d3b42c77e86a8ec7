package com.syvidex.store.bean.hb;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Advert implements Serializable {

    private String id;
    @SerializedName("ad_img")
    private String image;
    private String name;
    @SerializedName("ad_type")
    private String type;
    @SerializedName("redirect_url")
    private String url;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
