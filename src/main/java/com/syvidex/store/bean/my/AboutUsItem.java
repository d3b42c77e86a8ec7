/*
 * One title-and-description pair, filled by Gson from keys named like the fields.
 */
package com.syvidex.store.bean.my;

public class AboutUsItem {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
