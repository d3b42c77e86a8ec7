/*
 * A titled entry with a picture resource id and badge number, all set through setters; number
 * starts at 0.
 */
package com.syvidex.store.bean.window;

public class TitleItemBean {

    private String title;
    private int picResId;
    private int number;//角标数字

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPicResId() {
        return picResId;
    }

    public void setPicResId(int picResId) {
        this.picResId = picResId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
