/*
 * Declares one lookup of a CustomIsoChannelRequestAndResponse by its internal reference number, a
 * BigDecimal like the session id.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.custom.CustomIsoChannelRequestAndResponse;

import java.math.BigDecimal;

public interface CustomIsoChannelRequestAndResponseDao {

    public CustomIsoChannelRequestAndResponse getCustomIsoChannelRequestAndResponseByInternalRefrenceNumber(BigDecimal localSessionId, BigDecimal internalRefrenceNumber) throws DataAccessException;

}
