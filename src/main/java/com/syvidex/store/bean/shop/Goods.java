/*
 * Represents one goods line parsed by Gson, with cart, goods, link, attribute and shop ids, price,
 * picture, quantity, a checked flag and two string lists. It implements MultiItemEntity so a
 * multi-type list adapter can ask getItemType for its view type: a line marked with setFirst
 * reports TYPE_GOODS_FIRST, and every other line reports TYPE_GOODS. Ids and the quantity are
 * stored as text, and the int accessors parse them, returning 0 and printing the stack trace
 * instead of throwing. The list getters return an empty list instead of null.
 */
package com.syvidex.store.bean.shop;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvidex.store.utils.StringListJsonDeserializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Goods implements MultiItemEntity, Serializable {

    /**
     * The value of checked that isChecked treats as selected.
     */
    public static final String TYPE_OWN = "1";
    /**
     * The item-type codes that getItemType returns, one for the first line and one for the other
     * lines.
     */
    public static final int TYPE_GOODS_FIRST = 4662;
    public static final int TYPE_GOODS = 4663;

    /**
     * Filled from the cart_id key, so getId returns a cart id, not the goods id.
     */
    @SerializedName("cart_id")
    private String id;

    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("link_id")
    private String linkId;
    @SerializedName("goods_attr_id")
    private String goodsAttrId;
    @SerializedName("goods_name")
    private String goodsName;
    private String price;
    @SerializedName("goods_pic")
    private String pic;

    private String num;
    private String checked;

    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("shop_name")
    private String shopName;

    /**
     * Starts false, and no method here clears it once setFirst has run.
     */
    private boolean isFirst;

    /**
     * Decoded through StringListJsonDeserializer instead of Gson's default list handling.
     */
    @SerializedName("self_label_id")
    @JsonAdapter(StringListJsonDeserializer.class)
    private List<String> selfLabelId;

    @SerializedName("isset_cut")
    private String isFullSub;

    @SerializedName("info")
    private List<String> infoList;

    @SerializedName("goods_type")
    private String goodsType;

    private String anotherShopId;

    @Override
    public int getItemType() {
        return isFirst ? TYPE_GOODS_FIRST : TYPE_GOODS;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst() {
        isFirst = true;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Parses goodsId. Null or non-numeric text such as "a12" gives 0 after printing the stack
     * trace, so that result cannot be told apart from a real id of 0.
     */
    public int getGoodsIntId() {
        int _id = 0;
        try {
            _id = Integer.parseInt(goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return _id;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getGoodsAttrId() {
        return goodsAttrId;
    }

    public void setGoodsAttrId(String goodsAttrId) {
        this.goodsAttrId = goodsAttrId;
    }

    /**
     * An empty or null num returns 0 at once. "3" gives 3, while "3.5" fails to parse and also
     * gives 0.
     */
    public int getNum() {
        if (!TextUtils.isEmpty(num)) {
            int number = 0;
            try {
                number = Integer.parseInt(num);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return number;
        } else {
            return 0;
        }
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    /**
     * True only when checked is exactly "1", so null, "0" or "true" all count as unchecked.
     */
    public boolean isChecked() {
        return TYPE_OWN.equals(checked);
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * Same parse-or-0 rule as getGoodsIntId, applied to shopId.
     */
    public int getShopIntId() {
        int _id = 0;
        try {
            _id = Integer.parseInt(shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return _id;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Returns Collections.emptyList when unset, which is immutable, so callers must not add to the
     * result.
     */
    public List<String> getSelfLabelId() {
        if (selfLabelId == null) {
            return Collections.emptyList();
        }

        return selfLabelId;
    }

    public void setSelfLabelId(List<String> selfLabelId) {
        this.selfLabelId = selfLabelId;
    }

    public String getIsFullSub() {
        return isFullSub;
    }

    public void setIsFullSub(String isFullSub) {
        this.isFullSub = isFullSub;

    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Same null-to-empty-list rule as getSelfLabelId, applied to the info list.
     */
    public List<String> getInfoList() {
        if (infoList == null) {
            return Collections.emptyList();
        }

        return infoList;
    }

    public void setInfoList(List<String> infoList) {
        this.infoList = infoList;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getAnotherShopId() {
        return anotherShopId;
    }

    /**
     * Same parse-or-0 rule, applied to anotherShopId.
     */
    public int getAnotherIntShopId() {
        int _id = 0;
        try {
            _id = Integer.parseInt(anotherShopId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return _id;
    }

    public void setAnotherShopId(String anotherShopId) {
        this.anotherShopId = anotherShopId;
    }
}
