/*
 * Looks up the ChannelValidTransaction entry matching a channel id, channel type and transaction
 * type; the transaction type here is a String.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ChannelValidTransaction;

import java.math.BigDecimal;

public interface ChannelValidTransactionDao {
    public ChannelValidTransaction getChannelValidTransactionByChannelAndTerminalAndTransactionType(BigDecimal localSessionId, Short channelId, Short channelType, String transactionType) throws DataAccessException;
}
