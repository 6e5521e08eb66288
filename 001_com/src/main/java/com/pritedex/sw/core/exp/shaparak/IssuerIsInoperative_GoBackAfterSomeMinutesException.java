/*
 * Checked exception that carries only a source id, stored by IException; callers tell it apart by
 * type alone.
 */
package com.pritedex.sw.core.exp.shaparak;

import com.pritedex.sw.core.interfaces.IException;

public class IssuerIsInoperative_GoBackAfterSomeMinutesException extends IException {

    public IssuerIsInoperative_GoBackAfterSomeMinutesException(Short sourceId) {
        super(sourceId)
        ;
    }
}
