/*
 * A base result type holding one int retValue. Subclasses add their own payload fields beside it,
 * and those fields serialize with it.
 */
package com.pritedex.sw.model.entity.security;

import java.io.Serializable;

public class RmiResult implements Serializable {

    static final long serialVersionUID = 8416354134175744792L;
    /**
     * An unset retValue reads as 0.
     */
    private int retValue;

    public int getRetValue() {
        return retValue;
    }

    public void setRetValue(int retValue) {
        this.retValue = retValue;
    }
}
