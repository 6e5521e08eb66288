/*
 * Carries a cardId, a cardPatternServiceID, a creator user id, a status and timestamps for one
 * blocked-service entry. It has no constructor logic and is not Serializable, so every field is
 * null until set.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class CardBlockedService
{
    Long cardBlockedServiceId = null;
    Long cardId = null;
    /**
     * The suffix ID is upper case here, so the accessors are getCardPatternServiceID and
     * setCardPatternServiceID rather than the Id spelling that CardPatternService uses.
     */
    Integer cardPatternServiceID = null;
    Long creatorUserID = null;
    Timestamp insertDate = null;
    Timestamp lastEditDate = null;
    Short status = null;

    public Long getCardBlockedServiceId() {
        return cardBlockedServiceId;
    }

    public void setCardBlockedServiceId(Long cardBlockedServiceId) {
        this.cardBlockedServiceId = cardBlockedServiceId;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public Integer getCardPatternServiceID() {
        return cardPatternServiceID;
    }

    public void setCardPatternServiceID(Integer cardPatternServiceID) {
        this.cardPatternServiceID = cardPatternServiceID;
    }

    public Long getCreatorUserID() {
        return creatorUserID;
    }

    public void setCreatorUserID(Long creatorUserID) {
        this.creatorUserID = creatorUserID;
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

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints cardId before cardBlockedServiceId, as in CardBlockedService{cardId=10,
        // cardBlockedServiceId=3}, and shows no other field.
        return "CardBlockedService{" +
                "cardId=" + cardId +
                ", cardBlockedServiceId=" + cardBlockedServiceId +
                '}';
    }
}
