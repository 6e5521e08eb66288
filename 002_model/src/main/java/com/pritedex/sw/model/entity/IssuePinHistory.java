/*
 * Plain mutable holder for one record: its own id, a panId, the applicant's branch and channel
 * codes, the creating user's id, reason and type codes and an insert timestamp. There is only the
 * implicit no-argument constructor, so every field starts null and is filled through setters that
 * add no validation or defaults.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class IssuePinHistory {
    Long issuePinHistoryId;
    Long panId;
    Integer applicantBranchCode;
    Short applicantChannelCode;
    Long creatorUserId;
    Short issuePinReason;
    Short issuePinType;
    /**
     * insertDate is a java.sql.Timestamp, which is mutable. The getter returns the stored object
     * itself, so calling setTime on the returned value changes this record too.
     */
    Timestamp insertDate;


    public Long getIssuePinHistoryId() {
        return issuePinHistoryId;
    }

    public void setIssuePinHistoryId(Long issuePinHistoryId) {
        this.issuePinHistoryId = issuePinHistoryId;
    }

    public Long getPanId() {
        return panId;
    }

    public void setPanId(Long panId) {
        this.panId = panId;
    }

    public Integer getApplicantBranchCode() {
        return applicantBranchCode;
    }

    public void setApplicantBranchCode(Integer applicantBranchCode) {
        this.applicantBranchCode = applicantBranchCode;
    }

    public Short getApplicantChannelCode() {
        return applicantChannelCode;
    }

    public void setApplicantChannelCode(Short applicantChannelCode) {
        this.applicantChannelCode = applicantChannelCode;
    }

    public Long getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(Long creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public Short getIssuePinReason() {
        return issuePinReason;
    }

    public void setIssuePinReason(Short issuePinReason) {
        this.issuePinReason = issuePinReason;
    }

    public Short getIssuePinType() {
        return issuePinType;
    }

    public void setIssuePinType(Short issuePinType) {
        this.issuePinType = issuePinType;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }
}
