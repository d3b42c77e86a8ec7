/*
 * A goods card as Gson reads it: id, name, picture, current and original price, virtual sales, and
 * two lists of strings for self labels and tags. Prices and sales are all Strings.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.syvidex.store.utils.StringListJsonDeserializer;

import java.util.List;

public class GoodsBean {

    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    private String pic;
    @SerializedName("goods_price")
    private String price;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("virtual_sales")
    private String virtualSales;
    @SerializedName("self_label_id")
    @JsonAdapter(StringListJsonDeserializer.class)
    private List<String> selfLabelId;
    /**
     * Read from tag_list but exposed as getLabel.
     */
    @SerializedName("tag_list")
    @JsonAdapter(StringListJsonDeserializer.class)
    private List<String> label;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getVirtualSales() {
        return virtualSales;
    }

    public List<String> getSelfLabelId() {
        return selfLabelId;
    }

    public List<String> getLabel() {
        return label;
    }
}
