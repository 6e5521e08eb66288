/*
 * Adds a cvv2 string to the inherited retValue, so one object carries both the status and the
 * value.
 */
package com.pritedex.sw.model.entity.security;

public class CVV2RmiResult extends RmiResult {

    static final long serialVersionUID = 252326965261754689L;
    private String cvv2;

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }
}
