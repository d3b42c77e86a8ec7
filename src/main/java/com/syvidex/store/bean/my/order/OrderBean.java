/*
 * Describes one order in an order list as Gson reads it: order-level values such as shop, status,
 * price, type and version, plus the goods lines in ItemBean. Where @SerializedName is given, the
 * Java name differs from the JSON key; for example, id comes from order_id. Every value here is
 * read only, except ItemBean's orderType, which outside code copies in from the owning order
 * through setOrderType.
 */
package com.syvidex.store.bean.my.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderBean {

    @SerializedName("order_id")
    private String id;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("shop_name")
    private String shopName;
    private int status;//3-待收货 4-待评价
    @SerializedName("status_text")
    private String statusText;
    /**
     * The price arrives as a String, so any arithmetic has to parse it first.
     */
    @SerializedName("real_price")
    private String realPrice;
    @SerializedName("order_type")
    private int orderType;
    private String version;
    /**
     * Null when the JSON has no item key, so callers must check it before looping.
     */
    private List<ItemBean> item;

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getVersion() {
        return version;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        @SerializedName("goods_name")
        private String goodsName;
        private String pic;
        @SerializedName("attr_price")
        private String attrPrice;
        private String num;
        @SerializedName("link_info")
        private List<String> linkInfo;
        /**
         * Unlike the outer orderType, this field carries no order_type mapping, so the order's
         * value does not reach it through parsing; setOrderType is how it gets filled.
         */
        private int orderType;//所属订单的类型，由列表填入

        public String getGoodsName() {
            return goodsName;
        }

        public String getPic() {
            return pic;
        }

        public String getAttrPrice() {
            return attrPrice;
        }

        public String getNum() {
            return num;
        }

        public List<String> getLinkInfo() {
            return linkInfo;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }
    }
}
