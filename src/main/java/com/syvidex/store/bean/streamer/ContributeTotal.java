/*
 * Contribution ranking response: the Contribute rows read from the contribute_list key, and a
 * count num that is 0 when absent.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContributeTotal {

    @SerializedName("contribute_list")
    private List<Contribute> contributeList;
    private int num;

    public List<Contribute> getContributeList() {
        return contributeList;
    }

    public int getNum() {
        return num;
    }
}
