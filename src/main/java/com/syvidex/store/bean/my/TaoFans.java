/*
 * One followed or fan user: ids, avatar, nickname, level and an anchor value. id and favoriteId
 * can be replaced after parsing through their setters.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class TaoFans {

    private String id;
    @SerializedName("favorite_id")
    private String favoriteId;
    @SerializedName("favorite_member_id")
    private String favoriteMemberId;
    /**
     * Read from head_image.
     */
    @SerializedName("head_image")
    private String headerImage;
    @SerializedName("nick_name")
    private String nickName;
    private String level;
    /**
     * is_anchor is kept as a string, not a boolean.
     */
    @SerializedName("is_anchor")
    private String anchor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getFavoriteMemberId() {
        return favoriteMemberId;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLevel() {
        return level;
    }

    public String getAnchor() {
        return anchor;
    }
}
