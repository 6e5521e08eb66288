/*
 * Checked exception carrying just a source id; IException stores it and adds it to toString.
 */
package com.pritedex.sw.core.exp.shaparak;

import com.pritedex.sw.core.interfaces.IException;

public class MerchantIsUnableToAccomplishTransactionException extends IException {

    public MerchantIsUnableToAccomplishTransactionException(Short sourceId) {
        super(sourceId)
        ;
    }
}
