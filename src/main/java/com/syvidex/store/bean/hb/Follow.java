/*
 * Gson model for a followed live room, holding the room, its host and a preview of its goods.
 * Goods is Serializable too, because Java serialization of a Follow also writes the goods in its
 * list. RecommendLive extends this class, so these keys and getters are shared by both.
 */
package com.syvidex.store.bean.hb;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Follow implements Serializable {

    @SerializedName("live_room_id")
    private String roomId;//直播间id
    @SerializedName("live_cover")
    private String cover;//直播封面
    @SerializedName("live_name")
    private String title;//直播标题
    @SerializedName("head_image")
    private String headerImage;//主播头像
    @SerializedName("nick_name")
    private String nickName;//主播昵称
    @SerializedName("live_status")
    private String status;//直播状态 3-预告
    @SerializedName("show_see_num")
    private int seeNum;//观看人数
    @SerializedName("goods_num")
    private int goodsNum;//直播间商品总数
    /**
     * Stays null when the key is absent, because Gson leaves unset fields at their defaults; it is
     * counted apart from goodsNum, so a total should come from goodsNum rather than from this
     * list's size.
     */
    @SerializedName("goods_list")
    private List<Goods> goodsList;//展示的商品

    public String getRoomId() {
        return roomId;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getStatus() {
        return status;
    }

    public int getSeeNum() {
        return seeNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }
}
