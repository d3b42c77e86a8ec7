/*
 * One page of messages: a list of ListBean rows plus a FilterBean with paging. ListBean carries
 * order, refund and goods fields in one class, so a row leaves the fields its message lacks null
 * or 0. The only change after parsing is the read flag, through setNoRead.
 */
package com.syvidex.store.bean.my.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsgBean {

    private List<ListBean> list;
    /**
     * Null when the filter key is missing.
     */
    private FilterBean filter;

    public List<ListBean> getList() {
        return list;
    }

    public FilterBean getFilter() {
        return filter;
    }

    /**
     * Paging data, where page and page_count are 0 when missing.
     */
    public static class FilterBean {

        private int page;
        @SerializedName("page_count")
        private int pageCount;

        public int getPage() {
            return page;
        }

        public int getPageCount() {
            return pageCount;
        }
    }

    public static class ListBean {

        private String title;
        private String content;
        @SerializedName("goods_name")
        private String goodsName;
        private String pic;
        @SerializedName("add_time")
        private String addTime;
        @SerializedName("order_no")
        private String orderNo;
        /**
         * Read from s_name, and its getter is spelled getSName.
         */
        @SerializedName("s_name")
        private String sName;
        /**
         * Read from type, and 0 when missing.
         */
        @SerializedName("type")
        private int typeS;
        @SerializedName("total_price")
        private String totalPrice;
        private String num;
        @SerializedName("refund_price")
        private String refundPrice;
        private String reason;
        /**
         * A missing no_read leaves 0, the value the note treats as read.
         */
        @SerializedName("no_read")
        private int noRead;//0-已读

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPic() {
            return pic;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getTypeS() {
            return typeS;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getNum() {
            return num;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public String getReason() {
            return reason;
        }

        public int getNoRead() {
            return noRead;
        }

        /**
         * Changes only this object, and nothing here sends the new state anywhere.
         */
        public void setNoRead(int noRead) {
            this.noRead = noRead;
        }

        public String getSName() {
            return sName;
        }
    }
}
