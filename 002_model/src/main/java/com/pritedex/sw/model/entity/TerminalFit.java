/*
 * Holds one fit-group entry as a mutable bean. All fields start null and are read and written
 * through plain getter/setter pairs, and toString prints terminalFitId and fitGroupId. Unlike the
 * other two entity classes it is not Serializable, so default Java serialization of an instance
 * throws NotSerializableException.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class TerminalFit {

    Long terminalFitId;
    Long creatorUserId;
    Integer fitGroupId;
    Integer iinClassId;
    /**
     * getInsertDate and getLastEditDate return the stored mutable Timestamp objects, so changing a
     * returned value changes this record.
     */
    Timestamp insertDate;
    Timestamp lastEditDate;
    /**
     * A Long here but a Short on TPTransaction; Long.equals on a Short is false even for equal
     * numbers, so convert before comparing.
     */
    Long serviceGroupId;
    Short status;

    public Long getTerminalFitId() {
        return terminalFitId;
    }

    public void setTerminalFitId(Long terminalFitId) {
        this.terminalFitId = terminalFitId;
    }

    public Long getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(Long creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public Integer getFitGroupId() {
        return fitGroupId;
    }

    public void setFitGroupId(Integer fitGroupId) {
        this.fitGroupId = fitGroupId;
    }

    public Integer getIinClassId() {
        return iinClassId;
    }

    public void setIinClassId(Integer iinClassId) {
        this.iinClassId = iinClassId;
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

    public Long getServiceGroupId() {
        return serviceGroupId;
    }

    public void setServiceGroupId(Long serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    /**
     * No separator precedes Object.toString, e.g. "TerminalFit{terminalFitId=3,
     * fitGroupId=9}com.pritedex.sw.model.entity.TerminalFit@1b6d3586".
     */
    @Override
    public String toString() {
        return "TerminalFit{terminalFitId=" + terminalFitId + ", fitGroupId=" + fitGroupId + '}' + super.toString();
    }
}
