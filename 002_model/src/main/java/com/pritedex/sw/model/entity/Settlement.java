/*
 * Holds one settlement record as a mutable bean. Each field has a plain getter and setter, and
 * only the constructor and clone do any work. The constructor stamps createDate with today's date
 * as a yyyyMMdd integer. A few control fields start with fixed defaults, and every other field
 * starts null until a caller sets it. The class is Serializable and Cloneable, so instances can be
 * written to a stream or shallow-copied, and every field type is itself Serializable, so
 * serialization needs no custom handling.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class Settlement implements Serializable, Cloneable {

    /**
     * Fixing the version id keeps previously serialized instances readable after recompiling;
     * changing it makes deserialization of older streams fail with InvalidClassException.
     */
    static final long serialVersionUID = 4287556651041765572L;

    BigDecimal settlementId;

    BigDecimal internalRefrenceId;

    Short subTransaction;

    Long terminalAssignId;

    Long terminalId;

    Integer rawTransactionDate;

    /**
     * Kept as a String, so any leading zeros a caller passes in survive, unlike the Integer date
     * fields such as rawTransactionDate.
     */
    String rawTransactionTime;

    /**
     * Every new instance starts with priority 2; the setter can replace it, including with null.
     */
    Short priority = (short) 2;

    /**
     * handled starts at 0 on each new instance, while handledPrm stays null until set.
     */
    Short handled = (short) 0;

    Long handledPrm;

    /**
     * tryCount starts at 0 and maxTryCount at 5, but nothing in this class increments tryCount or
     * compares it with maxTryCount, so any retry limit is applied by the code that reads these
     * fields.
     */
    Short tryCount = (short) 0;

    Short maxTryCount = (short) 5;

    Long accountNumber;

    Long customerId;

    Timestamp insertDate;

    Timestamp lastEditDate;

    Long originalServiceGroupId;

    Long commissionAmount;

    Long amount;

    String actionCode;

    Integer createDate;

    Short manualSettlement;

    Integer lastActionCode;

    Integer settleDate;

    Long payerId;

    Short destinationType;

    /**
     * A Long keeps no leading zeros, so text with leading zeros loses them when converted into
     * pan.
     */
    Long pan;

    Long billId;

    Long paymentId;

    Short terminalType;

    String iban;

    Integer queueCount;

    /**
     * the constructor creates a createDate integer value
     * <p/>
     * [YEAR][MONTH][DAY]
     */
    public Settlement() {
        // Calendar.getInstance uses the default time zone and locale, so the stamped date is the
        // local calendar date of the running JVM.
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1: month index 2 becomes 3 and is then padded
        // to "03", and a day of 5 becomes "05".
        int month = (calendar.get(Calendar.MONTH)) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        try {
            String monthStr, dayStr;
            monthStr = ISOUtil.zeropad(String.valueOf(month), 2);
            dayStr = ISOUtil.zeropad(String.valueOf(day), 2);

            // Concatenating the four-digit year with the padded month and day yields eight digits,
            // for example the year followed by 0305, which Integer.valueOf parses and which fits
            // inside an int.
            createDate = Integer.valueOf(year + "" + monthStr + "" + dayStr);
        } catch (ISOException e) {
            // Month and day have at most two digits, so padding to width 2 has nothing to
            // truncate; if zeropad did throw, createDate stays null and only a stack trace is
            // printed to standard error.
            e.printStackTrace();
        }
    }


    /**
     * Returns the constructor's stamp unless setCreateDate replaced it; it is null only if the
     * stamp could not be built or null was set.
     */
    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Short getPriority() {
        return priority;
    }

    public void setPriority(Short priority) {
        this.priority = priority;
    }

    /**
     * internalRefrenceId is a BigDecimal, so equals also compares scale and treats 1.0 and 1.00 as
     * different, while compareTo treats them as equal.
     */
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

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(Long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Long getOriginalServiceGroupId() {
        return originalServiceGroupId;
    }

    public void setOriginalServiceGroupId(Long originalServiceGroupId) {
        this.originalServiceGroupId = originalServiceGroupId;
    }

    public Long getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Long commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public BigDecimal getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(BigDecimal settlementId) {
        this.settlementId = settlementId;
    }

    public Short getSubTransaction() {
        return subTransaction;
    }

    public void setSubTransaction(Short subTransaction) {
        this.subTransaction = subTransaction;
    }

    public Short getManualSettlement() {
        return manualSettlement;
    }

    public void setManualSettlement(Short manualSettlement) {
        this.manualSettlement = manualSettlement;
    }

    public Integer getLastActionCode() {
        return lastActionCode;
    }

    public void setLastActionCode(Integer lastActionCode) {
        this.lastActionCode = lastActionCode;
    }

    public Integer getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(Integer settleDate) {
        this.settleDate = settleDate;
    }

    public Long getPayerId() {
        return payerId;
    }

    public void setPayerId(Long payerId) {
        this.payerId = payerId;
    }

    public Short getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(Short destinationType) {
        this.destinationType = destinationType;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public Short getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(Short terminalType) {
        this.terminalType = terminalType;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public Integer getQueueCount() {
        return queueCount;
    }

    public void setQueueCount(Integer queueCount) {
        this.queueCount = queueCount;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
