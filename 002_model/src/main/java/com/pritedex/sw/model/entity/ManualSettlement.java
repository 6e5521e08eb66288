/*
 * Holds one manual-settlement record as a mutable bean: callers fill it through setters and read
 * it back through getters. Nothing in the class computes, validates or cross-checks values. Every
 * field is a boxed type that starts null, so a getter returns null until its setter has run. The
 * class does not implement Serializable and overrides neither equals nor hashCode, so two
 * instances are equal only when they are the same object.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;

/**
 * Fields have package access, so other classes in com.pritedex.sw.model.entity can read and write
 * them directly without going through the accessors.
 */
public class ManualSettlement {
    /**
     * Nothing in this class compares tryCount with maxTryCount or changes either on its own; both
     * change only through their setters or direct field access.
     */
    Short tryCount;
    Short maxTryCount;
    Integer originalServiceGroupId;
    BigDecimal internalReferenceId;
    Long pan;
    Long billId;
    Long paymentId;
    Short terminalType;
    Short channelType;
    String localTime;
    Integer localDate;
    Long terminalId;
    Long customerId;
    Long amount;
    Short handled;
    String actionCode;
    Short destinationType;

    public Short getTryCount() {
        return tryCount;
    }

    public void setTryCount(Short tryCount) {
        this.tryCount = tryCount;
    }

    public Short getMaxTryCount() {
        return maxTryCount;
    }

    public void setMaxTryCount(Short maxTryCount) {
        this.maxTryCount = maxTryCount;
    }

    public Integer getOriginalServiceGroupId() {
        return originalServiceGroupId;
    }

    /**
     * Takes a primitive int that is boxed on assignment, so this setter can never store null, yet
     * getOriginalServiceGroupId still returns null until this is first called. Passing a null
     * Integer here throws NullPointerException while it is unboxed at the call.
     */
    public void setOriginalServiceGroupId(int originalServiceGroupId) {
        this.originalServiceGroupId = originalServiceGroupId;
    }

    public BigDecimal getInternalReferenceId() {
        return internalReferenceId;
    }

    public void setInternalReferenceId(BigDecimal internalReferenceId) {
        this.internalReferenceId = internalReferenceId;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }



    public Short getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(Short terminalType) {
        this.terminalType = terminalType;
    }

    public Short getChannelType() {
        return channelType;
    }

    public void setChannelType(Short channelType) {
        this.channelType = channelType;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public Integer getLocalDate() {
        return localDate;
    }

    public void setLocalDate(Integer localDate) {
        this.localDate = localDate;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Short getHandled() {
        return handled;
    }

    public void setHandled(Short handled) {
        this.handled = handled;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public Short getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(Short destinationType) {
        this.destinationType = destinationType;
    }

    /**
     * Prints only internalReferenceId, pan, amount and localDate, so two records that differ in
     * any other field print alike. For example, internalReferenceId 15, pan 42, amount 1000 and an
     * unset localDate give ManualSettlement{internalReferenceId=15, pan=42, amount=1000,
     * localDate=null}.
     */
    @Override
    public String toString() {
        return "ManualSettlement{" +
               "internalReferenceId=" + internalReferenceId +
               ", pan=" + pan +
               ", amount=" + amount +
               ", localDate=" + localDate +
               '}';
    }
}
