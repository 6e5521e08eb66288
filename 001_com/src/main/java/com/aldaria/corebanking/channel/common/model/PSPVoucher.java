/*
 * Holds one voucher request as thirteen plain string fields, each with a matching getter and
 * setter, and is the argument type of both operations in PSPVoucherService. The fields fall into
 * groups: the pan and credit amount, a switch trace number with its date and time, a second "base"
 * trace number with its own date and time, and device, terminal, company, product and switch-type
 * codes. No method depends on another, so fields can be set in any order. Nothing is checked or
 * converted when a value is stored.
 */
package com.aldaria.corebanking.channel.common.model;

import java.io.Serializable;

public class PSPVoucher implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after code changes; changing it makes Java
     * serialization reject instances written with the old value, throwing InvalidClassException.
     */
    private static final long serialVersionUID = -6106976257920163334L;

    /**
     * Every field starts as null, unlike the empty-string defaults in PSPVoucherResult, so reading
     * a field that was never set gives null; the amount is kept as text and is never parsed here.
     */
    protected String  pan;
    protected String  creditAmount;
    protected String  switchTraceNo;
    protected String  switchDate;
    protected String  switchTime;

    /**
     * The base trace number, date and time are stored apart from the switch values above, so one
     * object can carry both sets at once.
     */
    protected String  baseSwitchTraceNo;
    protected String  baseSwitchDate;
    protected String  baseSwitchTime;

    protected String  deviceType;
    protected String  terminalId;

    protected String companyCode;
    protected String productCode;

    protected String switchType;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSwitchDate() {
        return switchDate;
    }

    public void setSwitchDate(String switchDate) {
        this.switchDate = switchDate;
    }

    public String getSwitchTime() {
        return switchTime;
    }

    public void setSwitchTime(String switchTime) {
        this.switchTime = switchTime;
    }

    public String getSwitchTraceNo() {
        return switchTraceNo;
    }

    public void setSwitchTraceNo(String switchTraceNo) {
        this.switchTraceNo = switchTraceNo;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getBaseSwitchTraceNo() {
        return baseSwitchTraceNo;
    }

    public void setBaseSwitchTraceNo(String baseSwitchTraceNo) {
        this.baseSwitchTraceNo = baseSwitchTraceNo;
    }

    public String getBaseSwitchDate() {
        return baseSwitchDate;
    }

    public void setBaseSwitchDate(String baseSwitchDate) {
        this.baseSwitchDate = baseSwitchDate;
    }

    public String getBaseSwitchTime() {
        return baseSwitchTime;
    }

    public void setBaseSwitchTime(String baseSwitchTime) {
        this.baseSwitchTime = baseSwitchTime;
    }

    public String getSwitchType() {
        return switchType;
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order; a field that was never set prints as the
        // text null, for example pan='null', because Java string concatenation renders null that
        // way.
        return "PSPVoucher{" +
                " pan='" + pan + "'" +
                " creditAmount='" + creditAmount + "'" +
                " switchTraceNo='" + switchTraceNo + "'" +
                " switchDate='" + switchDate + "'" +
                " switchTime='" + switchTime + "'" +
                " baseSwitchTraceNo='" + baseSwitchTraceNo + "'" +
                " baseSwitchDate='" + baseSwitchDate + "'" +
                " baseSwitchTime='" + baseSwitchTime + "'" +
                " deviceType='" + deviceType + "'" +
                " terminalId='" + terminalId + "'" +
                " companyCode='" + companyCode + "'" +
                " productCode='" + productCode + "'" +
                " switchType='" + switchType + "'}";
    }

}
