/*
 * Inserts one terminal monitoring detail record by passing its tag number, terminal ID and value
 * to the COMMON.SITLMDL1 stored procedure. setDataSource must build the call before
 * insertTerminalMonitoringDetail is used. A negative P_ERROR or any other exception reaches the
 * caller as DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalMonitoringDetailDao;
import com.pritedex.sw.model.entity.TerminalMonitoringDetail;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class TerminalMonitoringDetailDaoSP implements TerminalMonitoringDetailDao {

	private SimpleJdbcCall insertTerminalMonitoringDetailSimpleJdbcCall;
	public void setDataSource(DataSource dataSource) {
		// Metadata lookup is off, so these declarations, in this order, are the whole parameter
		// list sent to the procedure.
		this.insertTerminalMonitoringDetailSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SITLMDL1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_TAG_NUMBER", Types.SMALLINT),
						new SqlParameter("PI_TERMINAL_ID", Types.INTEGER),
						new SqlParameter("PI_VALUE", Types.VARCHAR));
	}
	
	/**
	 * Returns nothing; success means the procedure set a non-negative P_ERROR.
	 */
	public void insertTerminalMonitoringDetail(BigDecimal traceId,TerminalMonitoringDetail terminalMonitoringDetail)
			throws DataAccessException {
		MapSqlParameterSource in;
		Map out;
		try {
			in = new MapSqlParameterSource();
			// A null detail entity fails here with NullPointerException, which the catch wraps.
			in.addValue("PI_TAG_NUMBER", terminalMonitoringDetail.getTag_number());
			in.addValue("PI_TERMINAL_ID", terminalMonitoringDetail.getTerminal_id());
			in.addValue("PI_VALUE", terminalMonitoringDetail.getValue());
			out = this.insertTerminalMonitoringDetailSimpleJdbcCall.execute(in);
			Integer error= (Integer)out.get("P_ERROR");
			// A missing P_ERROR fails the unboxing, which the catch also wraps.
			if (error< 0) {
				throw new CallSPException("Calling SP " + insertTerminalMonitoringDetailSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

		} catch (Exception e) {
			// The CallSPException above is caught too, so callers see only DataAccessException
			// with code 0.
			throw new DataAccessException(e, (short) 0);
		}
	}

}
