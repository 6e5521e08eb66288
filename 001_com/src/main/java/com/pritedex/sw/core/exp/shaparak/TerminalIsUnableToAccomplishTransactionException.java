/*
 * Checked exception with no fields or methods beyond a constructor that hands the source id to
 * IException.
 */
package com.pritedex.sw.core.exp.shaparak;

import com.pritedex.sw.core.interfaces.IException;

public class TerminalIsUnableToAccomplishTransactionException extends IException {

    public TerminalIsUnableToAccomplishTransactionException(Short sourceId) {
        super(sourceId)
        ;
    }
}
