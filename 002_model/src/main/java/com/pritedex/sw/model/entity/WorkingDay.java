/*
 * Holds one working-day row as a mutable bean with plain getters and setters and no constructor
 * logic. Unlike the date-stamped entities beside it, every field starts null until set.
 * workingDate and workingYear are kept as strings while fileCreationDate is an integer, and
 * nothing here converts between them or checks their format. toString shows only the id and the
 * default Object identity.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class WorkingDay {

    Long workingDayId;
    Long channelParameterId;
    String workingDate;
    String workingYear;
    Short currentState;
    Integer fileCreationDate;
    Timestamp insertDate;
    Timestamp lastEditDate;
    Short cutover;

    public Long getWorkingDayId() {
        return workingDayId;
    }

    public void setWorkingDayId(Long workingDayId) {
        this.workingDayId = workingDayId;
    }

    public Long getChannelParameterId() {
        return channelParameterId;
    }

    public void setChannelParameterId(Long channelParameterId) {
        this.channelParameterId = channelParameterId;
    }

    public String getWorkingDate() {
        return workingDate;
    }

    /**
     * Any string is accepted, including null or empty; no date pattern is enforced.
     */
    public void setWorkingDate(String workingDate) {
        this.workingDate = workingDate;
    }

    public String getWorkingYear() {
        return workingYear;
    }

    public void setWorkingYear(String workingYear) {
        this.workingYear = workingYear;
    }

    public Short getCurrentState() {
        return currentState;
    }

    public void setCurrentState(Short currentState) {
        this.currentState = currentState;
    }

    public Integer getFileCreationDate() {
        return fileCreationDate;
    }

    /**
     * Stored as given; no constructor stamps it, so it stays null until a caller sets it.
     */
    public void setFileCreationDate(Integer fileCreationDate) {
        this.fileCreationDate = fileCreationDate;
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

    public Short getCutover() {
        return cutover;
    }

    public void setCutover(Short cutover) {
        this.cutover = cutover;
    }

    @Override
    public String toString() {
        // Only the id is shown, followed by Object.toString's class name and hash code, so no
        // dates or state values appear.
        return "workingDayId = " + workingDayId + "," + super.toString();
    }
}
