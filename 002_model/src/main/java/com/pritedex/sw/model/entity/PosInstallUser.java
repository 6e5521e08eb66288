/*
 * Plain data holder for one installing user: every accessor stores or returns its field as given,
 * with no checks and no transformation of any value, so username and password come back exactly as
 * they were set. Only posInstallGroupId ties the user to a group, and nothing here checks that id.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

/**
 * A user who installs POS terminals.
 */
public class PosInstallUser {

    Long posInstallUserId;
    Long posInstallGroupId;
    /**
     * A numeric card number, so leading zeros are not kept.
     */
    Long pan;
    String username;
    /**
     * Stored and returned as the exact string set; this class does no hashing or encoding of it.
     */
    String password;
    String firstName;
    String lastName;
    /**
     * phoneNumber and mobileNumber are text, so leading zeros and a leading plus sign are kept.
     */
    String phoneNumber;
    String mobileNumber;
    /**
     * Short with no range check.
     */
    Short status;
    Timestamp insertDate;
    Timestamp lastEditDate;

    public Long getPosInstallUserId() {
        return posInstallUserId;
    }

    public void setPosInstallUserId(Long posInstallUserId) {
        this.posInstallUserId = posInstallUserId;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public Long getPosInstallGroupId() {
        return posInstallGroupId;
    }

    public void setPosInstallGroupId(Long posInstallGroupId) {
        this.posInstallGroupId = posInstallGroupId;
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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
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
