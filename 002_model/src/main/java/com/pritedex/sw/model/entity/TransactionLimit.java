/*
 * Holds one transaction limit profile: a minimum amount, daily and monthly maximum amounts and
 * counts, a status and audit fields, each through a plain getter and setter with no checks.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class TransactionLimit {


  /**
   * The id is a Short, so it ranges from -32768 to 32767.
   */
  Short transactionLimitId;
  String description;
  /**
   * Amounts are Longs and counts Integers; nothing here checks that minTransAmount is at most the
   * daily maximum or that daily limits are within monthly ones, so for example a daily max of 500
   * with a monthly max of 100 is accepted as set.
   */
  Long minTransAmount;
  Long dailyMaxTransAmount;
  Long monthlyMaxTransAmount;
  Integer dailyMaxTransCount;
  Integer monthlyMaxTransCount;
  Short status;
  Timestamp insertDate;
  Timestamp lastEditDate;
  /**
   * All fields start null; a caller reading a limit must handle null, for example when unboxing
   * dailyMaxTransCount to int, which throws NullPointerException.
   */
  Long creatorUserId;



  public Short getTransactionLimitId() {
    return transactionLimitId;
  }

  public void setTransactionLimitId(Short transactionLimitId) {
    this.transactionLimitId = transactionLimitId;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }


  public Long getMinTransAmount() {
    return minTransAmount;
  }

  public void setMinTransAmount(Long minTransAmount) {
    this.minTransAmount = minTransAmount;
  }


  public Long getDailyMaxTransAmount() {
    return dailyMaxTransAmount;
  }

  public void setDailyMaxTransAmount(Long dailyMaxTransAmount) {
    this.dailyMaxTransAmount = dailyMaxTransAmount;
  }


  public Long getMonthlyMaxTransAmount() {
    return monthlyMaxTransAmount;
  }

  public void setMonthlyMaxTransAmount(Long monthlyMaxTransAmount) {
    this.monthlyMaxTransAmount = monthlyMaxTransAmount;
  }


  public Integer getDailyMaxTransCount() {
    return dailyMaxTransCount;
  }

  public void setDailyMaxTransCount(Integer dailyMaxTransCount) {
    this.dailyMaxTransCount = dailyMaxTransCount;
  }


  public Integer getMonthlyMaxTransCount() {
    return monthlyMaxTransCount;
  }

  public void setMonthlyMaxTransCount(Integer monthlyMaxTransCount) {
    this.monthlyMaxTransCount = monthlyMaxTransCount;
  }


  public Short getStatus() {
    return status;
  }

  public void setStatus(Short status) {
    this.status = status;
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


  public Long getCreatorUserId() {
    return creatorUserId;
  }

  public void setCreatorUserId(Long creatorUserId) {
    this.creatorUserId = creatorUserId;
  }
}
