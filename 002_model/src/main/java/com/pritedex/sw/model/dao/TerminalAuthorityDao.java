/*
 * Declares one yes-or-no check, answered as a Boolean, over user id, account number and
 * transaction type within an institution.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;

import java.math.BigDecimal;

public interface TerminalAuthorityDao {

	public Boolean isTerminalAuthorized(BigDecimal institutionId,
			Long userId, String accountNumber, String transactionType)
			throws DataAccessException;

}
