/*
 * Holds one winner-PAN row as a mutable bean with plain accessors. Its constructor stamps winDate
 * with the current date as a yyyyMMdd integer from the default-zone calendar. termId starts at 0
 * rather than null, and every other field besides winDate starts null until a setter assigns it.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class WinnerPan {
    Long winnerPanId;
    /**
     * Defaults to 0, so getTermId returns 0 rather than null when no terminal was set.
     */
    Integer termId = 0;
    Long pan;
    Integer winDate;
    Short reversal;
    Timestamp insertDate;
    Timestamp lastEditDate;
    BigDecimal internalRefrenceId;
    Short channelType;

    public WinnerPan() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            // Padding keeps the result at eight digits: month 6 and day 30 give "06" and "30", so
            // winDate is the year followed by 0630.
            String monthString = ISOUtil.zeropad(String.valueOf(month), 2);
            String dayString = ISOUtil.zeropad(String.valueOf(day), 2);
            winDate = new Integer(year +""+ monthString +""+ dayString);
        } catch (ISOException ex) {
            // If padding fails, the trace is printed and winDate stays null.
            ex.printStackTrace();
        }

    }
    
    public Long getWinnerPanId() {
        return winnerPanId;
    }

    public void setWinnerPanId(Long winnerPanId) {
        this.winnerPanId = winnerPanId;
    }

    public Integer getTermId() {
        return termId;
    }

    public void setTermId(Integer termId) {
        this.termId = termId;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public Integer getWinDate() {
        return winDate;
    }

    /**
     * Replaces the constructor's current-date value, for instance with a stored win date; no
     * format check is made.
     */
    public void setWinDate(Integer winDate) {
        this.winDate = winDate;
    }

    public Short getReversal() {
        return reversal;
    }

    public void setReversal(Short reversal) {
        this.reversal = reversal;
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

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public Short getChannelType() {
        return channelType;
    }

    public void setChannelType(Short channelType) {
        this.channelType = channelType;
    }
    
}
