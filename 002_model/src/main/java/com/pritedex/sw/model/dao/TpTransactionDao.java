/*
 * Declares inserting a TPTransaction and fetching one for an institution by its internal reference
 * id together with a message type.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TPTransaction;

import java.math.BigDecimal;

public interface TpTransactionDao {

	public void insertTpTransaction(BigDecimal institutionId,
			TPTransaction tpTransaction) throws DataAccessException;

	public TPTransaction getTpTransactionByInternalRefrenceId(BigDecimal institutionId,
			BigDecimal internalRefrenceId,Short messageType) throws DataAccessException;

	
}
