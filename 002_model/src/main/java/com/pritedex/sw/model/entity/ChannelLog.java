/*
 * Holds one log row for a channel, linked to a ChannelParameter through channelParameterId, with a
 * status, an exception text and two dates. The no-argument constructor stamps createDate with
 * today's local date as a yyyyMMdd integer, while insertDate stays null until set.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class ChannelLog {
    Long      channelLogId;
    Long      channelParameterId;
    Short     channelStatus;
    String    exceptionDescription;
    Timestamp insertDate;
    /**
     * An eight-digit yyyyMMdd value is below Integer.MAX_VALUE, so it fits in an Integer.
     */
    Integer createDate;

    public ChannelLog () {
        // The Calendar uses the host's default time zone, so the stamped date follows the host
        // clock. Calendar.MONTH counts from zero, which is why one is added.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        int year = cal.get(java.util.Calendar.YEAR);
        int month = cal.get(java.util.Calendar.MONTH) + 1;
        int day = cal.get(java.util.Calendar.DAY_OF_MONTH);

        String monthStr;
        String dayStr;
        String dateStr = "";
        try {
            // Padding turns month 3 and day 7 into "03" and "07". The string is therefore always
            // year, two month digits, two day digits, and comparing two createDate values
            // numerically orders them by date.
            monthStr = ISOUtil.zeropad(String.valueOf(month), 2);
            dayStr = ISOUtil.zeropad(String.valueOf(day), 2);
            String yearStr = "" + year;
            dateStr = yearStr + monthStr + dayStr;
            this.createDate = Integer.valueOf(dateStr);
        } catch (ISOException e) {
            e.printStackTrace();
        }
    }


    public Long getChannelLogId () {
        return channelLogId;
    }

    public void setChannelLogId ( Long channelLogId ) {
        this.channelLogId = channelLogId;
    }

    public Long getChannelParameterId () {
        return channelParameterId;
    }

    public void setChannelParameterId ( Long channelParameterId ) {
        this.channelParameterId = channelParameterId;
    }

    public Short getChannelStatus () {
        return channelStatus;
    }

    public void setChannelStatus ( Short channelStatus ) {
        this.channelStatus = channelStatus;
    }

    public String getExceptionDescription () {
        return exceptionDescription;
    }

    public void setExceptionDescription ( String exceptionDescription ) {
        this.exceptionDescription = exceptionDescription;
    }

    public Timestamp getInsertDate () {
        return insertDate;
    }

    public void setInsertDate ( Timestamp insertDate ) {
        this.insertDate = insertDate;
    }

    public Integer getCreateDate () {
        return createDate;
    }

    public void setCreateDate ( Integer createDate ) {
        this.createDate = createDate;
    }

    @Override
    public String toString () {
        return "ChannelLog{" +
                "channelLogId=" + channelLogId +
                ", channelParameterId=" + channelParameterId +
                ", channelStatus=" + channelStatus +
                ", exceptionDescription='" + exceptionDescription + '\'' +
                ", insertDate=" + insertDate +
                ", createDate=" + createDate +
                '}';
    }

}
