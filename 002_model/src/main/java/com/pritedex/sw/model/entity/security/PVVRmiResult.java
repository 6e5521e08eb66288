/*
 * Pairs a single pvv string with the inherited retValue status in one serializable result.
 */
package com.pritedex.sw.model.entity.security;

public class PVVRmiResult extends RmiResult {

    static final long serialVersionUID = 7962673206445635073L;
    private String pvv;

    public String getPvv() {
        return pvv;
    }

    public void setPvv(String pvv) {
        this.pvv = pvv;
    }
}
