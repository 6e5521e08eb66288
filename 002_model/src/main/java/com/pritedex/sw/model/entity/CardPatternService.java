/*
 * Holds one card pattern service entry as a plain mutable bean. Its fields are a Short cardPattern
 * and destinationCardPatternId, an Integer cardPatternServiceId, commission, service group and
 * transaction limit ids, source channel mode, terminal type, status and timestamps. There is no
 * constructor logic and the class is not Serializable, so all twelve fields start null and are
 * filled by setters or directly from this package.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class CardPatternService
{
    Short cardPattern = null;
    /**
     * This field has the same Integer type as CardBlockedService.cardPatternServiceID, whose name
     * differs only in the case of ID.
     */
    Integer cardPatternServiceId = null;
    /**
     * This field name is capitalised, so setCommissionId assigns it without this, and the accessor
     * pair is still getCommissionId and setCommissionId.
     */
    Long CommissionId = null;
    Long creatorUserId = null;
    /**
     * cardPattern and destinationCardPatternId share the Short type of BankIin.cardPatternId, so
     * the three can be compared with equals without conversion.
     */
    Short destinationCardPatternId = null;
    Timestamp insertDate = null;
    Timestamp lastEditDate = null;
    Long serviceGroupId = null;
    Short sourceChannelMode = null;
    Short status = null;
    Short terminalType = null;
    Short transactionLimitId = null;

    public Short getCardPattern() {
        return cardPattern;
    }

    public void setCardPattern(Short cardPattern) {
        this.cardPattern = cardPattern;
    }

    public Integer getCardPatternServiceId() {
        return cardPatternServiceId;
    }

    public void setCardPatternServiceId(Integer cardPatternServiceId) {
        this.cardPatternServiceId = cardPatternServiceId;
    }

    public Long getCommissionId() {
        return CommissionId;
    }

    public void setCommissionId(Long commissionId) {
        CommissionId = commissionId;
    }

    public Long getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(Long creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public Short getDestinationCardPatternId() {
        return destinationCardPatternId;
    }

    public void setDestinationCardPatternId(Short destinationCardPatternId) {
        this.destinationCardPatternId = destinationCardPatternId;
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

    public Short getSourceChannelMode() {
        return sourceChannelMode;
    }

    public void setSourceChannelMode(Short sourceChannelMode) {
        this.sourceChannelMode = sourceChannelMode;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Short getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(Short terminalType) {
        this.terminalType = terminalType;
    }

    public Short getTransactionLimitId() {
        return transactionLimitId;
    }

    public void setTransactionLimitId(Short transactionLimitId) {
        this.transactionLimitId = transactionLimitId;
    }

    @Override
    public String toString() {
        // Only cardPattern is printed, as in CardPatternService{cardPattern=3}, or as
        // cardPattern=null before it is set.
        return "CardPatternService{" +
                "cardPattern=" + cardPattern +
                '}';
    }
}
