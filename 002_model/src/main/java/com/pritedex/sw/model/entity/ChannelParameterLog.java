/*
 * Holds one log row tied to a ChannelParameter through channelParameterId. It carries most of that
 * class's fields plus its own id, an insertDate, an editDescription and a creatorUserId. Nothing
 * here copies values from a ChannelParameter, so whoever builds the row must set every field, and
 * any field left unset stays null.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class ChannelParameterLog {
    /**
     * channelParameterLogId identifies this row; channelParameterId points back to the parameter
     * record it describes.
     */
    Long      channelParameterLogId;
    Long      channelParameterId;
    Short     channelType;
    Long      lastWorkingDayId;
    String    lastWorkingDate;
    String    description;
    Integer   timeout;
    Short     status;
    /**
     * Only insertDate is kept here. ChannelParameter's lastEditDate, signOffStatus and
     * lastWorkingYear have no counterpart, so those values are not carried into a log row.
     */
    Timestamp insertDate;
    /**
     * editDescription and creatorUserId exist only in this class, not in ChannelParameter.
     */
    String    editDescription;
    Long      creatorUserId;
    /**
     * Each key has a single slot here, so the acqPinKey2/3 and acqMacKey2/3 values of a
     * ChannelParameter have nowhere to go in this row.
     */
    String    acqPinKey;
    String    acqMacKey;
    String    issPinKey;
    String    issMacKey;
    String    masterKey;

    public Long getChannelParameterLogId () {
        return channelParameterLogId;
    }

    public void setChannelParameterLogId ( Long channelParameterLogId ) {
        this.channelParameterLogId = channelParameterLogId;
    }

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

    public Timestamp getInsertDate () {
        return insertDate;
    }

    public void setInsertDate ( Timestamp insertDate ) {
        this.insertDate = insertDate;
    }

    public String getEditDescription () {
        return editDescription;
    }

    public void setEditDescription ( String editDescription ) {
        this.editDescription = editDescription;
    }

    public Long getCreatorUserId () {
        return creatorUserId;
    }

    public void setCreatorUserId ( Long creatorUserId ) {
        this.creatorUserId = creatorUserId;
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

    @Override
    public String toString () {
        // Only the two ids are printed, so key strings and descriptions stay out of this text.
        return "ChannelParameterLog{" +
                "channelParameterLogId=" + channelParameterLogId +
                ", channelParameterId=" + channelParameterId +
                '}';
    }
}
