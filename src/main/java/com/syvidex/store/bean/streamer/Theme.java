/*
 * A live stream theme, Serializable, with id, name, description and two flags kept as raw strings
 * behind boolean getters.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Theme implements Serializable {

    private String id;
    private String name;
    private String desc;
    @SerializedName("is_relevance")
    private String relevance;//1-必须关联商品
    @SerializedName("is_find_location")
    private String findLocation;//1-可搜索地址

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Only the exact string "1" gives true; null, "0" or any other value gives false. findLocation
     * below works the same way.
     */
    public boolean mustRelevance() {
        return "1".equals(relevance);
    }

    public boolean findLocation() {
        return "1".equals(findLocation);
    }
}
