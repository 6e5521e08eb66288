/*
 * Holds one terminal assignment record as a mutable bean. Its constructor stamps createDate with
 * the current local date as a yyyyMMdd integer, using jPOS ISOUtil only for the zero padding.
 * Every other field starts null and is read and written through plain getter/setter pairs.
 * Instances serialize with default Java serialization, and toString shows only terminalId and the
 * object's identity.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class TerminalAssign implements Serializable {

    /**
     * Stream identifier for serialization; changing it breaks deserialization of instances written
     * earlier.
     */
    static final long serialVersionUID = 2887563724422864456L;

    /**
     * Package-private fields, so same-package classes can bypass the setters. equals and hashCode
     * are not overridden, so instances compare by identity.
     */
    Long terminalAssignId;
    Long terminalId;
    Long terminalHardWareId;
    String terminalHardWareSerial;
    Long accountNumber;
    Long contractId;
    /**
     * The three key strings are stored and returned as given. toString leaves them out, but
     * default serialization writes them along with every other field.
     */
    String macKey;
    String masterKey;
    String pinBlockKey;
    Short status;
    String terminalIp;
    Long customerId;
    Long castId;
    Long terminalTypePrm;
    Long customerBranchId;
    String terminalCommand;
    String terminalFixMessage;
    String terminalSupportTelNo;
    /**
     * Set by the constructor. A later setCreateDate replaces that value. Deserialization skips
     * this class's constructor, so a deserialized instance keeps the value from the stream.
     */
    Integer createDate;
    String tmsId;
    String applicationName;
    String applicationVersion;
    Short initStatus;
    String currentApplicationName;
    String currentApplicationVersion;
    Integer firstInitDate;
    /**
     * Same Integer type as TerminalFit.fitGroupId, so the two can be matched with equals without
     * conversion; == on boxed Integers compares identity.
     */
    Integer fitGroupId;
    String commandParameter;
    Short shaparakFlag;

    public TerminalAssign() {
        // createDate defaults to today's date as yyyyMMdd
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the JVM's default time zone, so servers in different zones can
        // stamp different days around midnight.
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the +1 is needed; without it, March (2) would be
        // written as 02 instead of 03.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            // zeropad left-pads to two digits, e.g. 3 becomes "03" and 12 stays "12", so the
            // result always has eight digits and orders numerically by date. It throws
            // ISOException only when the input is longer than the width, which a month or day
            // never is.
            String monthStr = ISOUtil.zeropad(String.valueOf(month), 2);
            String dayStr = ISOUtil.zeropad(String.valueOf(day), 2);
            // Eight digits fit in an int, e.g. a month of "03" and day of "07" give a value ending
            // in 0307.
            this.createDate = Integer.valueOf("" + year + monthStr + dayStr);
        } catch (ISOException e) {
            // If padding did fail, the trace goes to standard error, createDate stays null, and
            // construction still completes.
            e.printStackTrace();
        }
    }

    public Integer getFirstInitDate() {
        return firstInitDate;
    }

    public void setFirstInitDate(Integer firstInitDate) {
        this.firstInitDate = firstInitDate;
    }

    public String getTmsId() {
        return tmsId;
    }

    public void setTmsId(String tmsId) {
        this.tmsId = tmsId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Long getTerminalAssignId() {
        return terminalAssignId;
    }

    public void setTerminalAssignId(Long terminalAssignId) {
        this.terminalAssignId = terminalAssignId;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalIp() {
        return terminalIp;
    }

    public void setTerminalIp(String terminalIp) {
        this.terminalIp = terminalIp;
    }

    public Long getTerminalHardWareId() {
        return terminalHardWareId;
    }

    public void setTerminalHardWareId(Long terminalHardWareId) {
        this.terminalHardWareId = terminalHardWareId;
    }

    public String getTerminalHardWareSerial() {
        return terminalHardWareSerial;
    }

    public void setTerminalHardWareSerial(String terminalHardWareSerial) {
        this.terminalHardWareSerial = terminalHardWareSerial;
    }

    public Long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(Long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Long getContractId() {
        return contractId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public String getMacKey() {
        return macKey;
    }

    public void setMacKey(String macKey) {
        this.macKey = macKey;
    }

    public String getMasterKey() {
        return masterKey;
    }

    public void setMasterKey(String masterKey) {
        this.masterKey = masterKey;
    }

    public String getPinBlockKey() {
        return pinBlockKey;
    }

    public void setPinBlockKey(String pinBlockKey) {
        this.pinBlockKey = pinBlockKey;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getCastId() {
        return castId;
    }

    public void setCastId(Long castId) {
        this.castId = castId;
    }

    public Long getTerminalTypePrm() {
        return terminalTypePrm;
    }

    public void setTerminalTypePrm(Long terminalTypePrm) {
        this.terminalTypePrm = terminalTypePrm;
    }

    public Long getCustomerBranchId() {
        return customerBranchId;
    }

    public void setCustomerBranchId(Long customerBranchId) {
        this.customerBranchId = customerBranchId;
    }

    public String getTerminalCommand() {
        return terminalCommand;
    }

    public void setTerminalCommand(String terminalCommand) {
        this.terminalCommand = terminalCommand;
    }

    public String getTerminalFixMessage() {
        return terminalFixMessage;
    }

    public void setTerminalFixMessage(String terminalFixMessage) {
        this.terminalFixMessage = terminalFixMessage;
    }

    public String getTerminalSupportTelNo() {
        return terminalSupportTelNo;
    }

    public void setTerminalSupportTelNo(String terminalSupportTelNo) {
        this.terminalSupportTelNo = terminalSupportTelNo;
    }

    public Short getInitStatus() {
        return initStatus;
    }

    public void setInitStatus(Short initStatus) {
        this.initStatus = initStatus;
    }

    public String getCurrentApplicationName() {
        return currentApplicationName;
    }

    public void setCurrentApplicationName(String currentApplicationName) {
        this.currentApplicationName = currentApplicationName;
    }

    public String getCurrentApplicationVersion() {
        return currentApplicationVersion;
    }

    public void setCurrentApplicationVersion(String currentApplicationVersion) {
        this.currentApplicationVersion = currentApplicationVersion;
    }

    public Integer getFitGroupId() {
        return fitGroupId;
    }

    public void setFitGroupId(Integer fitGroupId) {
        this.fitGroupId = fitGroupId;
    }

    public String getCommandParameter() {
        return commandParameter;
    }

    public void setCommandParameter(String commandParameter) {
        this.commandParameter = commandParameter;
    }

    public Short getShaparakFlag() {
        return shaparakFlag;
    }

    public void setShaparakFlag(Short shaparakFlag) {
        this.shaparakFlag = shaparakFlag;
    }

    @Override
    public String toString() {
        // Prints terminalId followed by Object.toString, e.g. "terminalId = 7:
        // com.pritedex.sw.model.entity.TerminalAssign@1b6d3586"; macKey, masterKey and pinBlockKey are
        // left out.
        return "terminalId = " + terminalId + ": " + super.toString();
    }
}
