/*
 * Holds a list of Address objects together with an int position into that list. The one-argument
 * constructor passes -1, which lies outside any list index. Neither the constructors nor the
 * setters check the position against the list size.
 */
package com.syvidex.store.bean.mall;

import java.util.List;

public class AddressSelectItem {
    private List<Address> addressList;
    private int selectPosition;

    public AddressSelectItem(List<Address> addressList) {
        this(addressList, -1);
    }

    public AddressSelectItem(List<Address> addressList, int selectPosition) {
        this.addressList = addressList;
        this.selectPosition = selectPosition;
    }

    public List<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
