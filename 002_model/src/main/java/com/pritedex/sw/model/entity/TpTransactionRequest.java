/*
 * Holds one transaction request: channel, service group and terminal type codes, amount, card
 * numbers, reference ids and request dates and times, all behind unchecked getters and setters and
 * all starting null.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class TpTransactionRequest {
  Short channelType;
  Short serviceGroupId;
  Short terminalType;
  /**
   * createDate and transactionDate are Integers while transactionTime is a String; the class does
   * not tie them together.
   */
  Integer createDate;
  Integer transactionDate;
  /**
   * amount is a whole-number Long; no sign or range check happens on set.
   */
  Long amount;
  /**
   * internalRefrenceId and originalRefrenceId are both BigDecimal, the same type
   * TpTransactionResponse uses for its internalRefrenceId.
   */
  BigDecimal internalRefrenceId;
  BigDecimal originalRefrenceId;
  /**
   * pan and secondPan are Longs, so a value keeps no leading zeros and cannot exceed
   * Long.MAX_VALUE.
   */
  Long pan;
  Long secondPan;
  Long tpTransactionRequestId;

  public Long getTpTransactionRequestId() {
    return tpTransactionRequestId;
  }

  public void setTpTransactionRequestId(Long tpTransactionRequestId) {
    this.tpTransactionRequestId = tpTransactionRequestId;
  }

  String transactionTime;
  String terminalId;

  /**
   * The setter keeps the caller's Timestamp object, so mutating it afterwards changes this
   * request's insertDate.
   */
  Timestamp insertDate;

  public Short getChannelType() {
    return channelType;
  }

  public void setChannelType(Short channelType) {
    this.channelType = channelType;
  }

  public Short getServiceGroupId() {
    return serviceGroupId;
  }

  public void setServiceGroupId(Short serviceGroupId) {
    this.serviceGroupId = serviceGroupId;
  }

  public Short getTerminalType() {
    return terminalType;
  }

  public void setTerminalType(Short terminalType) {
    this.terminalType = terminalType;
  }

  public Integer getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Integer createDate) {
    this.createDate = createDate;
  }

  public Integer getTransactionDate() {
    return transactionDate;
  }

  public void setTransactionDate(Integer transactionDate) {
    this.transactionDate = transactionDate;
  }

  public Long getAmount() {
    return amount;
  }

  public void setAmount(Long amount) {
    this.amount = amount;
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

  public Long getPan() {
    return pan;
  }

  public void setPan(Long pan) {
    this.pan = pan;
  }

  public Long getSecondPan() {
    return secondPan;
  }

  public void setSecondPan(Long secondPan) {
    this.secondPan = secondPan;
  }

  public String getTransactionTime() {
    return transactionTime;
  }

  public void setTransactionTime(String transactionTime) {
    this.transactionTime = transactionTime;
  }

  public String getTerminalId() {
    return terminalId;
  }

  public void setTerminalId(String terminalId) {
    this.terminalId = terminalId;
  }

  public Timestamp getInsertDate() {
    return insertDate;
  }

  public void setInsertDate(Timestamp insertDate) {
    this.insertDate = insertDate;
  }
  
  @Override
  public String toString() {
    // Prints terminalId in quotes plus the request id and internal reference id, e.g.
    // TpTransactionRequest{terminalId='T1', tpTransactionRequestId=5, internalRefrenceId=9};
    // amount and both pan fields are left out.
    return "TpTransactionRequest{" +
        "terminalId='" + terminalId + '\'' +
        ", tpTransactionRequestId=" + tpTransactionRequestId +
        ", internalRefrenceId=" + internalRefrenceId +
        '}';
  }

}
