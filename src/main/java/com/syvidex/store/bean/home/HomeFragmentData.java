/*
 * Gson model of the home page response: a status code and a data block holding banners,
 * categories, quick-entry links and a goods list. No field carries an annotation, so each name
 * must match its JSON key as spelled, which is why some are snake_case like fast_click and
 * ad_type; renaming one would leave it unfilled. Every class here is Serializable and nested
 * static, so the whole tree can go through Java serialization. A list or block missing from the
 * response stays null, so callers check before iterating.
 */
package com.syvidex.store.bean.home;

import java.io.Serializable;
import java.util.List;

public class HomeFragmentData implements Serializable {

    /**
     * Filled from the top-level status key; no value is checked here, so the caller decides
     * whether data can be used.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<BannerBean> banner;
        private List<CategoryBean> category;
        /**
         * Keeps the underscore because it is the JSON key, and the getter name getFast_click
         * follows from it.
         */
        private List<FastClickBean> fast_click;
        /**
         * A single object, not a list; its goods sit one level down, in goodsInfo.
         */
        private ForFemaleBean forFemale;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<FastClickBean> getFast_click() {
            return fast_click;
        }

        public ForFemaleBean getForFemale() {
            return forFemale;
        }

        public static class BannerBean implements Serializable {

            private String id;
            private String img;
            /**
             * ad_type and redirect_url are plain strings that nothing here interprets, so the
             * caller maps each type to a target.
             */
            private String ad_type;
            private String redirect_url;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getAd_type() {
                return ad_type;
            }

            public String getRedirect_url() {
                return redirect_url;
            }
        }

        public static class CategoryBean implements Serializable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Uses ad_id and ad_img where BannerBean uses id and img, matching the different keys each
         * block has in the response.
         */
        public static class FastClickBean implements Serializable {

            private String ad_id;
            private String ad_img;
            private String ad_type;
            private String name;
            private String redirect_url;

            public String getAd_id() {
                return ad_id;
            }

            public String getAd_img() {
                return ad_img;
            }

            public String getAd_type() {
                return ad_type;
            }

            public String getName() {
                return name;
            }

            public String getRedirect_url() {
                return redirect_url;
            }
        }

        public static class ForFemaleBean implements Serializable {

            private List<GoodsInfoBean> goodsInfo;

            public List<GoodsInfoBean> getGoodsInfo() {
                return goodsInfo;
            }

            public static class GoodsInfoBean implements Serializable {

                private String goods_id;
                private String goods_name;
                /**
                 * Prices and sales are strings as sent, so compare or sum them only after parsing.
                 */
                private String goods_price;
                private String original_price;
                private String pic;
                private String sales;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getOriginal_price() {
                    return original_price;
                }

                public String getPic() {
                    return pic;
                }

                public String getSales() {
                    return sales;
                }
            }
        }
    }
}
