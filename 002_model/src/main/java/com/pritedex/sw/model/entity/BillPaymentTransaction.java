/*
 * Pairs a String billPaymentId with a BigDecimal internalRefrenceId and an integer createDate.
 * Unlike AdditionalData and CardChannelMessage, its constructor does not fill createDate, so
 * createDate stays null until setCreateDate runs.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;

public class BillPaymentTransaction {
    String billPaymentId;
    Integer createDate;
    BigDecimal internalRefrenceId;


    public String getBillPaymentId() {
        return billPaymentId;
    }

    public void setBillPaymentId(String billPaymentId) {
        this.billPaymentId = billPaymentId;
    }

    public Integer getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    @Override
    public String toString() {
        // createDate is left out of the text, so only the two identifiers appear.
        return "BillPaymentTransaction{" +
                "billPaymentId='" + billPaymentId + '\'' +
                ", internalRefrenceId=" + internalRefrenceId +
                '}';
    }
}
