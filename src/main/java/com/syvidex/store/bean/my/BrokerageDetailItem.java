/*
 * One goods row inside a commission detail: image, name, quantity and commission, all kept as
 * received strings.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class BrokerageDetailItem {

    private String pic;
    @SerializedName("goods_name")
    private String goodsName;
    /**
     * Quantity stays a string, so nothing here checks that it is numeric.
     */
    private String num;
    @SerializedName("live_commission")
    private String liveCommission;

    public String getPic() {
        return pic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getNum() {
        return num;
    }

    public String getLiveCommission() {
        return liveCommission;
    }
}
