/*
 * Declares one lookup of the TransactionLimit for a transaction type, given as a Short, within one
 * institution.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TransactionLimit;

import java.math.BigDecimal;

public interface TransactionLimitDao {

	public TransactionLimit getTransactionLimit(BigDecimal institutionId,
			Short transactionType) throws DataAccessException;


}
