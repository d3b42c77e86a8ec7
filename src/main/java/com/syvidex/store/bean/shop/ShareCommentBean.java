/*
 * One shared comment on a goods item: the goods with its price and sales, the commenter's nick
 * name, head image and level, the comment text, time and pictures, the like count and status, and
 * a QR code URL. Gson fills it, and setters let code replace most fields afterwards, such as the
 * like values and goods details. Because it implements Serializable, every value it holds must be
 * serializable as well.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShareCommentBean implements Serializable {

    @SerializedName("comment_id")
    private String commentId;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_pic")
    private String goodsPic;
    private String price;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("virtual_sales")
    private String virtualSales;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("head_image")
    private String headImage;
    /**
     * An int with no setter, so it is set only from JSON.
     */
    private int level;
    private String comment;
    @SerializedName("comment_time")
    private String commentTime;
    /**
     * Gson builds this as an ArrayList, which is Serializable. A list passed to setCommentPic must
     * also be Serializable for the bean to be written.
     */
    @SerializedName("comment_pic")
    private List<String> commentPic;
    /**
     * Kept as a String, so changing the count means parsing it, adjusting it and writing it back
     * with setLikeNum, for example "12" becoming "13".
     */
    @SerializedName("like_num")
    private String likeNum;
    /**
     * An int flag stored next to likeNum. setLikeStatus and setLikeNum are separate calls, so code
     * that changes one has to update the other itself.
     */
    @SerializedName("like_status")
    private int likeStatus;
    @SerializedName("qrcode_url")
    private String qrcodeUrl;

    public String getCommentId() {
        return commentId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getVirtualSales() {
        return virtualSales;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getLevel() {
        return level;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public List<String> getCommentPic() {
        return commentPic;
    }

    public void setCommentPic(List<String> commentPic) {
        this.commentPic = commentPic;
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

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
}
