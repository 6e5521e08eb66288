/*
 * Plain data holder for one lottery term: accessors pass each field through unchanged, and no
 * check ties startDate to endDate, so a term whose end comes before its start, or with either
 * bound null, is accepted as set.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

/**
 * A lottery term between two dates.
 */
public class LotteryTerm {

    Long termId;
    /**
     * Short status with no range check.
     */
    Short status;
    /**
     * Dates are Integers, not Timestamps like the audit fields, so ordering them is a plain
     * numeric comparison.
     */
    Integer startDate;
    Integer endDate;
    String description;
    Timestamp insertDate;
    Timestamp lastEditDate;

    public Long getTermId() {
        return termId;
    }

    public void setTermId(Long termId) {
        this.termId = termId;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
