/*
 * Adds shop details and a preview start time to a Follow, and reads both sets of keys from one
 * JSON object, since Gson also fills the superclass fields. Being a Follow, it is Serializable as
 * well.
 */
package com.syvidex.store.bean.hb;

import com.google.gson.annotations.SerializedName;

public class RecommendLive extends Follow {

    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("shop_headimage")
    private String shopImage;
    @SerializedName("fans_num")
    private String shopFans;
    @SerializedName("goods_status_num")
    private String shopGoodsNum;
    /**
     * Seconds, not milliseconds, so multiply by 1000 before building a Date.
     */
    @SerializedName("notice_start_time")
    private long heraldTime;//预告开播时间（秒）

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public String getShopFans() {
        return shopFans;
    }

    public String getShopGoodsNum() {
        return shopGoodsNum;
    }

    public long getHeraldTime() {
        return heraldTime;
    }
}
