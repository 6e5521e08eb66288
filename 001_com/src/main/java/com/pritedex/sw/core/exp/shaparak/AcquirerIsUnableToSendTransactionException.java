/*
 * Checked exception that adds nothing to IException; its constructor only passes the source id up.
 */
package com.pritedex.sw.core.exp.shaparak;

import com.pritedex.sw.core.interfaces.IException;

public class AcquirerIsUnableToSendTransactionException extends IException {

    public AcquirerIsUnableToSendTransactionException(Short sourceId) {
        super(sourceId)
        ;
    }
}
