/*
 * Declares one check on channel, terminal, transaction type and key that returns a primitive
 * boolean, so it is never null.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;

import java.math.BigDecimal;

public interface TerminalFitDao {

	public boolean isTransactionPermittedBaseOnFIT(BigDecimal institutionId,
			Integer channelId, Long terminalId, Integer transType, String key) throws DataAccessException;
	

}
