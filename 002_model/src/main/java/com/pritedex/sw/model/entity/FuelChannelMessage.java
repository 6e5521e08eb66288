/*
 * A mutable holder for one fuel-channel message: reference ids, terminal and station ids, amount,
 * local date and time, card numbers, direction, response, transaction type, TTC counters, fuel
 * details, and the creation and partition stamps. Callers fill it through the setters or the
 * all-arguments constructor. The no-argument constructor also stamps createDate and
 * partitionNumber from the current clock. The all-arguments constructor takes those two values
 * from its caller unchanged. Nothing in the class validates or links the fields. The one derived
 * value is the month, which is shared by createDate and partitionNumber.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class FuelChannelMessage {

	Long fuelChannelMessageId;
	BigDecimal internalRefrenceId;
	BigDecimal originalRefrenceId;
	Long terminalId;
	Long amount;
	Integer localDate;
	String localTime;
	Long fuelPan;
	Short messageDirection;
	Long messageDirectionPrm;
	Integer responseCode;
	Long responsePrm;
	Short TransactionType;
	Long TransactionTypePrm;
	Long originalTTC;
	Long tTC;
	String gasStationId;
	String petrolTerminalId;
	String NazelId;
	String payBoxId;
	String fuelType;
	Long fuelTypePrm;
	Float unitCount;
	Timestamp insertDate;
	String versionNumber;
	Short partitionNumber;
	Integer createDate;
	/**
	 * These two default to zero rather than null only for objects built by the no-argument
	 * constructor. The all-arguments constructor overwrites both with whatever it is given, null
	 * included.
	 */
	Short exceptionSourceId = 0;
	Long exceptionSourcePrm = 0L;
	String terminalHardwareSerial;
	Long responseTime;
	Long pan;
	
	public FuelChannelMessage() {
		
		// createDate is today as yyyyMMdd; the partition is the current month
		Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added; for March the calendar gives 2 and m
        // becomes 3.
        int m = 1 + calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        try {
        	// Padding month and day to two digits keeps createDate at eight digits. For example,
        	// month 3 and day 5 become "03" and "05", so the integer is the year followed by 0305.
        	// Without the padding, months and days below ten would give shorter, ambiguous
        	// numbers.
        	String newMonth = ISOUtil.zeropad(String.valueOf(m), 2);
        	String newDay = ISOUtil.zeropad(String.valueOf(d), 2);
        	this.createDate = Integer.valueOf(""+ y + newMonth + newDay);
		} catch (ISOException e) {
			e.printStackTrace();
		}
        
        // The partition is the unpadded month, 1 to 12, read from the same Calendar call as
        // createDate, so the two agree on the month. For example, month 3 gives partition 3.
        this.partitionNumber = Short.valueOf(m+"");
	}
	
	

	
	public Long getResponseTime() {
		return responseTime;
	}




	public void setResponseTime(Long responseTime) {
		this.responseTime = responseTime;
	}




	public Short getExceptionSourceId() {
		return exceptionSourceId;
	}

	public void setExceptionSourceId(Short exceptionSourceId) {
		this.exceptionSourceId = exceptionSourceId;
	}

	public Long getExceptionSourcePrm() {
		return exceptionSourcePrm;
	}

	public void setExceptionSourcePrm(Long exceptionSourcePrm) {
		this.exceptionSourcePrm = exceptionSourcePrm;
	}

	
	
	public Integer getCreateDate() {
		return createDate;
	}


	public void setCreateDate(Integer createDate) {
		this.createDate = createDate;
	}


	public Long getFuelChannelMessageId() {
		return fuelChannelMessageId;
	}
	
	
	public void setFuelChannelMessageId(Long fuelChannelMessageId) {
		this.fuelChannelMessageId = fuelChannelMessageId;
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
	
	
	public Long getTerminalId() {
		return terminalId;
	}
	
	
	public void setTerminalId(Long terminalId) {
		this.terminalId = terminalId;
	}
	
	
	public Long getAmount() {
		return amount;
	}
	
	
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	
	
	public Integer getLocalDate() {
		return localDate;
	}
	
	
	public void setLocalDate(Integer localDate) {
		this.localDate = localDate;
	}
	
	
	public String getLocalTime() {
		return localTime;
	}
	
	
	public void setLocalTime(String localTime) {
		this.localTime = localTime;
	}
	
	
	public Long getFuelPan() {
		return fuelPan;
	}
	
	
	public void setFuelPan(Long fuelPan) {
		this.fuelPan = fuelPan;
	}
	
	
	public Short getMessageDirection() {
		return messageDirection;
	}
	
	
	public void setMessageDirection(Short messageDirection) {
		this.messageDirection = messageDirection;
	}
	
	
	public Long getMessageDirectionPrm() {
		return messageDirectionPrm;
	}
	
	
	public void setMessageDirectionPrm(Long messageDirectionPrm) {
		this.messageDirectionPrm = messageDirectionPrm;
	}
	
	
	public Integer getResponseCode() {
		return responseCode;
	}
	
	
	public void setResponseCode(Integer responseCode) {
		this.responseCode = responseCode;
	}
	
	
	public Long getResponsePrm() {
		return responsePrm;
	}
	
	
	public void setResponsePrm(Long responsePrm) {
		this.responsePrm = responsePrm;
	}
	
	
	public Short getTransactionType() {
		return TransactionType;
	}
	
	
	public void setTransactionType(Short transactionType) {
		// The field name starts with a capital letter and the parameter differs only in that
		// letter's case, so this assignment reaches the field without a this qualifier.
		TransactionType = transactionType;
	}
	
	
	public Long getTransactionTypePrm() {
		return TransactionTypePrm;
	}
	
	
	public void setTransactionTypePrm(Long transactionTypePrm) {
		TransactionTypePrm = transactionTypePrm;
	}
	
	
	public Long getOriginalTTC() {
		return originalTTC;
	}
	
	
	public void setOriginalTTC(Long originalTTC) {
		this.originalTTC = originalTTC;
	}
	
	
	/**
	 * The bean property TTC maps onto the field tTC.
	 */
	public Long getTTC() {
		return tTC;
	}
	
	
	public void setTTC(Long tTC) {
		this.tTC = tTC;
	}
	
	
	public String getGasStationId() {
		return gasStationId;
	}
	
	
	public void setGasStationId(String gasStationId) {
		this.gasStationId = gasStationId;
	}
	
	
	public String getPetrolTerminalId() {
		return petrolTerminalId;
	}
	
	
	public void setPetrolTerminalId(String petrolTerminalId) {
		this.petrolTerminalId = petrolTerminalId;
	}
	
	
	public String getNazelId() {
		return NazelId;
	}
	
	
	public void setNazelId(String nazelId) {
		// As with TransactionType, the capitalised field is assigned directly without a this
		// qualifier.
		NazelId = nazelId;
	}
	
	
	public String getPayBoxId() {
		return payBoxId;
	}
	
	
	public void setPayBoxId(String payBoxId) {
		this.payBoxId = payBoxId;
	}
	
	
	public String getFuelType() {
		return fuelType;
	}
	
	
	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}
	
	
	public Long getFuelTypePrm() {
		return fuelTypePrm;
	}
	
	
	public void setFuelTypePrm(Long fuelTypePrm) {
		this.fuelTypePrm = fuelTypePrm;
	}
	
	
	/**
	 * This constructor assigns every field from its arguments except pan, which stays null until
	 * setPan is called. It does not run the clock logic of the no-argument constructor, so
	 * createDate and partitionNumber are exactly what the caller passes, null included.
	 */
	public FuelChannelMessage(Long fuelChannelMessageId,
			BigDecimal internalRefrenceId, BigDecimal originalRefrenceId,
			Long terminalId, Long amount, Integer localDate, String localTime,
			Long fuelPan, Short messageDirection, Long messageDirectionPrm,
			Integer responseCode, Long responsePrm, Short transactionType,
			Long transactionTypePrm, Long originalTTC, Long tTC,
			String gasStationId, String petrolTerminalId, String nazelId,
			String payBoxId, String fuelType, Long fuelTypePrm,
			Float unitCount, Timestamp insertDate, String versionNumber,
			Short partitionNumber, Integer createDate, Short exceptionSourceId, Long exceptionSourcePrm, String terminalHardwareSerial, Long responseTime) {
		// The explicit super call runs only Object's constructor; the date stamping in the
		// no-argument constructor does not happen on this path.
		super();
		this.fuelChannelMessageId = fuelChannelMessageId;
		this.internalRefrenceId = internalRefrenceId;
		this.originalRefrenceId = originalRefrenceId;
		this.terminalId = terminalId;
		this.amount = amount;
		this.localDate = localDate;
		this.localTime = localTime;
		this.fuelPan = fuelPan;
		this.messageDirection = messageDirection;
		this.messageDirectionPrm = messageDirectionPrm;
		this.responseCode = responseCode;
		this.responsePrm = responsePrm;
		TransactionType = transactionType;
		TransactionTypePrm = transactionTypePrm;
		this.originalTTC = originalTTC;
		this.tTC = tTC;
		this.gasStationId = gasStationId;
		this.petrolTerminalId = petrolTerminalId;
		NazelId = nazelId;
		this.payBoxId = payBoxId;
		this.fuelType = fuelType;
		this.fuelTypePrm = fuelTypePrm;
		this.unitCount = unitCount;
		this.insertDate = insertDate;
		this.versionNumber = versionNumber;
		this.partitionNumber = partitionNumber;
		this.createDate = createDate;
		this.exceptionSourceId = exceptionSourceId;
		this.exceptionSourcePrm = exceptionSourcePrm;
		this.terminalHardwareSerial = terminalHardwareSerial;
		this.responseTime = responseTime;
	}
	
	
	public Float getUnitCount() {
		return unitCount;
	}
	
	
	public void setUnitCount(Float unitCount) {
		this.unitCount = unitCount;
	}
	
	
	public Timestamp getInsertDate() {
		return insertDate;
	}
	
	
	public void setInsertDate(Timestamp insertDate) {
		this.insertDate = insertDate;
	}
	
	public Short getPartitionNumber() {
		return partitionNumber;
	}

	public String getVersionNumber() {
		return versionNumber;
	}


	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}


	/**
	 * This replaces the month derived at construction; nothing keeps it in step with createDate
	 * afterwards.
	 */
	public void setPartitionNumber(Short partitionNumber) {
		this.partitionNumber = partitionNumber;
	}



	public String getTerminalHardwareSerial() {
		return terminalHardwareSerial;
	}



	public void setTerminalHardwareSerial(String terminalHardwareSerial) {
		this.terminalHardwareSerial = terminalHardwareSerial;
	}

	/**
	 * pan is held separately from fuelPan. No constructor sets it, so it is set only through
	 * setPan.
	 */
	public Long getPan() {
		return pan;
	}

	public void setPan(Long pan) {
		this.pan = pan;
	}


	@Override
	public String toString() {
		// Only the message id, internal reference and the two TTC values are printed; a null one
		// prints as "null". Object's toString then appends the class name and hash code, so the
		// text differs between instances with equal fields.
		return "fuelChannelMessageId = "+this.fuelChannelMessageId +", "+"internalRefrenceId = "+this.internalRefrenceId +", TTC = "+this.tTC+", originalTTC = "+this.originalTTC+" - "+ super.toString();
	}

}
