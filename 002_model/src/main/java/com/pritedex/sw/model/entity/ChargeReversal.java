/*
 * Holds one charge reversal record as a mutable bean: identifiers, the raw transaction date and
 * time, an amount, retry counters, audit timestamps and product codes, each a boxed value that may
 * be null. Both constructors stamp createDate from the current local clock as a yyyymmdd integer.
 * The other fields come from the full constructor or the setters. The fields are package-private,
 * so classes in this package can read and write them without going through the accessors. No field
 * is checked against another.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class ChargeReversal {

    Long reversalId;
    BigDecimal internalRefrenceId;
    Long pan;
    Long terminalId;
    Integer rawTransactionDate;
    String rawTransactionTime;
    /**
     * These four defaults (priority 1, handled 0, tryCount 0, maxTryCount 5) survive only the
     * no-argument constructor; the full constructor overwrites them with its arguments, null
     * included.
     */
    Short priority = 1;
    Short handled = 0;
    Long handledPrm;
    Long amount;
    Short tryCount = 0;
    Short maxTryCount = 5;
    Timestamp insertDate;
    Timestamp lastEditDate;
    String actionCode;
    String productGroup;
    String productCode;
    /**
     * Not a constructor argument: both constructors fill it from the current date, and it changes
     * afterwards only through setCreateDate or direct field access.
     */
    Integer createDate;

    /**
     * Copies all seventeen arguments unchanged, then derives createDate. Passing null for
     * priority, handled, tryCount or maxTryCount replaces the declared defaults with null.
     */
    public ChargeReversal(Long reversalId, BigDecimal internalRefrenceId, Long pan, Long terminalId, Integer rawTransactionDate,
            String rawTransactionTime, Short priority, Short handled, Long handledPrm, Long amount, Short tryCount,
            Short maxTryCount, Timestamp insertDate, Timestamp lastEditDate, String actionCode, String productGroup,
            String productCode) {

        this.reversalId = reversalId;
        this.internalRefrenceId = internalRefrenceId;
        this.pan = pan;
        this.terminalId = terminalId;
        this.rawTransactionDate = rawTransactionDate;
        this.rawTransactionTime = rawTransactionTime;
        this.priority = priority;
        this.handled = handled;
        this.handledPrm = handledPrm;
        this.amount = amount;
        this.tryCount = tryCount;
        this.maxTryCount = maxTryCount;
        this.insertDate = insertDate;
        this.lastEditDate = lastEditDate;
        this.actionCode = actionCode;
        this.productGroup = productGroup;
        this.productCode = productCode;

        // Calendar.getInstance uses the JVM default time zone, so the stamped day follows the
        // host's local date; MONTH is zero-based, hence the + 1.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Month and day are zero-padded to two digits before joining, so the seventh day of the
        // third month becomes the year followed by 0307 and parses as an eight-digit integer.
        // Without the padding, the same day would collapse to the year followed by 37.
        try {
            String monthStr = ISOUtil.zeropad(String.valueOf(month), 2);
            String dayStr = ISOUtil.zeropad(String.valueOf(day), 2);
            this.createDate = Integer.valueOf(year + "" + monthStr + "" + dayStr);
        } catch (ISOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaves every other field null or at its declared default and runs the same date stamping as
     * the full constructor. A change to the createDate format has to be made in both places.
     */
    public ChargeReversal() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        try {
            String monthStr = ISOUtil.zeropad(String.valueOf(month), 2);
            String dayStr = ISOUtil.zeropad(String.valueOf(day), 2);
            this.createDate = Integer.valueOf(year + "" + monthStr + "" + dayStr);
        } catch (ISOException e) {
            e.printStackTrace();
        }

    }

    public Long getReversalId() {
        return reversalId;
    }

    public void setReversalId(Long reversalId) {
        this.reversalId = reversalId;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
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

    public Short getPriority() {
        return priority;
    }

    public void setPriority(Short priority) {
        this.priority = priority;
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

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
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

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    /**
     * Prints internalRefrenceId and reversalId (labelled chargeReversalId), then Object's
     * class-name-and-hash-code string; no other field is shown.
     */
    @Override
    public String toString() {
        return "internalRefrenceId = " + internalRefrenceId + ", "
                + "chargeReversalId = " + reversalId + ", "
                + super.toString();
    }
}
