/*
 * Holds one web-service channel message record as a mutable, serializable bean. Every field has a
 * plain getter and setter, and no method checks or converts values. The no-argument constructor
 * reads the default-zone clock to set createDate to today as a yyyyMMdd integer and
 * partitionNumber to the current month number. Both are filled before any setter runs, and either
 * can be replaced later. exceptionSourceId and exceptionSourcePrm start at zero; every other field
 * starts null until a caller sets it.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class WebServiceChannelMessage implements Serializable{

    /**
     * Fixed serialization version: if it changes, instances serialized under the old value fail to
     * deserialize with an InvalidClassException.
     */
    static final long serialVersionUID = -655304110671915902L;
    Long webServiceChannelMessageId;
    Long terminalId;
    Long pan;
    BigDecimal internalRefrenceId;
    Integer transactionDate;
    String transactionTime;
    Long amount;
    Short stuffCode;
    Long billId;
    Long paymentId;
    Long payerId;
    Integer responseCode;
    String responseMessage;
    Long responsePrm;
    Timestamp insertDate;
    Short messageDirection;
    Long messageDirectionPrm;
    BigDecimal originalRefrenceId;
    Short partitionNumber;
    Short methodType;
    Long methodTypePrm;
    String additionalData;
    Long orderId;
    Long originalOrderId;
    String encryptedRefrenceId;
    String ipAddress;
    String callBackUrl;
    Integer createDate;
    Short channelId;
    /**
     * These two fields start at zero rather than null, so a record whose exception source is never
     * set still carries 0 in both.
     */
    Short exceptionSourceId = 0;
    Long exceptionSourcePrm = 0l;
    Short subChannelId;
    Long responseTime;
    Long subServiceId;
    Long giftAmount;
    
    public WebServiceChannelMessage() {
        // Calendar.getInstance uses the default time zone and locale, so the stamped date and
        // month follow the host's clock settings, not any transaction field.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts January as 0, so adding 1 yields 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        
        try {
            // Month and day are left-padded to two digits so the concatenation always has eight
            // digits: month 3 and day 5 become "03" and "05", giving the four-digit year followed
            // by 0305. Without padding, month 1 with day 12 and month 11 with day 2 would both
            // produce the year plus "112".
            String monthString = ISOUtil.zeropad(String.valueOf(month), 2);
            String dayString = ISOUtil.zeropad(String.valueOf(day), 2);
            // An eight-digit yyyyMMdd number stays below Integer.MAX_VALUE (2147483647) for any
            // four-digit year, so this parse cannot overflow.
            createDate = new Integer(year +""+ monthString +""+ dayString);
        } catch (ISOException ex) {
            // On a padding failure the stack trace is printed and createDate keeps its null
            // default, but construction still completes.
            ex.printStackTrace();
        }
        // partitionNumber comes from the unpadded month, so it is 1 to 12. It is set even when the
        // date block above fails.
        partitionNumber = new Short(month+"");
    }    

    public Long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public Short getExceptionSourceId() {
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

    public Short getSubChannelId() {
        return subChannelId;
    }

    public void setSubChannelId(Short subChannelId) {
        this.subChannelId = subChannelId;
    }
    
    public Long getWebServiceChannelMessageId() {
        return webServiceChannelMessageId;
    }

    public void setWebServiceChannelMessageId(Long _webServiceChannelMessageId) {
        this.webServiceChannelMessageId = _webServiceChannelMessageId;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long _terminalId) {
        this.terminalId = _terminalId;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long _pan) {
        this.pan = _pan;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal _internalRefrenceId) {
        this.internalRefrenceId = _internalRefrenceId;
    }

    public Integer getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Integer _transactionDate) {
        this.transactionDate = _transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String _transactionTime) {
        this.transactionTime = _transactionTime;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long _amount) {
        this.amount = _amount;
    }

    public Short getStuffCode() {
        return stuffCode;
    }

    public void setStuffCode(Short stuffCode) {
        this.stuffCode = stuffCode;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long _billId) {
        this.billId = _billId;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Long _paymentId) {
        this.paymentId = _paymentId;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer _responseCode) {
        this.responseCode = _responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String _responseMessage) {
        this.responseMessage = _responseMessage;
    }

    public Long getResponsePrm() {
        return responsePrm;
    }

    public void setResponsePrm(Long _responsePrm) {
        this.responsePrm = _responsePrm;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp _insertDate) {
        this.insertDate = _insertDate;
    }

    public Short getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(Short messageDirection) {
        this.messageDirection = messageDirection;
    }

    public Long getMessageDirectionPrm() {
        return messageDirectionPrm;
    }

    public void setMessageDirectionPrm(Long messageDirectionPrm) {
        this.messageDirectionPrm = messageDirectionPrm;
    }

    public BigDecimal getOriginalRefrenceId() {
        return originalRefrenceId;
    }

    public void setOriginalRefrenceId(BigDecimal _originalRefrenceId) {
        this.originalRefrenceId = _originalRefrenceId;
    }

    public Short getPartitionNumber() {
        return partitionNumber;
    }

    /**
     * Replaces the month-based value from the constructor, and nothing here checks that the new
     * value lies in 1 to 12.
     */
    public void setPartitionNumber(Short partitionNumber) {
        this.partitionNumber = partitionNumber;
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

    public void setMethodTypePrm(Long _methodTypeParameters) {
        this.methodTypePrm = _methodTypeParameters;
    }    

    public Long getPayerId() {
        return payerId;
    }

    public void setPayerId(Long payerId) {
        this.payerId = payerId;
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

    public Short getChannelId() {
        return channelId;
    }

    public void setChannelId(Short channelId) {
        this.channelId = channelId;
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
     * Overwrites the constructor's yyyyMMdd stamp, for example when a stored record is loaded; no
     * format check is made.
     */
    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Long getSubServiceId() {
        return subServiceId;
    }

    public void setSubServiceId(Long SubServiceId) {
        this.subServiceId = SubServiceId;
    }

    public Long getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(Long giftAmount) {
        this.giftAmount = giftAmount;
    }

    @Override
    public String toString() {
        // Prints only the id, followed by Object.toString's class name and hash code. Other
        // fields, such as pan or amount, never appear in text built from this.
        return "webServiceChannelMessageId = "+ webServiceChannelMessageId + ", "+super.toString();
    }
    
}
