/*
 * One contributor row: member id, avatar, nickname, a count and a diamond sum, filled by Gson.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class ContributionItem {

    @SerializedName("member_id")
    private String memberId;
    @SerializedName("head_image")
    private String headImage;
    @SerializedName("nick_name")
    private String nickName;
    private String num;
    /**
     * The sum arrives precomputed from diamond_num_sum as a string, and nothing here adds values
     * up.
     */
    @SerializedName("diamond_num_sum")
    private String diamondNumSum;

    public String getMemberId() {
        return memberId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNum() {
        return num;
    }

    public String getDiamondNumSum() {
        return diamondNumSum;
    }
}
