/*
 * Invoice details (company, identifier, address, phone, bank and account) held as strings and
 * Java-serializable.
 */
package com.syvidex.store.bean.my;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape, and adding
 * or removing fields breaks reading older serialized copies.
 */
public class Invoice implements Serializable {

    private String id;
    private String company;
    private String identifier;
    private String address;
    private String phone;
    private String bank;
    private String account;

    public String getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getBank() {
        return bank;
    }

    public String getAccount() {
        return account;
    }
}
