/*
 * Stores one settlement summary as a mutable bean of twenty-two boxed, package-private fields.
 * Fields named as counts and amounts are split by credits, debits, reversals and fees, alongside a
 * net figure, a working-day key and three Short codes. No method computes one field from another:
 * amountNetSettlement is stored as given and is not derived from the credit and debit totals. A
 * caller that changes a total must therefore also set the net value itself if the two are to
 * agree.
 */
package com.pritedex.sw.model.entity;

public class ShetabChannelSettlement {
    /**
     * Every field starts as null. A null means "not set", which is different from zero, so code
     * that adds these values must handle null before unboxing.
     */
    Long shetabChannelSettlementId;
    /**
     * The *Number fields are Long tallies kept apart from the matching *Amount sums; setting a
     * count never touches its amount, and setting an amount never touches its count.
     */
    Long creditsNumber;
    Long creditsReversalNumber;
    Long debitsNumber;
    Long debitsReversalNumber;
    Long transferNumber;
    Long transferReversalNumber;
    Long balanceRequestNumber;
    Long authorizationsNumber;
    /**
     * The four fee fields are split by credit and debit side and by processing versus transaction.
     * They are independent, and no method totals them.
     */
    Long processingFeeAmountCredit;
    Long transactionFeeAmountCredit;
    Long processingFeeAmountDebit;
    Long transactionFeeAmountDebit;
    Long creditsAmount;
    Long creditsReversalAmount;
    Long debitsAmount;
    Long debitsReversalAmount;
    /**
     * Held as a stored value only. For example, setting creditsAmount to 100 and debitsAmount to
     * 40 leaves amountNetSettlement unchanged until setAmountNetSettlement is called.
     */
    Long amountNetSettlement;
    Long workingDayId;
    /**
     * These three codes are Shorts, so each must fit in -32768..32767; their meanings are not
     * defined in this class.
     */
    Short acquireIssuerType;
    Short messageDirection;
    Short hostChannelType;


	public Long getShetabChannelSettlementId() {
		return shetabChannelSettlementId;
	}
	public void setShetabChannelSettlementId(Long shetabChannelSettlementId) {
		this.shetabChannelSettlementId = shetabChannelSettlementId;
	}
	public Long getCreditsNumber() {
		return creditsNumber;
	}
	public void setCreditsNumber(Long creditsNumber) {
		this.creditsNumber = creditsNumber;
	}
	public Long getCreditsReversalNumber() {
		return creditsReversalNumber;
	}
	public void setCreditsReversalNumber(Long creditsReversalNumber) {
		this.creditsReversalNumber = creditsReversalNumber;
	}
	public Long getDebitsNumber() {
		return debitsNumber;
	}
	public void setDebitsNumber(Long debitsNumber) {
		this.debitsNumber = debitsNumber;
	}
	public Long getDebitsReversalNumber() {
		return debitsReversalNumber;
	}
	public void setDebitsReversalNumber(Long debitsReversalNumber) {
		this.debitsReversalNumber = debitsReversalNumber;
	}
	public Long getTransferNumber() {
		return transferNumber;
	}
	public void setTransferNumber(Long transferNumber) {
		this.transferNumber = transferNumber;
	}
	public Long getTransferReversalNumber() {
		return transferReversalNumber;
	}
	public void setTransferReversalNumber(Long transferReversalNumber) {
		this.transferReversalNumber = transferReversalNumber;
	}
	public Long getBalanceRequestNumber() {
		return balanceRequestNumber;
	}
	public void setBalanceRequestNumber(Long balanceRequestNumber) {
		this.balanceRequestNumber = balanceRequestNumber;
	}
	public Long getAuthorizationsNumber() {
		return authorizationsNumber;
	}
	public void setAuthorizationsNumber(Long authorizationsNumber) {
		this.authorizationsNumber = authorizationsNumber;
	}
	public Long getProcessingFeeAmountCredit() {
		return processingFeeAmountCredit;
	}
	public void setProcessingFeeAmountCredit(Long processingFeeAmountCredit) {
		this.processingFeeAmountCredit = processingFeeAmountCredit;
	}
	public Long getTransactionFeeAmountCredit() {
		return transactionFeeAmountCredit;
	}
	public void setTransactionFeeAmountCredit(Long transactionFeeAmountCredit) {
		this.transactionFeeAmountCredit = transactionFeeAmountCredit;
	}
	public Long getProcessingFeeAmountDebit() {
		return processingFeeAmountDebit;
	}
	public void setProcessingFeeAmountDebit(Long processingFeeAmountDebit) {
		this.processingFeeAmountDebit = processingFeeAmountDebit;
	}
	public Long getTransactionFeeAmountDebit() {
		return transactionFeeAmountDebit;
	}
	public void setTransactionFeeAmountDebit(Long transactionFeeAmountDebit) {
		this.transactionFeeAmountDebit = transactionFeeAmountDebit;
	}
	public Long getCreditsAmount() {
		return creditsAmount;
	}
	public void setCreditsAmount(Long creditsAmount) {
		this.creditsAmount = creditsAmount;
	}
	public Long getCreditsReversalAmount() {
		return creditsReversalAmount;
	}
	public void setCreditsReversalAmount(Long creditsReversalAmount) {
		this.creditsReversalAmount = creditsReversalAmount;
	}
	public Long getDebitsAmount() {
		return debitsAmount;
	}
	public void setDebitsAmount(Long debitsAmount) {
		this.debitsAmount = debitsAmount;
	}
	public Long getDebitsReversalAmount() {
		return debitsReversalAmount;
	}
	public void setDebitsReversalAmount(Long debitsReversalAmount) {
		this.debitsReversalAmount = debitsReversalAmount;
	}
	public Long getAmountNetSettlement() {
		return amountNetSettlement;
	}
	public void setAmountNetSettlement(Long amountNetSettlement) {
		this.amountNetSettlement = amountNetSettlement;
	}
	public Long getWorkingDayId() {
		return workingDayId;
	}
	public void setWorkingDayId(Long workingDayId) {
		this.workingDayId = workingDayId;
	}
	public Short getAcquireIssuerType() {
		return acquireIssuerType;
	}
	public void setAcquireIssuerType(Short acquireIssuerType) {
		this.acquireIssuerType = acquireIssuerType;
	}
	public Short getMessageDirection() {
		return messageDirection;
	}
	public void setMessageDirection(Short messageDirection) {
		this.messageDirection = messageDirection;
	}
	public Short getHostChannelType() {
		return hostChannelType;
	}
	public void setHostChannelType(Short hostChannelType) {
		this.hostChannelType = hostChannelType;
	}

    @Override
    public String toString() {
        // Prints only the identifier, for example
        // "ShetabChannelSettlement{shetabChannelSettlementId=7}", so logs built from it show none
        // of the counts or amounts.
        return "ShetabChannelSettlement{" +
                "shetabChannelSettlementId=" + shetabChannelSettlementId +
                '}';
    }
}
