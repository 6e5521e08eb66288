/*
 * Holds one customer branch record as a mutable bean with no validation or derived values. The
 * ten-argument constructor fills only the first ten fields. The remaining seven, from createDate
 * through countryLocationId, can only be set through their setters or package access. The owning
 * customer is held as a Long id, not as a Customer object.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class CustomerBranch {

    Long customerBranchId;

    Integer code;

    String name;

    Long customerId;

    Short status;

    Timestamp insertDate;

    Timestamp lastEditDate;

    /**
     * Kept as a String, so any leading zeros are preserved, unlike the numeric code field.
     */
    String zipCode;

    Long castId;

    Long locationId;

    /**
     * Not assigned by either constructor, like every field below it, so it stays null until its
     * setter is called.
     */
    Integer createDate;

    Long userId;

    Long branchTypePrm;

    Long mainBranchId;

    Long provinceLocationId;

    Long regionLocationId;

    Long countryLocationId;


    /**
     * Leaves all seventeen fields null.
     */
    public CustomerBranch() {
    }

    /**
     * Sets customerBranchId through locationId in declaration order. createDate, userId,
     * branchTypePrm, mainBranchId and the province, region and country location ids stay null.
     * castId and locationId are adjacent Long parameters, so swapping them still compiles.
     */
    public CustomerBranch(Long customerBranchId, Integer code, String name, Long customerId, Short status, Timestamp insertDate, Timestamp lastEditDate, String zipCode, Long castId, Long locationId) {
        this.customerBranchId = customerBranchId;
        this.code = code;
        this.name = name;
        this.customerId = customerId;
        this.status = status;
        this.insertDate = insertDate;
        this.lastEditDate = lastEditDate;
        this.zipCode = zipCode;
        this.castId = castId;
        this.locationId = locationId;
    }

    public Long getCastId() {
        return castId;
    }

    public void setCastId(Long castId) {
        this.castId = castId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getCustomerBranchId() {
        return customerBranchId;
    }

    public void setCustomerBranchId(Long customerBranchId) {
        this.customerBranchId = customerBranchId;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public Long getProvinceLocationId() {
        return provinceLocationId;
    }

    public void setProvinceLocationId(Long provinceLocationId) {
        this.provinceLocationId = provinceLocationId;
    }

    public Long getRegionLocationId() {
        return regionLocationId;
    }

    public void setRegionLocationId(Long regionLocationId) {
        this.regionLocationId = regionLocationId;
    }

    public Long getCountryLocationId() {
        return countryLocationId;
    }

    public void setCountryLocationId(Long countryLocationId) {
        this.countryLocationId = countryLocationId;
    }

    public Long getMainBranchId() {
        return mainBranchId;
    }

    public void setMainBranchId(Long mainBranchId) {
        this.mainBranchId = mainBranchId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Long getBranchTypePrm() {
        return branchTypePrm;
    }

    public void setBranchTypePrm(Long branchTypePrm) {
        this.branchTypePrm = branchTypePrm;
    }

    /**
     * Prints customerBranchId followed by Object's toString, which is the class name and a hex
     * hash code; no other field appears. equals is not overridden, so equality is by identity.
     */
    @Override
    public String toString() {
        return "customerBranchId = " + customerBranchId + ", " + super.toString();
    }
}
