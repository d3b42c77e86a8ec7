/*
 * One feedback option as an id and description string pair.
 */
package com.syvidex.store.bean.my;

public class FeedbackItem {

    private String id;
    private String desc;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
