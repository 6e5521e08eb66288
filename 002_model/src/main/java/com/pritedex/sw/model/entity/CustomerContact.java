/*
 * Plain data holder for one contact: getters and setters pass each field through unchanged, with
 * no validation and no link kept between the ids, so a contact may carry a customerId, a
 * customerBranchId, both or neither, exactly as set.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

/**
 * A contact of a customer or of one of its branches.
 */
public class CustomerContact {

    Long customerContactId;
    Long customerId;
    /**
     * Set beside customerId for a branch contact; nothing here checks that the branch is one of
     * that customer's branches.
     */
    Long customerBranchId;
    Long contactTypePrm;
    Long locationId;
    /**
     * Free text; any length, and null, is accepted here.
     */
    String description;
    /**
     * Short with no range check; the meaning of each value is decided outside this class.
     */
    Short status;
    Timestamp insertDate;
    Timestamp lastEditDate;

    public Long getCustomerContactId() {
        return customerContactId;
    }

    public void setCustomerContactId(Long customerContactId) {
        this.customerContactId = customerContactId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getCustomerBranchId() {
        return customerBranchId;
    }

    public void setCustomerBranchId(Long customerBranchId) {
        this.customerBranchId = customerBranchId;
    }

    public Long getContactTypePrm() {
        return contactTypePrm;
    }

    public void setContactTypePrm(Long contactTypePrm) {
        this.contactTypePrm = contactTypePrm;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
