/*
 * Wraps commission entries grouped by date together with a paging filter. It can flatten the
 * groups into one list in which every item carries its group's date.
 */
package com.syvidex.store.bean.my.message;

import java.util.ArrayList;
import java.util.List;

public class MsgCommissionData {

    private List<MsgCommissionDate> list;
    private MsgCommissionFilter filter;


    public List<MsgCommissionDate> getList() {
        return list;
    }

    public void setList(List<MsgCommissionDate> list) {
        this.list = list;
    }

    public MsgCommissionFilter getFilter() {
        return filter;
    }

    public void setFilter(MsgCommissionFilter filter) {
        this.filter = filter;
    }
    /**
     * Both paging getters return 0 when no filter was parsed, so a missing filter reads as page 0
     * of 0.
     */
    public int getPageCount() {
        return filter == null ? 0 : filter.getPageCount();
    }

    public int getPage() {
        return filter == null ? 0 : filter.getPage();
    }

    /**
     * Walks the groups in order and writes each group's date into the time of its items. For
     * example, groups of 2 and 1 items give a 3-item list. The items themselves are changed, not
     * copied. A null group list gives an empty list.
     */
    public List<MsgCommission> getCommissionList() {
        List<MsgCommission> commissionList = new ArrayList<>();
        if (list != null) {
            for (MsgCommissionDate date : list) {
                List<MsgCommission> data = date.getData();
                String formatDate = date.getDate();
                for (MsgCommission item : data) {
                    item.setTime(formatDate);
                    commissionList.add(item);
                }
            }
        }
        return commissionList;
    }

}
