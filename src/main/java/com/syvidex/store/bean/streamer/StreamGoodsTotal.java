/*
 * Holds a live-goods summary parsed by Gson: a shop id, an is_all_goods flag, a goods count, the
 * Goods2 list from live_goods_list and an explanation text. isAllGoods turns the flag text into a
 * boolean. The other getters return fields as parsed, so the list and the strings can be null.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamGoodsTotal {
    @SerializedName("is_all_goods")
    private String isAllGoods;
    @SerializedName("goods_num")
    private String goodsNum;
    @SerializedName("live_goods_list")
    private List<Goods2> goodsList;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("goods_relevance_explain")
    private String relevanceExplain;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getIsAllGoods() {
        return isAllGoods;
    }

    public boolean isAllGoods() {
        // Only the exact text "1" gives true; "0", "true", "" and null all give false. This is the
        // opposite test to Shop.isBuy, which treats anything but "0" as true.
        return "1".equals(isAllGoods);
    }

    public void setIsAllGoods(String isAllGoods) {
        this.isAllGoods = isAllGoods;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public List<Goods2> getGoodsList() {
        // There is no null fallback here, unlike Shop.getGoodsList, so callers must check for
        // null.
        return goodsList;
    }

    public void setGoodsList(List<Goods2> goodsList) {
        this.goodsList = goodsList;
    }

    public String getRelevanceExplain() {
        return relevanceExplain;
    }

    public void setRelevanceExplain(String relevanceExplain) {
        this.relevanceExplain = relevanceExplain;
    }
}
