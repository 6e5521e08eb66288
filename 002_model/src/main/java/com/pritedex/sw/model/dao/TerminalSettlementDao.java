/*
 * Declares inserting, listing and updating TerminalSettlement records within one institution.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TerminalSettlement;

import java.math.BigDecimal;
import java.util.List;

public interface TerminalSettlementDao {

	public void insertTerminalSettlement(BigDecimal institutionId,
			TerminalSettlement terminalSettlement) throws DataAccessException;

	/**
	 * Returns a raw List, so the compiler gives callers no element type and each item must be
	 * cast; the meaning of the Integer argument is set by the implementation.
	 */
	public List getUnhandledTerminalSettlementList(BigDecimal institutionId,
			Integer value) throws DataAccessException;

	public void updateTerminalSettlement(BigDecimal institutionId,
			TerminalSettlement terminalSettlement) throws DataAccessException;

}
