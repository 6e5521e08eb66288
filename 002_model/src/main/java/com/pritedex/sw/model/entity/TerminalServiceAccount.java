/*
 * Holds one account link for a terminal service: account, customer, percentage, status, validity
 * dates and edit stamps, through plain getters and setters that enforce nothing.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class TerminalServiceAccount {

  Long terminalServiceId;
  Long accountNumber;
  Long customerId;
  /**
   * BigDecimal keeps the percentage exact; no range or sum across accounts is checked here.
   */
  BigDecimal percentage;
  Short status;
  Timestamp fromDate;
  Timestamp toDate;
  Timestamp insertDate;
  Timestamp lastEditDate;
  /**
   * Unlike the other fields this one starts at 0 rather than null, so a fresh object reports 0
   * until set; the setter can still store null.
   */
  Long subServiceId = 0L;
  Short payerIdFlag;


  public Long getTerminalServiceId() {
    return terminalServiceId;
  }
  public void setTerminalServiceId(Long terminalServiceId) {
    this.terminalServiceId = terminalServiceId;
  }

  public Long getAccountNumber() {
    return accountNumber;
  }

  public void setAccountNumber(Long accountNumber) {
    this.accountNumber = accountNumber;
  }

  public Long getCustomerId() {
    return customerId;
  }

  public void setCustomerId(Long customerId) {
    this.customerId = customerId;
  }

  public BigDecimal getPercentage() {
    return percentage;
  }

  public void setPercentage(BigDecimal percentage) {
    this.percentage = percentage;
  }

  public Short getStatus() {
    return status;
  }

  public void setStatus(Short status) {
    this.status = status;
  }

  public Timestamp getFromDate() {
    return fromDate;
  }

  public void setFromDate(Timestamp fromDate) {
    this.fromDate = fromDate;
  }

  public Timestamp getToDate() {
    return toDate;
  }

  public void setToDate(Timestamp toDate) {
    this.toDate = toDate;
  }

  public Timestamp getInsertDate() {
    return insertDate;
  }

  public void setInsertDate(Timestamp insertDate) {
    this.insertDate = insertDate;
  }

  public Timestamp getLastEditDate() {
    return lastEditDate;
  }

  public void setLastEditDate(Timestamp lastEditDate) {
    this.lastEditDate = lastEditDate;
  }

  public Long getSubServiceId() {
    return subServiceId;
  }

  public void setSubServiceId(Long subServiceId) {
    this.subServiceId = subServiceId;
  }

  public Short getPayerIdFlag() {
    return payerIdFlag;
  }

  public void setPayerIdFlag(Short payerIdFlag) {
    this.payerIdFlag = payerIdFlag;
  }

  @Override
  public String toString(){
    // The superclass is Object, so super.toString() appends the class name, "@" and the hex
    // identity hash; with terminalServiceId 7 the text starts "  terminalServiceId = 7, ". Other
    // fields are left out.
    return "  terminalServiceId = " + terminalServiceId + ", "
        + super.toString( );
  }

}
