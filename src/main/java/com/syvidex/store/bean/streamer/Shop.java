/*
 * Holds one shop record that Gson builds from JSON keys such as shop_id, fans_num and attach. Some
 * getters fill in a missing value the first time they are read. The fans and goods counts come
 * back as an empty string, and the goods list as an immutable empty list, when the JSON left them
 * out. isBuy turns the raw is_buy text into a boolean.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Shop {
    /**
     * Gson reads the id from either shop_id or id, and writes it back out under shop_id.
     */
    @SerializedName(value = "shop_id", alternate = "id")
    private String id;
    @SerializedName("shop_headimage")
    private String image;
    @SerializedName("shop_name")
    private String name;
    @SerializedName("fans_num")
    private String fansNum;
    @SerializedName("goods_num")
    private String goodsNum;
    @SerializedName("is_buy")
    private String isBuy;
    @SerializedName("attach")
    private List<Goods2> goodsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFansNum() {
        // The empty string is written back into the field, so later reads and serialization see ""
        // instead of null.
        if (fansNum == null) {
            fansNum = "";
        }
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getGoodsNum() {
        if (goodsNum == null) {
            goodsNum = "";
        }
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public boolean isBuy() {
        // Only the exact text "0" gives false. "1", "", null or any other value all give true.
        return !"0".equals(isBuy);
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public List<Goods2> getGoodsList() {
        if (goodsList == null) {
            // Collections.emptyList is immutable, so adding to the returned list throws until
            // setGoodsList stores a mutable one.
            goodsList = Collections.emptyList();
        }
        return goodsList;
    }

    public void setGoodsList(List<Goods2> goodsList) {
        this.goodsList = goodsList;
    }
}
