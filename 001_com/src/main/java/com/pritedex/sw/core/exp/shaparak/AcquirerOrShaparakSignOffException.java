/*
 * Checked exception with no own state; the source id given to the constructor goes straight to
 * IException.
 */
package com.pritedex.sw.core.exp.shaparak;

import com.pritedex.sw.core.interfaces.IException;

public class AcquirerOrShaparakSignOffException extends IException {

    public AcquirerOrShaparakSignOffException(Short sourceId) {
        super(sourceId)
        ;
    }
}
