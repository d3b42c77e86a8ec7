/*
 * Gson-mapped ad image record read from keys such as ad_img, ad_type, redirect_id, color and
 * redirect_url. The color is kept as the raw string and is converted to an ARGB int only when
 * getColor is called. If that string cannot be parsed, getColor falls back to a fixed default.
 */
package com.syvidex.store.bean;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

public class ImageModel {
    /**
     * Opaque ARGB fallback returned by getColor whenever the stored string cannot be parsed.
     */
    private static final int DEFAULT_COLOR = 0xff454545;
    @SerializedName("ad_img")
    private String picUrl;
    @SerializedName("ad_type")
    private int adType;
    @SerializedName("redirect_id")
    private String redirectId;

    @SerializedName("color")
    private String color;

    @SerializedName("redirect_first_id")
    private String redirectFirstId;

    @SerializedName("redirect_url")
    private String redirectUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public void setRedirectId(String redirectId) {
        this.redirectId = redirectId;
    }

    /**
     * Color.parseColor accepts forms like "#RRGGBB"; a null or malformed string throws, which is
     * caught so callers always get a colour int, e.g. "#ff0000" gives 0xffff0000 while "abc" gives
     * DEFAULT_COLOR.
     */
    public int getColor() {
        int result;
        try {
            result = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
            result = DEFAULT_COLOR;
        }
        return result;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRedirectFirstId() {
        return redirectFirstId;
    }

    public void setRedirectFirstId(String redirectFirstId) {
        this.redirectFirstId = redirectFirstId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
