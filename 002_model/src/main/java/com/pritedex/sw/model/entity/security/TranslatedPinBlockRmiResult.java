/*
 * Adds one eppkOPIN string to the inherited retValue. Java computes its serial version from the
 * class structure.
 */
package com.pritedex.sw.model.entity.security;

public class TranslatedPinBlockRmiResult extends RmiResult {

    private String eppkOPIN;

    public String getEppkOPIN() {
        return eppkOPIN;
    }

    public void setEppkOPIN(String eppkOPIN) {
        this.eppkOPIN = eppkOPIN;
    }
}
