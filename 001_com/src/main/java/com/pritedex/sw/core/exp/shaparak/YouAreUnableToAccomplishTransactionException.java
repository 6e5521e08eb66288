/*
 * Checked exception that adds nothing to IException; the source id passed in is kept there.
 */
package com.pritedex.sw.core.exp.shaparak;

import com.pritedex.sw.core.interfaces.IException;

public class YouAreUnableToAccomplishTransactionException extends IException {

    public YouAreUnableToAccomplishTransactionException(Short sourceId) {
        super(sourceId)
        ;
    }
}
