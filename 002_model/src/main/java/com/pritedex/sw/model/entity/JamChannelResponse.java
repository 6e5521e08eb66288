/*
 * Mutable holder for an internal reference id with a response code, create date, response time,
 * insert timestamp and exception source id, all filled through setters. Unlike IsoChannelResponse,
 * exceptionSourceId has no initializer here, so it starts null rather than 0.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class JamChannelResponse {
    BigDecimal internalRefrenceId;
    Short responseCode;
    Integer createDate;
    Long responseTime;
    Timestamp insertDate;
    Short exceptionSourceId;

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public Short getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Short responseCode) {
        this.responseCode = responseCode;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }

    public Short getExceptionSourceId() {
        return exceptionSourceId;
    }

    public void setExceptionSourceId(Short exceptionSourceId) {
        this.exceptionSourceId = exceptionSourceId;
    }

    /**
     * Wraps the id and Object's default class-name-and-hash text in braces with no separator
     * between the two; the other five fields are not printed.
     */
    @Override
    public String toString() {
        return "JamChannelResponse{" +
               "internalRefrenceId=" + internalRefrenceId +
                super.toString() +
               '}';
    }
}
