/*
 * Declares one Boolean check that pairs a terminal id with an IP string inside one institution.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;

import java.math.BigDecimal;

public interface TerminalIpDao {

	public Boolean isValidTerminalByTerminalIdTermianlIp(BigDecimal institutionId,
			Long terminalId, String terminalIp) throws DataAccessException;

}
