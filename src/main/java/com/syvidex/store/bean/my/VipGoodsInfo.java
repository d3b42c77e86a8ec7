/*
 * Holds a VIP gift entry's goods id and picture; equality and the hash use both fields, so two
 * entries with the same id but different pictures are not equal.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class VipGoodsInfo {

    public String getId() {
        return id;
    }

    /**
     * Parses the string id, so "12" gives 12, while null, "abc" or a value beyond the int range
     * throws, prints the stack trace and yields 0; a result of 0 can therefore also mean the id
     * could not be parsed.
     */
    public int getIntId() {
        try{
            return Integer.parseInt(id);
        }catch(Exception e){
            e.printStackTrace();
        }

        return 0;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @SerializedName("goods_id")
    private String id;
    @SerializedName("pic")
    private String image;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VipGoodsInfo that = (VipGoodsInfo) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(image, that.image);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, image);
    }
}
