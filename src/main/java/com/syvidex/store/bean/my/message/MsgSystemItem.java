/*
 * One system message: title, content, image, reason, a type code and a date.
 */
package com.syvidex.store.bean.my.message;

import com.google.gson.annotations.SerializedName;

public class MsgSystemItem {

    private String title;
    private String content;
    private String pic;
    private String reason;
    /**
     * Read from type, and 0 when missing.
     */
    @SerializedName("type")
    private int typeS;
    /**
     * Gson may fill this from cur_date, and setCurDate overwrites it.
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

    public String getReason() {
        return reason;
    }

    public int getTypeS() {
        return typeS;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }
}
