/*
 * Groups TaskRecordItem rows under one months label, as Gson reads them.
 */
package com.syvidex.store.bean.task;

import java.util.List;

public class TaskRecordBean {

    private String months;
    private List<TaskRecordItem> list;

    public String getMonths() {
        return months;
    }

    public List<TaskRecordItem> getList() {
        return list;
    }
}
