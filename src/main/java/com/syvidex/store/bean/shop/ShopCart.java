/*
 * Holds a cart response parsed by Gson. The list key fills a list of Shop entries, price,
 * woman_price and other_price fill three price strings, and recommend_goods fills a RecommendGoods
 * list. It implements Serializable, and every member is a plain accessor.
 */
package com.syvidex.store.bean.shop;

import com.syvidex.store.bean.my.RecommendGoods;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopCart implements Serializable {
    /**
     * Read through getCartTotal, though it holds the entries from the list key, not a total.
     */
    @SerializedName("list")
    private List<Shop> cartTotal;
    /**
     * Filled from the price key. All three price values stay as text and are not summed here.
     */
    @SerializedName("price")
    private String totalPrice;
    @SerializedName("woman_price")
    private String womanPrice;
    @SerializedName("other_price")
    private String otherPrice;
    @SerializedName("recommend_goods")
    private List<RecommendGoods> recommendGoodsList;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getWomanPrice() {
        return womanPrice;
    }

    public void setWomanPrice(String womanPrice) {
        this.womanPrice = womanPrice;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public List<Shop> getCartTotal() {
        return cartTotal;
    }

    public void setCartTotal(List<Shop> cartTotal) {
        this.cartTotal = cartTotal;
    }

    public List<RecommendGoods> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    public void setRecommendGoodsList(List<RecommendGoods> recommendGoodsList) {
        this.recommendGoodsList = recommendGoodsList;
    }

}
