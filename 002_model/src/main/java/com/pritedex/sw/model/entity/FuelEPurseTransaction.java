/*
 * A plain mutable record of one fuel e-purse transaction, holding reference id, amount, two card
 * numbers, card and transaction sequence numbers, balance, terminal serial, transaction date and
 * time, two type codes, and insert and edit stamps. No constructor is declared, so every field
 * starts null and is filled only through the setters. The setters change nothing but their own
 * field, so no field is derived from another.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class FuelEPurseTransaction {

	Long fuelEPurseTransactionId;
	BigDecimal internalRefrenceId;
	Long amount;
	Long pan;
	Long fuelPan;
	String cardSequenceNo;
	Long epurseBalance;
	/**
	 * transactionSequenceNo is a Long while cardSequenceNo is held as a String. Leading zeros
	 * therefore survive only in the card sequence.
	 */
	Long transactionSequenceNo;
	Short transactionType;
	Long terminalSerialNo;
	Integer transactionDate;
	String transactionTime;
	Timestamp insertDate;
	Timestamp lastEditDate;
	/**
	 * fuelTransactionType is independent of transactionType. Setting one leaves the other
	 * unchanged, so callers must fill each explicitly.
	 */
	Short fuelTransactionType;
	
	public Long getFuelEPurseTransactionId() {
		return fuelEPurseTransactionId;
	}
	
	public void setFuelEPurseTransactionId(Long fuelEPurseTransactionId) {
		this.fuelEPurseTransactionId = fuelEPurseTransactionId;
	}
	
	public BigDecimal getInternalRefrenceId() {
		return internalRefrenceId;
	}
	
	public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
		this.internalRefrenceId = internalRefrenceId;
	}
	
	public Long getAmount() {
		return amount;
	}
	
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	
	public Long getPan() {
		return pan;
	}
	
	public void setPan(Long pan) {
		this.pan = pan;
	}
	
	public Long getFuelPan() {
		return fuelPan;
	}
	
	public void setFuelPan(Long fuelPan) {
		this.fuelPan = fuelPan;
	}
	
	public String getCardSequenceNo() {
		return cardSequenceNo;
	}
	
	public void setCardSequenceNo(String cardSequenceNo) {
		this.cardSequenceNo = cardSequenceNo;
	}
	
	public Long getEpurseBalance() {
		return epurseBalance;
	}
	
	public void setEpurseBalance(Long epurseBalance) {
		this.epurseBalance = epurseBalance;
	}
	
	public Long getTransactionSequenceNo() {
		return transactionSequenceNo;
	}
	
	public void setTransactionSequenceNo(Long transactionSequenceNo) {
		this.transactionSequenceNo = transactionSequenceNo;
	}
	
	public Short getTransactionType() {
		return transactionType;
	}
	
	public void setTransactionType(Short transactionType) {
		this.transactionType = transactionType;
	}
	
	public Long getTerminalSerialNo() {
		return terminalSerialNo;
	}
	
	public void setTerminalSerialNo(Long terminalSerialNo) {
		this.terminalSerialNo = terminalSerialNo;
	}
	
	public Integer getTransactionDate() {
		return transactionDate;
	}
	
	public void setTransactionDate(Integer transactionDate) {
		this.transactionDate = transactionDate;
	}
	
	public String getTransactionTime() {
		return transactionTime;
	}
	
	public void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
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

	
	
	public Short getFuelTransactionType() {
		return fuelTransactionType;
	}

	public void setFuelTransactionType(Short fuelTransactionType) {
		this.fuelTransactionType = fuelTransactionType;
	}

	@Override
	public String toString() {
		// Only the id is printed, and null if unset. Object's toString then appends the class name
		// and hash code, so the remaining fields do not appear.
		return "fuelEPurseTransactionId="+fuelEPurseTransactionId +"," + super.toString();
	}

	 
}
