/*
 * Declares only an insert of TerminalParameters for one institution, with failures reported
 * through the project's DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TerminalParameters;

import java.math.BigDecimal;

public interface TerminalParametersDao {

	public void insertTerminalParameters(BigDecimal institutionId,
			TerminalParameters terminalParameters) throws DataAccessException;

}
