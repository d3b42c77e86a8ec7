/*
 * A goods item offered in a live stream, parsed by Gson and Serializable. Its identity is the
 * goods id alone: equals and hashCode look only at id, so list items and selection sets match by
 * id whichever instance holds it. The select flag is the only field with a setter. isBuy and
 * getIntId turn raw string fields into a boolean and an int.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.syvidex.store.utils.StringListJsonDeserializer;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Goods2 implements Serializable {

    @SerializedName("goods_id")
    private String id;
    @SerializedName("live_goods_id")
    private String liveGoodsId;
    @SerializedName("goods_name")
    private String name;
    @SerializedName("pic")
    private String image;
    @SerializedName("goods_price")
    private String price;
    @SerializedName("original_price")
    private String originalPrice;
    private String commission;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("shop_name")
    private String shopName;
    private String sort;
    @SerializedName("explain_status")
    private String explainStatus;//0-未讲解 1-讲解中 2-已讲解
    @SerializedName("is_buy")
    private String isBuy;//0-未购买
    /**
     * Tags go through StringListJsonDeserializer instead of Gson's default list handling.
     */
    @SerializedName("self_label_id")
    @JsonAdapter(StringListJsonDeserializer.class)
    private List<String> tagList;
    private boolean select;//已关联
    @SerializedName("ad_id")
    private String adId;//推荐弹窗的广告id

    public String getId() {
        return id;
    }

    public String getAdId() {
        return adId;
    }

    public String getLiveGoodsId() {
        return liveGoodsId;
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

    public String getCommission() {
        return commission;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSort() {
        return sort;
    }

    public String getExplainStatus() {
        return explainStatus;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Anything other than exactly "0" counts as bought: a missing is_buy leaves the field null,
     * "0".equals(null) is false, and so this returns true.
     */
    public boolean isBuy() {
        return !"0".equals(isBuy);
    }

    /**
     * The goods id as a number; a missing or non-numeric id gives 0.
     */
    public int getIntId() {
        // Values past int range also give 0, for example "3000000000" throws
        // NumberFormatException.
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Goods are the same goods when their ids match, so sets of selected goods find a list item
     * by id whatever instance holds it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Goods2.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // liveGoodsId is ignored: two items with the same goods id but different liveGoodsId are
        // equal, and two items whose ids are both null are equal too.
        return Objects.equals(id, ((Goods2) o).id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: hashes only id, and a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
