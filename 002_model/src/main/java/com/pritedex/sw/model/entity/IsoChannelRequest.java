/*
 * Mutable holder for a channel request's fields: ids with their Prm companions, card and amount
 * values, terminal and installer details, reference ids and dates, exposed through plain getters
 * and setters. The no-argument constructor only stamps createDate with the current date as a
 * yyyyMMdd integer. The 27-argument constructor copies every field except secondPan, which only
 * its setter fills. Nothing validates values, and fields are package-private, so same-package code
 * may bypass the accessors.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class IsoChannelRequest {

    /**
     * IsoChannelRequestId, ChannelType and ChannelTypePrm are capitalized and are assigned without
     * this. That is correct only while the matching parameters keep their lower-case first letter;
     * a parameter with the same spelling would shadow the field and the assignment would do
     * nothing.
     */
    Long IsoChannelRequestId;
    Short ChannelType;
    Long ChannelTypePrm;
    String mti;
    Long mtiPrm;
    /**
     * pan, fuelPan and secondPan are Longs, so leading zeros from a textual source are not kept
     * and cannot be restored from these fields.
     */
    Long pan;
    String processingCode;
    Long amount;
    Integer stan;
    String localTime;
    Integer localDate;
    String posConditionCode;
    Long rrn;
    Long terminalId;


    BigDecimal originalRefrenceId;
    BigDecimal internalRefrenceId;




    Long payerId;
    Long fuelPan;
    String billPaymentId;
    Timestamp insertDate;
    String versionNumber;
    String terminalHardwareSerial;
    String installerCode;
    /**
     * When built by the no-argument constructor this is a yyyyMMdd number such as the year
     * followed by 0307; the full constructor stores any Integer it is given without checking that
     * shape.
     */
    Integer createDate;
    String applicationName;
    Integer messageReasonCode;
    Long additionalInformation;

    /**
     * secondPan appears in no constructor, so it is null until setSecondPan is called.
     */
    Long secondPan;

    /**
     * Assigns each of the 27 arguments straight to its field with no checks or defaults; nulls are
     * kept as nulls. Because createDate comes from the caller here, no current-date stamp is
     * applied.
     */
    public IsoChannelRequest
            (Long isoChannelRequestId, Short channelType, Long channelTypePrm,
             String mti, Long mtiPrm, Long pan, String processingCode,
             Long amount, Integer stan, String localTime, Integer localDate,
             String posConditionCode, Long rrn, Long terminalId,
             BigDecimal originalRefrenceId, BigDecimal internalRefrenceId, Long payerId,
             Long fuelPan, String billPaymentId, Timestamp insertDate,
             String versionNumber, String terminalHardwareSerial,
             String installerCode, Integer createDate, String applicationName,
             Integer messageReasonCode, Long additionalInformation) {
        IsoChannelRequestId = isoChannelRequestId;
        ChannelType = channelType;
        ChannelTypePrm = channelTypePrm;
        this.mti = mti;
        this.mtiPrm = mtiPrm;
        this.pan = pan;
        this.processingCode = processingCode;
        this.amount = amount;
        this.stan = stan;
        this.localTime = localTime;
        this.localDate = localDate;
        this.posConditionCode = posConditionCode;
        this.rrn = rrn;
        this.terminalId = terminalId;
        this.originalRefrenceId = originalRefrenceId;
        this.internalRefrenceId = internalRefrenceId;

        this.payerId = payerId;
        this.fuelPan = fuelPan;
        this.billPaymentId = billPaymentId;
        this.insertDate = insertDate;
        this.versionNumber = versionNumber;
        this.terminalHardwareSerial = terminalHardwareSerial;
        this.installerCode = installerCode;
        this.createDate = createDate;
        this.applicationName = applicationName;
        this.messageReasonCode = messageReasonCode;
        this.additionalInformation = additionalInformation;
    }

    /**
     * Sets only createDate from today's date in the default time zone; every other field,
     * secondPan included, stays null.
     */
    public IsoChannelRequest() {
        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the added 1 to get 1 to 12.
        int month = c.get(Calendar.MONTH)+1;
        int day = c.get(Calendar.DATE);

        try {
            // Two-digit padding keeps createDate at eight digits: month 11 and day 5 give 11 and
            // 05, so the value ends in 1105 after the four-digit year.
            String m = ISOUtil.zeropad(String.valueOf(month), 2);
            String d = ISOUtil.zeropad(String.valueOf(day), 2);
            createDate = Integer.valueOf("" + year + m + d);
        } catch (ISOException e) {
            e.printStackTrace();
        }

    }

    public Long getIsoChannelRequestId() {
        return IsoChannelRequestId;
    }

    public void setIsoChannelRequestId(Long isoChannelRequestId) {
        IsoChannelRequestId = isoChannelRequestId;
    }

    public Short getChannelType() {
        return ChannelType;
    }

    public void setChannelType(Short channelType) {
        ChannelType = channelType;
    }

    public Long getChannelTypePrm() {
        return ChannelTypePrm;
    }

    public void setChannelTypePrm(Long channelTypePrm) {
        ChannelTypePrm = channelTypePrm;
    }

    public String getMti() {
        return mti;
    }

    public void setMti(String mti) {
        this.mti = mti;
    }

    public Long getMtiPrm() {
        return mtiPrm;
    }

    public void setMtiPrm(Long mtiPrm) {
        this.mtiPrm = mtiPrm;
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

    public Integer getStan() {
        return stan;
    }

    public void setStan(Integer stan) {
        this.stan = stan;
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

    public String getPosConditionCode() {
        return posConditionCode;
    }

    public void setPosConditionCode(String posConditionCode) {
        this.posConditionCode = posConditionCode;
    }

    public Long getRrn() {
        return rrn;
    }

    public void setRrn(Long rrn) {
        this.rrn = rrn;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public BigDecimal getOriginalRefrenceId() {
        return originalRefrenceId;
    }

    public void setOriginalRefrenceId(BigDecimal originalRefrenceId) {
        this.originalRefrenceId = originalRefrenceId;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public Long getPayerId() {
        return payerId;
    }

    public void setPayerId(Long payerId) {
        this.payerId = payerId;
    }

    public Long getFuelPan() {
        return fuelPan;
    }

    public void setFuelPan(Long fuelPan) {
        this.fuelPan = fuelPan;
    }

    public String getBillPaymentId() {
        return billPaymentId;
    }

    public void setBillPaymentId(String billPaymentId) {
        this.billPaymentId = billPaymentId;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getTerminalHardwareSerial() {
        return terminalHardwareSerial;
    }

    public void setTerminalHardwareSerial(String terminalHardwareSerial) {
        this.terminalHardwareSerial = terminalHardwareSerial;
    }

    public String getInstallerCode() {
        return installerCode;
    }

    public void setInstallerCode(String installerCode) {
        this.installerCode = installerCode;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public Integer getMessageReasonCode() {
        return messageReasonCode;
    }

    public void setMessageReasonCode(Integer messageReasonCode) {
        this.messageReasonCode = messageReasonCode;
    }

    public Long getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(Long additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public Long getSecondPan() {
        return secondPan;
    }

    public void setSecondPan(Long secondPan) {
        this.secondPan = secondPan;
    }

    /**
     * Shows internalRefrenceId and then Object's default class-name-and-hash text; the other
     * fields are left out, so logs show only the reference id.
     */
    @Override
    public String toString() {
        return "internalRefrenceId=" + internalRefrenceId +
                ": " + super.toString();
    }
}
