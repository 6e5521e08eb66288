/*
 * Declares a ShaparakChannelRequest insert keyed by sessionNumber and a lookup by internal
 * reference id and ownerId.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ShaparakChannelRequest;

import java.math.BigDecimal;

public interface ShaparakChannelRequestDao {

    void insertShaparakChannelRequest(BigDecimal sessionNumber,
                                      ShaparakChannelRequest shaparakChannelRequest)
                                                                                    throws DataAccessException;

    /**
     * The lookup takes internalRefrenceId first and ownerId second; both are BigDecimal, so
     * swapped arguments would still compile.
     */
    ShaparakChannelRequest getShaparakChannelRequestByInternalReferenceId(BigDecimal internalRefrenceId,
                                                                          BigDecimal ownerId)
                                                                                     throws DataAccessException;
}
