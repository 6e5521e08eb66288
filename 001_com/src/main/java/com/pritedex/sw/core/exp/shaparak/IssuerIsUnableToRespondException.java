/*
 * Checked exception with no fields of its own; the constructor forwards the source id to
 * IException.
 */
package com.pritedex.sw.core.exp.shaparak;

import com.pritedex.sw.core.interfaces.IException;

public class IssuerIsUnableToRespondException extends IException {

    public IssuerIsUnableToRespondException(Short sourceId) {
        super(sourceId)
        ;
    }
}
