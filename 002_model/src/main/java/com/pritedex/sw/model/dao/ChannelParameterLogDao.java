/*
 * Declares a single insert that writes a ChannelParameterLog entry for the caller's session.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ChannelParameterLog;

import java.math.BigDecimal;

public interface ChannelParameterLogDao {
    public void insertChannelParameterLog(BigDecimal localSessionId, ChannelParameterLog channelParameterLog) throws DataAccessException;
}
