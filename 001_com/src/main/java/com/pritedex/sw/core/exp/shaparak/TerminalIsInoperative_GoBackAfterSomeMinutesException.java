/*
 * Checked exception carrying only the source id passed to its constructor; callers distinguish it
 * solely by type.
 */
package com.pritedex.sw.core.exp.shaparak;

import com.pritedex.sw.core.interfaces.IException;

public class TerminalIsInoperative_GoBackAfterSomeMinutesException extends IException {

    public TerminalIsInoperative_GoBackAfterSomeMinutesException(Short sourceId) {
        super(sourceId)
        ;
    }
}
