/*
 * Describes one goods line with the service types offered for it and a return agreement made of a
 * title and content. The goods part gives picture, name, unit price, quantity, total and link
 * info. Gson fills every field from JSON, and the class offers only getters.
 */
package com.syvidex.store.bean.my.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderServieceBean {

    private String pic;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("attr_price")
    private String attrPrice;
    private String num;
    @SerializedName("total_price")
    private String totalPrice;
    @SerializedName("link_info")
    private List<String> linkInfo;
    /**
     * Each entry carries an id, title, content and isClick flag. The list is null if the
     * service_type key is missing.
     */
    @SerializedName("service_type")
    private List<ServiceTypeBean> serviceType;
    @SerializedName("return_agreement")
    private ReturnAgreementBean returnAgreement;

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

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<String> getLinkInfo() {
        return linkInfo;
    }

    public List<ServiceTypeBean> getServiceType() {
        return serviceType;
    }

    public ReturnAgreementBean getReturnAgreement() {
        return returnAgreement;
    }

    public static class ServiceTypeBean {

        private int id;
        private String title;
        private String content;
        /**
         * Read from is_click as an int rather than a boolean, so callers compare it with the value
         * noted on the field; a missing key leaves it 0.
         */
        @SerializedName("is_click")
        private int isClick;//1-可选

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getIsClick() {
            return isClick;
        }
    }

    public static class ReturnAgreementBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
