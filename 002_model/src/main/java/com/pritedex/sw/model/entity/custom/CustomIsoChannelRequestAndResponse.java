/*
 * A plain mutable holder for six values in one object, used for both a request and its reply: two
 * strings, an amount, a payment id, a Long of additional information and a short response code.
 * Values come in through the six-argument constructor, or through the no-argument constructor and
 * then the setters. Nothing here checks or changes them.
 */
package com.pritedex.sw.model.entity.custom;

public class CustomIsoChannelRequestAndResponse {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly without going through the setters.
     */
    String mti;
    String processingCode;
    Long amount;
    String billPaymentId;
    Long additionalInformation;
    /**
     * As a primitive short, this can never be null and is 0 after the no-argument constructor. The
     * Long and String fields start as null instead.
     */
    short responseCode;

    public String getMti() {
        return mti;
    }

    public void setMti(String mti) {
        this.mti = mti;
    }

    public String getProcessingCode() {
        return processingCode;
    }

    public void setProcessingCode(String processingCode) {
        this.processingCode = processingCode;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getBillPaymentId() {
        return billPaymentId;
    }

    public void setBillPaymentId(String billPaymentId) {
        this.billPaymentId = billPaymentId;
    }

    public Long getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(Long additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public short getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(short responseCode) {
        this.responseCode = responseCode;
    }

    public CustomIsoChannelRequestAndResponse(String mti, String processingCode, Long amount, String billPaymentId, Long additionalInformation, short responseCode) {
        this.mti = mti;
        this.processingCode = processingCode;
        this.amount = amount;
        this.billPaymentId = billPaymentId;
        this.additionalInformation = additionalInformation;
        this.responseCode = responseCode;
    }

    public CustomIsoChannelRequestAndResponse() {
    }
}
