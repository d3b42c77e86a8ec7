/*
 * Gathers what Gson parses when opening a live room. It holds a Member and a LastOpenInfo, a
 * Goods2 list, a spec URL, a first-senior-live flag, a Theme list and an explanation text. Only
 * the goods getter guards against a missing key. The member, live, theme list and strings are
 * returned as parsed and may be null.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StreamOpen {

    private Member member;//用户信息
    private LastOpenInfo live;//直播信息

    @SerializedName("goods")
    private ArrayList<Goods2> goodsList;//商品信息
    @SerializedName("live_spec_url")
    private String liveSpecsUrl;//直播提醒规范
    @SerializedName("is_first_senior_live")
    private String firstHighLive;//是否第一次开通高级直播
    @SerializedName("live_column_config")
    private ArrayList<Theme> themeList;//直播间主题列表
    @SerializedName("goods_relevance_explain")
    private String relevanceExplain;

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public LastOpenInfo getLive() {
        return live;
    }

    public void setLive(LastOpenInfo live) {
        this.live = live;
    }

    public ArrayList<Goods2> getGoodsList() {
        if (goodsList == null) {
            // A mutable ArrayList is stored, so items added through the returned list stay in this
            // object.
            goodsList = new ArrayList<>();
        }
        return goodsList;
    }

    public void setGoodsList(ArrayList<Goods2> goodsList) {
        this.goodsList = goodsList;
    }

    public ArrayList<Theme> getThemeList() {
        // This returns null when live_column_config is absent.
        return themeList;
    }

    public void setThemeList(ArrayList<Theme> themeList) {
        this.themeList = themeList;
    }

    public String getLiveSpecsUrl() {
        return liveSpecsUrl;
    }

    public void setLiveSpecsUrl(String liveSpecsUrl) {
        this.liveSpecsUrl = liveSpecsUrl;
    }

    public String getFirstHighLive() {
        return firstHighLive;
    }

    public void setFirstHighLive(String firstHighLive) {
        this.firstHighLive = firstHighLive;
    }

    public String getRelevanceExplain() {
        return relevanceExplain;
    }

    public void setRelevanceExplain(String relevanceExplain) {
        this.relevanceExplain = relevanceExplain;
    }
}
