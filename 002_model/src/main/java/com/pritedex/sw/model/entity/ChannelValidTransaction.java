/*
 * Holds one row that combines a channelType, a terminalType and a transactionType code with a
 * status and three dates. No method here checks a transaction against the row, and createDate is
 * not filled in automatically as it is in ChannelLog.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class ChannelValidTransaction {
    /**
     * The id is a Short, so it cannot go above 32767.
     */
    Short     channelValidTransactionId;
    Short     channelType;
    Short     terminalType;
    /**
     * transactionType is a String while the other type fields are Short, so matching it is a
     * string comparison with equals, not a numeric one.
     */
    String    transactionType;
    Short     status;
    Timestamp insertDate;
    Timestamp lastEditDate;
    /**
     * No constructor fills createDate here, so it stays null until setCreateDate is called.
     */
    Integer createDate;


    public Short getChannelValidTransactionId () {
        return channelValidTransactionId;
    }

    public void setChannelValidTransactionId ( Short channelValidTransactionId ) {
        this.channelValidTransactionId = channelValidTransactionId;
    }

    public Short getChannelType () {
        return channelType;
    }

    public void setChannelType ( Short channelType ) {
        this.channelType = channelType;
    }

    public Short getTerminalType () {
        return terminalType;
    }

    public void setTerminalType ( Short terminalType ) {
        this.terminalType = terminalType;
    }


    public String getTransactionType () {
        return transactionType;
    }

    public void setTransactionType ( String transactionType ) {
        this.transactionType = transactionType;
    }

    public Short getStatus () {
        return status;
    }

    public void setStatus ( Short status ) {
        this.status = status;
    }

    public Timestamp getInsertDate () {
        return insertDate;
    }

    public void setInsertDate ( Timestamp insertDate ) {
        this.insertDate = insertDate;
    }

    public Timestamp getLastEditDate () {
        return lastEditDate;
    }

    public void setLastEditDate ( Timestamp lastEditDate ) {
        this.lastEditDate = lastEditDate;
    }

    public Integer getCreateDate () {
        return createDate;
    }

    public void setCreateDate ( Integer createDate ) {
        this.createDate = createDate;
    }

    @Override
    public String toString () {
        // super.toString() follows the quoted transactionType with no separator, adding the class
        // name and identity hash code. status and the dates are not printed.
        return "ChannelValidTransaction{" +
                "channelValidTransactionId=" + channelValidTransactionId +
                ", channelType=" + channelType +
                ", terminalType=" + terminalType +
                ", transactionType='" + transactionType + '\'' +
                super.toString () +
                '}';
    }
}
