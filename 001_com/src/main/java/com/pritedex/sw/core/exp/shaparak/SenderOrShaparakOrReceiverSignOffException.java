/*
 * Checked exception with no logic of its own; its single constructor passes the source id to
 * IException.
 */
package com.pritedex.sw.core.exp.shaparak;

import com.pritedex.sw.core.interfaces.IException;

public class SenderOrShaparakOrReceiverSignOffException extends IException {

    public SenderOrShaparakOrReceiverSignOffException(Short sourceId) {
        super(sourceId)
        ;
    }
}
