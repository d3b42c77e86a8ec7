/*
 * Gson model of a goods detail page, covering prices, sales, media, shop, specs, coupons, gifts,
 * reviews, recommendations, related lives and seckill state, with a nested static class for each
 * block. Most fields are filled once from the response and only read back, while a few setters
 * (collection, freight, service labels, coupon count, seckill remind and time) let code change
 * values in place without a reload. p1, p2 and buyNumber are client-side selection state with
 * their own starting values. Three getters replace a missing list or block with an empty one and
 * store it, so later calls return the same object.
 */
package com.syvidex.store.bean.mall;

import com.google.gson.annotations.SerializedName;
import com.syvidex.store.bean.comment.GoodsComment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MallGoodsBean {

    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_type")
    private int goodsType;
    /**
     * Every price in this bean is a string as sent, so any comparison or sum needs parsing, and a
     * missing key leaves null rather than 0.
     */
    @SerializedName("goods_price")
    private String goodsPrice;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("vip_price")
    private String vipPrice;
    /**
     * An int that stays 0 when the key is absent; nothing in this class weighs it against the
     * prices.
     */
    @SerializedName("member_level")
    private int memberLevel;
    @SerializedName("virtual_sales")
    private String virtualSales;
    private String pic;
    /**
     * Stays null when the key is absent; unlike headImage and explain, no getter swaps in an empty
     * list.
     */
    @SerializedName("pic_arr")
    private List<String> picArr;
    @SerializedName("goods_video")
    private String goodsVideo;
    @SerializedName("rotation_url")
    private String rotationUrl;
    @SerializedName("can_location")
    private String canLocation;
    @SerializedName("h5_url")
    private String h5Url;
    /**
     * The getter hands out this same list, so edits to it show on the bean, and setServiceLabelId
     * replaces it whole.
     */
    @SerializedName("service_label_id")
    private List<String> serviceLabelId;
    /**
     * Read only through getHeadImage, which turns null into a stored empty list.
     */
    @SerializedName("head_image")
    private List<String> headImage;
    private String number;
    @SerializedName("share_price")
    private String sharePrice;
    /**
     * Has a setter, so the shown fee can be replaced in place, and it is kept as text.
     */
    private String freight;
    @SerializedName("freight_explain")
    private String freightExplain;
    @SerializedName("deliver_goods_time")
    private String deliverGoodsTime;
    @SerializedName("establish_province")
    private String establishProvince;
    @SerializedName("give_vip")
    private String giveVip;
    @SerializedName("vip_time")
    private String vipTime;
    @SerializedName("vip_gift_time")
    private String vipGiftTime;
    /**
     * newPeople, goddessEquity and collection are int flags, and a missing key leaves each at 0.
     */
    @SerializedName("new_people")
    private int newPeople;
    @SerializedName("goddess_equity")
    private int goddessEquity;
    /**
     * Has a setter, so its value can be changed on this bean without parsing a new response.
     */
    private int collection;
    private AddressBean address;
    private ShopBean shop;
    @SerializedName("default")
    private DefaultBean defaultX;
    /**
     * First-level spec list, in which each entry may carry its own attrList of second-level
     * options.
     */
    private List<DetailsBean> details;
    private List<CouponBean> coupon;
    @SerializedName("full_gift")
    private FullGiftBean fullGift;
    private List<ExplainBean> explain;
    private EvaluateBean evaluate;
    private List<RecommendationsBean> recommendations;
    /**
     * Parsed with LiveBean from this package, so each entry offers the same formatted preview
     * time.
     */
    private List<LiveBean> live;
    /**
     * Read only through getSeckillBean, which never returns null.
     */
    @SerializedName("seckill")
    private SeckillBean seckillBean;
    /**
     * p1, p2 and buyNumber have no annotation, and Gson keeps the starting values set here because
     * the class has an implicit no-arg constructor; a response without these keys leaves them at
     * -1, -1 and 1.
     */
    private int p1 = -1;//选中的一级规格，-1 未选
    private int p2 = -1;//选中的二级规格，-1 未选
    /**
     * setBuyNumber accepts any int, so a lower bound of 1 or a stock limit must be enforced by the
     * caller.
     */
    private int buyNumber = 1;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getVirtualSales() {
        return virtualSales;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getPicArr() {
        return picArr;
    }

    public String getGoodsVideo() {
        return goodsVideo;
    }

    public String getRotationUrl() {
        return rotationUrl;
    }

    public String getCanLocation() {
        return canLocation;
    }

    public String getH5Url() {
        return h5Url;
    }

    public List<String> getServiceLabelId() {
        return serviceLabelId;
    }

    public void setServiceLabelId(List<String> serviceLabelId) {
        this.serviceLabelId = serviceLabelId;
    }

    public String getNumber() {
        return number;
    }

    public String getSharePrice() {
        return sharePrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFreightExplain() {
        return freightExplain;
    }

    public String getDeliverGoodsTime() {
        return deliverGoodsTime;
    }

    public String getEstablishProvince() {
        return establishProvince;
    }

    public String getGiveVip() {
        return giveVip;
    }

    public String getVipTime() {
        return vipTime;
    }

    public String getVipGiftTime() {
        return vipGiftTime;
    }

    public int getNewPeople() {
        return newPeople;
    }

    public int getGoddessEquity() {
        return goddessEquity;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public AddressBean getAddress() {
        return address;
    }

    public ShopBean getShop() {
        return shop;
    }

    public DefaultBean getDefaultX() {
        return defaultX;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public FullGiftBean getFullGift() {
        return fullGift;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public List<RecommendationsBean> getRecommendations() {
        return recommendations;
    }

    public List<LiveBean> getLive() {
        return live;
    }

    public int getP1() {
        return p1;
    }

    public void setP1(int p1) {
        this.p1 = p1;
    }

    public int getP2() {
        return p2;
    }

    public void setP2(int p2) {
        this.p2 = p2;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(int buyNumber) {
        this.buyNumber = buyNumber;
    }

    /**
     * Share avatars; a missing list reads as empty.
     */
    public List<String> getHeadImage() {
        if (headImage == null) {
            // The new list is stored, so later calls return the same instance and items added
            // through it stay on the bean.
            headImage = new ArrayList<>();
        }
        return headImage;
    }

    /**
     * Same lazy default as getHeadImage: a missing explain list becomes a stored empty ArrayList,
     * so callers can loop without a null check.
     */
    public List<ExplainBean> getExplain() {
        if (explain == null) {
            explain = new ArrayList<>();
        }
        return explain;
    }

    /**
     * Goods without a seckill get an empty one (status 0, time 0), so the countdown code can always
     * read it.
     */
    public SeckillBean getSeckillBean() {
        if (seckillBean == null) {
            // Created once and kept, so setRemind, setTime and subTime on the returned object act
            // on this bean across every later call.
            seckillBean = new SeckillBean();
        }
        return seckillBean;
    }

    /**
     * None of its keys is annotated, so provinceid, city and area are read under those exact
     * names, and the setters let each part be replaced in place.
     */
    public static class AddressBean {

        private String provinceid;
        private String city;
        private String area;

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }

    /**
     * Shop card block whose scores, percentages and counts are all strings, read from keys that
     * differ from several field names, such as average_score into average.
     */
    public static class ShopBean {

        @SerializedName("shop_id")
        private String shopId;
        @SerializedName("shop_name")
        private String shopName;
        @SerializedName("shop_headimage")
        private String shopHeadimage;
        @SerializedName("contact_phone")
        private String contactPhone;
        @SerializedName("goods_status_num")
        private String goodsStatusNum;
        @SerializedName("fans_num")
        private String fansNum;
        @SerializedName("average_score")
        private String average;
        @SerializedName("high_avg_percent")
        private String percentage;
        @SerializedName("descr_consis")
        private String descrConsis;
        @SerializedName("logistics_service")
        private String logisticsService;
        @SerializedName("service_attitude")
        private String serviceAttitude;
        /**
         * Each numeric score has a companion level text read from a *_text key, kept beside the
         * score rather than derived from it.
         */
        @SerializedName("descr_consis_text")
        private String descrConsisLevel;//高、中、低
        @SerializedName("logistics_service_text")
        private String logisticsServiceLevel;
        @SerializedName("service_attitude_text")
        private String serviceAttitudeLevel;
        /**
         * official, bond and sevenDays are int flags, and each stays 0 when its key is absent.
         */
        private int official;
        private int bond;
        @SerializedName("seven_days")
        private int sevenDays;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopHeadimage() {
            return shopHeadimage;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getGoodsStatusNum() {
            return goodsStatusNum;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getAverage() {
            return average;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getDescrConsis() {
            return descrConsis;
        }

        public String getLogisticsService() {
            return logisticsService;
        }

        public String getServiceAttitude() {
            return serviceAttitude;
        }

        public String getDescrConsisLevel() {
            return descrConsisLevel;
        }

        public String getLogisticsServiceLevel() {
            return logisticsServiceLevel;
        }

        public String getServiceAttitudeLevel() {
            return serviceAttitudeLevel;
        }

        public int getOfficial() {
            return official;
        }

        public int getBond() {
            return bond;
        }

        public int getSevenDays() {
            return sevenDays;
        }
    }

    /**
     * Read from the JSON object keyed default, it holds two attribute texts and an int total_num.
     */
    public static class DefaultBean {

        @SerializedName("attr_one")
        private String attrOne;
        @SerializedName("attr_two")
        private String attrTwo;
        @SerializedName("total_num")
        private int totalNum;

        public String getAttrOne() {
            return attrOne;
        }

        public String getAttrTwo() {
            return attrTwo;
        }

        public int getTotalNum() {
            return totalNum;
        }
    }

    /**
     * One first-level spec; link_id is read into goodsId here but into linkId in AttrListBean, so
     * the same key has two Java names.
     */
    public static class DetailsBean {

        @SerializedName("link_id")
        private String goodsId;
        private String name;
        @SerializedName("name_title1")
        private String nameTitle1;
        @SerializedName("name_title2")
        private String nameTitle2;
        @SerializedName("link_pic")
        private String linkPic;
        @SerializedName("link_price")
        private String linkPrice;
        @SerializedName("vip_price")
        private String vipPrice;
        @SerializedName("total_num")
        private int totalNum;
        /**
         * Null when the key is absent, so check it before indexing into it.
         */
        @SerializedName("attr_list")
        private List<AttrListBean> attrList;

        public String getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }

        public String getNameTitle1() {
            return nameTitle1;
        }

        public String getNameTitle2() {
            return nameTitle2;
        }

        public String getLinkPic() {
            return linkPic;
        }

        public String getLinkPrice() {
            return linkPrice;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public List<AttrListBean> getAttrList() {
            return attrList;
        }

        /**
         * Second-level spec that uses the same price, picture and total_num keys as its parent
         * entry.
         */
        public static class AttrListBean {

            @SerializedName("link_id")
            private String linkId;
            private String name;
            @SerializedName("link_pic")
            private String linkPic;
            @SerializedName("link_price")
            private String linkPrice;
            @SerializedName("vip_price")
            private String vipPrice;
            @SerializedName("total_num")
            private int totalNum;

            public String getLinkId() {
                return linkId;
            }

            public String getName() {
                return name;
            }

            public String getLinkPic() {
                return linkPic;
            }

            public String getLinkPrice() {
                return linkPrice;
            }

            public String getVipPrice() {
                return vipPrice;
            }

            public int getTotalNum() {
                return totalNum;
            }
        }
    }

    /**
     * Serializable, unlike most blocks in this bean, so a single coupon can go through Java
     * serialization on its own.
     */
    public static class CouponBean implements Serializable {

        private String id;
        private String name;
        private String price;
        @SerializedName("limit_price")
        private String limitPrice;
        @SerializedName("start_time")
        private String startTime;
        @SerializedName("end_time")
        private String endTime;
        @SerializedName("max_have")
        private int maxHave;//可领张数 0-已领取 负数-已领完

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getLimitPrice() {
            return limitPrice;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getMaxHave() {
            return maxHave;
        }

        /**
         * Rewrites the count in place; values follow the encoding noted on maxHave, so setting 0
         * marks the coupon as claimed.
         */
        public void setMaxHave(int maxHave) {
            this.maxHave = maxHave;
        }
    }

    /**
     * Serializable like CouponBean, with limit_price kept as text in limitPrice.
     */
    public static class FullGiftBean implements Serializable {

        private String id;
        private String name;
        @SerializedName("limit_price")
        private String limitPrice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLimitPrice() {
            return limitPrice;
        }
    }

    /**
     * Two text fields read from the keys explains and details, which carry no annotations.
     */
    public static class ExplainBean {

        private String explains;
        private String details;

        public String getExplains() {
            return explains;
        }

        public String getDetails() {
            return details;
        }
    }

    /**
     * Review summary holding a count and a praise rate as strings, plus a GoodsComment list that
     * stays null when absent.
     */
    public static class EvaluateBean {

        private String num;
        @SerializedName("high_praise_rate")
        private String highPraiseRate;
        private List<GoodsComment> list;

        public String getNum() {
            return num;
        }

        public String getHighPraiseRate() {
            return highPraiseRate;
        }

        public List<GoodsComment> getList() {
            return list;
        }
    }

    /**
     * Minimal goods card whose goods_id stays a String, unlike the int id in MallClassifyGoods.
     */
    public static class RecommendationsBean {

        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("goods_price")
        private String goodsPrice;
        private String pic;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * When the response has no seckill block, getSeckillBean supplies one whose ints and time are
     * 0 and whose id is null.
     */
    public static class SeckillBean {

        @SerializedName("seckill_id")
        private String seckillId;
        @SerializedName("seckill_status")
        private int seckillStatus;//1-秒杀商品
        /**
         * begin and remind are ints kept as sent; only remind has a setter, so it alone can change
         * without a new response.
         */
        private int begin;//1-已开始
        private int remind;//1-已设置提醒
        private long time;//倒计时（秒）

        public String getSeckillId() {
            return seckillId;
        }

        public int getSeckillStatus() {
            return seckillStatus;
        }

        public int getBegin() {
            return begin;
        }

        public int getRemind() {
            return remind;
        }

        public void setRemind(int remind) {
            this.remind = remind;
        }

        public long getTime() {
            return time;
        }

        /**
         * Replaces the countdown with no check, and subTime leaves any value at or below 0
         * unchanged.
         */
        public void setTime(long time) {
            this.time = time;
        }

        /**
         * One second off the countdown; it stops at 0.
         */
        public void subTime() {
            // The guard stops the count at 0: starting from 2, two calls give 1 and then 0, and
            // further calls keep it at 0.
            if (time > 0) {
                time--;
            }
        }
    }
}
