/*
 * One recommended goods entry, Java-serializable and parsed by Gson, which exposes its id only as
 * an int through getIntGoodsId.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.syvidex.store.utils.StringListJsonDeserializer;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived one.
 */
public class RecommendGoods implements Serializable {

    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    private String pic;
    private String price;
    @SerializedName("original_price")
    private String originalPrice;
    private String sales;
    /**
     * Read through StringListJsonDeserializer, not Gson's default list handling.
     */
    @SerializedName("self_label_id")
    @JsonAdapter(StringListJsonDeserializer.class)
    private List<String> labelList;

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

    public String getSales() {
        return sales;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    /**
     * The goods id as a number for the detail page; a missing or non-numeric id gives 0.
     */
    public int getIntGoodsId() {
        // Example: "8" gives 8, while a null id or "8.0" throws NumberFormatException, which is
        // caught and gives 0.
        try {
            return Integer.parseInt(goodsId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
