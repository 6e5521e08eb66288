/*
 * Holds one transaction record as a mutable bean. Each field has a plain getter/setter pair that
 * stores and returns the value unchanged, with no validation or conversion. Every field starts
 * null except immediateProcess, which starts false. All field types are serializable, so default
 * Java serialization writes the whole record. clone gives a shallow copy, and toString exposes
 * only the two reference ids and the object's identity. No call order is required between any of
 * the methods.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Cloneable is implemented so the clone override can rely on Object.clone. equals and hashCode are
 * not overridden, so two instances with the same tpTransactionId or reference ids compare unequal
 * and are kept apart in sets and maps.
 */
public class TPTransaction implements Serializable, Cloneable {

    /**
     * Fixed stream identifier for serialization; changing it makes instances serialized earlier
     * fail to deserialize with InvalidClassException. It has no access modifier, and serialization
     * still accepts a package-private serialVersionUID.
     */
    static final long serialVersionUID = -5144929330334447403L;

    /**
     * Fields carry no access modifier, so other classes in this package can read and write them
     * directly, bypassing the setters. Nothing here keeps any two fields consistent with each
     * other.
     */
    Long tpTransactionId;
    /**
     * serviceGroupId is a Short, while originalServiceGroupId below and TerminalFit.serviceGroupId
     * are Long. Narrowing a long into this field wraps, e.g. (short) 40000 becomes -25536.
     */
    Short serviceGroupId;
    /**
     * terminalId is a String, while TerminalAssign stores its terminalId as a Long, so matching
     * one to the other needs a conversion; parsing "0042" gives 42 and loses the leading zeros.
     */
    String terminalId;
    Short messageDirection;
    Short channelType;
    /**
     * transactionDate is a number while transactionTime is text, so callers must combine them into
     * one moment themselves. createDate is likewise an Integer beside the Timestamp insertDate.
     */
    Integer transactionDate;
    String transactionTime;
    /**
     * Amounts use mixed types: acquirerAmount, issuerAmount and amount are Long, the two
     * commissions are Integer, and additionalAmount and replacementAmount are String. Arithmetic
     * across them needs conversions first.
     */
    Long acquirerAmount;
    /**
     * pan and secondPan are stored as numbers, so any leading zero in the digits they came from is
     * not kept, e.g. "0123" is held as 123.
     */
    Long pan;
    /**
     * BigDecimal holds reference ids that may exceed the long range. These two fields are the only
     * ones printed by toString.
     */
    BigDecimal internalReferenceId;
    BigDecimal originalReferenceId;
    Integer responseCode;
    /**
     * Timestamp is mutable, and getInsertDate hands out the stored object itself. A caller that
     * changes it changes this record, and any clone made from it.
     */
    Timestamp insertDate;
    Integer createDate;
    Short exceptionSourceId;
    Long responseTime;
    Long secondPan;
    Short terminalType;
    Integer transactionCommission;
    Integer processingCommission;
    /**
     * customerId is text here, whereas TerminalAssign keeps customerId as a Long, so comparing the
     * two needs parsing or formatting first.
     */
    String customerId;
    String customerNameLocation;
    String billPaymentId;
    String currencyCode;
    Long currencyConversionRate;
    String currencyName;
    Short currencyPoint;
    Long issuerAmount;
    Integer acquirerIin;
    Integer forwardIin;
    String track2;
    Integer responseAuthorizationId;
    String cardAcceptorCity;
    String cardAcceptorOrganizationName;
    String cardAcceptorProvinceCode;
    String cardAcceptorCountryCode;
    String responseAdditionalData;
    String languageCode;
    String additionalAmount;
    String replacementAmount;
    String accountId1;
    String customerName;
    String customerLastName;
    Long amount;
    Integer acquirerStan;
    Long responsePrm;
    String soroushAdditionalData;
    String cutOffDate;
    Short hostChannelType;
    Long workingDayId;
    String shetabWorkingDate;
    Short cardPatternId;
    String productCode;
    Long productGroup;
    Long originalServiceGroupId;
    Short destinationCardPatternId;
    Long cardId;
    Long generalServiceId;
    Short settleProcessOption;
    Long settleProcessOptionPrm;
    Long payerId;
    String additionalInformation;
    /**
     * The field name starts with an upper-case letter, so setBillId's parameter billId is a
     * different identifier and its assignment reaches the field without this.
     */
    Long BillId;
    Long paymentId;
    Short selectedTerminal;
    Short changedPattern;
    Long customerBranchId;
    String customerBranchNameLocation;
    String shaparakCastCode;
    Short destinationType;
    String iban;
    /**
     * The only field with an initializer, so a new instance reports false.
     * setImmediateProcess(null) still stores null, and unboxing that into a boolean throws
     * NullPointerException. Deserialization does not run field initializers, so a deserialized
     * instance takes whatever value the stream holds.
     */
    Boolean immediateProcess = false;

    /**
     * Every getter returns its field as is, null included until the matching setter has run; no
     * defaults are filled in on read.
     */
    public String getCardAcceptorCity() {
        return cardAcceptorCity;
    }

    /**
     * Every setter stores its argument unchanged with no null, range or length check, e.g.
     * setAmount(-5L) is kept as -5.
     */
    public void setCardAcceptorCity(String cardAcceptorCity) {
        this.cardAcceptorCity = cardAcceptorCity;
    }

    public String getCardAcceptorOrganizationName() {
        return cardAcceptorOrganizationName;
    }

    public void setCardAcceptorOrganizationName(String cardAcceptorOrganizationName) {
        this.cardAcceptorOrganizationName = cardAcceptorOrganizationName;
    }

    public String getCardAcceptorProvinceCode() {
        return cardAcceptorProvinceCode;
    }

    public void setCardAcceptorProvinceCode(String cardAcceptorProvinceCode) {
        this.cardAcceptorProvinceCode = cardAcceptorProvinceCode;
    }

    public String getCardAcceptorCountryCode() {
        return cardAcceptorCountryCode;
    }

    public void setCardAcceptorCountryCode(String cardAcceptorCountryCode) {
        this.cardAcceptorCountryCode = cardAcceptorCountryCode;
    }

    public Long getTpTransactionId() {
        return tpTransactionId;
    }

    public void setTpTransactionId(Long tpTransactionId) {
        this.tpTransactionId = tpTransactionId;
    }

    public Short getServiceGroupId() {
        return serviceGroupId;
    }

    public void setServiceGroupId(Short serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public Short getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(Short messageDirection) {
        this.messageDirection = messageDirection;
    }

    public Short getChannelType() {
        return channelType;
    }

    public void setChannelType(Short channelType) {
        this.channelType = channelType;
    }

    public Integer getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Integer transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public Long getAcquirerAmount() {
        return acquirerAmount;
    }

    public void setAcquirerAmount(Long acquirerAmount) {
        this.acquirerAmount = acquirerAmount;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public BigDecimal getInternalReferenceId() {
        return internalReferenceId;
    }

    public void setInternalReferenceId(BigDecimal internalReferenceId) {
        this.internalReferenceId = internalReferenceId;
    }

    public BigDecimal getOriginalReferenceId() {
        return originalReferenceId;
    }

    public void setOriginalReferenceId(BigDecimal originalReferenceId) {
        this.originalReferenceId = originalReferenceId;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public Short getExceptionSourceId() {
        return exceptionSourceId;
    }

    public void setExceptionSourceId(Short exceptionSourceId) {
        this.exceptionSourceId = exceptionSourceId;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public Long getSecondPan() {
        return secondPan;
    }

    public void setSecondPan(Long secondPan) {
        this.secondPan = secondPan;
    }

    public Short getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(Short terminalType) {
        this.terminalType = terminalType;
    }

    public Integer getTransactionCommission() {
        return transactionCommission;
    }

    public void setTransactionCommission(Integer transactionCommission) {
        this.transactionCommission = transactionCommission;
    }

    public Integer getProcessingCommission() {
        return processingCommission;
    }

    public void setProcessingCommission(Integer processingCommission) {
        this.processingCommission = processingCommission;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBillPaymentId() {
        return billPaymentId;
    }

    public void setBillPaymentId(String billPaymentId) {
        this.billPaymentId = billPaymentId;
    }

    public Long getCurrencyConversionRate() {
        return currencyConversionRate;
    }

    public void setCurrencyConversionRate(Long currencyConversionRate) {
        this.currencyConversionRate = currencyConversionRate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public Short getCurrencyPoint() {
        return currencyPoint;
    }

    public void setCurrencyPoint(Short currencyPoint) {
        this.currencyPoint = currencyPoint;
    }

    public Long getIssuerAmount() {
        return issuerAmount;
    }

    public void setIssuerAmount(Long issuerAmount) {
        this.issuerAmount = issuerAmount;
    }

    public Integer getAcquirerIin() {
        return acquirerIin;
    }

    public void setAcquirerIin(Integer acquirerIin) {
        this.acquirerIin = acquirerIin;
    }

    public Integer getForwardIin() {
        return forwardIin;
    }

    public void setForwardIin(Integer forwardIin) {
        this.forwardIin = forwardIin;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public Integer getResponseAuthorizationId() {
        return responseAuthorizationId;
    }

    public void setResponseAuthorizationId(Integer responseAuthorizationId) {
        this.responseAuthorizationId = responseAuthorizationId;
    }

    public String getResponseAdditionalData() {
        return responseAdditionalData;
    }

    public void setResponseAdditionalData(String responseAdditionalData) {
        this.responseAdditionalData = responseAdditionalData;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getAdditionalAmount() {
        return additionalAmount;
    }

    public void setAdditionalAmount(String additionalAmount) {
        this.additionalAmount = additionalAmount;
    }

    public String getReplacementAmount() {
        return replacementAmount;
    }

    public void setReplacementAmount(String replacementAmount) {
        this.replacementAmount = replacementAmount;
    }

    public String getAccountId1() {
        return accountId1;
    }

    public void setAccountId1(String accountId1) {
        this.accountId1 = accountId1;
    }

    /**
     * Object.clone copies each field by reference. Strings, boxed numbers and BigDecimals are
     * immutable, so sharing them is harmless, but both copies point at the same insertDate
     * Timestamp. Because the class is Cloneable, Object.clone does not throw here, yet callers
     * must still handle the declared CloneNotSupportedException. The covariant return type spares
     * callers a cast.
     */
    @Override
    public TPTransaction clone() throws CloneNotSupportedException {
        return (TPTransaction) super.clone();
    }

    public String getCustomerNameLocation() {
        return customerNameLocation;
    }

    public void setCustomerNameLocation(String customerNameLocation) {
        this.customerNameLocation = customerNameLocation;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Integer getAcquirerStan() {
        return acquirerStan;
    }

    public void setAcquirerStan(Integer acquirerStan) {
        this.acquirerStan = acquirerStan;
    }

    public Long getResponsePrm() {
        return responsePrm;
    }

    public void setResponsePrm(Long responsePrm) {
        this.responsePrm = responsePrm;
    }

    public String getSoroushAdditionalData() {
        return soroushAdditionalData;
    }

    public void setSoroushAdditionalData(String soroushAdditionalData) {
        this.soroushAdditionalData = soroushAdditionalData;
    }

    public String getCutOffDate() {
        return cutOffDate;
    }

    public void setCutOffDate(String cutOffDate) {
        this.cutOffDate = cutOffDate;
    }

    public Short getHostChannelType() {
        return hostChannelType;
    }

    public void setHostChannelType(Short hostChannelType) {
        this.hostChannelType = hostChannelType;
    }

    public Long getWorkingDayId() {
        return workingDayId;
    }

    public void setWorkingDayId(Long workingDayId) {
        this.workingDayId = workingDayId;
    }

    public String getShetabWorkingDate() {
        return shetabWorkingDate;
    }

    public void setShetabWorkingDate(String shetabWorkingDate) {
        this.shetabWorkingDate = shetabWorkingDate;
    }

    public Short getCardPatternId() {
        return cardPatternId;
    }

    public void setCardPatternId(Short cardPatternId) {
        this.cardPatternId = cardPatternId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Long getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(Long productGroup) {
        this.productGroup = productGroup;
    }

    public Long getOriginalServiceGroupId() {
        return originalServiceGroupId;
    }

    public void setOriginalServiceGroupId(Long originalServiceGroupId) {
        this.originalServiceGroupId = originalServiceGroupId;
    }

    public Short getDestinationCardPatternId() {
        return destinationCardPatternId;
    }

    public void setDestinationCardPatternId(Short destinationCardPatternId) {
        this.destinationCardPatternId = destinationCardPatternId;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public Long getGeneralServiceId() {
        return generalServiceId;
    }

    public void setGeneralServiceId(Long generalServiceId) {
        this.generalServiceId = generalServiceId;
    }

    public Short getSettleProcessOption() {
        return settleProcessOption;
    }

    public void setSettleProcessOption(Short settleProcessOption) {
        this.settleProcessOption = settleProcessOption;
    }

    public Long getSettleProcessOptionPrm() {
        return settleProcessOptionPrm;
    }

    public void setSettleProcessOptionPrm(Long settleProcessOptionPrm) {
        this.settleProcessOptionPrm = settleProcessOptionPrm;
    }

    public Long getPayerId() {
        return payerId;
    }

    public void setPayerId(Long payerId) {
        this.payerId = payerId;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    /**
     * Reads the upper-case BillId field; the getter and setter names keep the usual bean
     * capitalisation.
     */
    public Long getBillId() {
        return BillId;
    }

    public void setBillId(Long billId) {
        BillId = billId;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public Short getSelectedTerminal() {
        return selectedTerminal;
    }

    public void setSelectedTerminal(Short selectedTerminal) {
        this.selectedTerminal = selectedTerminal;
    }

    public Short getChangedPattern() {
        return changedPattern;
    }

    public void setChangedPattern(Short changedPattern) {
        this.changedPattern = changedPattern;
    }

    public Long getCustomerBranchId() {
        return customerBranchId;
    }

    public void setCustomerBranchId(Long customerBranchId) {
        this.customerBranchId = customerBranchId;
    }

    public String getCustomerBranchNameLocation() {
        return customerBranchNameLocation;
    }

    public void setCustomerBranchNameLocation(String customerBranchNameLocation) {
        this.customerBranchNameLocation = customerBranchNameLocation;
    }

    public String getShaparakCastCode() {
        return shaparakCastCode;
    }

    public void setShaparakCastCode(String shaparakCastCode) {
        this.shaparakCastCode = shaparakCastCode;
    }

    public Short getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(Short destinationType) {
        this.destinationType = destinationType;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public Boolean getImmediateProcess() {
        return immediateProcess;
    }

    public void setImmediateProcess(Boolean immediateProcess) {
        this.immediateProcess = immediateProcess;
    }

    /**
     * Only the two reference ids are printed, followed by Object.toString (class name, @, hash
     * code); track2, pan and the customer names stay out. A null id prints as null, e.g.
     * "internalReferenceId = 12, originalReferenceId =
     * null-com.pritedex.sw.model.entity.TPTransaction@1b6d3586".
     */
    @Override
    public String toString() {
        // The suffix comes from the identity hash code, since hashCode is not overridden, so a
        // clone prints the same ids with a different suffix.
        return "internalReferenceId = " + internalReferenceId + ", originalReferenceId = " + originalReferenceId + "-"
                + super.toString();
    }
}
