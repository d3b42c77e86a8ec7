/*
 * One page of the follow screen: goods, shop and user lists, each with its own count, plus paging.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowTotal {

    @SerializedName("goods_list")
    private List<FollowGoods> goodsList;
    @SerializedName("shop_list")
    private List<FollowShop> shopList;
    @SerializedName("user_list")
    private List<TaoFans> userList;
    /**
     * Counts come from their own keys and are not derived from list sizes, so nothing here keeps a
     * count equal to its list's size.
     */
    @SerializedName("goods_count")
    private int goodsCount;
    @SerializedName("shop_count")
    private int shopCount;
    @SerializedName("user_count")
    private int userCount;
    /**
     * One page and page_count pair serves all three lists, and both default to 0.
     */
    private int page;
    @SerializedName("page_count")
    private int pageCount;

    public List<FollowGoods> getGoodsList() {
        return goodsList;
    }

    public List<FollowShop> getShopList() {
        return shopList;
    }

    public List<TaoFans> getUserList() {
        return userList;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getShopCount() {
        return shopCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }
}
