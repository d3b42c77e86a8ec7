/*
 * Gson model holding only a name, read from the name key.
 */
package com.syvidex.store.bean.live;

public class Report {

    private String name;

    public String getName() {
        return name;
    }
}
