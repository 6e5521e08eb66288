/*
 * Declares lookups of TerminalService records for one institution, either singly by service id and
 * user id or as a list for a terminal.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TerminalService;

import java.math.BigDecimal;
import java.util.List;

public interface TerminalServiceDao {

	public TerminalService getTerminalService(BigDecimal institutionId,
			Long terminalServiceId, Long userId) throws DataAccessException;

	public List<TerminalService> getTerminalServiceList(BigDecimal institutionId, Long terminalId) throws DataAccessException;

	/**
	 * Has exactly the same parameters as getTerminalService, so the two can be swapped at a call
	 * site without any other change.
	 */
	public TerminalService getTerminalServiceWithoutStatusCheck(
			BigDecimal institutionId, Long terminalServiceId, Long userId)  throws DataAccessException;
}
