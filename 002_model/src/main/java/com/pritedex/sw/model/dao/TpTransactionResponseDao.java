/*
 * Declares inserting a TpTransactionResponse and fetching one by institution and internal
 * reference id, in the same shape as the request DAO but with the response entity.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TpTransactionResponse;

import java.math.BigDecimal;

public interface TpTransactionResponseDao {

	public void insertTpTransactionResponse(BigDecimal institutionId,
			TpTransactionResponse tpTransactionResponse)
			throws DataAccessException;

	public TpTransactionResponse getTpTransactionResponseByInternalRefrenceId(
			BigDecimal institutionId, BigDecimal internalRefrenceId)
			throws DataAccessException;

}
