/*
 * Mutable holder for an internal and an original reference id, a response code with its Prm value,
 * a response time, an exception source id and insert and create dates. There is only the implicit
 * no-argument constructor, so everything is filled through setters. Unlike the message and request
 * classes, nothing stamps createDate, which stays null until set.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class IsoChannelResponse {

    BigDecimal internalRefrenceId;
    BigDecimal originalRefrenceId;
    /**
     * Starts at 0 rather than null, so a fresh object reports 0 until setExceptionSourceId is
     * called; passing null to that setter clears it.
     */
    Short exceptionSourceId=0;
    Timestamp insertDate;
    Short responseCode;
    Long responsePrm;
    Long responseTime;
    Integer createDate;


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

    public Long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    /**
     * Puts Object's default text directly after the id with no separator, so an id of 12 prints as
     * 12 immediately followed by the class name.
     */
    @Override
    public String toString() {
        return "internalRefrenceId=" + internalRefrenceId +
                super.toString();
    }

}
