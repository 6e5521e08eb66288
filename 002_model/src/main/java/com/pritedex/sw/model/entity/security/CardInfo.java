/*
 * A serializable bag of card data: identifiers and dates, branch codes, emboss strings, three
 * track strings, customer name details, two encrypted PIN strings, an issue serial and a result
 * code. Each property is a private field with a plain getter and setter, with no checks and no
 * derived values, so whatever a caller sets is exactly what is serialized and read back. Numeric
 * properties use primitives and read 0 when never set, while String properties read null.
 */
package com.pritedex.sw.model.entity.security;

import java.io.Serializable;

public class CardInfo implements Serializable {

    /**
     * Fixed serial version. Changing it breaks deserialization of instances that were written with
     * the old value.
     */
    static final long serialVersionUID = 4996191227158574489L;

    private String pan;
    /**
     * Held as a String, while issueDate and expireDate below are ints. The three dates do not
     * share a type, so code that compares them must convert between the two forms.
     */
    private String activeDate;
    private String applicationBranchCode;
    private int cardType;
    /**
     * A short drops leading zeros: a value entered as 045 is stored and returned as 45. PinInfo
     * uses a nullable Short for the same name, and CVV2RmiResult uses a String.
     */
    private short cvv2;
    private int  destinationBranchCode;
    private String embossString1;
    private String embossString2;
    /**
     * As a primitive int, an unset date reads as 0 rather than null, so 0 cannot be told apart
     * from a date that was never supplied.
     */
    private int issueDate;
    private int expireDate;
    private short issueType;
    private  int  issuerBranchCode;
    private short status;
    /**
     * The three track strings are stored exactly as given, with no length or format check here.
     */
    private String track1;
    private String track2;
    private String track3;

    private String customerName;
    private String customerFatherName;
    private String customerNationalityCode;
    private String customerGroupName;

    /**
     * The two encrypted PIN strings are stored opaquely; this class neither encrypts nor decrypts
     * them. PinInfo has fields with the same names.
     */
    private String encryptedPin;
    private String encryptedPin2;

    private String issueSerial;

    /**
     * A String result code, unlike the int resCode in IssuePinRmiResult and the int retValue of
     * the result classes. CardInfo does not extend RmiResult.
     */
    private String resCode;

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public String getApplicationBranchCode() {
        return applicationBranchCode;
    }

    public void setApplicationBranchCode(String applicationBranchCode) {
        this.applicationBranchCode = applicationBranchCode;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public short getCvv2() {
        return cvv2;
    }

    public void setCvv2(short cvv2) {
        this.cvv2 = cvv2;
    }

    public int getDestinationBranchCode() {
        return destinationBranchCode;
    }

    public void setDestinationBranchCode(int destinationBranchCode) {
        this.destinationBranchCode = destinationBranchCode;
    }

    public String getEmbossString1() {
        return embossString1;
    }

    public void setEmbossString1(String embossString1) {
        this.embossString1 = embossString1;
    }

    public String getEmbossString2() {
        return embossString2;
    }

    public void setEmbossString2(String embossString2) {
        this.embossString2 = embossString2;
    }

    public int getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(int issueDate) {
        this.issueDate = issueDate;
    }

    public int getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(int expireDate) {
        this.expireDate = expireDate;
    }

    public short getIssueType() {
        return issueType;
    }

    public void setIssueType(short issueType) {
        this.issueType = issueType;
    }

    public int getIssuerBranchCode() {
        return issuerBranchCode;
    }

    public void setIssuerBranchCode(int issuerBranchCode) {
        this.issuerBranchCode = issuerBranchCode;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public String getTrack1() {
        return track1;
    }

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerFatherName() {
        return customerFatherName;
    }

    public void setCustomerFatherName(String customerFatherName) {
        this.customerFatherName = customerFatherName;
    }

    public String getCustomerNationalityCode() {
        return customerNationalityCode;
    }

    public void setCustomerNationalityCode(String customerNationalityCode) {
        this.customerNationalityCode = customerNationalityCode;
    }

    public String getCustomerGroupName() {
        return customerGroupName;
    }

    public void setCustomerGroupName(String customerGroupName) {
        this.customerGroupName = customerGroupName;
    }

    public String getEncryptedPin() {
        return encryptedPin;
    }

    public void setEncryptedPin(String encryptedPin) {
        this.encryptedPin = encryptedPin;
    }

    public String getEncryptedPin2() {
        return encryptedPin2;
    }

    public void setEncryptedPin2(String encryptedPin2) {
        this.encryptedPin2 = encryptedPin2;
    }

    public String getIssueSerial() {
        return issueSerial;
    }

    public void setIssueSerial(String issueSerial) {
        this.issueSerial = issueSerial;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }
}
