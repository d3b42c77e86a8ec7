/*
 * Holds one delivery company entry read from JSON, with an id, a display name and a checked flag.
 */
package com.syvidex.store.bean.my.order;

public class DeliverCompanyBean {

    private String id;
    private String name;
    private boolean checked;//选中状态

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }
}
