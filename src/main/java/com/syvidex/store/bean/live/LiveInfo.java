/*
 * Describes, via Gson field mapping, one live session: its identity and room, the streamer's name
 * and avatar, sharing and playback addresses, audience counters, display flags, a background, and
 * the place it was started from. It only holds values, with one getter and setter per field and no
 * conversion. Every absent key reads as null, or as 0 for the long and double fields. Flags and
 * several counts are kept as raw strings, while the viewer, like and shell counts are longs.
 */
package com.syvidex.store.bean.live;

import com.google.gson.annotations.SerializedName;

public class LiveInfo {

    @SerializedName("live_id")
    private String liveId;//直播id
    /**
     * Kept as a string; this class neither defines nor checks which status values exist.
     */
    @SerializedName("live_status")
    private String status;//直播状态

    @SerializedName("live_name")
    private String name;//直播标题
    @SerializedName("live_cover")
    private String cover;//直播间封面，视频预览图片
    @SerializedName("group_id")
    private String groupId;//群组id
    @SerializedName("live_room_id")
    private String roomId;//房间号
    @SerializedName("anchor_id")
    private String anchorId;//主播id
    @SerializedName("nick_name")
    private String anchorName;//主播昵称
    @SerializedName("head_image")
    private String anchorHeader;//主播头像
    /**
     * This count and goodsNum are strings, while the counters further down are longs. The two
     * groups therefore need different handling for display and arithmetic.
     */
    @SerializedName("mutual_fans_num")
    private String fans;//粉丝数
    @SerializedName("share_qrcode")
    private String shareQrcode;//分享二维码
    @SerializedName("share_url")
    private String shareUrl;//直播间地址
    /**
     * Playback and share addresses are plain strings; nothing here validates them as URLs.
     */
    @SerializedName("pull_url")
    private String pullUrl;//播放地址
    @SerializedName("goods_num")
    private String goodsNum;//直播间商品个数
    @SerializedName("playback")
    private String playback;//回放url

    /**
     * For these long counters, Gson fails the whole parse if a value cannot be read as a number,
     * and an absent key gives 0.
     */
    @SerializedName("show_see_num")
    private long seeNum;//直播人数

    @SerializedName("live_like_num")
    private long likeNum;//点赞总数

    @SerializedName("shell_num")
    private long shellNum;//贝壳数

    /**
     * Both location flags are raw strings left for callers to compare.
     */
    @SerializedName("is_show_location")
    private String showLocation;//是否显示地址
    @SerializedName("is_find_location")
    private String findLocation;//是否能搜索地址

    @SerializedName("is_senior_live")
    private String high;//是否是高级直播

    @SerializedName("live_background")
    private String liveBg;//直播间背景图

    private double lat;//开播地点纬度
    private double lng;//开播地点经度
    /**
     * Kept as the string sent, with no unit or format applied here.
     */
    private String distance;//开播地点距离
    @SerializedName("city_name")
    private String city;//所在城市
    /**
     * Note the crossed mapping: the JSON key address fills poiName, while detailed_address fills
     * the field named address. getAddress therefore returns the detailed text, and getPoiName
     * returns the value of the address key.
     */
    @SerializedName("address")
    private String poiName;//所在位置
    @SerializedName("detailed_address")
    private String address;//详细地址信息

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorHeader() {
        return anchorHeader;
    }

    public void setAnchorHeader(String anchorHeader) {
        this.anchorHeader = anchorHeader;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getShareQrcode() {
        return shareQrcode;
    }

    public void setShareQrcode(String shareQrcode) {
        this.shareQrcode = shareQrcode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getPlayback() {
        return playback;
    }

    public void setPlayback(String playback) {
        this.playback = playback;
    }

    public long getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(long seeNum) {
        this.seeNum = seeNum;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public long getShellNum() {
        return shellNum;
    }

    public void setShellNum(long shellNum) {
        this.shellNum = shellNum;
    }

    public String getShowLocation() {
        return showLocation;
    }

    public void setShowLocation(String showLocation) {
        this.showLocation = showLocation;
    }

    public String getFindLocation() {
        return findLocation;
    }

    public void setFindLocation(String findLocation) {
        this.findLocation = findLocation;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLiveBg() {
        return liveBg;
    }

    public void setLiveBg(String liveBg) {
        this.liveBg = liveBg;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
