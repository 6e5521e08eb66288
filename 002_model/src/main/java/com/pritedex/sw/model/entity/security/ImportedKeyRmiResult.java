/*
 * Adds two strings, kvc and ekmKey, to the inherited retValue, each set and read on its own.
 * Serializable is already inherited from RmiResult, so declaring it again changes nothing.
 */
package com.pritedex.sw.model.entity.security;

import java.io.Serializable;

public class ImportedKeyRmiResult extends RmiResult implements Serializable {

    static final long serialVersionUID = 3885778965149938167L;
    String kvc;
    String ekmKey;

    public String getKvc() {
        return kvc;
    }

    public void setKvc(String kvc) {
        this.kvc = kvc;
    }

    public String getEkmKey() {
        return ekmKey;
    }

    public void setEkmKey(String ekmKey) {
        this.ekmKey = ekmKey;
    }
}
