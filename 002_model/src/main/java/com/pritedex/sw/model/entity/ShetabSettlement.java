/*
 * Serializable bean holding one settlement summary: date strings, debit and credit totals and
 * counts, fee amounts, an AcqIssType code and a working-day key, each behind a getter and setter.
 * Dates are kept as plain Strings, so no format is parsed or checked here. No total is derived
 * from the others.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;

public class ShetabSettlement implements Serializable {

	/**
	 * A fixed serialVersionUID lets serialized instances be read back after recompiling, provided
	 * field changes stay compatible. Changing the value makes earlier serialized forms fail with
	 * InvalidClassException.
	 */
	static final long serialVersionUID = -2923445601184179589L;
	String settlementDate;
	Long debitsAmount;
	Long creditsAmount;
	Long creditFeeAmount;
	Long debitsFeeAmount;
	/**
	 * Stored independently; it is not computed from debitsAmount and creditsAmount.
	 */
	Long debitsCreditsAmount;
	/**
	 * This field name starts with a capital A and differs only in case from the setter's
	 * parameter, so the setter can assign it without "this.".
	 */
	Integer AcqIssType;
	Long debitsCount;
	Long creditsCount;
	String startDate;
	String endDate;
	Long workingDayID;

	
	public Long getWorkingDayID() {
		return workingDayID;
	}
	public void setWorkingDayID(Long workingDayID) {
		this.workingDayID = workingDayID;
	}
	public String getSettlementDate() {
		return settlementDate;
	}
	public void setSettlementDate(String settlementDate) {
		this.settlementDate = settlementDate;
	}
	public Long getDebitsAmount() {
		return debitsAmount;
	}
	public void setDebitsAmount(Long debitsAmount) {
		this.debitsAmount = debitsAmount;
	}
	public Long getCreditsAmount() {
		return creditsAmount;
	}
	public void setCreditsAmount(Long creditsAmount) {
		this.creditsAmount = creditsAmount;
	}
	public Long getCreditFeeAmount() {
		return creditFeeAmount;
	}
	public void setCreditFeeAmount(Long creditFeeAmount) {
		this.creditFeeAmount = creditFeeAmount;
	}
	public Long getDebitsFeeAmount() {
		return debitsFeeAmount;
	}
	public void setDebitsFeeAmount(Long debitsFeeAmount) {
		this.debitsFeeAmount = debitsFeeAmount;
	}
	public Long getDebitsCreditsAmount() {
		return debitsCreditsAmount;
	}
	public void setDebitsCreditsAmount(Long debitsCreditsAmount) {
		this.debitsCreditsAmount = debitsCreditsAmount;
	}
	public Integer getAcqIssType() {
		return AcqIssType;
	}
	public void setAcqIssType(Integer acqIssType) {
		AcqIssType = acqIssType;
	}
	public Long getDebitsCount() {
		return debitsCount;
	}
	public void setDebitsCount(Long debitsCount) {
		this.debitsCount = debitsCount;
	}
	public Long getCreditsCount() {
		return creditsCount;
	}
	public void setCreditsCount(Long creditsCount) {
		this.creditsCount = creditsCount;
	}
    public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	@Override
	public String toString() {
		// Includes the working-day key, the quoted settlementDate, the unquoted start and end
		// dates and AcqIssType, and leaves out the amounts and counts. For example, an empty
		// instance prints "ShetabSettlement{workingDayID=null, settlementDate='null',
		// startDate=null, endDate=null, AcqIssType=null}".
		return "ShetabSettlement{" +
				"workingDayID=" + workingDayID +
				", settlementDate='" + settlementDate + '\'' +
				", startDate=" + startDate +
				", endDate=" + endDate +
				", AcqIssType=" + AcqIssType +
				'}';
	}
}
