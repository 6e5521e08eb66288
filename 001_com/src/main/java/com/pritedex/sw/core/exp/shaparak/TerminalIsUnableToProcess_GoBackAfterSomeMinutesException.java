/*
 * Checked exception whose only content is the source id, kept by IException; it is recognised
 * purely by type.
 */
package com.pritedex.sw.core.exp.shaparak;

import com.pritedex.sw.core.interfaces.IException;

public class TerminalIsUnableToProcess_GoBackAfterSomeMinutesException extends IException {

    public TerminalIsUnableToProcess_GoBackAfterSomeMinutesException(Short sourceId) {
        super(sourceId)
        ;
    }
}
