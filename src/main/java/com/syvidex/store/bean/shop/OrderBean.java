/*
 * Holds an order confirmation as Gson reads it: the delivery address, one ListBeanXXX per shop
 * with its goods lines and gifts, coupons split into yes and no groups, and the price totals.
 * Prices come as Strings, so any sum has to parse them first. After parsing, code can change only
 * each shop's remarks and goddessCardBalance, through their setters.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderBean {

    private Address address;
    private List<ListBeanXXX> list;
    /**
     * An object with yes and no CouponGroupBean members, each holding a count and a list of
     * OrderCoupon. Either side is null if its key is absent.
     */
    @SerializedName("coupons_list")
    private CouponsListBean couponsList;
    /**
     * A separate list of Strings from the coupons key; nothing in this class links it to
     * couponsList.
     */
    private List<String> coupons;
    @SerializedName("total_price")
    private String totalPrice;
    @SerializedName("freight_price")
    private String freightPrice;
    @SerializedName("coupons_price")
    private String couponsPrice;
    @SerializedName("pay_price")
    private String payPrice;
    /**
     * Read from total_woman_price but named payWomanPrice and exposed as getPayWomanPrice.
     */
    @SerializedName("total_woman_price")
    private String payWomanPrice;
    @SerializedName("goddess_card_balance")
    private String goddessCardBalance;
    /**
     * freight and freightPrice come from the two keys freight and freight_price, and both are kept
     * side by side.
     */
    private String freight;
    private String mphone;

    public Address getAddress() {
        return address;
    }

    public List<ListBeanXXX> getList() {
        return list;
    }

    public CouponsListBean getCouponsList() {
        return couponsList;
    }

    public List<String> getCoupons() {
        return coupons;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public String getCouponsPrice() {
        return couponsPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayWomanPrice() {
        return payWomanPrice;
    }

    public String getGoddessCardBalance() {
        return goddessCardBalance;
    }

    public void setGoddessCardBalance(String goddessCardBalance) {
        this.goddessCardBalance = goddessCardBalance;
    }

    public String getFreight() {
        return freight;
    }

    public String getMphone() {
        return mphone;
    }

    public static class CouponsListBean {

        private CouponGroupBean yes;
        private CouponGroupBean no;

        public CouponGroupBean getYes() {
            return yes;
        }

        public CouponGroupBean getNo() {
            return no;
        }

        public static class CouponGroupBean {

            /**
             * Read from JSON on its own, so nothing here ties it to list.size(); use the list when
             * the real number of entries matters.
             */
            private int count;
            private List<OrderCoupon> list;

            public int getCount() {
                return count;
            }

            public List<OrderCoupon> getList() {
                return list;
            }
        }
    }

    /**
     * One shop's part of the order: shop name, picture and subtotal, freight text and explanation,
     * a remarks field, the goods lines and the gifts.
     */
    public static class ListBeanXXX {

        @SerializedName("shop_name")
        private String shopName;
        @SerializedName("shop_pic")
        private String shopPic;
        @SerializedName("shop_price")
        private String shopPrice;
        @SerializedName("freight_text")
        private String freightText;
        @SerializedName("freight_explain")
        private String freightExplain;
        private String remarks;//买家留言，本地填写
        private List<ListBeanXX> list;
        private List<GiftBean> gift;

        public String getShopName() {
            return shopName;
        }

        public String getShopPic() {
            return shopPic;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getFreightText() {
            return freightText;
        }

        public String getFreightExplain() {
            return freightExplain;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public List<ListBeanXX> getList() {
            return list;
        }

        public List<GiftBean> getGift() {
            return gift;
        }

        /**
         * Serializable, unlike the classes that contain it, so a single goods line can be written
         * with Java serialization. Gson builds its linkInfo as an ArrayList, which is also
         * Serializable.
         */
        public static class ListBeanXX implements Serializable {

            @SerializedName("goods_name")
            private String goodsName;
            @SerializedName("goods_pic")
            private String goodsPic;
            @SerializedName("link_info")
            private List<String> linkInfo;
            private String price;
            private String num;
            /**
             * Read from seven_days as a String, not as a number or boolean.
             */
            @SerializedName("seven_days")
            private String sevenDays;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public List<String> getLinkInfo() {
                return linkInfo;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }

            public String getSevenDays() {
                return sevenDays;
            }
        }

        /**
         * A gift with a name and an int quantity, whereas goods lines keep num as a String.
         */
        public static class GiftBean {

            private String name;
            private int num;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
