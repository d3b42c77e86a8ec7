package com.syvidex.store.bean.mall;

import com.google.gson.annotations.SerializedName;

public class WomanZoneGoods {

    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_name")
    private String name;
    @SerializedName("pic")
    private String image;
    @SerializedName("goods_price")
    private String price;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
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
