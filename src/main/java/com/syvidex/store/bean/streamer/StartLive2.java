/*
 * Carries the data Gson parses for starting a live broadcast. It holds the nick name and head
 * image, an im_appid and sign pair, and three Motion lists read from the sticker, pull_back_list
 * and green_sreen_list keys. The list getters do not return their fields directly. They pass the
 * sticker and background lists through LiveUtils.getMotionList and the green list through
 * LiveUtils.getGreenList, so callers get whatever those helpers produce.
 */
package com.syvidex.store.bean.streamer;

import com.syvidex.store.utils.LiveUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StartLive2 {
    @SerializedName("nick_name")
    private String nickName;//主播名称
    @SerializedName("head_image")
    private String headerImage;
    @SerializedName("im_appid")
    private long imAppId;

    @SerializedName("sign")
    private String sign;

    @SerializedName("sticker")
    private ArrayList<Motion> motionList;
    @SerializedName("pull_back_list")
    private ArrayList<Motion> backgroundList;
    /**
     * Gson matches this key string exactly against the JSON. Renaming the field is harmless, but
     * changing the string stops the list from being read.
     */
    @SerializedName("green_sreen_list")
    private ArrayList<Motion> greenList;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public long getImAppId() {
        return imAppId;
    }

    public void setImAppId(long imAppId) {
        this.imAppId = imAppId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public ArrayList<Motion> getMotionList() {
        // The setter stores the raw list, but every read goes through LiveUtils.getMotionList, the
        // same helper Stream uses for its sticker and background lists.
        return LiveUtils.getMotionList(motionList);
    }

    public void setMotionList(ArrayList<Motion> motionList) {
        this.motionList = motionList;
    }

    public ArrayList<Motion> getBackgroundList() {
        return LiveUtils.getMotionList(backgroundList);
    }

    public void setBackgroundList(ArrayList<Motion> backgroundList) {
        this.backgroundList = backgroundList;
    }

    public ArrayList<Motion> getGreenList() {
        // The green list uses LiveUtils.getGreenList instead of getMotionList, unlike the other
        // two lists here.
        return LiveUtils.getGreenList(greenList);
    }

    public void setGreenList(ArrayList<Motion> greenList) {
        this.greenList = greenList;
    }
}
