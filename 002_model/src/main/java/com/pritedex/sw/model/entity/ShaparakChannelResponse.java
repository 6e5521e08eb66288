/*
 * Holds one response message record as a plain mutable bean: every field starts null and is set
 * and read through matching accessors, and only toString adds behaviour. Like
 * ShaparakChannelRequest, it spells the reference fields internalRefrenceId and
 * originalRefrenceId.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Not Serializable or Cloneable, so it cannot be written with ObjectOutputStream or copied with
 * clone.
 */
public class ShaparakChannelResponse {

    Long shaparakChannelResponseId;

    /**
     * internalRefrenceId and originalRefrenceId are BigDecimal, so equals also compares scale and
     * treats 5 and 5.0 as unequal, while compareTo returns 0 for them.
     */
    BigDecimal internalRefrenceId;

    BigDecimal originalRefrenceId;

    /**
     * responseCode is a Short, so a code received as text such as "05" is stored as 5 and its
     * leading zero is lost.
     */
    Short responseCode;

    String authorizationIdResponse;

    Short detailErrorCode;

    Short exceptionSourceId;

    Integer conversionRateSettlement;

    Long amount;

    Integer responseTime;

    /**
     * createDate is not stamped on construction here, unlike in Settlement, so it stays null until
     * set.
     */
    Integer createDate;

    Timestamp insertDate;

    String settlementDetail;

    Long responsePrm;


    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getAuthorizationIdResponse() {
        return authorizationIdResponse;
    }

    public void setAuthorizationIdResponse(String authorizationIdResponse) {
        this.authorizationIdResponse = authorizationIdResponse;
    }

    public Integer getConversionRateSettlement() {
        return conversionRateSettlement;
    }

    public void setConversionRateSettlement(Integer conversionRateSettlement) {
        this.conversionRateSettlement = conversionRateSettlement;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Short getDetailErrorCode() {
        return detailErrorCode;
    }

    public void setDetailErrorCode(Short detailErrorCode) {
        this.detailErrorCode = detailErrorCode;
    }

    public Short getExceptionSourceId() {
        return exceptionSourceId;
    }

    public void setExceptionSourceId(Short exceptionSourceId) {
        this.exceptionSourceId = exceptionSourceId;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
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

    public Integer getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public String getSettlementDetail() {
        return settlementDetail;
    }

    public void setSettlementDetail(String settlementDetail) {
        this.settlementDetail = settlementDetail;
    }

    public Long getShaparakChannelResponseId() {
        return shaparakChannelResponseId;
    }

    public void setShaparakChannelResponseId(Long shaparakChannelResponseId) {
        this.shaparakChannelResponseId = shaparakChannelResponseId;
    }

    @Override
    public String toString() {
        // Lists shaparakChannelResponseId before internalRefrenceId, the reverse of the request
        // class's order, and leaves out responseCode, amount and every other field.
        return "ShaparakChannelResponse{" +
                "shaparakChannelResponseId=" + shaparakChannelResponseId +
                ", internalRefrenceId=" + internalRefrenceId +
                '}';
    }

}
