/*
 * Groups a list of RecordItem entries under one months label, as Gson reads them.
 */
package com.syvidex.store.bean.task;

import java.util.List;

public class RecordBean {

    private String months;
    private List<RecordItem> list;

    public String getMonths() {
        return months;
    }

    public List<RecordItem> getList() {
        return list;
    }
}
