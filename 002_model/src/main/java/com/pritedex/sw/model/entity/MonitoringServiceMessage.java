/*
 * Carries the details of one monitored service call as a serializable mutable bean: identifiers,
 * timings, response code, caller address, amount and any exception raised. Callers populate it
 * through setters, and its toString renders every instance field, so a whole record fits on one
 * text line. Fields are boxed and start null, and no method derives one value from another.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class MonitoringServiceMessage implements Serializable {
    /**
     * Java serialization reads this static final long as the stream version whatever its access
     * modifier. Keeping it fixed lets streams written earlier still load after compatible field
     * changes, while changing it makes such streams fail with InvalidClassException.
     */
    static final long serialVersionUID = -523421725668514107L;
    Long serviceGroupId;
    Long executionTime;
    Long responseTime;
    Short channelType;
    Short responseCode;
    BigDecimal internalRefrenceId;
    Short exceptionSourceId;
    String callerIp;
    String exceptionMessage;
    BigDecimal originalRefrenceId;
    Long responsePrm;
    Long terminalId;
    Long billId;
    Long paymentId;
    Long pan;
    /**
     * Holds the Exception object itself, apart from exceptionMessage and exceptionSourceId. The
     * setters are independent, so this class never fills the message from the exception or the
     * reverse. It takes part in default serialization, since Throwable is Serializable.
     */
    Exception exceptionObject;
    Short acquirerOrIssuerMode;
    Long amount;

    public Exception getExceptionObject() {
        return exceptionObject;
    }

    public void setExceptionObject(Exception exceptionObject) {
        this.exceptionObject = exceptionObject;
    }

    public Long getServiceGroupId() {
        return serviceGroupId;
    }

    public void setServiceGroupId(Long serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    public Long getExecutionTime() {
        return executionTime;
    }

    public void setExecutionTime(Long executionTime) {
        this.executionTime = executionTime;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public Short getChannelType() {
        return channelType;
    }

    public void setChannelType(Short channelType) {
        this.channelType = channelType;
    }

    public Short getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Short responseCode) {
        this.responseCode = responseCode;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public Short getExceptionSourceId() {
        return exceptionSourceId;
    }

    public void setExceptionSourceId(Short exceptionSourceId) {
        this.exceptionSourceId = exceptionSourceId;
    }

    public String getCallerIp() {
        return callerIp;
    }

    public void setCallerIp(String callerIp) {
        this.callerIp = callerIp;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public BigDecimal getOriginalRefrenceId() {
        return originalRefrenceId;
    }

    public void setOriginalRefrenceId(BigDecimal originalRefrenceId) {
        this.originalRefrenceId = originalRefrenceId;
    }

    public Long getResponsePrm() {
        return responsePrm;
    }

    public void setResponsePrm(Long responsePrm) {
        this.responsePrm = responsePrm;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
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

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public Short getAcquirerOrIssuerMode() {
        return acquirerOrIssuerMode;
    }

    public void setAcquirerOrIssuerMode(Short acquirerOrIssuerMode) {
        this.acquirerOrIssuerMode = acquirerOrIssuerMode;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    /**
     * Lists all eighteen instance fields in declaration order and leaves out only the static
     * serialVersionUID. callerIp and exceptionMessage are wrapped in single quotes, so a null
     * caller address prints as callerIp='null'. exceptionObject prints through its own toString,
     * which by Throwable's default is the class name followed by ': ' and the message when one is
     * set.
     */
    @Override
    public String toString() {
        return "MonitoringServiceMessage{" +
               "serviceGroupId=" + serviceGroupId +
               ", executionTime=" + executionTime +
               ", responseTime=" + responseTime +
               ", channelType=" + channelType +
               ", responseCode=" + responseCode +
               ", internalRefrenceId=" + internalRefrenceId +
               ", exceptionSourceId=" + exceptionSourceId +
               ", callerIp='" + callerIp + '\'' +
               ", exceptionMessage='" + exceptionMessage + '\'' +
               ", originalRefrenceId=" + originalRefrenceId +
               ", responsePrm=" + responsePrm +
               ", terminalId=" + terminalId +
               ", billId=" + billId +
               ", paymentId=" + paymentId +
               ", pan=" + pan +
               ", exceptionObject=" + exceptionObject +
               ", acquirerOrIssuerMode=" + acquirerOrIssuerMode +
               ", amount=" + amount +
               '}';
    }
}
