/*
 * One withdrawal option holding two strings, num and amount.
 */
package com.syvidex.store.bean.my;

public class CashOutItem {

    private String num;
    private String amount;

    public String getNum() {
        return num;
    }

    public String getAmount() {
        return amount;
    }
}
