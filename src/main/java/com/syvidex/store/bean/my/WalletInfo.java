/*
 * Holds one page of wallet records together with the account's fund text and a paging filter.
 * Paging questions are answered by asking the filter.
 */
package com.syvidex.store.bean.my;

import java.util.List;

public class WalletInfo {

    private String fund;
    private List<WalletItem> list;
    private Filter filter;

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public List<WalletItem> getList() {
        return list;
    }

    public void setList(List<WalletItem> list) {
        this.list = list;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * 当前页
     */
    public int getPage() {
        return filter.getPage();
    }

    public boolean hasNextPage() {
        // Returns true while the filter's page count is above the current page. For example, page
        // 2 of 3 gives true and page 3 of 3 gives false.
        return filter.getPageCount() > filter.getPage();
    }

}
