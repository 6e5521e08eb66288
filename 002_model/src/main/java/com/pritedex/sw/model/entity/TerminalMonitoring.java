/*
 * Holds one terminal reading: terminal id, tag number, insert time and a text value, through plain
 * getters and setters that check nothing, so each field starts null and keeps whatever is set.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class TerminalMonitoring {

  Integer terminalMonitoringId;
  Integer terminal_id;
  Integer tag_number;
  /**
   * The setter keeps the caller's Timestamp object itself, so changing that object later changes
   * this value too.
   */
  Timestamp insertDate;
  String value;

  public Integer getTerminalMonitoringId() {
    return terminalMonitoringId;
  }

  public void setTerminalMonitoringId(Integer terminalMonitoringId) {
    this.terminalMonitoringId = terminalMonitoringId;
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
