/*
 * Immutable carrier for a single message string set at construction; WEB_REFRESH is a shared
 * constant for that message.
 */
package com.syvidex.store.ui.storemanagement;

public class WebRefreshEvent {
    public static final String WEB_REFRESH = "web_redresh";
    private String mMsg;

    public WebRefreshEvent(String msg){
        mMsg = msg;

    }
    public String getMsg(){
        return mMsg;
    }
}
