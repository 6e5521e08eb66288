/*
 * Holds the settings of one channel: its type, last working day fields, a timeout, status and
 * sign-off status, and a set of key strings, each with one getter and setter. The class enforces
 * nothing between fields. Every value is null until set, and the toString output shows only the id
 * and the default object text, not any field value.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class ChannelParameter {
    Long      channelParameterId;
    /**
     * channelType is a Short, the same type as the channelType in ChannelParameterLog and
     * ChannelValidTransaction.
     */
    Short     channelType;
    /**
     * lastWorkingDayId, lastWorkingDate and lastWorkingYear are separate fields with no code
     * keeping them consistent. The date and year are strings, so their format is up to the caller.
     */
    Long      lastWorkingDayId;
    Timestamp insertDate;
    Timestamp lastEditDate;
    String    lastWorkingDate;
    String    description;
    /**
     * No unit is fixed for timeout here, and it is null when unset.
     */
    Integer   timeout;
    Short     status;
    /**
     * acqPinKey and acqMacKey each have three slots (unnumbered, 2 and 3), while issPinKey,
     * issMacKey and masterKey have one each. All are plain strings, and nothing here chooses
     * between the slots.
     */
    String    acqPinKey;
    String    acqPinKey2;
    String    acqPinKey3;
    String    acqMacKey;
    String    acqMacKey2;
    String    acqMacKey3;
    String    issPinKey;
    String    issMacKey;
    String    masterKey;
    /**
     * signOffStatus is stored separately from status, and the class does not relate the two.
     */
    Short     signOffStatus;
    String    lastWorkingYear;

    public Long getChannelParameterId () {
        return channelParameterId;
    }

    public void setChannelParameterId ( Long channelParameterId ) {
        this.channelParameterId = channelParameterId;
    }

    public Short getChannelType () {
        return channelType;
    }

    public void setChannelType ( Short channelType ) {
        this.channelType = channelType;
    }

    public Long getLastWorkingDayId () {
        return lastWorkingDayId;
    }

    public void setLastWorkingDayId ( Long lastWorkingDayId ) {
        this.lastWorkingDayId = lastWorkingDayId;
    }

    public Timestamp getInsertDate () {
        return insertDate;
    }

    public void setInsertDate ( Timestamp insertDate ) {
        this.insertDate = insertDate;
    }

    public Timestamp getLastEditDate () {
        return lastEditDate;
    }

    public void setLastEditDate ( Timestamp lastEditDate ) {
        this.lastEditDate = lastEditDate;
    }

    public String getLastWorkingDate () {
        return lastWorkingDate;
    }

    public void setLastWorkingDate ( String lastWorkingDate ) {
        this.lastWorkingDate = lastWorkingDate;
    }

    public String getDescription () {
        return description;
    }

    public void setDescription ( String description ) {
        this.description = description;
    }

    public Integer getTimeout () {
        return timeout;
    }

    public void setTimeout ( Integer timeout ) {
        this.timeout = timeout;
    }

    public Short getStatus () {
        return status;
    }

    public void setStatus ( Short status ) {
        this.status = status;
    }

    public String getAcqPinKey () {
        return acqPinKey;
    }

    public void setAcqPinKey ( String acqPinKey ) {
        this.acqPinKey = acqPinKey;
    }

    public String getAcqMacKey () {
        return acqMacKey;
    }

    public void setAcqMacKey ( String acqMacKey ) {
        this.acqMacKey = acqMacKey;
    }

    public String getIssPinKey () {
        return issPinKey;
    }

    public void setIssPinKey ( String issPinKey ) {
        this.issPinKey = issPinKey;
    }

    public String getIssMacKey () {
        return issMacKey;
    }

    public void setIssMacKey ( String issMacKey ) {
        this.issMacKey = issMacKey;
    }

    public String getMasterKey () {
        return masterKey;
    }

    public void setMasterKey ( String masterKey ) {
        this.masterKey = masterKey;
    }

    /**
     * The accessors for the numbered slots sit here, after masterKey, not next to their unnumbered
     * slots.
     */
    public String getAcqPinKey2 () {
        return acqPinKey2;
    }

    public void setAcqPinKey2 ( String acqPinKey2 ) {
        this.acqPinKey2 = acqPinKey2;
    }

    public String getAcqPinKey3 () {
        return acqPinKey3;
    }

    public void setAcqPinKey3 ( String acqPinKey3 ) {
        this.acqPinKey3 = acqPinKey3;
    }

    public String getAcqMacKey2 () {
        return acqMacKey2;
    }

    public void setAcqMacKey2 ( String acqMacKey2 ) {
        this.acqMacKey2 = acqMacKey2;
    }

    public String getAcqMacKey3 () {
        return acqMacKey3;
    }

    public void setAcqMacKey3 ( String acqMacKey3 ) {
        this.acqMacKey3 = acqMacKey3;
    }

    public Short getSignOffStatus () {
        return signOffStatus;
    }

    public void setSignOffStatus ( Short signOffStatus ) {
        this.signOffStatus = signOffStatus;
    }

    public String getLastWorkingYear () {
        return lastWorkingYear;
    }

    public void setLastWorkingYear ( String lastWorkingYear ) {
        this.lastWorkingYear = lastWorkingYear;
    }

    @Override
    public String toString () {
        // super.toString() is Object's version, which gives the class name and identity hash code.
        // None of the key strings reach the output, and two instances with the same id print
        // differently.
        return "channelParameterId = " + channelParameterId + ", " + super.toString ();
    }
}
