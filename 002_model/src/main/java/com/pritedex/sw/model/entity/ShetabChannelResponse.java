/*
 * Holds one channel response record as a plain mutable bean: fifteen package-private, boxed
 * fields, each with a getter and setter, and a toString. Nothing is validated or derived between
 * fields, so whatever a caller stores is returned unchanged. Code in the same package can also
 * read or write the fields directly, bypassing the accessors.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class ShetabChannelResponse {
    /**
     * No initializer sets any field, so every field of a new instance is null; unboxing one, for
     * example into a long, throws NullPointerException until it has been set.
     */
    Long shetabChannelResponseId;
    /**
     * BigDecimal keeps the reference exact at any number of digits, where a long would overflow
     * beyond 19 digits.
     */
    BigDecimal internalRefrenceId;
    Short exceptionSourceId;
    Short responseCode;
    Integer processingCommission;
    Integer transactionCommission;
    /**
     * createDate and insertDate are independent fields of different types; nothing here keeps them
     * in step.
     */
    Integer createDate;
    /**
     * getInsertDate returns this same Timestamp reference, so a caller that mutates the returned
     * object changes this instance too.
     */
    Timestamp insertDate;
    Long amount;
    Long responsePrm;
    String authorizationIdResponse;
    String additionalResponseData;
    Integer responseTime;
    BigDecimal originalRefId;
    Short hostChannelType;

	public Long getShetabChannelResponseId() {
		return shetabChannelResponseId;
	}
	public void setShetabChannelResponseId(Long shetabChannelResponseId) {
		this.shetabChannelResponseId = shetabChannelResponseId;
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
	public Short getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(Short responseCode) {
		this.responseCode = responseCode;
	}
	public Integer getProcessingCommission() {
		return processingCommission;
	}
	public void setProcessingCommission(Integer processingCommission) {
		this.processingCommission = processingCommission;
	}
	public Integer getTransactionCommission() {
		return transactionCommission;
	}
	public void setTransactionCommission(Integer transactionCommission) {
		this.transactionCommission = transactionCommission;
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
	public Long getAmount() {
		return amount;
	}
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	public Long getResponsePrm() {
		return responsePrm;
	}
	public void setResponsePrm(Long responsePrm) {
		this.responsePrm = responsePrm;
	}
	public String getAdditionalResponseData() {
		return additionalResponseData;
	}
	public void setAdditionalResponseData(String additionalResponseData) {
		this.additionalResponseData = additionalResponseData;
	}
	public String getAuthorizationIdResponse() {
		return authorizationIdResponse;
	}
	public void setAuthorizationIdResponse(String authorizationIdResponse) {
		this.authorizationIdResponse = authorizationIdResponse;
	}
	public Integer getResponseTime() {
		return responseTime;
	}
	public void setResponseTime(Integer responseTime) {
		this.responseTime = responseTime;
	}
	public BigDecimal getOriginalRefId() {
		return originalRefId;
	}
	public void setOriginalRefId(BigDecimal originalRefId) {
		this.originalRefId = originalRefId;
	}
	public Short getHostChannelType() {
		return hostChannelType;
	}
	public void setHostChannelType(Short hostChannelType) {
		this.hostChannelType = hostChannelType;
	}

    @Override
    public String toString() {
        // Prints only the two identifier fields, then appends Object's default class-name@hash
        // text directly after internalRefrenceId with no separator. For example, id 5 and
        // reference 12 produce "ShetabChannelResponse{shetabChannelResponseId=5,
        // internalRefrenceId=12com.pritedex.sw.model.entity.ShetabChannelResponse@<hash>}".
        return "ShetabChannelResponse{" +
                "shetabChannelResponseId=" + shetabChannelResponseId +
                ", internalRefrenceId=" + internalRefrenceId +
                super.toString()+
                '}';
    }
}
