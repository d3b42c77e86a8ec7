/*
 * One commission message with content, image and a date.
 */
package com.syvidex.store.bean.my.message;

public class MsgCommission {

    private String content;
    private String pic;
    /**
     * No annotation, so Gson may fill this from a time key, and setTime overwrites it.
     */
    private String time;//所属日期，由分组填入

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
