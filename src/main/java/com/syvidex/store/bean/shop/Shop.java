/*
 * A shop with its id, name and goods list, read by Gson. It is Serializable, so writing it also
 * writes each Goods in goodsList, and that type must be Serializable too.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Shop implements Serializable {

    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("goods_list")
    private List<Goods> goodsList;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }
}
