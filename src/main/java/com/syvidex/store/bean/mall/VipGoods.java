/*
 * Holds one VIP goods entry parsed by Gson: id, name, current and original price, image, label ids
 * and gift time, all read-only after parsing.
 */
package com.syvidex.store.bean.mall;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.syvidex.store.utils.StringListJsonDeserializer;

import java.util.List;

public class VipGoods {

    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_price")
    private String goodsPrice;
    @SerializedName("original_price")
    private String originalPrice;
    private String pic;
    /**
     * The label ids go through StringListJsonDeserializer instead of Gson's default list reading,
     * so that class decides which JSON shapes are accepted.
     */
    @SerializedName("self_label_id")
    @JsonAdapter(StringListJsonDeserializer.class)
    private List<String> selfLabel;
    @SerializedName("vip_gift_time")
    private String vipGiftTime;//购买赠送的VIP天数

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getSelfLabel() {
        return selfLabel;
    }

    public String getVipGiftTime() {
        return vipGiftTime;
    }
}
