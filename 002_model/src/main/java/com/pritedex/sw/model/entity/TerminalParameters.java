/*
 * Holds parameters for one terminal, with a no-argument constructor that stamps createDate with
 * the current local date as a yyyyMMdd integer; other fields start null and are set through plain
 * accessors.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class TerminalParameters {

  // createDate defaults to today's date as yyyyMMdd
  public TerminalParameters() {
    // Uses the default time zone, so the stamped date is the machine's local calendar day.
    Calendar cal = Calendar.getInstance();
    int year = cal.get(Calendar.YEAR);
    // Calendar.MONTH counts from zero, hence the +1; month 3 and day 5 are padded by zeropad to
    // "03" and "05", so the joined integer ends in 0305.
    int month = cal.get(Calendar.MONTH)+1;
    int day = cal.get(Calendar.DAY_OF_MONTH);

    try {
      String month1 = ISOUtil.zeropad(String.valueOf(month),2);
      String day1 = ISOUtil.zeropad(String.valueOf(day),2);
      // Eight digits stay below Integer.MAX_VALUE, so Integer.valueOf succeeds for any four-digit
      // year.
      this.createDate = Integer.valueOf("" + year + month1 + day1);
    } catch (ISOException e) {
      e.printStackTrace();
    }
  }

  Long terminalParametersId;

  public Long getTerminalParametersId() {
    return terminalParametersId;
  }

  public void setTerminalParametersId(Long terminalParametersId) {
    this.terminalParametersId = terminalParametersId;
  }

  Integer terminalId;
  Integer createDate;
  String additionalData;
  BigDecimal internalReferenceId;

  public Integer getTerminalId() {
    return terminalId;
  }

  public void setTerminalId(Integer terminalId) {
    this.terminalId = terminalId;
  }

  Timestamp insertDate;
  String processingCode;

  public Integer getCreateDate() {
    return createDate;
  }

  /**
   * Calling this after construction replaces the stamped default.
   */
  public void setCreateDate(Integer createDate) {
    this.createDate = createDate;
  }

  public String getAdditionalData() {
    return additionalData;
  }

  public void setAdditionalData(String additionalData) {
    this.additionalData = additionalData;
  }

  public BigDecimal getInternalReferenceId() {
    return internalReferenceId;
  }

  public void setInternalReferenceId(BigDecimal internalReferenceId) {
    this.internalReferenceId = internalReferenceId;
  }

  public Timestamp getInsertDate() {
    return insertDate;
  }

  public void setInsertDate(Timestamp insertDate) {
    this.insertDate = insertDate;
  }

  public String getProcessingCode() {
    return processingCode;
  }

  public void setProcessingCode(String processingCode) {
    this.processingCode = processingCode;
  }

}
