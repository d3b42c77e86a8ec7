/*
 * Carries one goods line with a refund price and a two-level list of return reasons. Each outer
 * ReturnReasonBeanX has an id, a name and its own list of ReturnReasonBean. Each inner reason's
 * checked flag is the only value here with a setter.
 */
package com.syvidex.store.bean.my.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnMoneyBean {

    private String pic;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("attr_price")
    private String attrPrice;
    private String num;
    /**
     * Mapped from total_price, the same key OrderServieceBean reads as totalPrice, but exposed
     * here as getRefundPrice.
     */
    @SerializedName("total_price")
    private String refundPrice;
    @SerializedName("link_info")
    private List<String> linkInfo;
    /**
     * The key return_reason is used at both levels: here it yields the outer groups, and inside
     * each group it yields the selectable reasons.
     */
    @SerializedName("return_reason")
    private List<ReturnReasonBeanX> returnReason;

    public String getPic() {
        return pic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getAttrPrice() {
        return attrPrice;
    }

    public String getNum() {
        return num;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public List<String> getLinkInfo() {
        return linkInfo;
    }

    public List<ReturnReasonBeanX> getReturnReason() {
        return returnReason;
    }

    public static class ReturnReasonBeanX {

        private String id;
        private String name;
        @SerializedName("return_reason")
        private List<ReturnReasonBean> returnReason;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ReturnReasonBean> getReturnReason() {
            return returnReason;
        }

        public static class ReturnReasonBean {

            private String id;
            private String name;
            /**
             * Starts false unless the JSON sets it. setChecked changes only this reason, so any
             * one-choice rule across a group has to be kept by the caller.
             */
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
