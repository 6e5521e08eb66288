/*
 * Plain data holder for one permitted address of a terminal: accessors pass fields through
 * unchanged, and each object holds a single address, so a terminal with several addresses needs
 * several objects.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

/**
 * An ip address a terminal may connect from.
 */
public class TerminalIp {

    Long terminalIpId;
    Long terminalId;
    /**
     * Plain text with no format check, so any string, including null, is kept; comparing it with a
     * connecting address is left to the caller.
     */
    String ipAddress;
    Short status;
    Timestamp insertDate;
    Timestamp lastEditDate;

    public Long getTerminalIpId() {
        return terminalIpId;
    }

    public void setTerminalIpId(Long terminalIpId) {
        this.terminalIpId = terminalIpId;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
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
}
