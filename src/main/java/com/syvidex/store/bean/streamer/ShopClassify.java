/*
 * A shop category's id and name, read from JSON keys of the same names.
 */
package com.syvidex.store.bean.streamer;

public class ShopClassify {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
