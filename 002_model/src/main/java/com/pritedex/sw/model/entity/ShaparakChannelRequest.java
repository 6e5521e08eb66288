/*
 * Holds one request message record as a mutable bean with no constructor logic, so every field,
 * including createDate, starts null and is filled only through the setters. Several fields share
 * names with Settlement and ShetabChannelRequest but use different Java types, so copying between
 * them needs explicit conversion. Only toString has behaviour, and it prints just two identifiers.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Unlike Settlement, this class is neither Serializable nor Cloneable, so it cannot be written
 * with ObjectOutputStream or copied with clone.
 */
public class ShaparakChannelRequest {

    Long shaparakChannelRequestId;

    /**
     * Spelled internalRefrenceId here, so its accessors are getInternalRefrenceId and
     * setInternalRefrenceId, whereas ShetabChannelRequest uses getInternalReferenceId; name-based
     * or reflective mapping must use each spelling as it stands.
     */
    BigDecimal internalRefrenceId;

    BigDecimal originalRefrenceId;

    Short messageDirection;

    /**
     * pan is a Long, so leading zeros in the source value cannot be kept.
     */
    Long pan;

    String mti;

    String processingCode;

    Long amount;

    /**
     * localTime is a String while localDate is an Integer, so the time keeps any leading zeros and
     * the date does not.
     */
    String localTime;

    Integer localDate;

    Integer stan;

    /**
     * rrn is a Long here but a String in ShetabChannelRequest, so a value with leading zeros or
     * non-digit characters cannot be moved into this field unchanged.
     */
    Long rrn;

    Short keyChangeMode;

    Short keyChangeIndex;

    String networkManagementCode;

    String settlementDetail;

    String settlementProcessType;

    String shaparakCastCode;

    /**
     * settlementDate is an Integer here and a String in ShetabChannelRequest, while Settlement
     * names its own Integer field settleDate.
     */
    Integer settlementDate;

    /**
     * terminalId is an Integer here, a Long in Settlement and a String in ShetabChannelRequest; a
     * Long above Integer.MAX_VALUE, 2147483647, wraps around if cast into this field.
     */
    Integer terminalId;

    String billPaymentId;

    String customerBranchNameLocation;

    Long customerBranchId;

    /**
     * Not set automatically: unlike Settlement's constructor, nothing here stamps createDate, so
     * it stays null until setCreateDate is called.
     */
    Integer createDate;

    Timestamp insertDate;

    Long workingDayId;

    String terminalTypeCode;

    Long payerId;

    Long customerId;


    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getBillPaymentId() {
        return billPaymentId;
    }

    public void setBillPaymentId(String billPaymentId) {
        this.billPaymentId = billPaymentId;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Long getCustomerBranchId() {
        return customerBranchId;
    }

    public void setCustomerBranchId(Long customerBranchId) {
        this.customerBranchId = customerBranchId;
    }

    public String getCustomerBranchNameLocation() {
        return customerBranchNameLocation;
    }

    public void setCustomerBranchNameLocation(String customerBranchNameLocation) {
        this.customerBranchNameLocation = customerBranchNameLocation;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public Short getKeyChangeIndex() {
        return keyChangeIndex;
    }

    public void setKeyChangeIndex(Short keyChangeIndex) {
        this.keyChangeIndex = keyChangeIndex;
    }

    public Short getKeyChangeMode() {
        return keyChangeMode;
    }

    public void setKeyChangeMode(Short keyChangeMode) {
        this.keyChangeMode = keyChangeMode;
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

    public Short getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(Short messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getMti() {
        return mti;
    }

    public void setMti(String mti) {
        this.mti = mti;
    }

    public BigDecimal getOriginalRefrenceId() {
        return originalRefrenceId;
    }

    public void setOriginalRefrenceId(BigDecimal originalRefrenceId) {
        this.originalRefrenceId = originalRefrenceId;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public String getProcessingCode() {
        return processingCode;
    }

    public void setProcessingCode(String processingCode) {
        this.processingCode = processingCode;
    }

    public Long getRrn() {
        return rrn;
    }

    public void setRrn(Long rrn) {
        this.rrn = rrn;
    }

    public Integer getSettlementDate() {
        return settlementDate;
    }

    public void setSettlementDate(Integer settlementDate) {
        this.settlementDate = settlementDate;
    }

    public String getSettlementDetail() {
        return settlementDetail;
    }

    public void setSettlementDetail(String settlementDetail) {
        this.settlementDetail = settlementDetail;
    }

    public String getSettlementProcessType() {
        return settlementProcessType;
    }

    public void setSettlementProcessType(String settlementProcessType) {
        this.settlementProcessType = settlementProcessType;
    }

    public String getShaparakCastCode() {
        return shaparakCastCode;
    }

    public void setShaparakCastCode(String shaparakCastCode) {
        this.shaparakCastCode = shaparakCastCode;
    }

    public Long getShaparakChannelRequestId() {
        return shaparakChannelRequestId;
    }

    public void setShaparakChannelRequestId(Long shaparakChannelRequestId) {
        this.shaparakChannelRequestId = shaparakChannelRequestId;
    }

    public Integer getStan() {
        return stan;
    }

    public void setStan(Integer stan) {
        this.stan = stan;
    }

    public Integer getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Integer terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalTypeCode() {
        return terminalTypeCode;
    }

    public void setTerminalTypeCode(String terminalTypeCode) {
        this.terminalTypeCode = terminalTypeCode;
    }

    public Long getWorkingDayId() {
        return workingDayId;
    }

    public void setWorkingDayId(Long workingDayId) {
        this.workingDayId = workingDayId;
    }

    public String getNetworkManagementCode() {
        return networkManagementCode;
    }

    public void setNetworkManagementCode(String networkManagementCode) {
        this.networkManagementCode = networkManagementCode;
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

    @Override
    public String toString() {
        // Prints only internalRefrenceId and shaparakChannelRequestId, so text built from this
        // object leaves out pan, amount and every other field; a null id prints as the word null.
        return "ShaparakChannelRequest{" +
                "internalRefrenceId=" + internalRefrenceId +
                ", shaparakChannelRequestId=" + shaparakChannelRequestId +
                '}';
    }

}
