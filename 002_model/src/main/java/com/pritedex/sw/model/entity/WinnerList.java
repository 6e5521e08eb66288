/*
 * Holds one winner-list row as a mutable bean with plain accessors, stamped at construction with
 * today's date as a yyyyMMdd integer in createDate. It implements Cloneable so clone can produce a
 * field-by-field copy. A caller can then change the copy's fields without touching the original's.
 * Every field other than createDate starts null.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class WinnerList implements Cloneable {

    Integer createDate;
    Long sequenceNumber;
    Long giftId;
    Long amount;
    Short assignStatus;
    Long replacedSequenceNumber;
    BigDecimal internalRefrenceId;
    Timestamp insertDate;
    Timestamp lastEditDate;
    Long termId;
    Short channelType;

    public WinnerList() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; adding 1 makes January 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            // Two-digit padding means month 12 and day 1 give "12" and "01", so createDate is the
            // year followed by 1201, an eight-digit int.
            String monthString = ISOUtil.zeropad(String.valueOf(month), 2);
            String dayString = ISOUtil.zeropad(String.valueOf(day), 2);
            createDate = new Integer(year + "" + monthString + "" + dayString);
        } catch (ISOException ex) {
            // On failure createDate stays null; the constructor itself does not throw.
            ex.printStackTrace();
        }
    }

    public Long getTermId() {
        return termId;
    }

    public void setTermId(Long termId) {
        this.termId = termId;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Short getAssignStatus() {
        return assignStatus;
    }

    public void setAssignStatus(Short assignStatus) {
        this.assignStatus = assignStatus;
    }

    public Long getReplacedSequenceNumber() {
        return replacedSequenceNumber;
    }

    public void setReplacedSequenceNumber(Long replacedSequenceNumber) {
        this.replacedSequenceNumber = replacedSequenceNumber;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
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

    public Short getChannelType() {
        return channelType;
    }

    public void setChannelType(Short channelType) {
        this.channelType = channelType;
    }

    /**
     * Object.clone copies every field reference without running the constructor, so the copy keeps
     * the source's createDate rather than today's. It also shares the same Timestamp and
     * BigDecimal objects, so mutating a shared Timestamp through one object shows in the other.
     * Because the class implements Cloneable, super.clone does not throw here and the null result
     * is not returned.
     */
    @Override
    public WinnerList clone() {
        WinnerList cloneObject = null;
        try {
            cloneObject = (WinnerList) super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        return cloneObject;
    }
}
