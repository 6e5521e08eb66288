/*
 * Declares inserting a TpTransactionRequest and fetching one by institution and internal reference
 * id; unlike the TPTransaction lookup, it needs no message type.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TpTransactionRequest;

import java.math.BigDecimal;

public interface TpTransactionRequestDao {

	public void insertTpTransactionRequest(BigDecimal institutionId,
			TpTransactionRequest tpTransactionRequest)
			throws DataAccessException;

	public TpTransactionRequest getTpTransactionRequestByInternalRefrenceId(
			BigDecimal institutionId, BigDecimal internalRefrenceId)
			throws DataAccessException;

}
