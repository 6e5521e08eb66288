package com.pritedex.sw.core.exp;

import com.pritedex.sw.core.interfaces.IException;

/**
 * A stored procedure answered with an error code.
 */
public class CallSPException extends IException {

    public CallSPException(String message, Short sourceId) {
        super(message, sourceId);
    }
}
