/*
 * One followed goods item: id, name, image, prices, sales and a label list, filled by Gson.
 * getIntId converts the string id to an int, with 0 as the fallback.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.syvidex.store.utils.StringListJsonDeserializer;

import java.util.List;

public class FollowGoods {

    @SerializedName("goods_id")
    private String id;
    @SerializedName("goods_name")
    private String name;
    @SerializedName("pic")
    private String image;
    @SerializedName("goods_price")
    private String price;
    @SerializedName("original_price")
    private String originalPrice;
    private String sales;
    /**
     * The self_label_id value goes through StringListJsonDeserializer rather than Gson's default
     * list handling.
     */
    @SerializedName("self_label_id")
    @JsonAdapter(StringListJsonDeserializer.class)
    private List<String> tagList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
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

    public List<String> getTagList() {
        return tagList;
    }

    /**
     * The goods id as a number for the detail page; a missing or non-numeric id gives 0.
     */
    public int getIntId() {
        // Integer.parseInt throws NumberFormatException for null too, so every failure lands in
        // the catch. For example, "42" gives 42, "4a" gives 0, and "3000000000" overflows int and
        // gives 0.
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
