/*
 * Records one status entry for a card as a mutable bean: a status and a PIN status, a change
 * reason code, the creating user, and insert and edit timestamps. Every field starts null and is
 * set only through setters or direct package access.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class PanStatusHistory {
    Long cardId;
    Short changeReason;
    Long creatorUserId;
    /**
     * Setters keep the caller's Timestamp object and getters hand back that same object, so
     * calling setTime on either side also changes the value held here.
     */
    Timestamp insertDate;
    Timestamp lastEditDate;
    Long panId;
    Long panStatusHistoryId;
    Short pinStatus;
    Short status;

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public Short getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(Short changeReason) {
        this.changeReason = changeReason;
    }

    public Long getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(Long creatorUserId) {
        this.creatorUserId = creatorUserId;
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

    public Long getPanId() {
        return panId;
    }

    public void setPanId(Long panId) {
        this.panId = panId;
    }

    public Long getPanStatusHistoryId() {
        return panStatusHistoryId;
    }

    public void setPanStatusHistoryId(Long panStatusHistoryId) {
        this.panStatusHistoryId = panStatusHistoryId;
    }

    public Short getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(Short pinStatus) {
        this.pinStatus = pinStatus;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    /**
     * Prints only panStatusHistoryId and panId; the statuses, reason, user and timestamps are left
     * out.
     */
    @Override
    public String toString() {
        return "PanStatusHistory{" +
               "panStatusHistoryId=" + panStatusHistoryId +
               ", panId=" + panId +
               '}';
    }
}
