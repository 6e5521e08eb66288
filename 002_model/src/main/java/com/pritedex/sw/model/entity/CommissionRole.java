/*
 * Holds one commission rule row as a mutable bean: fix, percentage, lower and upper bounds for the
 * commission and for the amount, status and audit timestamps, keyed by commissionRoleId and
 * commissionId. It only stores these values; nothing here computes a commission. The no-argument
 * constructor leaves every field null, and the other constructor sets all eleven.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class CommissionRole {

    Long commissionRoleId;
    Long commissionId;
    /**
     * fix is a Long and percentage a Float. Float keeps about seven significant decimal digits, so
     * a rate like 0.1 is stored only approximately.
     */
    Long fix;
    Float percentage;
    /**
     * The commission bounds are Integer while the amount bounds are Long. Nothing here checks that
     * a minimum lies below its maximum, or that either bound is set.
     */
    Integer commissionMinValue;
    Integer commissionMaxValue;
    Long amountMinValue;
    Long amountMaxValue;
    Short status;
    Timestamp insertDate;
    Timestamp lastEditDate;

    public CommissionRole() {
    }

    /**
     * Assigns the eleven arguments in field order with no checks; nulls are kept as given.
     */
    public CommissionRole(Long commissionRoleId, Long commissionId, Long fix, Float percentage, Integer commissionMinValue, Integer commissionMaxValue, Long amountMinValue, Long amountMaxValue, Short status, Timestamp insertDate, Timestamp lastEditDate) {
        this.commissionRoleId = commissionRoleId;
        this.commissionId = commissionId;
        this.fix = fix;
        this.percentage = percentage;
        this.commissionMinValue = commissionMinValue;
        this.commissionMaxValue = commissionMaxValue;
        this.amountMinValue = amountMinValue;
        this.amountMaxValue = amountMaxValue;
        this.status = status;
        this.insertDate = insertDate;
        this.lastEditDate = lastEditDate;
    }

    public Long getCommissionRoleId() {
        return commissionRoleId;
    }

    public void setCommissionRoleId(Long commissionRoleId) {
        this.commissionRoleId = commissionRoleId;
    }

    public Long getCommissionId() {
        return commissionId;
    }

    public void setCommissionId(Long commissionId) {
        this.commissionId = commissionId;
    }

    public Long getFix() {
        return fix;
    }

    public void setFix(Long fix) {
        this.fix = fix;
    }

    public Float getPercentage() {
        return percentage;
    }

    public void setPercentage(Float percentage) {
        this.percentage = percentage;
    }

    public Integer getCommissionMinValue() {
        return commissionMinValue;
    }

    public void setCommissionMinValue(Integer commissionMinValue) {
        this.commissionMinValue = commissionMinValue;
    }

    public Integer getCommissionMaxValue() {
        return commissionMaxValue;
    }

    public void setCommissionMaxValue(Integer commissionMaxValue) {
        this.commissionMaxValue = commissionMaxValue;
    }

    public Long getAmountMinValue() {
        return amountMinValue;
    }

    public void setAmountMinValue(Long amountMinValue) {
        this.amountMinValue = amountMinValue;
    }

    public Long getAmountMaxValue() {
        return amountMaxValue;
    }

    public void setAmountMaxValue(Long amountMaxValue) {
        this.amountMaxValue = amountMaxValue;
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

    /**
     * Prints commissionRoleId followed by Object's class name and hash code; commissionId and the
     * value fields are not included.
     */
    @Override
    public String toString() {
        return "commissionRoleId = " + commissionRoleId + ", " + super.toString();
    }

}
