/*
 * Holds one record keyed by bankIinId that links a bankId to an iin, as a Serializable bean of
 * sixteen fields. The fields cover status, host channel, card type, currency and card pattern
 * values, plus insert and edit timestamps. There is only the implicit no-argument constructor, so
 * every field starts null and is filled through setters, or set directly from this package because
 * the fields are package-private.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class BankIin implements Serializable
{
    static final long serialVersionUID = -7581073838558301766L;
    Long bankIinId = null;
    Long bankId = null;
    Long iin = null;
    /**
     * This field name is capitalised, unlike the rest, so setDescription assigns it without this,
     * and the accessors are still getDescription and setDescription.
     */
    String Description = null;
    /**
     * status and the other Short and Long fields are boxed, so == between two of them compares
     * references. Short and Long only cache values from -128 to 127, so == on two equal values
     * above 127 can be false while equals is true.
     */
    Short status = null;
    Short hostChannelType = null;
    Long hostChannelTypePrm = null;
    String cardType = null;
    Timestamp insertDate = null;
    Timestamp lastEditDate = null;
    String currencyCode = null;
    String currencyName = null;
    /**
     * currencyPoint and currencyConversionRate are whole numbers with no scale of their own, and
     * nothing in this class combines them.
     */
    Short currencyPoint = null;
    Long currencyConversionRate = null;
    Short cardPatternId = null;
    Short ignoreShaparak = null;

    public Long getBankIinId() {
        return bankIinId;
    }

    public void setBankIinId(Long bankIinId) {
        this.bankIinId = bankIinId;
    }

    public Long getBankId() {
        return bankId;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public Long getIin() {
        return iin;
    }

    public void setIin(Long iin) {
        this.iin = iin;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Short getHostChannelType() {
        return hostChannelType;
    }

    public void setHostChannelType(Short hostChannelType) {
        this.hostChannelType = hostChannelType;
    }

    public Long getHostChannelTypePrm() {
        return hostChannelTypePrm;
    }

    public void setHostChannelTypePrm(Long hostChannelTypePrm) {
        this.hostChannelTypePrm = hostChannelTypePrm;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }

    public Timestamp getLastEditDate() {
        return lastEditDate;
    }

    public void setLastEditDate(Timestamp lastEditDate) {
        this.lastEditDate = lastEditDate;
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

    public Long getCurrencyConversionRate() {
        return currencyConversionRate;
    }

    public void setCurrencyConversionRate(Long currencyConversionRate) {
        this.currencyConversionRate = currencyConversionRate;
    }

    public Short getCardPatternId() {
        return cardPatternId;
    }

    public void setCardPatternId(Short cardPatternId) {
        this.cardPatternId = cardPatternId;
    }

    public Short getIgnoreShaparak() {
        return ignoreShaparak;
    }

    public void setIgnoreShaparak(Short ignoreShaparak) {
        this.ignoreShaparak = ignoreShaparak;
    }

    @Override
    public String toString() {
        // No separator comes between the class name and the field label, and Object's identity
        // text follows, as in BankIinbankIinId=7, com.pritedex.sw.model.entity.BankIin@1b6d3586.
        return "BankIinbankIinId=" + bankIinId + ", " +super.toString();
    }
}
