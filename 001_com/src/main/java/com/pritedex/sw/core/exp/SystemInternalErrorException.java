package com.pritedex.sw.core.exp;

import com.pritedex.sw.core.interfaces.IException;

/**
 * Internal failure of the system, such as the HSM.
 */
public class SystemInternalErrorException extends IException {

    public SystemInternalErrorException(Short sourceId) {
        super(sourceId);
    }
}
