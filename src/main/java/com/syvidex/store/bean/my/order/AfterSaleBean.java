/*
 * One after-sale request row: ids, shop name, goods image and name, two prices, quantity, status
 * text and link info.
 */
package com.syvidex.store.bean.my.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AfterSaleBean {

    private String id;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("shop_name")
    private String shopName;
    private String pic;
    @SerializedName("goods_name")
    private String goodsName;
    /**
     * Read from attr_price, separate from the total_price value kept in price.
     */
    @SerializedName("attr_price")
    private String attrPrice;
    private String num;
    /**
     * The field is named price but holds total_price.
     */
    @SerializedName("total_price")
    private String price;
    @SerializedName("status_des")
    private String statusDes;
    /**
     * A plain List<String> with no custom adapter, so Gson expects a JSON array of strings here,
     * unlike the self_label_id fields in other classes.
     */
    @SerializedName("link_info")
    private List<String> linkInfo;

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPic() {
        return pic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getAttrPrice() {
        return attrPrice;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public List<String> getLinkInfo() {
        return linkInfo;
    }
}
