/*
 * Holds one transaction row as a mutable bean: card and account identifiers, terminal and acquirer
 * data, reference ids, amount, commission, status and audit fields, each a boxed value that may be
 * null. No constructor is declared, so only the implicit one exists and all fields start null.
 * Values arrive through setters or by direct access from this package, since the fields are
 * package-private. The accessors run alphabetically rather than in field order. No equals or
 * hashCode is declared, so two instances with the same transactionId are still distinct objects to
 * collections.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class CmsTransaction {

    Long transactionId;
    Long pan;
    Long accountNumber;
    Long cardId;
    /**
     * createDate and transactionDate are plain Integers with no format enforced here. Unlike
     * ChargeReversal, which stamps its own createDate, this class leaves both to the caller.
     */
    Integer createDate;
    String transactionTime;
    Short terminalType;
    Long terminalId;
    Integer acquirerIin;
    /**
     * Both reference ids are BigDecimal, like ChargeReversal's internalRefrenceId. Compare them
     * with compareTo, because BigDecimal.equals also compares scale, so 1.0 and 1.00 are not equal
     * under it.
     */
    BigDecimal originalRefrenceId;
    BigDecimal internalRefrenceId;
    Long serviceGroupId;
    Integer cardPatternServiceId;
    /**
     * amount and commissionAmount are separate Long fields; nothing here adds them together or
     * checks one against the other.
     */
    Long amount;
    Short crdbType;
    Short status;
    Long customerId;
    Long commissionAmount;
    Timestamp insertDate;
    Timestamp lastEditDate;
    Short cardPatternId;
    Integer transactionDate;
    /**
     * manualTransaction and manualTransactionId are independent: the class does not require one to
     * be set when the other is.
     */
    Short manualTransaction;
    Long manualTransactionId;

    public Long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(Long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Integer getAcquirerIin() {
        return acquirerIin;
    }

    public void setAcquirerIin(Integer acquirerIin) {
        this.acquirerIin = acquirerIin;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public Short getCardPatternId() {
        return cardPatternId;
    }

    public void setCardPatternId(Short cardPatternId) {
        this.cardPatternId = cardPatternId;
    }

    public Integer getCardPatternServiceId() {
        return cardPatternServiceId;
    }

    public void setCardPatternServiceId(Integer cardPatternServiceId) {
        this.cardPatternServiceId = cardPatternServiceId;
    }

    public Long getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Long commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public Short getCrdbType() {
        return crdbType;
    }

    public void setCrdbType(Short crdbType) {
        this.crdbType = crdbType;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public BigDecimal getOriginalRefrenceId() {
        return originalRefrenceId;
    }

    public void setOriginalRefrenceId(BigDecimal originalRefrenceId) {
        this.originalRefrenceId = originalRefrenceId;
    }

    public Timestamp getLastEditDate() {
        return lastEditDate;
    }

    public void setLastEditDate(Timestamp lastEditDate) {
        this.lastEditDate = lastEditDate;
    }

    public Short getManualTransaction() {
        return manualTransaction;
    }

    public void setManualTransaction(Short manualTransaction) {
        this.manualTransaction = manualTransaction;
    }

    public Long getManualTransactionId() {
        return manualTransactionId;
    }

    public void setManualTransactionId(Long manualTransactionId) {
        this.manualTransactionId = manualTransactionId;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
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

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public Short getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(Short terminalType) {
        this.terminalType = terminalType;
    }

    public Integer getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Integer transactionDate) {
        this.transactionDate = transactionDate;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    /**
     * Shows only transactionId, accountNumber and pan; amounts, dates and status are left out of
     * the string.
     */
    @Override
    public String toString() {
        return "CmsTransaction{" +
                "transactionId=" + transactionId +
                ", accountNumber=" + accountNumber +
                ", pan=" + pan +
                '}';
    }
}
