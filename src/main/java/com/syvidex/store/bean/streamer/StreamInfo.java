/*
 * What the server returns for one live stream: stream, room and group ids, anchor id, title and
 * cover, the anchor's nickname and avatar, fan and goods counts, the pull and push stream URLs,
 * and the location flag. Each value is kept as a raw string; none is checked or converted here.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

public class StreamInfo {

    @SerializedName("live_id")
    private String id;
    @SerializedName("live_room_id")
    private String roomId;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("anchor_id")
    private String anchorId;
    @SerializedName("live_name")
    private String liveName;
    @SerializedName("live_cover")
    private String liveCover;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("head_image")
    private String headerImage;
    /**
     * fans is read from mutual_fans_num, and headerImage above from head_image.
     */
    @SerializedName("mutual_fans_num")
    private String fans;
    @SerializedName("goods_num")
    private String goodsNum;
    /**
     * pullUrl is the playback address and pushUrl the publishing address; each is null when the
     * response lacks its key.
     */
    @SerializedName("pull_url")
    private String pullUrl;
    @SerializedName("push_url")
    private String pushUrl;
    @SerializedName("is_find_location")
    private String findLocation;

    public String getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getFans() {
        return fans;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getFindLocation() {
        return findLocation;
    }
}
