/*
 * Holds one record of per-card spending limits next to running daily and monthly totals, as plain
 * boxed fields with one getter and setter each. No method checks or updates one field from
 * another. Comparing a used amount or count against its maximum, and resetting the totals, fall to
 * the code that reads and writes this object. Every field starts as null, so unboxing any field
 * that was never set throws a NullPointerException.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class CardUsedLimit {
    /**
     * Fields have package access, so other classes in this package can read or write them directly
     * and skip the setters.
     */
    Long       cardId;
    Long       cardUsedLimitId;
    Long       creatorUserId;
    /**
     * Amount limits and totals are Long while count limits and totals are Integer. Adding a
     * transaction amount to dailyUsedAmount therefore stays in long arithmetic, and both values
     * must be non-null before unboxing.
     */
    Long       dailyMaxAmount;
    Integer    dailyMaxCount;
    Long       dailyUsedAmount;
    Integer    dailyUsedCount;
    Timestamp  insertDate;
    Timestamp  lastEditDate;
    Long       minAmount;
    Long       monthlyMaxAmount;
    Integer    monthlyMaxCount;
    Long       monthlyUsedAmount;
    Integer    monthlyUsedCount;
    /**
     * status and transactionLimitId are Short, so a setter call with a plain int literal such as
     * setStatus(1) does not compile without a cast to short.
     */
    Short      status;
    Short      transactionLimitId;
    Long       pan;
    /**
     * lastTransDate is an Integer, unlike the Timestamp fields insertDate and lastEditDate, and
     * nothing here converts between the two forms.
     */
    Integer    lastTransDate;

    public Long getCardId () {
        return cardId;
    }

    public void setCardId ( Long cardId ) {
        this.cardId = cardId;
    }

    public Long getCardUsedLimitId () {
        return cardUsedLimitId;
    }

    public void setCardUsedLimitId ( Long cardUsedLimitId ) {
        this.cardUsedLimitId = cardUsedLimitId;
    }

    public Long getCreatorUserId () {
        return creatorUserId;
    }

    public void setCreatorUserId ( Long creatorUserId ) {
        this.creatorUserId = creatorUserId;
    }

    public Long getDailyMaxAmount () {
        return dailyMaxAmount;
    }

    public void setDailyMaxAmount ( Long dailyMaxAmount ) {
        this.dailyMaxAmount = dailyMaxAmount;
    }

    public Integer getDailyMaxCount () {
        return dailyMaxCount;
    }

    public void setDailyMaxCount ( Integer dailyMaxCount ) {
        this.dailyMaxCount = dailyMaxCount;
    }

    public Long getDailyUsedAmount () {
        return dailyUsedAmount;
    }

    public void setDailyUsedAmount ( Long dailyUsedAmount ) {
        this.dailyUsedAmount = dailyUsedAmount;
    }

    public Integer getDailyUsedCount () {
        return dailyUsedCount;
    }

    public void setDailyUsedCount ( Integer dailyUsedCount ) {
        this.dailyUsedCount = dailyUsedCount;
    }

    public Timestamp getInsertDate () {
        return insertDate;
    }

    public void setInsertDate ( Timestamp insertDate ) {
        this.insertDate = insertDate;
    }

    public Timestamp getLastEditDate () {
        return lastEditDate;
    }

    public void setLastEditDate ( Timestamp lastEditDate ) {
        this.lastEditDate = lastEditDate;
    }

    public Long getMinAmount () {
        return minAmount;
    }

    public void setMinAmount ( Long minAmount ) {
        this.minAmount = minAmount;
    }

    public Long getMonthlyMaxAmount () {
        return monthlyMaxAmount;
    }

    public void setMonthlyMaxAmount ( Long monthlyMaxAmount ) {
        this.monthlyMaxAmount = monthlyMaxAmount;
    }

    public Integer getMonthlyMaxCount () {
        return monthlyMaxCount;
    }

    public void setMonthlyMaxCount ( Integer monthlyMaxCount ) {
        this.monthlyMaxCount = monthlyMaxCount;
    }

    public Long getMonthlyUsedAmount () {
        return monthlyUsedAmount;
    }

    public void setMonthlyUsedAmount ( Long monthlyUsedAmount ) {
        this.monthlyUsedAmount = monthlyUsedAmount;
    }

    public Integer getMonthlyUsedCount () {
        return monthlyUsedCount;
    }

    public void setMonthlyUsedCount ( Integer monthlyUsedCount ) {
        this.monthlyUsedCount = monthlyUsedCount;
    }

    public Short getStatus () {
        return status;
    }

    public void setStatus ( Short status ) {
        this.status = status;
    }

    public Short getTransactionLimitId () {
        return transactionLimitId;
    }

    public void setTransactionLimitId ( Short transactionLimitId ) {
        this.transactionLimitId = transactionLimitId;
    }

    public Long getPan () {
        return pan;
    }

    public void setPan ( Long pan ) {
        this.pan = pan;
    }

    public Integer getLastTransDate () {
        return lastTransDate;
    }

    public void setLastTransDate ( Integer lastTransDate ) {
        this.lastTransDate = lastTransDate;
    }

    @Override
    public String toString () {
        // The label reads CardUsedLimitDao rather than the class name. Only the two ids are
        // printed, so no limit or usage value appears in this text, and an unset id prints as
        // null.
        return "CardUsedLimitDao{" +
                "cardUsedLimitId=" + cardUsedLimitId +
                ", cardId=" + cardId +
                '}';
    }
}
