/*
 * Holds one charge request or response record: reference ids, a pan and amount, request time and
 * date, terminal, direction and response fields, company, product and serial codes, help and
 * activation codes, and timestamps. The full constructor stores all 24 values exactly as passed,
 * including createDate. The no-argument constructor sets only createDate, to today's local date as
 * a yyyyMMdd integer, and leaves every other field null for the setters to fill.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class ChargeChannelMessage  {

    Long       chargeChannelMessageId;
    /**
     * Both reference ids are BigDecimal. BigDecimal.equals also compares scale, so 1 and 1.0 are
     * not equal, while compareTo treats them as the same value.
     */
    BigDecimal         internalRefrenceId;
    Integer    requestType;
    Long       pan;
    Long       amount;
    /**
     * requestTime is a String and requestDate an Integer, and the class neither parses nor checks
     * either one.
     */
    String     requestTime;
    Integer    requestDate;
    String     posConditionCode;
    Long       terminalId;
    /**
     * messageDirection, response_code and responseDetail each sit beside a Long field with a Prm
     * suffix. The class does not relate any value to its Prm partner.
     */
    Short      messageDirection;
    Long       messageDirectionPrm;
    BigDecimal         originalRefrenceId;
    /**
     * response_code is the only snake_case field, and its accessors are getResponse_code and
     * setResponse_code. Tools that derive property names from getters therefore see response_code
     * rather than a camel-case name.
     */
    String     response_code;
    Long       responsePrm;
    String     responseDetail;
    Long       responseDetailPrm;
    String     companyCode;
    String     productCode;
    String     chargeSerialNo;
    String     helpNo;
    String     activationCode;
    Timestamp   insertDate;
    Integer    createDate;
    /**
     * No unit is fixed for responseTime here.
     */
    Long         responseTime;

    /**
     * Arguments are assigned in parameter order. Many neighbouring parameters share a type (Long,
     * String), so swapping two of them still compiles and stores each value in the other's field.
     * createDate is taken as given rather than computed, so passing null leaves it null.
     */
    public ChargeChannelMessage ( Long chargeChannelMessageId, BigDecimal internalRefrenceId, Integer requestType, Long pan, Long amount, String requestTime, Integer requestDate, String posConditionCode, Long terminalId, Short messageDirection, Long messageDirectionPrm, BigDecimal originalRefrenceId, String response_code, Long responsePrm, String responseDetail, Long responseDetailPrm, String companyCode, String productCode, String chargeSerialNo, String helpNo, String activationCode, Timestamp insertDate, Integer createDate, Long responseTime ) {
        this.chargeChannelMessageId = chargeChannelMessageId;
        this.internalRefrenceId = internalRefrenceId;
        this.requestType = requestType;
        this.pan = pan;
        this.amount = amount;
        this.requestTime = requestTime;
        this.requestDate = requestDate;
        this.posConditionCode = posConditionCode;
        this.terminalId = terminalId;
        this.messageDirection = messageDirection;
        this.messageDirectionPrm = messageDirectionPrm;
        this.originalRefrenceId = originalRefrenceId;
        this.response_code = response_code;
        this.responsePrm = responsePrm;
        this.responseDetail = responseDetail;
        this.responseDetailPrm = responseDetailPrm;
        this.companyCode = companyCode;
        this.productCode = productCode;
        this.chargeSerialNo = chargeSerialNo;
        this.helpNo = helpNo;
        this.activationCode = activationCode;
        this.insertDate = insertDate;
        this.createDate = createDate;
        this.responseTime = responseTime;
    }

    /**
     * Derives createDate the same way as ChannelLog. Calendar.MONTH counts from zero, hence the
     * added one, and the default time zone decides which day it is.
     */
    public ChargeChannelMessage () {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        int year = cal.get(java.util.Calendar.YEAR);
        int month = cal.get(java.util.Calendar.MONTH) + 1;
        int day = cal.get(java.util.Calendar.DAY_OF_MONTH);;
        String monthStr;
        String dayStr;
        String dateStr = "";
        try {
            // Padding turns month 3 and day 7 into "03" and "07". With the year first, the result
            // always has eight digits, and numeric order of createDate values matches date order.
            monthStr = ISOUtil.zeropad( String.valueOf(month), 2 );
            dayStr = ISOUtil.zeropad( String.valueOf(day), 2 );
            String yearStr = "" + year;
            dateStr = yearStr + monthStr + dayStr;
            this.createDate = Integer.valueOf(dateStr);
        } catch (ISOException e) {
            e.printStackTrace();
        }
    }

    public Long getResponseTime () {
        return responseTime;
    }

    public void setResponseTime ( Long responseTime ) {
        this.responseTime = responseTime;
    }

    public Long getChargeChannelMessageId () {
        return chargeChannelMessageId;
    }

    public void setChargeChannelMessageId ( Long chargeChannelMessageId ) {
        this.chargeChannelMessageId = chargeChannelMessageId;
    }

    public BigDecimal  getInternalRefrenceId () {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId ( BigDecimal  internalRefrenceId ) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public Integer getRequestType () {
        return requestType;
    }

    public void setRequestType ( Integer requestType ) {
        this.requestType = requestType;
    }

    public Long getPan () {
        return pan;
    }

    public void setPan ( Long pan ) {
        this.pan = pan;
    }

    public Long getAmount () {
        return amount;
    }

    public void setAmount ( Long amount ) {
        this.amount = amount;
    }

    public String getRequestTime () {
        return requestTime;
    }

    public void setRequestTime ( String requestTime ) {
        this.requestTime = requestTime;
    }

    public Integer getRequestDate () {
        return requestDate;
    }

    public void setRequestDate ( Integer requestDate ) {
        this.requestDate = requestDate;
    }

    public String getPosConditionCode () {
        return posConditionCode;
    }

    public void setPosConditionCode ( String posConditionCode ) {
        this.posConditionCode = posConditionCode;
    }

    public Long getTerminalId () {
        return terminalId;
    }

    public void setTerminalId ( Long terminalId ) {
        this.terminalId = terminalId;
    }

    public Short getMessageDirection () {
        return messageDirection;
    }

    public void setMessageDirection ( Short messageDirection ) {
        this.messageDirection = messageDirection;
    }

    public Long getMessageDirectionPrm () {
        return messageDirectionPrm;
    }

    public void setMessageDirectionPrm ( Long messageDirectionPrm ) {
        this.messageDirectionPrm = messageDirectionPrm;
    }

    public BigDecimal  getOriginalRefrenceId () {
        return originalRefrenceId;
    }

    public void setOriginalRefrenceId ( BigDecimal  originalRefrenceId ) {
        this.originalRefrenceId = originalRefrenceId;
    }

    public String getResponse_code () {
        return response_code;
    }

    public void setResponse_code ( String response_code ) {
        this.response_code = response_code;
    }

    public Long getResponsePrm () {
        return responsePrm;
    }

    public void setResponsePrm ( Long responsePrm ) {
        this.responsePrm = responsePrm;
    }

    public String getResponseDetail () {
        return responseDetail;
    }

    public void setResponseDetail ( String responseDetail ) {
        this.responseDetail = responseDetail;
    }

    public Long getResponseDetailPrm () {
        return responseDetailPrm;
    }

    public void setResponseDetailPrm ( Long responseDetailPrm ) {
        this.responseDetailPrm = responseDetailPrm;
    }

    public String getCompanyCode () {
        return companyCode;
    }

    public void setCompanyCode ( String companyCode ) {
        this.companyCode = companyCode;
    }

    public String getProductCode () {
        return productCode;
    }

    public void setProductCode ( String productCode ) {
        this.productCode = productCode;
    }

    public String getChargeSerialNo () {
        return chargeSerialNo;
    }

    public void setChargeSerialNo ( String chargeSerialNo ) {
        this.chargeSerialNo = chargeSerialNo;
    }

    public String getHelpNo () {
        return helpNo;
    }

    public void setHelpNo ( String helpNo ) {
        this.helpNo = helpNo;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode ( String activationCode ) {
        this.activationCode = activationCode;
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
        // The text starts with a space and prints only the id, followed by a comma with no space
        // and then Object.toString (class name and identity hash code). No pan, amount or code
        // values appear in it.
        return " chargeChannelMessageId = " + chargeChannelMessageId + "," + super.toString ();
    }
}
