/*
 * Gson-mapped banner record holding three strings read from the JSON keys type_id, redirect_id and
 * cat_img, exposed through plain getters and setters.
 */
package com.syvidex.store.bean;

import com.google.gson.annotations.SerializedName;

public class ClaBannerModel {
    /**
     * Kept as a String, so type_id is stored as text and never parsed to a number here.
     */
    @SerializedName("type_id")
    private String adType;
    @SerializedName("redirect_id")
    private String redirectId;
    @SerializedName("cat_img")
    private String picUrl;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public void setRedirectId(String redirectId) {
        this.redirectId = redirectId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
