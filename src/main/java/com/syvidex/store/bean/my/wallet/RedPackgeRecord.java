/*
 * One history row parsed by Gson: a title, a time string read from c_time, an int type, a price
 * kept as a String, and a head image.
 */
package com.syvidex.store.bean.my.wallet;

import com.google.gson.annotations.SerializedName;

public class RedPackgeRecord {

    private String title;
    @SerializedName("c_time")
    private String cTime;
    private int type;
    private String price;
    @SerializedName("head_image")
    private String headImage;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getCTime() {
        return cTime;
    }
}
