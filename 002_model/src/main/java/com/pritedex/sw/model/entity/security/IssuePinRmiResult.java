/*
 * Carries a pvv string and an asynchEncPin string alongside the inherited retValue.
 */
package com.pritedex.sw.model.entity.security;

public class IssuePinRmiResult extends RmiResult {

    static final long serialVersionUID = 1479186368709323688L;
    /**
     * A second int status, separate from the inherited retValue. Both default to 0, and setting
     * one never updates the other.
     */
    private int resCode;
    private String pvv;
    private String asynchEncPin;

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public String getPvv() {
        return pvv;
    }

    public void setPvv(String pvv) {
        this.pvv = pvv;
    }

    public String getAsynchEncPin() {
        return asynchEncPin;
    }

    public void setAsynchEncPin(String asynchEncPin) {
        this.asynchEncPin = asynchEncPin;
    }

}
