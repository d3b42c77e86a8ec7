/*
 * Serializable recharge option: diamond_num is read into num, and both it and price stay strings
 * as the server sent them.
 */
package com.syvidex.store.bean.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Recharge implements Serializable {

    @SerializedName("diamond_num")
    private String num;
    private String price;

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }
}
