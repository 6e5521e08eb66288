/*
 * Declares storing a DownStreamChannelResponse, a check for a successful reversal recorded against
 * an original reference id, and a read of the response code for an internal reference id as a
 * Short.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.DownStreamChannelResponse;

import java.math.BigDecimal;

public interface DownStreamChannelResponseDao {
    public void insertDownStreamChannelResponse(BigDecimal localSessionId, DownStreamChannelResponse downStreamChannelResponse) throws DataAccessException;
    public Boolean isSuccessfulReverseByOriginalRefIdExistInDownstreamResponse(BigDecimal localSessionId, BigDecimal originalRefId) throws DataAccessException;
    public Short getDownStreamChannelResponseCodeByInternalRefId(BigDecimal localSessionId, BigDecimal internalRefId) throws DataAccessException;
}
