/*
 * Declares a single insert of a TerminalMonitoringDetail record scoped to an institution; this
 * interface offers no read, update or delete.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TerminalMonitoringDetail;

import java.math.BigDecimal;

public interface TerminalMonitoringDetailDao {

	public void insertTerminalMonitoringDetail(BigDecimal institutionId, TerminalMonitoringDetail terminalMonitoringDetail) throws DataAccessException;

}
