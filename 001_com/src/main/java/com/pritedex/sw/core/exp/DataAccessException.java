package com.pritedex.sw.core.exp;

import com.pritedex.sw.core.interfaces.IRuntimeException;

/**
 * Unchecked failure of a data access call; it keeps the exception it wraps.
 */
public class DataAccessException extends IRuntimeException {

    Exception exception;

    public DataAccessException(Exception exception, Short sourceId) {
        super(exception, sourceId);
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
