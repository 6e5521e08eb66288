/*
 * Declares inserting a WebServiceChannelReport and reading back every report for a terminal in one
 * institution as a typed list.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.WebServiceChannelReport;

import java.math.BigDecimal;
import java.util.List;

public interface WebServiceChannelReportDao {

	public void insertWebServiceChannelReport(BigDecimal institutionId,
			WebServiceChannelReport channelReport) throws DataAccessException;

	public List<WebServiceChannelReport> getAllWebServiceChannelReportsByTerminalId(
			BigDecimal institutionId, Long terminalId)
			throws DataAccessException;

}
