/*
 * Holds the data for reviewing an order: the order's shop id, one ItemListBean per goods line with
 * its own star ratings, and a list of shop-level ratings. Gson fills it from JSON, and callers
 * then edit it in place through setComment, setScore, toggleAnonymous and the list returned by
 * getImgList. The per-item StarListBean and the ShopStarListBean each hold a name, a score and a
 * list of TagBean, and each tag pairs a star value with a description.
 */
package com.syvidex.store.bean.my.order;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentBean {

    @SerializedName("order_info")
    private OrderInfoBean orderInfo;
    @SerializedName("item_list")
    private List<ItemListBean> itemList;
    @SerializedName("shop_star_list")
    private List<ShopStarListBean> shopStarList;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public List<ShopStarListBean> getShopStarList() {
        return shopStarList;
    }

    public static class OrderInfoBean {

        @SerializedName("shop_id")
        private String shopId;

        public String getShopId() {
            return shopId;
        }
    }

    public static class ItemListBean {

        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("item_id")
        private String itemId;
        private String pic;
        private String comment;
        @SerializedName("img_list")
        private List<String> imgList;
        @SerializedName("star_list")
        private List<StarListBean> starList;
        /**
         * Starts false unless the JSON sets it. toggleAnonymous inverts it on each call, so two
         * calls restore the starting value.
         */
        private boolean anonymous;//匿名评价

        public String getGoodsId() {
            return goodsId;
        }

        public String getItemId() {
            return itemId;
        }

        public String getPic() {
            return pic;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public List<StarListBean> getStarList() {
            return starList;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        /**
         * The pictures picked for this comment; starts empty.
         */
        public List<String> getImgList() {
            // The list is created on first access, so an item whose JSON has no img_list can still
            // take pictures without a null check. The same list is returned each time, so adding
            // to it changes this bean.
            if (imgList == null) {
                imgList = new ArrayList<>();
            }
            return imgList;
        }

        /**
         * There is no plain setter, so code that needs a fixed value must compare isAnonymous
         * first.
         */
        public void toggleAnonymous() {
            anonymous = !anonymous;
        }

        public static class StarListBean {

            private String name;
            private int score;//0-未评分
            private List<TagBean> tag;

            public String getName() {
                return name;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public List<TagBean> getTag() {
                return tag;
            }
        }
    }

    public static class ShopStarListBean {

        private String name;
        private int score;//0-未评分
        private List<TagBean> tag;

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public List<TagBean> getTag() {
            return tag;
        }
    }

    /**
     * The same tag type is shared by item ratings and shop ratings.
     */
    public static class TagBean {

        /**
         * An int read straight from JSON; nothing here links it to the score of the rating that
         * holds the tag.
         */
        private int star;
        private String des;

        public int getStar() {
            return star;
        }

        public String getDes() {
            return des;
        }
    }
}
