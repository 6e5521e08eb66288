package com.pritedex.sw.model.dao;

import com.pritedex.sw.model.entity.ChannelLog;

import java.math.BigDecimal;

import org.springframework.dao.DataAccessException;

/**
 * Declares Spring's DataAccessException, not the com.pritedex.sw.core.exp one the other DAOs use.
 */
public interface ChannelLogDao {
    public ChannelLog getChannelLog(BigDecimal localSessionId, Long logId) throws DataAccessException;
    public void insertChannelLog(BigDecimal localSessionId, ChannelLog channelLog) throws DataAccessException;

}
