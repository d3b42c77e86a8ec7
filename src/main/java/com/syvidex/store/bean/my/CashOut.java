/*
 * Withdrawal page data: the balance, a bind flag and the selectable amount rows.
 */
package com.syvidex.store.bean.my;

import java.util.List;

public class CashOut {

    private String balance;
    /**
     * Held as a string, so the noted unbound code is the text "0", not a number.
     */
    private String wechat;//微信绑定状态 0-未绑定
    private List<CashOutItem> list;

    public String getBalance() {
        return balance;
    }

    public String getWechat() {
        return wechat;
    }

    public List<CashOutItem> getList() {
        return list;
    }
}
