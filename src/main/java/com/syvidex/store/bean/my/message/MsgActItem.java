/*
 * One activity message: title, content, image, target type, redirect URL and a date.
 */
package com.syvidex.store.bean.my.message;

import com.google.gson.annotations.SerializedName;

public class MsgActItem {

    private String title;
    private String content;
    private String pic;
    /**
     * A missing type leaves 0, which is none of the noted targets.
     */
    @SerializedName("type")
    private int typeS;//2-网页 3-商品 4-直播间 5-店铺 6-需登录
    @SerializedName("redirect_url")
    private String redirectUrl;
    /**
     * Gson may fill this from cur_date, and a later setCurDate call overwrites it.
     */
    @SerializedName("cur_date")
    private String curDate;//所属日期，由分组填入

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public int getTypeS() {
        return typeS;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }
}
