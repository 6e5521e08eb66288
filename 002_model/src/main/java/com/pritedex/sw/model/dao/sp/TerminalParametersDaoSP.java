/*
 * Inserts one set of terminal parameters by passing five entity fields to the COMMON.SITRLPS1
 * stored procedure. setDataSource must build the call before insertTerminalParameters runs. The
 * method reads back only P_ERROR, fails on a negative code and returns nothing on success. Every
 * failure, including that code, is rethrown as DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalParametersDao;
import com.pritedex.sw.model.entity.TerminalParameters;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class TerminalParametersDaoSP implements TerminalParametersDao {

	private SimpleJdbcCall insertTerminalParametersSimpleJdbcCall;
	public void setDataSource(DataSource dataSource) {
		// Metadata lookup is off, so these six declarations, in order, form the call.
		// PI_CREATE_DATE is declared INTEGER, so whatever getCreateDate returns is bound with that
		// SQL type.
		this.insertTerminalParametersSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SITRLPS1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_TERMINAL_ID", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFERENCE_ID", Types.DECIMAL),
						new SqlParameter("PI_PROCESSING_CODE", Types.CHAR),
						new SqlParameter("PI_ADDITIONAL_DATA", Types.VARCHAR));
	}

	public void insertTerminalParameters(BigDecimal traceId, TerminalParameters terminalParameters)
			throws DataAccessException {
		MapSqlParameterSource in;
		Map out;
		try {
			in = new MapSqlParameterSource();
			// Inputs bind by name to the declarations above; a null terminalParameters throws here
			// and is wrapped by the catch.
			in.addValue("PI_CREATE_DATE", terminalParameters.getCreateDate());
			in.addValue("PI_TERMINAL_ID", terminalParameters.getTerminalId());
			in.addValue("PI_INTERNAL_REFERENCE_ID", terminalParameters.getInternalReferenceId());
			in.addValue("PI_PROCESSING_CODE", terminalParameters.getProcessingCode());
			in.addValue("PI_ADDITIONAL_DATA", terminalParameters.getAdditionalData());
			out = this.insertTerminalParametersSimpleJdbcCall.execute(in);
			// A null P_ERROR fails this unboxing; zero and positive codes both count as success.
			Integer error= (Integer)out.get("P_ERROR");
			if (error< 0) {
				throw new CallSPException("Calling SP " + insertTerminalParametersSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

		} catch (Exception e) {
			// Also catches the CallSPException above, so it always leaves as DataAccessException
			// with code 0.
			throw new DataAccessException(e, (short) 0);
		}
	}

}
