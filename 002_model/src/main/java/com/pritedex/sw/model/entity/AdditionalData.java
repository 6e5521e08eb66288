/*
 * Carries a String payload with an online flag, a product group and an insert timestamp, keyed by
 * a BigDecimal internalRefrenceId. The constructor stamps each new instance with the local
 * calendar date as an integer createDate, and the setters can replace any value, createDate
 * included, afterwards.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class AdditionalData   {

    BigDecimal internalRefrenceId;
    String additionalData;
    Short onlineFlag;
    Long productGroup;
    Integer createDate;
    Timestamp insertDate;

    /**
     * Builds createDate from the year, a two-digit month and a two-digit day joined as digits.
     * Calendar.MONTH counts from 0, hence the +1, and zeropad turns month 3 and day 5 into 03 and
     * 05, so year Y yields the digits of Y followed by 0305. Calendar.getInstance uses the JVM
     * default time zone and locale, so the value follows local time.
     */
    public AdditionalData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            String sMonth = ISOUtil.zeropad(String.valueOf(month), 2);
            String sDay = ISOUtil.zeropad(String.valueOf(day), 2);
            String date = "" + year + sMonth + sDay;
            createDate = Integer.valueOf(date);
        } catch (ISOException e) {
            e.printStackTrace();
        }
    }

    public Long getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(Long productGroup) {
        this.productGroup = productGroup;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    public Short getOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(Short onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    @Override
    public String toString() {
        return "internalRefrenceId = " + internalRefrenceId + ", " +super.toString();
    }
}
