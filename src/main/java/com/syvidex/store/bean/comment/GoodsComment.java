package com.syvidex.store.bean.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsComment implements MultiItemEntity {

    @SerializedName("comment_id")
    private String commentId;
    @SerializedName("head_image")
    private String headImage;
    @SerializedName("nick_name")
    private String nickName;
    private String comment;
    @SerializedName("comment_time")
    private String commentTime;
    private int level;
    private int score;
    @SerializedName("like_num")
    private String likeNum;
    @SerializedName("like_status")
    private int likeStatus;
    @SerializedName("link_info")
    private List<String> linkInfo;
    private List<String> pic;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_price")
    private String goodsPrice;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("pic_name")
    private String picname;

    public String getCommentId() {
        return commentId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public List<String> getLinkInfo() {
        return linkInfo;
    }

    public List<String> getPic() {
        return pic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPicname() {
        return picname;
    }

    /**
     * 30583 for a comment without pictures, 30584 for up to three pictures (image layout with three
     * slots) and 30585 for four or more (multi-image layout with six slots).
     */
    @Override
    public int getItemType() {
        int size = pic == null ? 0 : pic.size();
        if (size == 0) {
            return 30583;
        }
        return size <= 3 ? 30584 : 30585;
    }
}
