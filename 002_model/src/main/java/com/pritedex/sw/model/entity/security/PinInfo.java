/*
 * A serializable record of two encrypted PIN strings, a response code and a cvv2 value, each in a
 * private field with a getter and setter.
 */
package com.pritedex.sw.model.entity.security;

import java.io.Serializable;

public class PinInfo implements Serializable {

    static final long serialVersionUID = 2327238749629530595L;
    private String encryptedPin;
    private String encryptedPin2;
    /**
     * Because these are wrapper types, responseCode and cvv2 are null until set, whereas
     * CardInfo's short cvv2 starts at 0. Unboxing a null into a primitive throws
     * NullPointerException.
     */
    private Integer responseCode;
    private Short cvv2;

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

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public Short getCvv2() {
        return cvv2;
    }

    public void setCvv2(Short cvv2) {
        this.cvv2 = cvv2;
    }
}
