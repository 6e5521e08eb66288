/*
 * Plain data holder for one terminal's credentials: accessors store and return each field as
 * given, with no validation and no check that terminalId names an existing terminal.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

/**
 * The credentials of a terminal.
 */
public class TerminalAuthority {

    Long terminalAuthorityId;
    /**
     * Long, like terminalId in TerminalIp and TerminalService.
     */
    Long terminalId;
    String username;
    /**
     * Stored and returned as the exact string set, with no hashing or encoding in this class.
     */
    String password;
    /**
     * Short with no range check; nothing here makes terminalId unique, so several authority
     * objects may name one terminal.
     */
    Short status;
    Timestamp insertDate;
    Timestamp lastEditDate;

    public Long getTerminalAuthorityId() {
        return terminalAuthorityId;
    }

    public void setTerminalAuthorityId(Long terminalAuthorityId) {
        this.terminalAuthorityId = terminalAuthorityId;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
