/*
 * A search word paired with its id, both read by Gson.
 */
package com.syvidex.store.bean.search;

public class SearchModel {

    private String id;
    private String word;

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
