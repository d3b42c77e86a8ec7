/*
 * Carries, via Gson field mapping, a recommendation page's data. This covers ad, shortcut and
 * activity lists of Advert, two Goods2 lists, followed and recommended live lists, a resumable
 * live entry, reminder entries, paging numbers and string flags. Most getters return whatever Gson
 * set, so absent keys read as null, or as 0 for the int fields. Two boolean helpers turn string
 * flags into decisions by exact match, and one getter substitutes an empty list for null.
 */
package com.syvidex.store.bean.hb;

import com.syvidex.store.bean.streamer.Goods2;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Recommend {

    @SerializedName("ad_list")
    private List<Advert> advertList;//广告

    @SerializedName("shortcut_list")
    private List<Advert> optionsList;//快捷选择列表

    @SerializedName("newborn_zone_goods_list")
    private List<Goods2> newPeopleGoodsList;//新人专享商品列表

    @SerializedName("recommend_goods_list")
    private List<Goods2> goodsList;//商品列表

    @SerializedName("fav_live_list")
    private List<Follow> followList;//关注

    @SerializedName("recommend_synthesis_list")
    private List<Advert> activityList;//活动

    @SerializedName("live_list")
    private List<RecommendLive> recommendLiveList;//推荐的直播列表

    /**
     * A single object, not a list, which is null when stub_live_info is absent.
     */
    @SerializedName("stub_live_info")
    private ResumeLiveInfo resumeLiveInfo;//绑定的直播信息

    @SerializedName("tip_notice_live_list")
    private List<NoticeLiveInfo> noticeLiveInfoList;//提醒直播列表

    @SerializedName("home_hint")
    private String appTip;//首页顶部提示语

    private int page;//当前页

    @SerializedName("page_count")
    private int pageCount;//总页数

    @SerializedName("starfish_switch")
    private String newPeopleSwitch;//海星购开关 1-显示，其他-不显示

    @SerializedName("starfish_coin")
    private String haixingAmount;//海星面值

    @SerializedName("is_get_starfish")
    private String haixingReceive;//本场是否可领取海星 0可以

    public List<Advert> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<Advert> advertList) {
        this.advertList = advertList;
    }

    public List<Advert> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(List<Advert> optionsList) {
        this.optionsList = optionsList;
    }

    public List<Goods2> getNewPeopleGoodsList() {
        // Replaces a missing list with Collections.emptyList() and keeps it, so later calls return
        // that same instance. That list is immutable, so callers must not add to it. The other
        // list getters still return null when their keys are absent.
        if(newPeopleGoodsList == null)newPeopleGoodsList = Collections.emptyList();
        return newPeopleGoodsList;
    }

    public void setNewPeopleGoodsList(List<Goods2> newPeopleGoodsList) {
        this.newPeopleGoodsList = newPeopleGoodsList;
    }

    public List<Goods2> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods2> goodsList) {
        this.goodsList = goodsList;
    }

    public List<Follow> getFollowList() {
        return followList;
    }

    public void setFollowList(List<Follow> followList) {
        this.followList = followList;
    }

    public List<Advert> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<Advert> activityList) {
        this.activityList = activityList;
    }

    public List<RecommendLive> getRecommendLiveList() {
        return recommendLiveList;
    }

    public void setRecommendLiveList(List<RecommendLive> recommendLiveList) {
        this.recommendLiveList = recommendLiveList;
    }

    public ResumeLiveInfo getResumeLiveInfo() {
        return resumeLiveInfo;
    }

    public void setResumeLiveInfo(ResumeLiveInfo resumeLiveInfo) {
        this.resumeLiveInfo = resumeLiveInfo;
    }

    public List<NoticeLiveInfo> getNoticeLiveInfoList() {
        return noticeLiveInfoList;
    }

    public void setNoticeLiveInfoList(List<NoticeLiveInfo> noticeLiveInfoList) {
        this.noticeLiveInfoList = noticeLiveInfoList;
    }

    public String getAppTip() {
        return appTip;
    }

    public void setAppTip(String appTip) {
        this.appTip = appTip;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getNewPeopleSwitch() {
        return newPeopleSwitch;
    }

    public void setNewPeopleSwitch(String newPeopleSwitch) {
        this.newPeopleSwitch = newPeopleSwitch;
    }

    /**
     * A null-safe exact match: only the string "1" gives true, so null, "0", " 1" or "01" all give
     * false.
     */
    public boolean showNewPeople(){
        return "1".equals(newPeopleSwitch);
    }

    public String getHaixingAmount() {
        return haixingAmount;
    }

    public void setHaixingAmount(String haixingAmount) {
        this.haixingAmount = haixingAmount;
    }

    public String getHaixingReceive() {
        return haixingReceive;
    }

    public void setHaixingReceive(String haixingReceive) {
        this.haixingReceive = haixingReceive;
    }

    /**
     * The opposite rule to showNewPeople: here "0" is the only value that gives true, and null or
     * any other string gives false.
     */
    public boolean canReceiveHaixing() {
        return "0".equals(haixingReceive);
    }
}
