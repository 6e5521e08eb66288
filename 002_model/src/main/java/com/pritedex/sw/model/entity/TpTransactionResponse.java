/*
 * Holds one transaction response: response code and parameter, timing, commissions, exception
 * source and the internal reference id, behind getters and setters that check nothing, so each
 * field starts null.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class TpTransactionResponse {

  /**
   * Accessors keep this field's spelling, so the JavaBeans property name is
   * tpTransactiionResponseId; any mapping by property name must use it.
   */
  Long tpTransactiionResponseId;
  Integer createDate;
  Short exceptionSourceId;
  Timestamp insertDate;
  /**
   * Same type as the request's internalRefrenceId, so values can be compared with
   * BigDecimal.compareTo; equals also checks scale.
   */
  BigDecimal internalRefrenceId;
  /**
   * The two commissions are Integers; no total or sign rule is applied here.
   */
  Integer processingCommission;
  Integer responseCode;
  Long responsePrm;
  /**
   * responseTime is a Long and responseCode an Integer; their units and code values are not
   * defined in this class.
   */
  Long responseTime;
  Integer transactionCommission;

  public Long getTpTransactiionResponseId() {
    return tpTransactiionResponseId;
  }

  public void setTpTransactiionResponseId(Long tpTransactiionResponseId) {
    this.tpTransactiionResponseId = tpTransactiionResponseId;
  }

  public Integer getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Integer createDate) {
    this.createDate = createDate;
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

  public Integer getProcessingCommission() {
    return processingCommission;
  }

  public void setProcessingCommission(Integer processingCommission) {
    this.processingCommission = processingCommission;
  }

  public Integer getResponseCode() {
    return responseCode;
  }

  public void setResponseCode(Integer responseCode) {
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

  public Integer getTransactionCommission() {
    return transactionCommission;
  }

  public void setTransactionCommission(Integer transactionCommission) {
    this.transactionCommission = transactionCommission;
  }

  @Override
  public String toString() {
    // Only internalRefrenceId and responsePrm are printed, e.g.
    // TpTransactionResponse{internalRefrenceId=9, responsePrm=0}; the response code and
    // commissions are left out.
    return "TpTransactionResponse{" +
        "internalRefrenceId=" + internalRefrenceId +
        ", responsePrm=" + responsePrm +
        '}';
  }
}
