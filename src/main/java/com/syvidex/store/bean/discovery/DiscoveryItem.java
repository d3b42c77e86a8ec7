package com.syvidex.store.bean.discovery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryItem implements Serializable {

    private String id;
    @SerializedName("goods_id")
    private String goodsId;
    private String title;
    private String content;
    private String img;
    @SerializedName("add_time")
    private String addTime;
    @SerializedName("pic_name")
    private ArrayList<String> picName;
    private String video;
    private String cover;
    private String orientation;
    private String pic;
    @SerializedName("shop_name")
    private String shopName;
    private String price;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("vip_price")
    private String vipPrice;
    @SerializedName("sale_num")
    private String saleNum;
    private String commission;
    @SerializedName("head_image")
    private List<String> headImage;
    private String share;
    private String classify;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getAddTime() {
        return addTime;
    }

    public ArrayList<String> getPicName() {
        return picName;
    }

    public void setPicName(ArrayList<String> picName) {
        this.picName = picName;
    }

    public String getVideo() {
        return video;
    }

    public String getCover() {
        return cover;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getPic() {
        return pic;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getCommission() {
        return commission;
    }

    public List<String> getHeadImage() {
        return headImage;
    }

    public String getShare() {
        return share;
    }

    public String getClassify() {
        return classify;
    }

    /**
     * Classify "1" marks an image post; anything else is a video post.
     */
    public boolean isImage() {
        return "1".equals(classify);
    }

    /**
     * The goods id as a number for the detail page; a missing or non-numeric id gives 0.
     */
    public int getIntGoodsId() {
        try {
            return Integer.parseInt(goodsId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
