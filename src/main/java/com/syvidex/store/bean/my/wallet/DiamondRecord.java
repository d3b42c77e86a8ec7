/*
 * One row of a diamond history, parsed by Gson: a title, a time string from c_time, an int type
 * code, the diamond amount as text, and a head image.
 */
package com.syvidex.store.bean.my.wallet;

import com.google.gson.annotations.SerializedName;

public class DiamondRecord {

    private String title;
    @SerializedName("c_time")
    private String cTime;
    private int type;//2-充值
    @SerializedName("diamond_num")
    private String diamondNum;
    @SerializedName("head_image")
    private String headImage;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getDiamondNum() {
        return diamondNum;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getCTime() {
        return cTime;
    }
}
