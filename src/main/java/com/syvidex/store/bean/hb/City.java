package com.syvidex.store.bean.hb;

public class City {

    private String id;
    private String name;
    private String first;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirst() {
        return first;
    }
}
