/*
 * One bill row of two strings.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class BillItem {

    /**
     * The shown name is the diamond_num value, and there is no name key.
     */
    @SerializedName("diamond_num")
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
