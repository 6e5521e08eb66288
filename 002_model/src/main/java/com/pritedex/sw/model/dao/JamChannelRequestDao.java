/*
 * Declares a JamChannelRequest insert keyed by sessionNumber and two lookups by isoHeaderId and
 * isoChannelRequestId that narrow the match by MTI.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.JamChannelRequest;

import java.math.BigDecimal;

public interface JamChannelRequestDao {
    void insertJamChannelRequest(BigDecimal sessionNumber,
                                 JamChannelRequest jamChannelRequest) throws DataAccessException;

    JamChannelRequest getJamChannelRequestByIntRefId(BigDecimal isoHeaderId,
                                                     BigDecimal isoChannelRequestId,
                                                     String originalMti) throws DataAccessException;

    /**
     * Differs from getJamChannelRequestByIntRefId by taking mti in addition to originalMti, so
     * both message type strings must be supplied.
     */
    JamChannelRequest getJamChannelRequestByOrgRefId(BigDecimal isoHeaderId,
                                                     BigDecimal isoChannelRequestId,
                                                     String originalMti,
                                                     String mti) throws DataAccessException;
}
