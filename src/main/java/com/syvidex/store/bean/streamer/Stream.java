/*
 * Models the live-room payload Gson builds from the live, sign, im_appid, sticker, pull_back_list,
 * green_sreen_list and give_packet_list keys. It shares StartLive2's im_appid and sign pair and
 * its three Motion lists, whose getters route through the same LiveUtils helpers. It adds a
 * StreamInfo object and a list of ImMessage entries. When the JSON omits give_packet_list, the
 * getter creates and stores a mutable empty list on first read.
 */
package com.syvidex.store.bean.streamer;

import com.syvidex.store.utils.LiveUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Stream {

    @SerializedName("live")
    private StreamInfo info;
    @SerializedName("sign")
    private String sign;
    @SerializedName("im_appid")
    private long imAppId;

    @SerializedName("sticker")
    private ArrayList<Motion> motionList;
    @SerializedName("pull_back_list")
    private ArrayList<Motion> backgroundList;
    @SerializedName("green_sreen_list")
    private ArrayList<Motion> greenList;
    @SerializedName("give_packet_list")
    private List<ImMessage> redPacketList;

    public StreamInfo getInfo() {
        return info;
    }

    public void setInfo(StreamInfo info) {
        this.info = info;
    }

    public ArrayList<Motion> getMotionList() {
        // The sticker and background lists both go through LiveUtils.getMotionList, while the
        // green list uses getGreenList.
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
        return LiveUtils.getGreenList(greenList);
    }

    public void setGreenList(ArrayList<Motion> greenList) {
        this.greenList = greenList;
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

    public List<ImMessage> getRedPacketList() {
        if (redPacketList == null) {
            // A new ArrayList is used, not an immutable list, so ImMessage entries added by
            // callers stay in this object.
            redPacketList = new ArrayList<>();
        }
        return redPacketList;
    }

    public void setRedPacketList(List<ImMessage> redPacketList) {
        this.redPacketList = redPacketList;
    }
}
