/*
 * Holds one response record as a mutable bean with only the implicit no-arg constructor, so every
 * field is null until set. internalRefrenceId and originalRefrenceId have the same names and
 * BigDecimal type as in DownStreamChannelRequest. Records of the two classes can therefore be
 * compared on those values.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class DownStreamChannelResponse {

    Long downStreamChannelResponseId;

    Short exceptionSourceId;

    BigDecimal internalRefrenceId;

    BigDecimal originalRefrenceId;

    Integer createDate;

    Timestamp insertDate;

    /**
     * Stored as a Short, so a code written with a leading zero, such as 05, is held as 5. It must
     * be formatted back to a fixed width wherever the text form is needed.
     */
    Short responseCode;

    Integer responseTime;

    Long responsePrm;


    /**
     * Unlike responseCode, this is a String, so its characters, including leading zeros, are kept
     * as given.
     */
    String authorizationIdResponse;

    public Long getDownStreamChannelResponseId() {
        return downStreamChannelResponseId;
    }

    public void setDownStreamChannelResponseId(Long downStreamChannelResponseId) {
        this.downStreamChannelResponseId = downStreamChannelResponseId;
    }

    public Short getExceptionSourceId() {
        return exceptionSourceId;
    }

    public void setExceptionSourceId(Short exceptionSourceId) {
        this.exceptionSourceId = exceptionSourceId;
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

    public Short getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Short responseCode) {
        this.responseCode = responseCode;
    }

    public Integer getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public Long getResponsePrm() {
        return responsePrm;
    }

    public void setResponsePrm(Long responsePrm) {
        this.responsePrm = responsePrm;
    }

    public String getAuthorizationIdResponse() {
        return authorizationIdResponse;
    }

    public void setAuthorizationIdResponse(String authorizationIdResponse) {
        this.authorizationIdResponse = authorizationIdResponse;
    }

    /**
     * Lists internalRefrenceId before the response id, the reverse of the request's toString, then
     * appends Object's toString after the closing brace.
     */
    @Override
    public String toString() {
        return "DownStreamChannelResponse{" + "internalRefrenceId=" + internalRefrenceId + ", downStreamChannelResponseId=" + downStreamChannelResponseId + '}' + super.toString();
    }
}
