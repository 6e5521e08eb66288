/*
 * Declares writing TerminalMonitoring records for one institution, by insert or update; with no
 * read method here, callers must already hold the object they pass.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TerminalMonitoring;

import java.math.BigDecimal;

public interface TerminalMonitoringDao {

	public void insertTerminalMonitoring(BigDecimal institutionId,
			TerminalMonitoring terminalMonitoring) throws DataAccessException;

	public void updateTerminalMonitoring(BigDecimal institutionId,
			TerminalMonitoring terminalMonitoring) throws DataAccessException;

}
