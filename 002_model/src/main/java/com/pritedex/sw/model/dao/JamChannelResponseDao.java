/*
 * Declares a single insert of a JamChannelResponse, keyed by sessionNumber and able to throw
 * DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.JamChannelResponse;

import java.math.BigDecimal;

public interface JamChannelResponseDao {
    void insertJamChannelResponse(BigDecimal sessionNumber,
                                  JamChannelResponse jamChannelResponse) throws DataAccessException;
}
