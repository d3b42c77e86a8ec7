/*
 * Carries, via Gson field mapping, a message record with display text, a show value, a live status
 * code, and the promotion, live and anchor ids it refers to. It only stores and returns values;
 * nothing checks or interprets them.
 */
package com.syvidex.store.bean.home;

import com.google.gson.annotations.SerializedName;

public class BuyMsgBean {

    @SerializedName("info")
    private String info;

    /**
     * An int, so a missing show key reads as 0 and cannot be told apart from an explicit 0. Gson
     * fails the parse if the value cannot be read as a number.
     */
    @SerializedName("show")
    private int show;

    @SerializedName("promotion_id")
    private String promotionId;

    /**
     * Follows the same int defaulting as show: an absent key gives 0.
     */
    @SerializedName("live_show_status")
    private int liveShowStatus;

    @SerializedName("live_id")
    private String liveId;

    @SerializedName("anchor_id")
    private String anchorId;

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getLiveShowStatus() {
        return liveShowStatus;
    }

    public void setLiveShowStatus(int liveShowStatus) {
        this.liveShowStatus = liveShowStatus;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
