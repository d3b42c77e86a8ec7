/*
 * Holds one goods record read with Gson. Top-level fields are bound to JSON keys through
 * @SerializedName. The nested objects under shop_info, act_list, attr_list, tag_info_one and
 * tag_info_two map onto the inner classes declared below, and Content's pic_list maps onto Image.
 * The inner classes are non-static, so each instance is tied to an enclosing MallGoodsInfo. A few
 * fields have no annotation, and two of them start from their initializers. Four list getters swap
 * a null list for a stored empty ArrayList, while the other list getters return the bound value,
 * null included.
 */
package com.syvidex.store.bean.mall;

import com.syvidex.store.bean.GoodsModel;
import com.syvidex.store.bean.comment.GoodsComment;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MallGoodsInfo {

    /**
     * Bound to the JSON key goods_id; Image below also binds its own goodsId to the same key name
     * inside its pic_list entries.
     */
    @SerializedName("goods_id")
    private String goodsId;

    /**
     * Bound to tag_info_one, while tags further down is bound to tag_info_two; the two use
     * different element classes (LabelModel and Tags1Model).
     */
    @SerializedName("tag_info_one")
    private List<LabelModel> labels;

    @SerializedName("service_title")
    private String serviceTitle;

    /**
     * Element types come from other packages, so how a single comment or recommended item is read
     * depends on those classes, not on this one.
     */
    @SerializedName("comment_list")
    private List<GoodsComment> comList;

    @SerializedName("recommend")
    private List<GoodsModel> recommendList;

    /**
     * Each Attr carries its own price strings and a nested attr_info list, so per-variant data
     * lives in these entries rather than in the top-level price fields.
     */
    @SerializedName("attr_list")
    private List<Attr> attrList;

    private String deliverTo;
    private String postFee;
    private String goodsContentUrl;

    /**
     * Plain int bound to shop_id; a missing key leaves it at 0, separate from the nested shopInfo
     * object, which stays null when shop_info is absent.
     */
    @SerializedName("shop_id")
    private int shopId;

    @SerializedName("shop_info")
    private ShopInfo shopInfo;

    @SerializedName("tag_info_two")
    private List<Tags1Model> tags;

    /**
     * Bound to pic_arr as a list of strings; getPicAttr does not replace null, so callers must
     * handle a missing key.
     */
    @SerializedName("pic_arr")
    private List<String> picAttr;

    /**
     * Top-level link_price string; each Attr also binds its own link_price, and nothing here keeps
     * the two in step.
     */
    @SerializedName("link_price")
    private  String linkPrice;

    @SerializedName("goods_video")
    private String goodsVideo;

    @SerializedName("rotation_url")
    private String rotationUrl;

    /**
     * A single object, not a list, holding two lists of Content under mj_list and mz_list; it is
     * null when act_list is absent.
     */
    @SerializedName("act_list")
    private ActList actList;

    /**
     * Kept as an int, not a boolean, so any numeric value from the JSON is stored as given.
     */
    @SerializedName("is_vip")
    private int isVip;

    @SerializedName("original_price")
    private String originalPrice;

    @SerializedName("goods_name")
    private String goodsName;

    @SerializedName("real_sales")
    private String realSales;

    @SerializedName("goods_video_cover")
    private String goodsVideoCover;

    @SerializedName("can_location")
    private String canLocation;

    @SerializedName("vip_msg")
    private String vipMsg;

    @SerializedName("vip_price")
    private String vipPrice;

    @SerializedName("vip_msg_new")
    private String vipMsgNew;

    /**
     * Int bound to vip_style; missing keys leave it at 0.
     */
    @SerializedName("vip_style")
    private int vipStyle;

    /**
     * Starts at 1 through the field initializer when the object is built by the implicit
     * no-argument constructor; no JSON key is annotated for it, and setBuyNumber does not check
     * the value.
     */
    private int buyNumber = 1;
    /**
     * Starts at 0 through its initializer and is changed only through setFavId unless the naming
     * policy maps a key to it.
     */
    private int favId = 0;

    /**
     * Groups the two Content lists found under act_list; both getters may return null when a key
     * is missing.
     */
    public class ActList {

        @SerializedName("mj_list")
        private List<Content> saleList;
        @SerializedName("mz_list")
        private List<Content> giftList;

        public List<Content> getSaleList() {
            return saleList;
        }

        public void setSaleList(List<Content> saleList) {
            this.saleList = saleList;
        }

        public List<Content> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<Content> giftList) {
            this.giftList = giftList;
        }
    }

    /**
     * One entry of tag_info_one, holding only the self_name string.
     */
    public class LabelModel {
        @SerializedName("self_name")
        private String selfName;

        public String getSelfName() {
            return selfName;
        }

        public void setSelfName(String selfName) {
            this.selfName = selfName;
        }
    }

    /**
     * One entry of mj_list or mz_list: a content string plus a list of Image objects from
     * pic_list, which may be null.
     */
    public class Content {
        @SerializedName("content")
        private String content;
        @SerializedName("pic_list")
        private List<Image> picList;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<Image> getPicList() {
            return picList;
        }

        public void setPicList(List<Image> picList) {
            this.picList = picList;
        }
    }

    /**
     * The pic field has no annotation, so its key comes from the naming policy; goodsId is bound
     * explicitly to goods_id.
     */
    public class Image {
        @SerializedName("goods_id")
        private String goodsId;
        private String pic;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * One entry of tag_info_two with two string fields, label_title and service_label_name.
     */
    public class Tags1Model {
        @SerializedName("label_title")
        private String labelTitle;
        @SerializedName("service_label_name")
        private String serviceLabelName;

        public String getLabelTitle() {
            return labelTitle;
        }

        public void setLabelTitle(String labelTitle) {
            this.labelTitle = labelTitle;
        }

        public String getServiceLabelName() {
            return serviceLabelName;
        }

        public void setServiceLabelName(String serviceLabelName) {
            this.serviceLabelName = serviceLabelName;
        }
    }

    /**
     * Shop data nested under shop_info; scores are kept as strings except averageScore, which is a
     * float, and the two counts are ints.
     */
    public class ShopInfo {
        @SerializedName("shop_headimage")
        private String shopHeadimage;

        @SerializedName("shop_name")
        private String shopName;

        /**
         * Bound to descr_consis, while the field and its accessors are spelled descrSonsis, so
         * code calling getDescrSonsis reads the descr_consis value.
         */
        @SerializedName("descr_consis")
        private String descrSonsis;

        @SerializedName("service_attitude")
        private String serviceAttitude;

        @SerializedName("logistics_service")
        private String logisticsService;

        /**
         * Float bound to average_score; a missing key leaves it at 0.0f.
         */
        @SerializedName("average_score")
        private float averageScore;

        @SerializedName("high_avg_percent")
        private String highAvgPercent;

        @SerializedName("fav_num")
        private int favNum;

        /**
         * The field is named sales but is bound to shop_virtual_sales, so getSales returns that
         * key's value.
         */
        @SerializedName("shop_virtual_sales")
        private int sales;

        /**
         * Three position strings follow, each paired by key name with one of the score fields
         * above (descr_consis, logistics_service, service_attitude).
         */
        @SerializedName("descr_consis_position")
        private String descrConsisPosition;

        @SerializedName("logistics_service_position")
        private String logisticsServicePosition;

        @SerializedName("service_attitude_position")
        private String serviceAttitudePosition;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopHeadimage() {
            return shopHeadimage;
        }

        public void setShopHeadimage(String shopHeadimage) {
            this.shopHeadimage = shopHeadimage;
        }

        public String getLogisticsServicePosition() {
            return logisticsServicePosition;
        }

        public void setLogisticsServicePosition(String logisticsServicePosition) {
            this.logisticsServicePosition = logisticsServicePosition;
        }

        public String getDescrConsisPosition() {
            return descrConsisPosition;
        }

        public void setDescrConsisPosition(String descrConsisPosition) {
            this.descrConsisPosition = descrConsisPosition;
        }

        public int getFavNum() {
            return favNum;
        }

        public void setFavNum(int favNum) {
            this.favNum = favNum;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getHighAvgPercent() {
            return highAvgPercent;
        }

        public void setHighAvgPercent(String highAvgPercent) {
            this.highAvgPercent = highAvgPercent;
        }

        public String getLogisticsService() {
            return logisticsService;
        }

        public void setLogisticsService(String logisticsService) {
            this.logisticsService = logisticsService;
        }

        public String getDescrSonsis() {
            return descrSonsis;
        }

        public void setDescrSonsis(String descrSonsis) {
            this.descrSonsis = descrSonsis;
        }

        public String getServiceAttitude() {
            return serviceAttitude;
        }

        public void setServiceAttitude(String serviceAttitude) {
            this.serviceAttitude = serviceAttitude;
        }

        public float getAverageScore() {
            return averageScore;
        }

        public void setAverageScore(float averageScore) {
            this.averageScore = averageScore;
        }

        public String getServiceAttitudePosition() {
            return serviceAttitudePosition;
        }

        public void setServiceAttitudePosition(String serviceAttitudePosition) {
            this.serviceAttitudePosition = serviceAttitudePosition;
        }
    }

    /**
     * One entry of attr_list, with its own link_id, prices, and a nested attr_info list of
     * AttrInfo.
     */
    public class Attr {
        @SerializedName("link_id")
        private int linkId;
        @SerializedName("link_pic")
        private String linkPic;
        @SerializedName("link_colour")
        private String linkColour;
        @SerializedName("link_price")
        private String linkPrice;
        @SerializedName("link_price_gray")
        private String linkPriceGray;
        /**
         * Nested list bound to attr_info; getAttrInfos returns null when the key is absent, since
         * no empty list is substituted here.
         */
        @SerializedName("attr_info")
        private List<AttrInfo> attrInfos;
        @SerializedName("get_gift_vip")
        private String getGiftVip;
        @SerializedName("vip_price")
        private String vipPrice;

        public String getLinkColour() {
            return linkColour;
        }

        public void setLinkColour(String linkColour) {
            this.linkColour = linkColour;
        }

        public String getLinkPic() {
            return linkPic;
        }

        public void setLinkPic(String linkPic) {
            this.linkPic = linkPic;
        }

        public String getLinkPrice() {
            return linkPrice;
        }

        public void setLinkPrice(String linkPrice) {
            this.linkPrice = linkPrice;
        }

        public List<AttrInfo> getAttrInfos() {
            return attrInfos;
        }

        public void setAttrInfos(List<AttrInfo> attrInfos) {
            this.attrInfos = attrInfos;
        }

        public int getLinkId() {
            return linkId;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public String getLinkPriceGray() {
            return linkPriceGray;
        }

        public void setLinkPriceGray(String linkPriceGray) {
            this.linkPriceGray = linkPriceGray;
        }

        public String getGetGiftVip() {
            return getGiftVip;
        }

        public void setGetGiftVip(String getGiftVip) {
            this.getGiftVip = getGiftVip;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }
    }

    /**
     * One entry of an Attr's attr_info list; all six fields, ids and prices included, are strings.
     */
    public class AttrInfo {
        @SerializedName("goods_attr_id")
        private String goodsAttrId;
        @SerializedName("attr_name")
        private String attrName;
        @SerializedName("attr_vip_price")
        private String attrVipPrice;
        @SerializedName("attr_price")
        private String attrPrice;
        @SerializedName("get_gift_vip")
        private String getGiftVip;
        @SerializedName("attr_price_gray")
        private String attrPriceGray;

        public String getGoodsAttrId() {
            return goodsAttrId;
        }

        public void setGoodsAttrId(String goodsAttrId) {
            this.goodsAttrId = goodsAttrId;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public String getAttrVipPrice() {
            return attrVipPrice;
        }

        public void setAttrVipPrice(String attrVipPrice) {
            this.attrVipPrice = attrVipPrice;
        }

        public String getAttrPrice() {
            return attrPrice;
        }

        public void setAttrPrice(String attrPrice) {
            this.attrPrice = attrPrice;
        }

        public String getGetGiftVip() {
            return getGiftVip;
        }

        public void setGetGiftVip(String getGiftVip) {
            this.getGiftVip = getGiftVip;
        }

        public String getAttrPriceGray() {
            return attrPriceGray;
        }

        public void setAttrPriceGray(String attrPriceGray) {
            this.attrPriceGray = attrPriceGray;
        }
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Creates and stores an empty ArrayList when labels is null, so callers get a non-null list
     * and items they add stay in this object.
     */
    public List<LabelModel> getLabels() {
        if (labels == null) {
            labels = new ArrayList<>();
        }
        return labels;
    }

    public String getVipMsg() {
        return vipMsg;
    }

    public void setVipMsg(String vipMsg) {
        this.vipMsg = vipMsg;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getVipMsgNew() {
        return vipMsgNew;
    }

    public void setVipMsgNew(String vipMsgNew) {
        this.vipMsgNew = vipMsgNew;
    }

    public int getVipStyle() {
        return vipStyle;
    }

    public void setVipStyle(int vipStyle) {
        this.vipStyle = vipStyle;
    }

    /**
     * Accepts null; the next getLabels call then replaces it with a fresh empty list.
     */
    public void setLabels(List<LabelModel> labels) {
        this.labels = labels;
    }

    public String getDeliverTo() {
        return deliverTo;
    }

    public void setDeliverTo(String deliverTo) {
        this.deliverTo = deliverTo;
    }

    public String getPostFee() {
        return postFee;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    public String getLinkPrice() {
        return linkPrice;
    }

    public void setLinkPrice(String linkPrice) {
        this.linkPrice = linkPrice;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public ActList getActList() {
        return actList;
    }

    public void setActList(ActList actList) {
        this.actList = actList;
    }

    /**
     * Same lazy fill as getLabels: a null recommend list becomes a stored empty ArrayList on first
     * read.
     */
    public List<GoodsModel> getRecommendList() {
        if (recommendList == null) {
            recommendList = new ArrayList<>();
        }
        return recommendList;
    }

    public void setRecommendList(List<GoodsModel> recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * Lazily replaces a null comment list with a stored empty ArrayList, so getComList().size() is
     * 0 rather than throwing when comment_list was absent.
     */
    public List<GoodsComment> getComList() {
        if (comList == null) {
            comList = new ArrayList<>();
        }
        return comList;
    }

    public void setComList(List<GoodsComment> comList) {
        this.comList = comList;
    }

    /**
     * Returns the bound list as is, which is null when attr_list is missing, unlike the four
     * getters that substitute an empty list.
     */
    public List<Attr> getAttrList() {
        return attrList;
    }

    public void setAttrList(List<Attr> attrList) {
        this.attrList = attrList;
    }

    /**
     * No null substitution; returns null when pic_arr was absent.
     */
    public List<String> getPicAttr() {
        return picAttr;
    }

    public void setPicAttr(List<String> picAttr) {
        this.picAttr = picAttr;
    }

    public String getGoodsVideo() {
        return goodsVideo;
    }

    public void setGoodsVideo(String goodsVideo) {
        this.goodsVideo = goodsVideo;
    }

    public String getRotationUrl() {
        return rotationUrl;
    }

    public void setRotationUrl(String rotationUrl) {
        this.rotationUrl = rotationUrl;
    }

    public String getCanLocation() {
        return canLocation;
    }

    public void setCanLocation(String canLocation) {
        this.canLocation = canLocation;
    }

    public String getGoodsVideoCover() {
        return goodsVideoCover;
    }

    public void setGoodsVideoCover(String goodsVideoCover) {
        this.goodsVideoCover = goodsVideoCover;
    }

    public String getGoodsContentUrl() {
        return goodsContentUrl;
    }

    public void setGoodsContentUrl(String goodsContentUrl) {
        this.goodsContentUrl = goodsContentUrl;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    /**
     * Stores any int, including zero or negative values, with no lower bound kept here.
     */
    public void setBuyNumber(int buyNumber) {
        this.buyNumber = buyNumber;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getFavId() {
        return favId;
    }

    public void setFavId(int favId) {
        this.favId = favId;
    }

    /**
     * Lazily replaces a null tags list with a stored empty ArrayList, mirroring getLabels for
     * tag_info_two.
     */
    public List<Tags1Model> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public void setTags(List<Tags1Model> tags) {
        this.tags = tags;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getRealSales() {
        return realSales;
    }

    public void setRealSales(String realSales) {
        this.realSales = realSales;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
