/*
 * Holds one commission settlement row as a mutable bean, linked to a commission rule by
 * commissionRoleId and commissionId, with subPercentage, fixAmount, activeDate, status and audit
 * fields. Two pairs of fields sit side by side: crDbTypePrm with crDbType, and
 * sourceDestinationPrm with sourceDestinationType. Each pair is a Long and a Short, and nothing
 * here keeps them in step. The fields are package-private, and no value is validated on the way
 * in.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class CommissionSettle {

    Long commissionSettleId;
    Long commissionRoleId;
    Long commissionId;
    Long crDbTypePrm;
    Long sourceDestinationPrm;
    /**
     * subPercentage is a Float, so values such as 0.1 are held approximately. activeDate is a
     * plain Integer with no format enforced here.
     */
    Float subPercentage;
    Integer activeDate;
    Short status;
    Long creatorUserId;
    Timestamp insertDate;
    Timestamp lastEditDate;
    /**
     * fixAmount is an Integer, narrower than CommissionRole's Long fix, so a value above
     * 2147483647 cannot be copied across unchanged.
     */
    Integer fixAmount;
    Short sourceDestinationType;
    Short crDbType;

    /**
     * Leaves all fourteen fields null until setters or code in the same package fill them.
     */
    public CommissionSettle() {
    }

    /**
     * Sets ten of the fourteen fields. creatorUserId, fixAmount, sourceDestinationType and
     * crDbType stay null and can be filled only through their setters or by direct field access.
     */
    public CommissionSettle(Long commissionSettleId, Long commissionRoleId, Long commissionId, Long crDbTypePrm, Long sourceDestinationPrm, Float subPercentage, Integer activeDate, Short status, Timestamp insertDate, Timestamp lastEditDate) {
        this.commissionSettleId = commissionSettleId;
        this.commissionRoleId = commissionRoleId;
        this.commissionId = commissionId;
        this.crDbTypePrm = crDbTypePrm;
        this.sourceDestinationPrm = sourceDestinationPrm;
        this.subPercentage = subPercentage;
        this.activeDate = activeDate;
        this.status = status;
        this.insertDate = insertDate;
        this.lastEditDate = lastEditDate;
    }

    public Long getCommissionSettleId() {
        return commissionSettleId;
    }

    public void setCommissionSettleId(Long commissionSettleId) {
        this.commissionSettleId = commissionSettleId;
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

    public Long getSourceDestinationPrm() {
        return sourceDestinationPrm;
    }

    public void setSourceDestinationPrm(Long sourceDestinationPrm) {
        this.sourceDestinationPrm = sourceDestinationPrm;
    }

    public Float getSubPercentage() {
        return subPercentage;
    }

    public void setSubPercentage(Float subPercentage) {
        this.subPercentage = subPercentage;
    }

    public Integer getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(Integer activeDate) {
        this.activeDate = activeDate;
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

    public Long getCrDbTypePrm() {
        return crDbTypePrm;
    }

    public void setCrDbTypePrm(Long crDbTypePrm) {
        this.crDbTypePrm = crDbTypePrm;
    }

    public Integer getFixAmount() {
        return fixAmount;
    }

    public void setFixAmount(Integer fixAmount) {
        this.fixAmount = fixAmount;
    }

    public Short getSourceDestinationType() {
        return sourceDestinationType;
    }

    public void setSourceDestinationType(Short sourceDestinationType) {
        this.sourceDestinationType = sourceDestinationType;
    }

    public Short getCrDbType() {
        return crDbType;
    }

    public void setCrDbType(Short crDbType) {
        this.crDbType = crDbType;
    }

    public Long getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(Long creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    /**
     * Prints commissionSettleId followed by Object's class name and hash code; no other field
     * appears.
     */
    @Override
    public String toString() {
        return "commissionSettleId = " + commissionSettleId + ", " + super.toString();
    }

}
