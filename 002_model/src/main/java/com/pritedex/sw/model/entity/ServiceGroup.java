/*
 * Plain data holder for one service group: accessors pass each field through unchanged, and,
 * unlike most entities here, it has no insertDate or lastEditDate.
 */
package com.pritedex.sw.model.entity;

/**
 * A group of services with its credit and debit parameters.
 */
public class ServiceGroup {

    Long serviceGroupId;
    String serviceGroupName;
    /**
     * creditPrm and debitPrm are two separate Longs; nothing here ties one to the other or checks
     * either for null.
     */
    Long creditPrm;
    Long debitPrm;
    /**
     * Short with no range check.
     */
    Short status;

    public Long getServiceGroupId() {
        return serviceGroupId;
    }

    public void setServiceGroupId(Long serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    public String getServiceGroupName() {
        return serviceGroupName;
    }

    public void setServiceGroupName(String serviceGroupName) {
        this.serviceGroupName = serviceGroupName;
    }

    public Long getCreditPrm() {
        return creditPrm;
    }

    public void setCreditPrm(Long creditPrm) {
        this.creditPrm = creditPrm;
    }

    public Long getDebitPrm() {
        return debitPrm;
    }

    public void setDebitPrm(Long debitPrm) {
        this.debitPrm = debitPrm;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }
}
