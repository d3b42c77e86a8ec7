/*
 * One shipping address as Gson reads it: contact name, mobile and old mobile, province, city and
 * area ids, an area text, the street address, a label code and a default flag. It is Serializable
 * and holds only Strings and ints, so it can be written whole with Java serialization.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {

    private String id;
    private String name;
    private String mobile;
    @SerializedName("old_mobile")
    private String oldMobile;
    @SerializedName("province_id")
    private String provinceId;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("area_id")
    private String areaId;
    private String area;
    private String address;
    private int label;//1-家 2-公司 3-学校 4-门店
    /**
     * The raw int from is_default, with no getter of its own; read it through isDefault.
     */
    @SerializedName("is_default")
    private int isDefault;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOldMobile() {
        return oldMobile;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getLabel() {
        return label;
    }

    public boolean isDefault() {
        // True only for exactly 1. A value of 0, a missing key, or any other number such as 2
        // gives false.
        return isDefault == 1;
    }
}
