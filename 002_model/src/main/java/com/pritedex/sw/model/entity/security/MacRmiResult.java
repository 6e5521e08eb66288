/*
 * Adds one mac string to the inherited retValue, and the two travel together when the object is
 * serialized.
 */
package com.pritedex.sw.model.entity.security;

import java.io.Serializable;

public class MacRmiResult extends RmiResult implements Serializable {

    static final long serialVersionUID = 8803917786355660282L;
    String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
