/*
 * Holds one settlement record for a terminal: cash, retract, reversal and add-cash totals,
 * reference-id ranges, try counters and date and time stamps. It is Serializable and every field
 * is a plain data value behind a getter and setter; nothing is computed or validated, so all
 * fields start null and keep what callers set.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

public class TerminalSettlement implements Serializable {

  /**
   * Serialization checks this fixed id, so changing it makes streams written before the change
   * fail to deserialize; keeping it lets compatible field changes still read old data.
   */
  static final long serialVersionUID = 4840241114605550640L;



  /**
   * Every field type here is serializable; a field of a type that is not would make writing an
   * instance throw NotSerializableException.
   */
  String actionCode;
  /**
   * cashAmount is a Long while the retract, reversal and add-cash amounts are BigDecimal, so
   * totals mixing them need a conversion.
   */
  Long cashAmount;
  Long cashCount;
  Integer createDate;
  /**
   * startRefrenceId and endRefrenceId are separate values; nothing here ensures start is not
   * greater than end.
   */
  BigDecimal endRefrenceId;
  Short handled;
  Timestamp insertDate;
  BigDecimal internalRefrenceId;
  Timestamp lastEditDate;
  /**
   * maxTryCount and tryCount are plain Shorts; no comparison between them happens in this class.
   */
  Short maxTryCount;
  Short serviceGroupId;
  BigDecimal startRefrenceId;
  /**
   * terminalId is a String here, while TerminalParameters stores its terminal id as an Integer.
   */
  String terminalId;
  Long terminalSettlementId;
  Short tryCount;
  /**
   * lastActionCode is an Integer while actionCode is a String, so the two are not directly
   * comparable without conversion.
   */
  Integer lastActionCode;
  String localTime;
  Integer retractCount;
  BigDecimal retractAmount;
  Integer reversalCount;
  BigDecimal reversalAmount;
  /**
   * Dates are held three ways: createDate, startDate and endDate as Integers, localTime, startTime
   * and endTime as Strings, and insertDate and lastEditDate as Timestamps.
   */
  Integer startDate;
  Integer endDate;

  BigDecimal addCashAmount;

  BigDecimal addCashRefrenceId;

  Short channelType;

  String startTime;
  String endTime;

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getActionCode() {
    return actionCode;
  }

  public void setActionCode(String actionCode) {
    this.actionCode = actionCode;
  }

  public Long getCashAmount() {
    return cashAmount;
  }

  public void setCashAmount(Long cashAmount) {
    this.cashAmount = cashAmount;
  }

  public Long getCashCount() {
    return cashCount;
  }

  public void setCashCount(Long cashCount) {
    this.cashCount = cashCount;
  }

  public Integer getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Integer createDate) {
    this.createDate = createDate;
  }

  public BigDecimal getEndRefrenceId() {
    return endRefrenceId;
  }

  public void setEndRefrenceId(BigDecimal endRefrenceId) {
    this.endRefrenceId = endRefrenceId;
  }

  public Short getHandled() {
    return handled;
  }

  public void setHandled(Short handled) {
    this.handled = handled;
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

  public Timestamp getLastEditDate() {
    return lastEditDate;
  }

  public void setLastEditDate(Timestamp lastEditDate) {
    this.lastEditDate = lastEditDate;
  }

  public Short getMaxTryCount() {
    return maxTryCount;
  }

  public void setMaxTryCount(Short maxTryCount) {
    this.maxTryCount = maxTryCount;
  }

  public Short getServiceGroupId() {
    return serviceGroupId;
  }

  public void setServiceGroupId(Short serviceGroupId) {
    this.serviceGroupId = serviceGroupId;
  }

  public BigDecimal getStartRefrenceId() {
    return startRefrenceId;
  }

  public void setStartRefrenceId(BigDecimal startRefrenceId) {
    this.startRefrenceId = startRefrenceId;
  }

  public String getTerminalId() {
    return terminalId;
  }

  public void setTerminalId(String terminalId) {
    this.terminalId = terminalId;
  }

  public Long getTerminalSettlementId() {
    return terminalSettlementId;
  }

  public void setTerminalSettlementId(Long terminalSettlementId) {
    this.terminalSettlementId = terminalSettlementId;
  }

  public Short getTryCount() {
    return tryCount;
  }

  public void setTryCount(Short tryCount) {
    this.tryCount = tryCount;
  }

  public Integer getLastActionCode() {
    return lastActionCode;
  }

  public void setLastActionCode(Integer lastActionCode) {
    this.lastActionCode = lastActionCode;
  }

  public String getLocalTime() {
    return localTime;
  }

  public void setLocalTime(String localTime) {
    this.localTime = localTime;
  }

  public Integer getRetractCount() {
    return retractCount;
  }

  public void setRetractCount(Integer retractCount) {
    this.retractCount = retractCount;
  }

  public BigDecimal getRetractAmount() {
    return retractAmount;
  }

  public void setRetractAmount(BigDecimal retractAmount) {
    this.retractAmount = retractAmount;
  }

  public Integer getReversalCount() {
    return reversalCount;
  }

  public void setReversalCount(Integer reversalCount) {
    this.reversalCount = reversalCount;
  }

  public BigDecimal getReversalAmount() {
    return reversalAmount;
  }

  public void setReversalAmount(BigDecimal reversalAmount) {
    this.reversalAmount = reversalAmount;
  }

  public Integer getStartDate() {
    return startDate;
  }

  public void setStartDate(Integer startDate) {
    this.startDate = startDate;
  }

  public Integer getEndDate() {
    return endDate;
  }

  public void setEndDate(Integer endDate) {
    this.endDate = endDate;
  }

  public BigDecimal getAddCashAmount() {
    return addCashAmount;
  }

  public void setAddCashAmount(BigDecimal addCashAmount) {
    this.addCashAmount = addCashAmount;
  }

  public BigDecimal getAddCashRefrenceId() {
    return addCashRefrenceId;
  }

  public void setAddCashRefrenceId(BigDecimal addCashRefrenceId) {
    this.addCashRefrenceId = addCashRefrenceId;
  }

  public Short getChannelType() {
    return channelType;
  }

  public void setChannelType(Short channelType) {
    this.channelType = channelType;
  }

  @Override
  public String toString() {
    // Only terminalSettlementId is printed, as "TerminalSettlement{terminalSettlementId=42}", or
    // with null before an id is set; equals and hashCode are not overridden, so instances compare
    // by identity.
    return "TerminalSettlement{" +
        "terminalSettlementId=" + terminalSettlementId +
        '}';
  }

}
