/*
 * Holds one account record as a mutable bean in which every field is a boxed value or String that
 * starts null. The fields are filled either by the eight-argument constructor or by the setters
 * one at a time. It implements Serializable, so instances can be written with Java serialization.
 * The fields are package-private, so other classes in this package can read or write them without
 * the accessors.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class Account implements Serializable
{
    /**
     * Java serialization checks this value when reading an Account back, and changing it makes
     * previously serialized instances fail to deserialize with InvalidClassException.
     */
    static final long serialVersionUID = 5986697680253795628L;
    /**
     * The explicit null initializers give the same value Java would give these reference fields
     * anyway.
     */
    Long accountNumber = null;
    Long accountTypePrm = null;
    Short status = null;
    Timestamp insertDate = null;
    Timestamp lastEditDate = null;
    Short payerIdFlag = null;
    Long accountBranchCode = null;
    Long defaultPayerId = null;
    String iban = null;


    /**
     * Takes every field but iban, which stays null until setIban is called.
     */
    public Account(Long accountNumber, Long accountTypePrm, Short status, Timestamp insertDate, Timestamp lastEditDate, Short payerIdFlag, Long accountBranchCode, Long defaultPayerId) {
        this.accountNumber = accountNumber;
        this.accountTypePrm = accountTypePrm;
        this.status = status;
        this.insertDate = insertDate;
        this.lastEditDate = lastEditDate;
        this.payerIdFlag = payerIdFlag;
        this.accountBranchCode = accountBranchCode;
        this.defaultPayerId = defaultPayerId;
    }

    /**
     * Leaves all nine fields null, so a caller that unboxes a getter result, as in long n =
     * getAccountNumber(), gets a NullPointerException until the matching setter runs.
     */
    public Account() {
    }

    public Long getDefaultPayerId() {
        return defaultPayerId;
    }

    public void setDefaultPayerId(Long defaultPayerId) {
        this.defaultPayerId = defaultPayerId;
    }

    public Long getAccountBranchCode() {
        return accountBranchCode;
    }

    public void setAccountBranchCode(Long accountBranchCode) {
        this.accountBranchCode = accountBranchCode;
    }

    public Long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(Long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Long getAccountTypePrm() {
        return accountTypePrm;
    }

    public void setAccountTypePrm(Long accountTypePrm) {
        this.accountTypePrm = accountTypePrm;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }

    public Timestamp getLastEditDate() {
        return lastEditDate;
    }

    public void setLastEditDate(Timestamp lastEditDate) {
        this.lastEditDate = lastEditDate;
    }

    public Short getPayerIdFlag() {
        return payerIdFlag;
    }

    public void setPayerIdFlag(Short payerIdFlag) {
        this.payerIdFlag = payerIdFlag;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    /**
     * super.toString() is Object's, so the text ends with the class name and identity hash, e.g.
     * "accountNumber = 42, com.pritedex.sw.model.entity.Account@1b6d3586".
     */
    @Override
    public String toString() {
        return "accountNumber = " + accountNumber + ", " +super.toString();
    }
}
