/*
 * Serializable Gson model of one live gift; the gift_ prefixed keys map to shorter field names,
 * while price has no annotation and is read from its own key as text.
 */
package com.syvidex.store.bean.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gift implements Serializable {

    @SerializedName("gift_id")
    private String id;
    @SerializedName("gift_name")
    private String name;
    @SerializedName("gift_icon")
    private String image;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }
}
