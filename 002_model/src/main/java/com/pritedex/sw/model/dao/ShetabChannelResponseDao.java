/*
 * Declares a ShetabChannelResponse insert keyed by sessionNumber, a Short response-code read and a
 * Boolean check on a successful reverse.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ShetabChannelResponse;

import java.math.BigDecimal;

public interface ShetabChannelResponseDao {
    void insertShetabChannelResponse(BigDecimal sessionNumber,
                                     ShetabChannelResponse shetabChannelResponse)
                                                                                 throws DataAccessException;

    /**
     * Takes the reference id before ownerId and returns a Short wrapper, so null is possible.
     */
    Short getShetabChannelResponseCodeByInternalRefId(BigDecimal internalRefrenceId, BigDecimal ownerId)
                                                                                                        throws DataAccessException;
    
    /**
     * ownerId comes first here, and the Boolean result may be null.
     */
    Boolean isSuccessfulReverseByOriginalRefIdExist(BigDecimal ownerId, BigDecimal messageHeaderId)
        throws DataAccessException;
}
