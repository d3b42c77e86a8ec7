/*
 * One goods hit in search results, parsed by Gson. The id, name, current and original price,
 * picture and sales are all Strings, and there is also a list of self label ids.
 */
package com.syvidex.store.bean.search;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.syvidex.store.utils.StringListJsonDeserializer;

import java.util.List;

public class SearchGoods {

    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_price")
    private String goodsPrice;
    @SerializedName("original_price")
    private String originalPrice;
    private String pic;
    private String sales;
    @SerializedName("self_label_id")
    @JsonAdapter(StringListJsonDeserializer.class)
    private List<String> selfLabelId;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPic() {
        return pic;
    }

    public String getSales() {
        return sales;
    }

    public List<String> getSelfLabelId() {
        return selfLabelId;
    }
}
