/*
 * Gson-mapped followed shop with id, header image, name, goods count, fan count and a list of
 * FollowGoods. The two count getters and the goods-list getter replace a null field with an empty
 * string or empty list, so views can bind them without null checks; the id, image and name getters
 * return fields as stored.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class FollowShop {

    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("shop_headimage")
    private String image;
    @SerializedName("shop_name")
    private String name;
    @SerializedName("goods_status_num")
    private String goodsNum;
    @SerializedName("fans_num")
    private String fansNum;
    @SerializedName("goods")
    private List<FollowGoods> goodsList;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getGoodsNum() {
        // Writes "" back into the field on first read, so later reads and any null comparison on
        // the field see the empty string.
        if (goodsNum == null)
            goodsNum = "";
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getFansNum() {
        if (fansNum == null)
            fansNum = "";
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public List<FollowGoods> getGoodsList() {
        // Collections.emptyList() is immutable, so adding to the returned list throws
        // UnsupportedOperationException; replace the list through setGoodsList instead.
        if (goodsList == null) {
            goodsList = Collections.emptyList();
        }
        return goodsList;
    }

    public void setGoodsList(List<FollowGoods> goodsList) {
        this.goodsList = goodsList;
    }
}
