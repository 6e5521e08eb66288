package com.pritedex.sw.core.exp;

import com.pritedex.sw.core.interfaces.IException;

/**
 * The business date given does not match the channel's working day.
 */
public class InvalidBusinessDateException extends IException {

    public InvalidBusinessDateException(Short sourceId) {
        super(sourceId);
    }
}
