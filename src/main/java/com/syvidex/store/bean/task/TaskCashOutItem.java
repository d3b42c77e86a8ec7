/*
 * One cash-out option: id, price and starfish amounts as strings, an int num with its display text
 * numText, and an int status. Missing ints read as 0.
 */
package com.syvidex.store.bean.task;

import com.google.gson.annotations.SerializedName;

public class TaskCashOutItem {

    private String id;
    private String price;
    private String starfish;
    private int num;
    @SerializedName("num_text")
    private String numText;
    private int status;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getStarfish() {
        return starfish;
    }

    public int getNum() {
        return num;
    }

    public String getNumText() {
        return numText;
    }

    public int getStatus() {
        return status;
    }
}
