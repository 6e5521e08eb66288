/*
 * Carries one account's number, two balances, creator id, status and audit timestamps as a mutable
 * bean. Only the implicit constructor exists, so every field starts null until a setter or code in
 * the same package assigns it.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class CmsAccount {
    Long accountNumber;
    /**
     * Actual and available balances are held separately, and nothing here keeps them consistent.
     * Both are Long, so only whole values are stored.
     */
    Long actualBalance;
    Long availableBalance;
    Long creatorUserId;
    Timestamp insertDate;
    Timestamp lastEditDate;
    Short status;

    public Long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(Long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Long getActualBalance() {
        return actualBalance;
    }

    public void setActualBalance(Long actualBalance) {
        this.actualBalance = actualBalance;
    }

    public Long getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(Long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Long getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(Long creatorUserId) {
        this.creatorUserId = creatorUserId;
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

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    /**
     * Prints only accountNumber, so two accounts with the same number but different balances look
     * identical in logs.
     */
    @Override
    public String toString() {
        return "CmsAccount{" +
                "accountNumber=" + accountNumber +
                '}';
    }
}
