/*
 * Checked exception that only records a source id through the IException constructor.
 */
package com.pritedex.sw.core.exp.shaparak;

import com.pritedex.sw.core.interfaces.IException;

public class KeyChangeIsInProgressException extends IException {

    public KeyChangeIsInProgressException(Short sourceId) {
        super(sourceId);
    }
}
