/*
 * Writes terminal monitoring records through the COMMON.SITRLMG1 stored procedure. setDataSource
 * builds two calls with the same procedure name and parameter declarations.
 * insertTerminalMonitoring uses one and updateTerminalMonitoring the other, and setDataSource must
 * run before either. Both copy the tag number, terminal ID and value from the entity into named
 * inputs, run the call and treat a negative P_ERROR as failure. Nothing is returned on success,
 * and every failure reaches the caller as DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalMonitoringDao;
import com.pritedex.sw.model.entity.TerminalMonitoring;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class TerminalMonitoringDaoSP implements TerminalMonitoringDao {

	private SimpleJdbcCall insertTerminalMonitoringSimpleJdbcCall;
	private SimpleJdbcCall updateTerminalMonitoringSimpleJdbcCall;
	
	public void setDataSource(DataSource dataSource) {
		// Metadata lookup is off, so the declared order sets the placeholder positions in the
		// generated call statement.
		this.insertTerminalMonitoringSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SITRLMG1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_TAG_NUMBER", Types.SMALLINT),
						new SqlParameter("PI_TERMINAL_ID", Types.INTEGER),
						new SqlParameter("PI_VALUE", Types.VARCHAR));
		this.updateTerminalMonitoringSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SITRLMG1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_TAG_NUMBER", Types.SMALLINT),
						new SqlParameter("PI_TERMINAL_ID", Types.INTEGER),
						new SqlParameter("PI_VALUE", Types.VARCHAR));
	}

	/**
	 * Only P_ERROR is read from the output; zero and positive codes both count as success.
	 */
	public void insertTerminalMonitoring(BigDecimal traceId, TerminalMonitoring terminalMonitoring)
			throws DataAccessException {
		MapSqlParameterSource in;
		Map out;
		try {
			in = new MapSqlParameterSource();
			// A null terminalMonitoring throws NullPointerException here, and the catch turns it
			// into DataAccessException.
			in.addValue("PI_TAG_NUMBER", terminalMonitoring.getTag_number());
			in.addValue("PI_TERMINAL_ID", terminalMonitoring.getTerminal_id());
			in.addValue("PI_VALUE", terminalMonitoring.getValue());
			out = this.insertTerminalMonitoringSimpleJdbcCall.execute(in);
			Integer error= (Integer)out.get("P_ERROR");
			// A null P_ERROR fails this unboxing and is wrapped the same way as a negative code.
			if (error< 0) {
				throw new CallSPException("Calling SP " + insertTerminalMonitoringSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

		} catch (Exception e) {
			// The CallSPException thrown above is caught here too, so it arrives wrapped, with
			// code 0.
			throw new DataAccessException(e, (short) 0);
		}
	}
	
	/**
	 * Mirrors insertTerminalMonitoring step for step, differing only in which call object it runs.
	 */
	public void updateTerminalMonitoring(BigDecimal traceId, TerminalMonitoring terminalMonitoring)
			throws DataAccessException {
		MapSqlParameterSource in;
		Map out;
		try {
			in = new MapSqlParameterSource();
			in.addValue("PI_TAG_NUMBER", terminalMonitoring.getTag_number());
			in.addValue("PI_TERMINAL_ID", terminalMonitoring.getTerminal_id());
			in.addValue("PI_VALUE", terminalMonitoring.getValue());
			// Runs the second call object, which setDataSource configured with the same procedure
			// and parameters as the insert call.
			out = this.updateTerminalMonitoringSimpleJdbcCall.execute(in);
			Integer error= (Integer)out.get("P_ERROR");
			if (error< 0) {
				throw new CallSPException("Calling SP " + updateTerminalMonitoringSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

}
