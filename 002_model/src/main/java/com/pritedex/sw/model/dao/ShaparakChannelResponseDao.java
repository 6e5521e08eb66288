/*
 * Declares a ShaparakChannelResponse insert keyed by sessionNumber and a lookup by internal
 * reference id and ownerId.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ShaparakChannelResponse;

import java.math.BigDecimal;

public interface ShaparakChannelResponseDao {
    void insertShaparakChannelResponse(BigDecimal sessionNumber,
                                      ShaparakChannelResponse shaparakChannelResponse)
                                                                                    throws DataAccessException;
    
    /**
     * Both arguments are BigDecimal with the reference id first, so the compiler cannot catch them
     * being passed in the wrong order.
     */
    ShaparakChannelResponse getShaparakChannelResponseByIntRefId(BigDecimal internalRefId,
                                                                 BigDecimal ownerId)
                                                                                    throws DataAccessException;

}
