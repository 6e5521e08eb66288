/*
 * Holds one transaction record as a mutable bean whose only derived value is createDate. The
 * no-arg constructor sets createDate from the current clock as an eight-digit yyyyMMdd integer.
 * Every other field starts null and is set through its setter.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class ExtendedTransaction {

    Integer createDate;

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public Long getSubServiceId() {
        return subServiceId;
    }

    public void setSubServiceId(Long subServiceId) {
        this.subServiceId = subServiceId;
    }

    public Long getPayerId() {
        return payerId;
    }

    public void setPayerId(Long payerId) {
        this.payerId = payerId;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public Long getExtendedTransactionId() {
        return extendedTransactionId;
    }

    public void setExtendedTransactionId(Long extendedTransactionId) {
        this.extendedTransactionId = extendedTransactionId;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }

    // createDate defaults to today's date as yyyyMMdd
    public ExtendedTransaction() {
        // Calendar.getInstance uses the JVM default time zone, so the date is the host's local
        // date. Calendar.MONTH is zero-based, hence the +1 below.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            // Pads month and day to two digits so that, with a four-digit year, the concatenation
            // is eight characters; for example, month 3 becomes 03 and day 7 becomes 07. The
            // largest such value, 99991231, fits well inside an Integer.
            String st_month = ISOUtil.zeropad(String.valueOf(month), 2);
            String st_day = ISOUtil.zeropad(String.valueOf(day), 2);
            String str_date = "" + year + st_month + st_day;
            createDate = Integer.valueOf(str_date);
        } catch (ISOException e) {
            // On ISOException only the stack trace is printed. createDate stays null and the
            // object is still returned.
            e.printStackTrace();
        }

    }

    Long terminalId;


    Long subServiceId;


    Long payerId;


    BigDecimal internalRefrenceId;


    Long extendedTransactionId;


    Long amount;


    Timestamp insertDate;


    @Override
    public String toString() {
        // Shows terminalId and internalRefrenceId only, and does not append Object's toString.
        return "ExtendedTransaction{" +
                "terminalId = " + terminalId +
                ", internalRefrenceId = " + internalRefrenceId +
                "}";

    }
}
