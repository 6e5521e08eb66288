/*
 * Plain data holder that links a terminal, a service group and a commission by their Long ids:
 * accessors pass each id through unchanged and nothing here checks that the ids exist.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

/**
 * A service group offered on a terminal, with its commission.
 */
public class TerminalService {

    Long terminalServiceId;
    /**
     * Same Long type as ServiceGroup's serviceGroupId.
     */
    Long serviceGroupId;
    /**
     * Same Long type as terminalId in TerminalIp and TerminalAuthority.
     */
    Long terminalId;
    /**
     * Same Long type as Commission's commissionId; it may be null, as the setter accepts anything.
     */
    Long commissionId;
    /**
     * Short with no range check.
     */
    Short status;
    Timestamp insertDate;
    Timestamp lastEditDate;

    public Long getTerminalServiceId() {
        return terminalServiceId;
    }

    public void setTerminalServiceId(Long terminalServiceId) {
        this.terminalServiceId = terminalServiceId;
    }

    public Long getServiceGroupId() {
        return serviceGroupId;
    }

    public void setServiceGroupId(Long serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public Long getCommissionId() {
        return commissionId;
    }

    public void setCommissionId(Long commissionId) {
        this.commissionId = commissionId;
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
