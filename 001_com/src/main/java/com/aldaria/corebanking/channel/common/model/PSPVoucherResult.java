/*
 * Adds six string fields describing a voucher outcome to those inherited from PSPResult, and is
 * the return type of both PSPVoucherService operations.
 */
package com.aldaria.corebanking.channel.common.model;

public class PSPVoucherResult extends PSPResult {

    private static final long serialVersionUID = -8502214924243036804L;
    /**
     * All six fields start as empty strings, so a getter returns null only if its setter was given
     * null.
     */
    protected String chargeError = "";
    protected String pin = "";
    protected String helpNo = "";
    protected String creditSerialNo = "";
    protected String activationCode = "";
    /**
     * Independent of the creditAmount in PSPVoucher; nothing here copies one into the other.
     */
    protected String creditAmount = "";

    public String getChargeError() {
        return chargeError;
    }

    public void setChargeError(String chargeError) {
        this.chargeError = chargeError;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getHelpNo() {
        return helpNo;
    }

    public void setHelpNo(String helpNo) {
        this.helpNo = helpNo;
    }

    public String getCreditSerialNo() {
        return creditSerialNo;
    }

    public void setCreditSerialNo(String creditSerialNo) {
        this.creditSerialNo = creditSerialNo;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }
}
