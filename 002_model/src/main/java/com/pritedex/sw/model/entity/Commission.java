/*
 * Plain data holder for one commission: each getter returns its field and each setter stores the
 * given reference, with no checks or defaults, so every field stays null until it is set.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

/**
 * A commission definition.
 */
public class Commission {

    /**
     * Fields have package access, so code in this package can read or write them without going
     * through the accessors.
     */
    Long commissionId;
    String name;
    Short status;
    Timestamp insertDate;
    Timestamp lastEditDate;

    public Long getCommissionId() {
        return commissionId;
    }

    public void setCommissionId(Long commissionId) {
        this.commissionId = commissionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
