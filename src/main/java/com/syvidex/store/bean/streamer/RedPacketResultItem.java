/*
 * One red packet record: a nickname read from nick_name and the amount it got, as a string.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

public class RedPacketResultItem {

    @SerializedName("nick_name")
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
