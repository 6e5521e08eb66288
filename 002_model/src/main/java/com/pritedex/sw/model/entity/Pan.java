/*
 * Holds one card record as a serializable mutable bean: status and pattern codes, PIN values and
 * try counters, dates, account and card links, and track data. The class only stores what its
 * setters receive, with no parsing, checks or derived values. Every field is a boxed type that
 * starts null. Its toString exposes just two identifiers.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;

public class Pan implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized Pan
     * objects fail to load with InvalidClassException.
     */
    static final long serialVersionUID = -6640033132702132142L;
    Short status;
    Short cardPatternId;
    Short accountAccessMode;
    Short authenticationMode;
    Short pinStatus;
    /**
     * The try counters are plain values: nothing in this class increments them, resets them or
     * compares them with a limit.
     */
    Short pinTryCount;
    Short pin2TryCount;
    /**
     * Numeric fields such as cvv2, pan and accountNumber keep only the number, so leading zeros
     * are lost; a cvv2 parsed from the text 012 is stored and returned as 12.
     */
    Integer cvv2;
    Integer activeDate;
    Integer lastTransDate;
    Long panId;
    Long pan;
    Long accountNumber;
    Long cardId;
    /**
     * Kept exactly as passed to setPin, with no encoding, hashing or format check here; pin2 below
     * is handled the same way.
     */
    String pin;
    String pin2;
    Short chargeStatus;
    Integer expireDate;
    Short patternChanged;
    Short selectedTerminal;
    String track2;
    Integer issueCenterId;

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Short getCardPatternId() {
        return cardPatternId;
    }

    public void setCardPatternId(Short cardPatternId) {
        this.cardPatternId = cardPatternId;
    }

    public Short getAccountAccessMode() {
        return accountAccessMode;
    }

    public void setAccountAccessMode(Short accountAccessMode) {
        this.accountAccessMode = accountAccessMode;
    }

    public Short getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(Short authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public Short getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(Short pinStatus) {
        this.pinStatus = pinStatus;
    }

    public Short getPinTryCount() {
        return pinTryCount;
    }

    public void setPinTryCount(Short pinTryCount) {
        this.pinTryCount = pinTryCount;
    }

    public Short getPin2TryCount() {
        return pin2TryCount;
    }

    public void setPin2TryCount(Short pin2TryCount) {
        this.pin2TryCount = pin2TryCount;
    }

    public Integer getCvv2() {
        return cvv2;
    }

    public void setCvv2(Integer cvv2) {
        this.cvv2 = cvv2;
    }

    public Integer getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(Integer activeDate) {
        this.activeDate = activeDate;
    }

    public Integer getLastTransDate() {
        return lastTransDate;
    }

    public void setLastTransDate(Integer lastTransDate) {
        this.lastTransDate = lastTransDate;
    }

    public Long getPanId() {
        return panId;
    }

    public void setPanId(Long panId) {
        this.panId = panId;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public Long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(Long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPin2() {
        return pin2;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }

    public Short getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(Short chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public Integer getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Integer expireDate) {
        this.expireDate = expireDate;
    }

    public Short getPatternChanged() {
        return patternChanged;
    }

    public void setPatternChanged(Short patternChanged) {
        this.patternChanged = patternChanged;
    }

    public Short getSelectedTerminal() {
        return selectedTerminal;
    }

    public void setSelectedTerminal(Short selectedTerminal) {
        this.selectedTerminal = selectedTerminal;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public Integer getIssueCenterId() {
        return issueCenterId;
    }

    public void setIssueCenterId(Integer issueCenterId) {
        this.issueCenterId = issueCenterId;
    }

    /**
     * Prints only accountNumber and panId, so pan, pin, pin2, cvv2, track2 and the other fields
     * never appear in text built from it. For example, accountNumber 77 and panId 5 give
     * Pan{accountNumber=77, panId=5}.
     */
    @Override
    public String toString() {
        return "Pan{" +
               "accountNumber=" + accountNumber +
               ", panId=" + panId +
               '}';
    }
}
