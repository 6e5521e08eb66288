/*
 * Holds one request message record as a mutable bean: every field starts null and is read and
 * written through matching accessors, and only toString has behaviour. Compared with
 * ShaparakChannelRequest, it spells the reference fields internalReferenceId and
 * originalReferenceId and keeps rrn, terminalId and settlementDate as Strings. Code copying
 * between the two classes must therefore use the differing accessor names and convert types.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Neither Serializable nor Cloneable, and no constructor is declared, so createDate and insertDate
 * stay null until set.
 */
public class ShetabChannelRequest {

    Long shetabChannelRequestId;

    /**
     * BigDecimal equals also compares scale, so 7 and 7.00 are unequal; use compareTo to compare
     * these ids by value.
     */
    BigDecimal internalReferenceId;

    BigDecimal originalReferenceId;

    String mti;

    Long pan;

    String processingCode;

    Long amount;

    String localTime;

    /**
     * localDate is an Integer while captureDate and settlementDate are Strings, so the first loses
     * leading zeros and the other two keep the text as given.
     */
    Integer localDate;

    Integer stan;

    String captureDate;

    String settlementDate;

    String posConditionCode;

    /**
     * acquirerIin and forwardIin are Integers, so any leading zeros are dropped and values above
     * 2147483647 do not fit.
     */
    Integer acquirerIin;

    Integer forwardIin;

    /**
     * rrn and terminalId are Strings here, so values with leading zeros or letters are kept
     * exactly, whereas ShaparakChannelRequest holds rrn as a Long and terminalId as an Integer.
     */
    String rrn;

    String terminalId;

    String acquirerIdNumber;

    String billPaymentId;

    Short sourceChannelType;

    Short keyChangeMode;

    Short messageDirection;

    Integer createDate;

    Timestamp insertDate;

    Long workingDayId;

    /**
     * secondPan is a Long like pan, so neither keeps leading zeros.
     */
    Long secondPan;

    String languageCode;

    String track2;

    /**
     * Kept separately from amount; neither setter checks or relates the two values.
     */
    Long replacementAmount;


    public Long getShetabChannelRequestId() {
        return shetabChannelRequestId;
    }

    public void setShetabChannelRequestId(Long shetabChannelRequestId) {
        this.shetabChannelRequestId = shetabChannelRequestId;
    }

    public BigDecimal getInternalReferenceId() {
        return internalReferenceId;
    }

    public void setInternalReferenceId(BigDecimal internalReferenceId) {
        this.internalReferenceId = internalReferenceId;
    }

    public BigDecimal getOriginalReferenceId() {
        return originalReferenceId;
    }

    public void setOriginalReferenceId(BigDecimal originalReferenceId) {
        this.originalReferenceId = originalReferenceId;
    }

    public String getMti() {
        return mti;
    }

    public void setMti(String mti) {
        this.mti = mti;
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

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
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

    public Integer getStan() {
        return stan;
    }

    public void setStan(Integer stan) {
        this.stan = stan;
    }

    public String getCaptureDate() {
        return captureDate;
    }

    public void setCaptureDate(String captureDate) {
        this.captureDate = captureDate;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public void setSettlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
    }

    public String getPosConditionCode() {
        return posConditionCode;
    }

    public void setPosConditionCode(String posConditionCode) {
        this.posConditionCode = posConditionCode;
    }

    public Integer getAcquirerIin() {
        return acquirerIin;
    }

    public void setAcquirerIin(Integer acquirerIin) {
        this.acquirerIin = acquirerIin;
    }

    public Integer getForwardIin() {
        return forwardIin;
    }

    public void setForwardIin(Integer forwardIin) {
        this.forwardIin = forwardIin;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getAcquirerIdNumber() {
        return acquirerIdNumber;
    }

    public void setAcquirerIdNumber(String acquirerIdNumber) {
        this.acquirerIdNumber = acquirerIdNumber;
    }

    public String getBillPaymentId() {
        return billPaymentId;
    }

    public void setBillPaymentId(String billPaymentId) {
        this.billPaymentId = billPaymentId;
    }

    public Short getSourceChannelType() {
        return sourceChannelType;
    }

    public void setSourceChannelType(Short sourceChannelType) {
        this.sourceChannelType = sourceChannelType;
    }

    public Short getKeyChangeMode() {
        return keyChangeMode;
    }

    public void setKeyChangeMode(Short keyChangeMode) {
        this.keyChangeMode = keyChangeMode;
    }

    public Short getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(Short messageDirection) {
        this.messageDirection = messageDirection;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }

    public Long getWorkingDayId() {
        return workingDayId;
    }

    public void setWorkingDayId(Long workingDayId) {
        this.workingDayId = workingDayId;
    }

    public Long getSecondPan() {
        return secondPan;
    }

    public void setSecondPan(Long secondPan) {
        this.secondPan = secondPan;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public Long getReplacementAmount() {
        return replacementAmount;
    }

    public void setReplacementAmount(Long replacementAmount) {
        this.replacementAmount = replacementAmount;
    }

    @Override
    public String toString() {
        // The value of shetabChannelRequestId is printed under the label shetabChannelMessageId.
        // super.toString() is Object's version, so directly after originalReferenceId, with no
        // separating comma, the output carries the class name, an at sign and the hex identity
        // hash code, which comes from the object's identity rather than its fields.
        return "ShetabChannelRequest{" +
                "shetabChannelMessageId=" + shetabChannelRequestId +
                ", internalReferenceId=" + internalReferenceId +
                ", originalReferenceId=" + originalReferenceId +
                super.toString() +
                '}';
    }

}
