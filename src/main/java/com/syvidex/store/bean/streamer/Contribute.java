/*
 * One row of a contribution ranking parsed by Gson: member id, nickname, avatar, sort, ranking and
 * diamond amount, each kept as the server's string.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

public class Contribute {

    @SerializedName("member_id")
    private String memberId;
    @SerializedName("nick_name")
    private String name;
    @SerializedName("head_image")
    private String image;
    private String sort;
    /**
     * Ranking is a string, so compare it as text, for example "1", or parse it before any numeric
     * range check.
     */
    private String ranking;//1~3 显示皇冠
    private String diamond;

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSort() {
        return sort;
    }

    public String getRanking() {
        return ranking;
    }

    public String getDiamond() {
        return diamond;
    }
}
