/*
 * Describes the goods behind one gift entry, parsed by Gson. It holds the name and id, the
 * goods_base_show and link_show values, the link colour, the attribute status, name and stock, the
 * link stock, a picture, a status and a number. Every field is a string, stocks and counts
 * included, so callers parse any number they need. GiftTotal holds one of these as its gift.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.SerializedName;

public class GiftItem {
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_base_show")
    private String goodsBaseShow;
    @SerializedName("link_show")
    private String linkShow;
    /**
     * The JSON key is spelled link_colour, while the field and its accessors use linkColor.
     */
    @SerializedName("link_colour")
    private String linkColor;
    /**
     * The attribute status text, kept apart from the plain status field below.
     */
    @SerializedName("attr_status")
    private String attrStatus;
    @SerializedName("attr_name")
    private String attrName;
    /**
     * Stock value as text, and an empty or non-numeric string is passed through unchanged.
     */
    @SerializedName("attr_stock")
    private String attrStock;
    @SerializedName("link_stock")
    private String linkStock;

    private String pic;
    private String status;
    private String num;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttrStatus() {
        return attrStatus;
    }

    public void setAttrStatus(String attrStatus) {
        this.attrStatus = attrStatus;
    }

    public String getLinkShow() {
        return linkShow;
    }

    public void setLinkShow(String linkShow) {
        this.linkShow = linkShow;
    }

    public String getGoodsBaseShow() {
        return goodsBaseShow;
    }

    public void setGoodsBaseShow(String goodsBaseShow) {
        this.goodsBaseShow = goodsBaseShow;
    }

    public String getAttrStock() {
        return attrStock;
    }

    public void setAttrStock(String attrStock) {
        this.attrStock = attrStock;
    }

    public String getLinkStock() {
        return linkStock;
    }

    public void setLinkStock(String linkStock) {
        this.linkStock = linkStock;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLinkColor() {
        return linkColor;
    }

    public void setLinkColor(String linkColor) {
        this.linkColor = linkColor;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
