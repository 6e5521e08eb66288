/*
 * Plain data holder for one Jam channel request: each field is set and read through an accessor
 * pair with no checks, and the object has an insertDate but, unlike most entities here, no
 * lastEditDate field. Reference ids are BigDecimal, card and account values Long, and several
 * message codes String, so the caller converts each value to the right type before setting it.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * A request sent on the Jam channel.
 */
public class JamChannelRequest {

    Long jamChannelRequestId;
    /**
     * BigDecimal, like originalRefrenceId, so the two are best compared with compareTo; BigDecimal
     * equals also compares scale, so 1 and 1.0 are not equal.
     */
    BigDecimal internalRefrenceId;
    Short subTransaction;
    Integer stan;
    /**
     * localDate is a number but localTime is text, so leading zeros are kept in the time and lost
     * in the date.
     */
    Integer localDate;
    String localTime;
    /**
     * Integer here, while the terminal entities use Long for terminalId, so a Long above
     * Integer.MAX_VALUE (2147483647) cannot be set here without loss.
     */
    Integer terminalId;
    Integer createDate;
    /**
     * Held as a number, so the largest card number it can hold is Long.MAX_VALUE,
     * 9223372036854775807, and leading zeros are dropped.
     */
    Long pan;
    Long amount;
    Long rrn;
    BigDecimal originalRefrenceId;
    Long payerId;
    Long customerId;
    Long accountNumber;
    /**
     * mti, processingCode and posConditionCode are text, so a code with leading zeros keeps every
     * digit.
     */
    String mti;
    String processingCode;
    String posConditionCode;
    Timestamp insertDate;

    public Long getJamChannelRequestId() {
        return jamChannelRequestId;
    }

    public void setJamChannelRequestId(Long jamChannelRequestId) {
        this.jamChannelRequestId = jamChannelRequestId;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public Short getSubTransaction() {
        return subTransaction;
    }

    public void setSubTransaction(Short subTransaction) {
        this.subTransaction = subTransaction;
    }

    public Integer getStan() {
        return stan;
    }

    public void setStan(Integer stan) {
        this.stan = stan;
    }

    public Integer getLocalDate() {
        return localDate;
    }

    public void setLocalDate(Integer localDate) {
        this.localDate = localDate;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public Integer getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Integer terminalId) {
        this.terminalId = terminalId;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getRrn() {
        return rrn;
    }

    public void setRrn(Long rrn) {
        this.rrn = rrn;
    }

    public BigDecimal getOriginalRefrenceId() {
        return originalRefrenceId;
    }

    public void setOriginalRefrenceId(BigDecimal originalRefrenceId) {
        this.originalRefrenceId = originalRefrenceId;
    }

    public Long getPayerId() {
        return payerId;
    }

    public void setPayerId(Long payerId) {
        this.payerId = payerId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(Long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getMti() {
        return mti;
    }

    public void setMti(String mti) {
        this.mti = mti;
    }

    public String getProcessingCode() {
        return processingCode;
    }

    public void setProcessingCode(String processingCode) {
        this.processingCode = processingCode;
    }

    public String getPosConditionCode() {
        return posConditionCode;
    }

    public void setPosConditionCode(String posConditionCode) {
        this.posConditionCode = posConditionCode;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }
}
