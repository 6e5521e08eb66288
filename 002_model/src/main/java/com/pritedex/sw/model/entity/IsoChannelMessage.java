/*
 * Mutable holder for one channel message: identifiers, amount, codes, reference ids and
 * timestamps, read and written through plain getters and setters that check nothing. Three
 * constructors fill it differently. The no-argument one only stamps createDate with today's date
 * as a yyyyMMdd integer. The 21-argument one copies the message fields but leaves createDate,
 * responseTime and the two exception fields as they start. The 25-argument one copies those four
 * as well. settlementDate, captureDate and workingDayId are set by no constructor. Fields are
 * package-private, so classes in the same package can read and write them without the accessors.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class IsoChannelMessage {


    /**
     * IsoChannelMessageId and ChannelType start with a capital letter, and the constructors and
     * setters assign them without this. That only works because the parameters are spelled
     * isoChannelMessageId and channelType and so do not shadow them; renaming a parameter to match
     * would silently turn the assignment into a self-assignment.
     */
    Long IsoChannelMessageId;
    Short ChannelType;
    String mti;
    /**
     * pan is a Long, so any leading zeros in a value parsed from text are lost; compare it as a
     * number, not as a padded string.
     */
    Long pan;
    String processingCode;
    Long amount;
    Integer stan;
    /**
     * localTime stays a String and keeps its padding, while localDate is an Integer and drops
     * leading zeros, so the two are not formatted alike.
     */
    String localTime;
    Integer localDate;
    String posConditionCode;
    Integer acquirerIin;
    Integer forwardIin;
    Long rrn;
    Long terminalId;

    Short messageDirection;
    BigDecimal originalRefrenceId;

    Short responseCode;
    Long responsePrm;
    BigDecimal internalRefrenceId;
    String billPaymentId;
    Timestamp insertDate;
    /**
     * createDate holds a yyyyMMdd number when built by the no-argument constructor. The
     * 25-argument constructor stores whatever it is given, and the 21-argument constructor leaves
     * it null.
     */
    Integer createDate;

    /**
     * These initializers run before every constructor body, so each object starts with
     * exceptionSourceId 0 and exceptionSourcePrm 0. The 25-argument constructor then overwrites
     * both with its arguments, null included.
     */
    Short exceptionSourceId=0;
    Long exceptionSourcePrm=0L;
    Long responseTime;


    /**
     * No constructor sets these three fields; they stay null until setSettlementDate,
     * setCaptureDate or setWorkingDayId is called.
     */
    String settlementDate;
    String captureDate;
    Long workingDayId;



    /**
     * Copies all 25 arguments as given, with no null or range checks. Unlike the 21-argument form
     * it also sets createDate, exceptionSourceId, exceptionSourcePrm and responseTime, so passing
     * null for an exception field replaces its 0 default with null.
     */
    public IsoChannelMessage(Long isoChannelMessageId, Short channelType,
                             String mti, Long pan, String processingCode,
                             Long amount, Integer stan, String localTime,
                             Integer localDate, String posConditionCode,
                             Integer acquirerIin, Integer forwardIin, Long rrn,
                             Long terminalId, Short messageDirection,
                             BigDecimal originalRefrenceId, Short responseCode,
                             Long responsePrm, BigDecimal internalRefrenceId,
                             String billPaymentId, Timestamp insertDate, Integer createDate,

                             Short exceptionSourceId, Long exceptionSourcePrm,
                             Long responseTime
) {
        IsoChannelMessageId = isoChannelMessageId;
        ChannelType = channelType;
        this.mti = mti;
        this.pan = pan;
        this.processingCode = processingCode;
        this.amount = amount;
        this.stan = stan;
        this.localTime = localTime;
        this.localDate = localDate;
        this.posConditionCode = posConditionCode;
        this.acquirerIin = acquirerIin;
        this.forwardIin = forwardIin;
        this.rrn = rrn;
        this.terminalId = terminalId;
        this.messageDirection = messageDirection;
        this.originalRefrenceId = originalRefrenceId;
        this.responseCode = responseCode;
        this.responsePrm = responsePrm;
        this.internalRefrenceId = internalRefrenceId;
        this.billPaymentId = billPaymentId;
        this.insertDate = insertDate;

        this.createDate = createDate;

       this.exceptionSourceId=exceptionSourceId;
        this.exceptionSourcePrm=exceptionSourcePrm;
        this.responseTime = responseTime;

    }


    public Long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Returns 0 for objects built by the no-argument or 21-argument constructor unless a setter
     * changed it, and null after a null was passed in.
     */
    public Short getExceptionSourceId () {
        return exceptionSourceId;
    }

    public void setExceptionSourceId(Short exceptionSourceId) {
        this.exceptionSourceId = exceptionSourceId;
    }

    public Long getExceptionSourcePrm() {
        return exceptionSourcePrm;
    }

    public void setExceptionSourcePrm(Long exceptionSourcePrm) {
        this.exceptionSourcePrm = exceptionSourcePrm;
    }




    /**
     * Copies the 21 message arguments only. createDate and responseTime stay null, and
     * exceptionSourceId and exceptionSourcePrm keep the 0 from their initializers, so callers that
     * need a create date must set it afterwards.
     */
    public IsoChannelMessage(Long isoChannelMessageId, Short channelType,
                             String mti, Long pan, String processingCode,
                             Long amount, Integer stan, String localTime,
                             Integer localDate, String posConditionCode,
                             Integer acquirerIin, Integer forwardIin, Long rrn,
                             Long terminalId, Short messageDirection,
                             BigDecimal originalRefrenceId, Short responseCode,
                             Long responsePrm, BigDecimal internalRefrenceId,
                             String billPaymentId, Timestamp insertDate) {
        IsoChannelMessageId = isoChannelMessageId;
        ChannelType = channelType;
        this.mti = mti;
        this.pan = pan;
        this.processingCode = processingCode;
        this.amount = amount;
        this.stan = stan;
        this.localTime = localTime;
        this.localDate = localDate;
        this.posConditionCode = posConditionCode;
        this.acquirerIin = acquirerIin;
        this.forwardIin = forwardIin;
        this.rrn = rrn;
        this.terminalId = terminalId;
        this.messageDirection = messageDirection;
        this.originalRefrenceId = originalRefrenceId;
        this.responseCode = responseCode;
        this.responsePrm = responsePrm;
        this.internalRefrenceId = internalRefrenceId;
        this.billPaymentId = billPaymentId;
        this.insertDate = insertDate;

    }


    /**
     * Leaves every field at its default except createDate, which is built from the JVM's current
     * date in the default time zone.
     */
    public IsoChannelMessage() {
        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get a month from 1 to 12.
        int month = c.get(Calendar.MONTH)+1;
        int day = c.get(Calendar.DATE);

        try {
            // Padding each part to two digits keeps the result at eight digits: for month 3 and
            // day 7 the parts become 03 and 07, so createDate reads as the four-digit year
            // followed by 0307.
            String m = ISOUtil.zeropad(String.valueOf(month), 2);
            String d = ISOUtil.zeropad(String.valueOf(day), 2);
            // The parts are joined as text before parsing, which puts the digits in year, month,
            // day order; an eight-digit value fits easily in an Integer.
            createDate = Integer.valueOf("" + year + m + d);
        } catch (ISOException e) {
            e.printStackTrace();
        }



    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Long getIsoChannelMessageId() {
        return IsoChannelMessageId;
    }

    public void setIsoChannelMessageId(Long isoChannelMessageId) {
        IsoChannelMessageId = isoChannelMessageId;
    }

    public Short getChannelType() {
        return ChannelType;
    }

    public void setChannelType(Short channelType) {
        ChannelType = channelType;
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

    public Short getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(Short messageDirection) {
        this.messageDirection = messageDirection;
    }

    public Short getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Short responseCode) {
        this.responseCode = responseCode;
    }

    public Long getResponsePrm() {
        return responsePrm;
    }

    public void setResponsePrm(Long responsePrm) {
        this.responsePrm = responsePrm;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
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


    public BigDecimal getOriginalRefrenceId() {
        return originalRefrenceId;
    }

    public void setOriginalRefrenceId(BigDecimal originalRefrenceId) {
        this.originalRefrenceId = originalRefrenceId;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public void setSettlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
    }

    public String getCaptureDate() {
        return captureDate;
    }

    public void setCaptureDate(String captureDate) {
        this.captureDate = captureDate;
    }

    public Long getWorkingDayId() {
        return workingDayId;
    }

    public void setWorkingDayId(Long workingDayId) {
        this.workingDayId = workingDayId;
    }

    /**
     * Prints internalRefrenceId followed by Object's default class-name-and-hash text, so two
     * objects with equal reference ids still print differently, and no other field appears.
     */
    @Override
    public String toString() {
        return "internalRefrenceId = " + internalRefrenceId + ": " +
                super.toString();
    }
}
