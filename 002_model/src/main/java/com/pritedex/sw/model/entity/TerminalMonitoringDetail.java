/*
 * Same shape as the monitoring reading but with its own id field: terminal id, tag number, insert
 * time and a text value behind unchecked getters and setters, all starting null.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class TerminalMonitoringDetail {

  Integer terminalMonitoringDetailId;
  Integer terminal_id;
  Integer tag_number;
  Timestamp insertDate;
  String value;

  public Integer getTerminalMonitoringDetailId() {
    return terminalMonitoringDetailId;
  }

  /**
   * The parameter name differs from the field, but it is assigned straight to
   * terminalMonitoringDetailId.
   */
  public void setTerminalMonitoringDetailId(Integer terminalMonitoringDetail_id) {
    this.terminalMonitoringDetailId = terminalMonitoringDetail_id;
  }

  public Integer getTerminal_id() {
    return terminal_id;
  }

  public void setTerminal_id(Integer terminal_id) {
    this.terminal_id = terminal_id;
  }

  public Integer getTag_number() {
    return tag_number;
  }

  public void setTag_number(Integer tag_number) {
    this.tag_number = tag_number;
  }

  public Timestamp getInsertDate() {
    return insertDate;
  }

  public void setInsertDate(Timestamp insertDate) {
    this.insertDate = insertDate;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
