/*
 * Serializable item inside the goods list of a Follow; price stays a String, so any arithmetic on
 * it needs parsing by the caller.
 */
package com.syvidex.store.bean.hb;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Goods implements Serializable {

    @SerializedName("goods_id")
    private String id;
    private String pic;
    private String price;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }
}
