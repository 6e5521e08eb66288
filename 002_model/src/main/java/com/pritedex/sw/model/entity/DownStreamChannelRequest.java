/*
 * Holds one request record as a mutable bean with only the implicit no-arg constructor, so every
 * field starts null and is filled one setter at a time. It shares internalRefrenceId and
 * originalRefrenceId, both BigDecimal, with DownStreamChannelResponse, so a request and a response
 * can be compared on those values. No field is checked or converted.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class DownStreamChannelRequest {

    Long downStreamChannelRequestId;

    /**
     * BigDecimal equality counts scale: equals treats 5 and 5.0 as different, while compareTo
     * returns 0 for them. Keep this in mind when comparing records on this id.
     */
    BigDecimal internalRefrenceId;

    BigDecimal originalRefrenceId;

    /**
     * A String here, whereas ExtendedTransaction and FuelCardBinding hold terminalId as a Long.
     * Converting "00012345" to a Long gives 12345, which drops the leading zeros.
     */
    String terminalId;

    Long workingDayId;

    Long amount;

    Integer createDate;

    Timestamp insertDate;

    /**
     * Date and time use different types: localDate is an Integer and localTime a String. The time
     * therefore keeps any leading zeros and the date does not.
     */
    Integer localDate;

    String localTime;

    Short messageDirection;

    String mti;

    /**
     * Numeric, so a value with leading zeros cannot be told apart from the same digits without
     * them; pan and secondPan both behave this way.
     */
    Long pan;

    String processingCode;

    String rrn;

    Long secondPan;

    Integer stan;

    String posConditionCode;

    String track2;

    Integer conversionRate;

    String languageCode;

    Integer acquirerIin;



    public Long getDownStreamChannelRequestId() {
        return downStreamChannelRequestId;
    }

    public void setDownStreamChannelRequestId(Long downStreamChannelRequestId) {
        this.downStreamChannelRequestId = downStreamChannelRequestId;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public BigDecimal getOriginalRefrenceId() {
        return originalRefrenceId;
    }

    public void setOriginalRefrenceId(BigDecimal originalRefrenceId) {
        this.originalRefrenceId = originalRefrenceId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public Long getWorkingDayId() {
        return workingDayId;
    }

    public void setWorkingDayId(Long workingDayId) {
        this.workingDayId = workingDayId;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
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

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public Long getSecondPan() {
        return secondPan;
    }

    public void setSecondPan(Long secondPan) {
        this.secondPan = secondPan;
    }

    public Integer getStan() {
        return stan;
    }

    public void setStan(Integer stan) {
        this.stan = stan;
    }

    public String getPosConditionCode() {
        return posConditionCode;
    }

    public void setPosConditionCode(String posConditionCode) {
        this.posConditionCode = posConditionCode;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public Integer getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(Integer conversionRate) {
        this.conversionRate = conversionRate;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public Integer getAcquirerIin() {
        return acquirerIin;
    }

    public void setAcquirerIin(Integer acquirerIin) {
        this.acquirerIin = acquirerIin;
    }

    /**
     * Shows only the two ids, then appends Object's toString directly after the closing brace.
     * That adds the package-qualified class name, an @ and a hex hash code.
     */
    @Override
    public String toString() {
        return "DownStreamChannelRequest{" + "downStreamChannelRequestId=" + downStreamChannelRequestId + ", internalRefrenceId=" + internalRefrenceId + '}' + super.toString();
    }
}
