/*
 * Holds one message as a flat mutable bean of thirty fields. These cover identifiers, a pan, an
 * amount, trace and batch numbers, the dates and times of the transaction and the main
 * transaction, a response code, the from and to accounts, and a message direction. The constructor
 * stamps createDate with today's local date in the same digit form as AdditionalData, and every
 * other field stays null until a setter runs. The class is not Serializable, unlike Account and
 * BankIin, so Java serialization of an instance throws NotSerializableException.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class CardChannelMessage
{
    BigDecimal cardChannelMessageId = null;
    Short methodType = null;
    Long methodTypePrm = null;
    Short serviceId = null;
    /**
     * pan is held as a Long, so any leading zero in the incoming digits is lost. A value of more
     * than 19 digits, or of 19 digits above 9223372036854775807, does not fit.
     */
    Long pan = null;
    Long amount = null;
    /**
     * traceNo is a Long while mainTraceNo and shetabTraceNo are Integer. Copying traceNo into
     * either of them needs a narrowing conversion, and values above 2147483647 do not fit.
     */
    Long traceNo = null;
    /**
     * transactionDate is an Integer and transactionTime a String, so a time such as 093015 keeps
     * its leading zero as text where an Integer would drop it.
     */
    Integer transactionDate = null;
    String transactionTime = null;
    String deviceType = null;
    /**
     * internalRefrenceId and originalRefrenceId use BigDecimal, as do the same-named fields in
     * AdditionalData and BillPaymentTransaction. BigDecimal.equals also compares scale, so 5 and
     * 5.0 are unequal under equals while compareTo returns 0.
     */
    BigDecimal internalRefrenceId = null;
    BigDecimal originalRefrenceId = null;
    Long terminalId = null;
    String additionalData = null;
    Long billId = null;
    Long paymentId = null;
    Integer iin = null;
    Integer shetabTraceNo = null;
    Integer batchNo = null;
    Integer responseCode = null;
    Integer mainTraceNo = null;
    Integer mainTransactionDate = null;
    String mainTransactionTime = null;
    Short messageDirection = null;
    /**
     * The constructor reassigns this field, so the null initializer only survives when padding in
     * the constructor fails.
     */
    Integer createDate = null;
    Timestamp insertDate = null;
    /**
     * accountFrom and accountTo are Long, the same type as Account.accountNumber.
     */
    Long accountFrom =null;
    Long accountTo =null;
    Short controlPayerId =null;
    /**
     * shetabWorkingDate is a String, unlike createDate, transactionDate and mainTransactionDate,
     * which are Integer.
     */
    String shetabWorkingDate = null;
    /**
     * Calendar.MONTH is zero-based, hence the +1. After zeropad, month 11 and day 7 become 11 and
     * 07, so the digits are the year followed by 1107. The calendar uses the JVM default time zone
     * and locale.
     */
    public CardChannelMessage() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            String sMonth = ISOUtil.zeropad(String.valueOf(month), 2);
            String sDay = ISOUtil.zeropad(String.valueOf(day), 2);
            String date = "" + year + sMonth + sDay;
            createDate = Integer.valueOf(date);
        } catch (ISOException e) {
            // On failure, the stack trace goes to standard error and createDate keeps its null.
            e.printStackTrace();
        }
    }

    public BigDecimal getCardChannelMessageId() {
        return cardChannelMessageId;
    }

    public void setCardChannelMessageId(BigDecimal cardChannelMessageId) {
        this.cardChannelMessageId = cardChannelMessageId;
    }

    public Short getMethodType() {
        return methodType;
    }

    public void setMethodType(Short methodType) {
        this.methodType = methodType;
    }

    public Long getMethodTypePrm() {
        return methodTypePrm;
    }

    public void setMethodTypePrm(Long methodTypePrm) {
        this.methodTypePrm = methodTypePrm;
    }

    public Short getServiceId() {
        return serviceId;
    }

    public void setServiceId(Short serviceId) {
        this.serviceId = serviceId;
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

    public Long getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(Long traceNo) {
        this.traceNo = traceNo;
    }

    public Integer getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Integer transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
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

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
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

    public Integer getIin() {
        return iin;
    }

    public void setIin(Integer iin) {
        this.iin = iin;
    }

    public Integer getShetabTraceNo() {
        return shetabTraceNo;
    }

    public void setShetabTraceNo(Integer shetabTraceNo) {
        this.shetabTraceNo = shetabTraceNo;
    }

    public Integer getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(Integer batchNo) {
        this.batchNo = batchNo;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public Integer getMainTraceNo() {
        return mainTraceNo;
    }

    public void setMainTraceNo(Integer mainTraceNo) {
        this.mainTraceNo = mainTraceNo;
    }

    public Integer getMainTransactionDate() {
        return mainTransactionDate;
    }

    public void setMainTransactionDate(Integer mainTransactionDate) {
        this.mainTransactionDate = mainTransactionDate;
    }

    public String getMainTransactionTime() {
        return mainTransactionTime;
    }

    public void setMainTransactionTime(String mainTransactionTime) {
        this.mainTransactionTime = mainTransactionTime;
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

    public Long getAccountFrom() {
        return accountFrom;
    }

    public void setAccountFrom(Long accountFrom) {
        this.accountFrom = accountFrom;
    }

    public Long getAccountTo() {
        return accountTo;
    }

    public void setAccountTo(Long accountTo) {
        this.accountTo = accountTo;
    }

    public Short getControlPayerId() {
        return controlPayerId;
    }

    public void setControlPayerId(Short controlPayerId) {
        this.controlPayerId = controlPayerId;
    }

    public String getShetabWorkingDate() {
        return shetabWorkingDate;
    }

    public void setShetabWorkingDate(String shetabWorkingDate) {
        this.shetabWorkingDate = shetabWorkingDate;
    }

    @Override
    public String toString() {
        // No separator follows the label, so an id of 12 prints as cardChannelMessageId12,
        // followed by Object's class-name-and-hash text.
        return "cardChannelMessageId" + cardChannelMessageId + "," +  super.toString() ;
    }
}
