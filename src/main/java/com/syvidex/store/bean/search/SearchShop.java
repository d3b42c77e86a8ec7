/*
 * One shop hit in search results: shop id, name, head image, fan count and goods count, plus some
 * of its goods in attach. The counts arrive as Strings. Each AttachBean gives a goods id, name,
 * price and picture.
 */
package com.syvidex.store.bean.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchShop {

    @SerializedName("shop_id")
    private String id;
    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("shop_headimage")
    private String shopHeadimage;
    @SerializedName("fans_num")
    private String fansNum;
    /**
     * Filled from goods_status_num, not from a key named goods_num, and exposed as getGoodsNum.
     */
    @SerializedName("goods_status_num")
    private String goodsNum;
    private List<AttachBean> attach;

    public String getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopHeadimage() {
        return shopHeadimage;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public List<AttachBean> getAttach() {
        return attach;
    }

    public static class AttachBean {

        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("goods_price")
        private String goodsPrice;
        private String pic;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getPic() {
            return pic;
        }
    }
}
