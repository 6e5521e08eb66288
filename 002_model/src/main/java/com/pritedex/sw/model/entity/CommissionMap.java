/*
 * Holds one commission mapping row as a mutable bean that pairs a commissionId with a service
 * group, host channel type, terminal type, currency code and creditDebitType, plus status and
 * audit timestamps. No constructor is declared, so all fields start null until set.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class CommissionMap {

    /**
     * The ids and type codes here are Short and so stop at 32767. The related fields elsewhere are
     * wider (CmsTransaction.serviceGroupId and CommissionRole.commissionId are Long), so copying a
     * value across needs a narrowing conversion.
     */
    Short commissionMapId;
    Short commissionId;
    Short serviceGroupId;
    Short hostChannelType;
    Short terminalType;
    String currencyCode;
    /**
     * creditDebitType is a String here, whereas CmsTransaction keeps crdbType as a Short, so the
     * two cannot be compared directly.
     */
    String creditDebitType;
    Short status;
    Timestamp insertDate;
    Timestamp lastEditDate;

    public Short getCommissionMapId() {
        return commissionMapId;
    }

    public void setCommissionMapId(Short commissionMapId) {
        this.commissionMapId = commissionMapId;
    }

    public Short getCommissionId() {
        return commissionId;
    }

    public void setCommissionId(Short commissionId) {
        this.commissionId = commissionId;
    }

    public Short getServiceGroupId() {
        return serviceGroupId;
    }

    public void setServiceGroupId(Short serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    public Short getHostChannelType() {
        return hostChannelType;
    }

    public void setHostChannelType(Short hostChannelType) {
        this.hostChannelType = hostChannelType;
    }

    public Short getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(Short terminalType) {
        this.terminalType = terminalType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCreditDebitType() {
        return creditDebitType;
    }

    public void setCreditDebitType(String creditDebitType) {
        this.creditDebitType = creditDebitType;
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
     * Appends Object's toString, the class name and hash code, right after the closing brace.
     * Output reads like CommissionMap{commissionMapId=1, commissionId=2} followed immediately by
     * that text.
     */
    @Override
    public String toString() {
        return "CommissionMap{" +
                "commissionMapId=" + commissionMapId +
                ", commissionId=" + commissionId +
                '}' + super.toString();
    }

}
