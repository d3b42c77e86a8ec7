package com.syvidex.store.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoodsModel {

    @SerializedName("goods_name")
    private String goodsName;
    private String price;
    @SerializedName("pic")
    private String picUrl;
    @SerializedName("act_tag_list")
    private List<ActTag> actTagList;

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<ActTag> getActTagList() {
        // A missing tag list reads as empty, so callers can loop over it without a check.
        if (actTagList == null) {
            actTagList = new ArrayList<>();
        }
        return actTagList;
    }

    public static class ActTag {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
