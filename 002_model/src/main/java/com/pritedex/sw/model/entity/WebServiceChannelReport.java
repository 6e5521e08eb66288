/*
 * Holds one web-service channel report row as a mutable bean with plain getters and setters and no
 * validation. It carries a subset of the message fields plus a createTime string. The no-argument
 * constructor stamps createDate with today's date as a yyyyMMdd integer from the default-zone
 * calendar. Unlike the message bean, it is not Serializable, sets no partition number, and leaves
 * createTime null for the caller to fill. toString shows only the report id and the default Object
 * identity.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class WebServiceChannelReport {

    Long webServiceChannelReportId;
    Long terminalId;
    Long pan;
    BigDecimal internalRefrenceId;
    Integer transactionDate;
    String transactionTime;
    Long amount;
    Long billId;
    Long paymentId;
    Long payerId;
    Integer responseCode;
    BigDecimal originalRefrenceId;
    Short methodType;
    String additionalData;
    Long orderId;
    Long originalOrderId;
    String encryptedRefrenceId;
    String ipAddress;
    String callBackUrl;
    Integer createDate;
    /**
     * Unlike createDate, createTime is not set by the constructor and stays null until
     * setCreateTime is called. Its format is whatever the caller supplies.
     */
    String createTime;

    public WebServiceChannelReport() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Zero-based Calendar.MONTH plus one gives 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            // Padding each part to two digits keeps the result at eight digits. Day 7 of month 9
            // becomes "09" and "07", so the number reads year, 09, 07 and orders correctly when
            // compared as an integer.
            String monthString = ISOUtil.zeropad(String.valueOf(month), 2);
            String dayString = ISOUtil.zeropad(String.valueOf(day), 2);
            createDate = new Integer(year +""+ monthString +""+ dayString);
        } catch (ISOException ex) {
            // If padding fails, the trace is printed and createDate remains null while the object
            // is still created.
            ex.printStackTrace();
        }
    }    

    public Long getWebServiceChannelReportId() {
        return webServiceChannelReportId;
    }

    public void setWebServiceChannelReportId(Long webServiceChannelReportId) {
        this.webServiceChannelReportId = webServiceChannelReportId;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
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

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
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

    public Long getPayerId() {
        return payerId;
    }

    public void setPayerId(Long payerId) {
        this.payerId = payerId;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public BigDecimal getOriginalRefrenceId() {
        return originalRefrenceId;
    }

    public void setOriginalRefrenceId(BigDecimal originalRefrenceId) {
        this.originalRefrenceId = originalRefrenceId;
    }

    public Short getMethodType() {
        return methodType;
    }

    public void setMethodType(Short methodType) {
        this.methodType = methodType;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getOriginalOrderId() {
        return originalOrderId;
    }

    public void setOriginalOrderId(Long originalOrderId) {
        this.originalOrderId = originalOrderId;
    }

    public String getEncryptedRefrenceId() {
        return encryptedRefrenceId;
    }

    public void setEncryptedRefrenceId(String encryptedRefrenceId) {
        this.encryptedRefrenceId = encryptedRefrenceId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    /**
     * Replaces the constructor's stamp and accepts any Integer, so code that reads this value as
     * yyyyMMdd depends on callers keeping that form.
     */
    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Only the id and Object.toString's class name and hash code are printed; no other field
        // appears.
        return "webServiceChannelReportId = "+ webServiceChannelReportId + ", "+super.toString();
    }
    
}
