/*
 * Links one gift to its goods, attribute and link ids and to a quantity. Gson parses the nested
 * gift object into a GiftItem.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.SerializedName;

public class GiftTotal {
    @SerializedName("goods_attr_id")
    private String goodsAttrId;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("link_id")
    private String linkId;
    private GiftItem gift;
    private String num;

    public String getGoodsAttrId() {
        return goodsAttrId;
    }

    public void setGoodsAttrId(String goodsAttrId) {
        this.goodsAttrId = goodsAttrId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public GiftItem getGift() {
        return gift;
    }

    public void setGift(GiftItem gift) {
        this.gift = gift;
    }
}
