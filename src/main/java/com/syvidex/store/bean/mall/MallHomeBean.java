/*
 * Models the mall home response as a tree that Gson fills in one pass: banners, quick-entry tiles,
 * categories, woman-zone goods and a shop section, with nested classes that mirror the JSON
 * nesting. The shop section pairs a list of shops with a paging block, and each shop has its own
 * live list and attached goods. Callers parse once and then only read through getters, since no
 * class here has a setter. Missing keys leave lists and objects null and ints 0, and getGoodsList
 * is the only top-level getter that replaces a null.
 */
package com.syvidex.store.bean.mall;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MallHomeBean {

    /**
     * No annotation, so under Gson's default naming this is read from a key spelled banner, and it
     * stays null when that key is absent.
     */
    private List<BannerBean> banner;
    @SerializedName("fast_click")
    private List<FastClickBean> fastClick;
    private List<CategoryBean> category;
    /**
     * Read from woman_goods_list, and unlike the other sections it is never handed out as null
     * (see getGoodsList).
     */
    @SerializedName("woman_goods_list")
    private List<WomanZoneGoods> goodsList;
    /**
     * A single object, not a list: it carries both the shop rows and their paging data.
     */
    private ShopBean shop;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<FastClickBean> getFastClick() {
        return fastClick;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public ShopBean getShop() {
        return shop;
    }

    /**
     * The woman-zone goods; a missing list reads as empty.
     */
    public List<WomanZoneGoods> getGoodsList() {
        // Only the first call on a missing list allocates. That same ArrayList is stored and
        // returned afterwards, so items a caller adds stay in this bean and show up on later
        // calls.
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        return goodsList;
    }

    /**
     * One banner entry, whose id comes from the id key, while FastClickBean reads its id from
     * ad_id.
     */
    public static class BannerBean {

        private String id;
        @SerializedName("ad_img")
        private String img;
        /**
         * A missing or null ad_type leaves 0, so 0 cannot be told apart from an explicit zero.
         */
        @SerializedName("ad_type")
        private int adType;
        @SerializedName("redirect_url")
        private String redirectUrl;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getAdType() {
            return adType;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }

    /**
     * Shares ad_img, ad_type and redirect_url with BannerBean and adds a name, but keeps its id
     * under ad_id.
     */
    public static class FastClickBean {

        @SerializedName("ad_id")
        private String adId;
        @SerializedName("ad_img")
        private String adImg;
        @SerializedName("ad_type")
        private int adType;
        private String name;
        @SerializedName("redirect_url")
        private String redirectUrl;

        public String getAdId() {
            return adId;
        }

        public String getAdImg() {
            return adImg;
        }

        public int getAdType() {
            return adType;
        }

        public String getName() {
            return name;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }

    public static class CategoryBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ShopBean {

        private List<DataBean> data;
        @SerializedName("page_info")
        private PageInfoBean pageInfo;

        public List<DataBean> getData() {
            return data;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        /**
         * Both page_count and page_size default to 0 when their keys are missing.
         */
        public static class PageInfoBean {

            @SerializedName("page_count")
            private int pageCount;
            @SerializedName("page_size")
            private int pageSize;

            public int getPageCount() {
                return pageCount;
            }

            public int getPageSize() {
                return pageSize;
            }
        }

        /**
         * One shop row: text fields for images, fan and goods counts, a live flag and a viewer
         * count, plus two nested lists.
         */
        public static class DataBean {

            @SerializedName("shop_id")
            private String shopId;
            @SerializedName("shop_name")
            private String shopName;
            @SerializedName("shop_headimage")
            private String shopHeadimage;
            @SerializedName("top_image")
            private String topImage;
            @SerializedName("cover_image")
            private String coverImage;
            /**
             * Counts such as fans_num and goods_status_num are kept as received strings, and
             * nothing here parses them.
             */
            @SerializedName("fans_num")
            private String fansNum;
            @SerializedName("goods_status_num")
            private String goodsNum;
            /**
             * A missing live_status leaves 0, so absent data never matches the noted value 1.
             */
            @SerializedName("live_status")
            private int liveStatus;//1-直播中
            /**
             * Read from show_see_num as an int. Gson also accepts a quoted numeric string here,
             * but a non-numeric value fails the whole parse.
             */
            @SerializedName("show_see_num")
            private int countSee;
            @SerializedName("live_list")
            private List<LiveBean> liveArray;
            private List<AttachBean> attach;

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopHeadimage() {
                return shopHeadimage;
            }

            public String getTopImage() {
                return topImage;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getFansNum() {
                return fansNum;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public int getCountSee() {
                return countSee;
            }

            public List<LiveBean> getLiveArray() {
                return liveArray;
            }

            public List<AttachBean> getAttach() {
                return attach;
            }

            public static class AttachBean {

                /**
                 * Unlike the String ids elsewhere, goods_id is bound straight to an int: a null or
                 * missing value leaves 0, and a non-numeric one makes Gson reject the response.
                 */
                @SerializedName("goods_id")
                private int goodsId;
                @SerializedName("goods_name")
                private String goodsName;
                @SerializedName("goods_price")
                private String goodsPrice;
                private String pic;

                public int getGoodsId() {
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
        }
    }
}
