/*
 * Holds one reversal record as plain fields with accessors and no behaviour beyond them. The
 * constructor sets createDate to today's date as a yyyyMMdd integer, the same way RawTransaction
 * does, but it sets no partition month. priority, handled, tryCount and maxTryCount start at 1, 0,
 * 0 and 5, and every other field stays null until it is set. toString shows internalRefrenceId and
 * reversalId.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

/**
 * Unlike RawTransaction, it implements neither Serializable nor Cloneable, so it cannot go through
 * Java serialization and has no clone method.
 */
public class Reversal {

	/**
	 * Fields have package access, so other classes in this package can reach them directly without
	 * the accessors.
	 */
	BigDecimal						internalRefrenceId;
	Long 							terminalAssignId;
	Long							terminalId;
	Integer 						rawTransactionDate;
	String      					rawTransactionTime;
	Short                           priority = 1;                   //-- 0 = second most important | 1 = most important for sort in result sets
	/**
	 * Starts at 0; only setHandled changes it, and handledPrm stays null until it is set.
	 */
	Short                           handled = 0;
	Long                            handledPrm;     //reversal result code
	Long							amount;
	/**
	 * tryCount and maxTryCount are independent values: nothing in this class increments tryCount
	 * or compares it with maxTryCount, which starts at 5.
	 */
	Short                           tryCount = 0;
	Short                           maxTryCount = 5;
	Timestamp                       insertDate;
	Timestamp                       lastEditDate;
	Long							reversalId;
	Long							serviceId;
	String	                    	serviceName;
	String      					actionCode;
	Integer 						createDate;
	Integer 						lastActionCode;
    Long                            pan;
    Long                 							originalServiceGroupId;
    Integer                         queue;

    /**
     * Builds createDate from a Calendar in the JVM default time zone; Calendar.MONTH is
     * zero-based, so 1 is added to get the month.
     */
    public Reversal() {
        
        Calendar cal= Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        try {
            // Padding both parts to two digits keeps the result at eight digits: day 9 of month 12
            // gives 12 and 09, appended after the year.
            String strMonth = ISOUtil.zeropad(String.valueOf(month),2);
            String strDay = ISOUtil.zeropad(String.valueOf(day),2);
            String strCurrentDate= year + strMonth +strDay;
            createDate = Integer.valueOf(strCurrentDate);
        } catch (ISOException e) {
            // Only the stack trace is printed; createDate stays null and the object is still
            // created.
            e.printStackTrace();
        }
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    /**
     * Overwrites the date the constructor stamped; null is accepted.
     */
    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Short getPriority() {
		return priority;
	}
	/**
	 * No range check is done here, although the field's comment lists only 0 and 1.
	 */
	public void setPriority(Short priority) {
		this.priority = priority;
	}
	public BigDecimal getInternalRefrenceId() {
		return internalRefrenceId;
	}
	public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
		this.internalRefrenceId = internalRefrenceId;
	}
	public Short getHandled() {
		return handled;
	}
	public void setHandled(Short handled) {
		this.handled = handled;
	}
	public Long getHandledPrm() {
		return handledPrm;
	}
	public void setHandledPrm(Long handledPrm) {
		this.handledPrm = handledPrm;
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
	public Short getTryCount() {
		return tryCount;
	}
	public void setTryCount(Short tryCount) {
		this.tryCount = tryCount;
	}
	public Short getMaxTryCount() {
		return maxTryCount;
	}
	public void setMaxTryCount(Short maxTryCount) {
		this.maxTryCount = maxTryCount;
	}
	public Long getTerminalAssignId() {
		return terminalAssignId;
	}
	public void setTerminalAssignId(Long terminalAssignId) {
		this.terminalAssignId = terminalAssignId;
	}
	public Long getTerminalId() {
		return terminalId;
	}
	public void setTerminalId(Long terminalId) {
		this.terminalId = terminalId;
	}
	public Integer getRawTransactionDate() {
		return rawTransactionDate;
	}
	public void setRawTransactionDate(Integer rawTransactionDate) {
		this.rawTransactionDate = rawTransactionDate;
	}
	public String getRawTransactionTime() {
		return rawTransactionTime;
	}
	public void setRawTransactionTime(String rawTransactionTime) {
		this.rawTransactionTime = rawTransactionTime;
	}
	public Long getAmount() {
		return amount;
	}
	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public Long getReversalId() {
		return reversalId;
	}

	public void setReversalId(Long reversalId) {
		this.reversalId = reversalId;
	}

	public Long getServiceId() {
		return serviceId;
	}

	public void setServiceId(Long serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

    public Integer getLastActionCode() {
        return lastActionCode;
    }

    public void setLastActionCode(Integer lastActionCode) {
        this.lastActionCode = lastActionCode;
    }

	public Long getOriginalServiceGroupId() {
		return originalServiceGroupId;
	}

	public void setOriginalServiceGroupId(Long originalServiceGroupId) {
		this.originalServiceGroupId = originalServiceGroupId;
	}
    public Integer getQueue() {
        return queue;
    }

    public void setQueue(Integer queue) {
        this.queue = queue;
    }

    @Override
	public String toString() {
		// Shows both identifiers before Object.toString; either one prints as null while unset.
		return "internalRefrenceId = " + internalRefrenceId + ", reversalId = " + reversalId +  ": " + super.toString();
	}



}
