/*
 * Reads the accounts of a terminal service and sub-service through the COMMON.SGTSASL1 stored
 * procedure. setDataSource builds the call and registers a row mapper for the result set, so it
 * must run before the lookup. The lookup binds the two IDs, runs the procedure, requires P_ERROR
 * to be exactly 0 and returns the list the mapper built. The inner row mapper turns each result
 * row into one TerminalServiceAccount.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalServiceAccountDao;
import com.pritedex.sw.model.entity.TerminalServiceAccount;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class TerminalServiceAccountDaoSP implements TerminalServiceAccountDao {
	/**
	 * Built once by setDataSource and reused by every lookup.
	 */
	private SimpleJdbcCall getTerminalServiceAccountByTerminalServiceIdListSimpleJdbcCall;

	public void setDataSource(DataSource dataSource) {
		// returningResultSet stores the mapped rows in the output map under
		// "terminalServiceAccountList", which the lookup reads back by that exact key.
		this.getTerminalServiceAccountByTerminalServiceIdListSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGTSASL1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_SUB_SERVICE_ID", Types.DECIMAL),
						new SqlParameter("PI_TERMINAL_SERVICE_ID", Types.DECIMAL))
						.returningResultSet("terminalServiceAccountList", new TerminalServiceAccountRowMapper());
	}

	@SuppressWarnings("unchecked")
	public List<TerminalServiceAccount> getTerminalServiceAccountByTerminalServiceIdList(BigDecimal traceId, Long terminalServiceId, Long subServiceId) throws DataAccessException {
		MapSqlParameterSource in;
		Map out;
		try {
			in = new MapSqlParameterSource();
			in.addValue("PI_SUB_SERVICE_ID", subServiceId);
			in.addValue("PI_TERMINAL_SERVICE_ID", terminalServiceId);
			out = this.getTerminalServiceAccountByTerminalServiceIdListSimpleJdbcCall.execute(in);
			Integer error = (Integer) out.get("P_ERROR");
			// Stricter than a negative-only test: any nonzero code, positive or negative, fails,
			// and a null code fails the unboxing.
			if (error != 0) {
				throw new CallSPException("Calling SP " + getTerminalServiceAccountByTerminalServiceIdListSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}
			// Each element was produced by TerminalServiceAccountRowMapper, so the unchecked cast
			// holds.
			return (List<TerminalServiceAccount>) out.get("terminalServiceAccountList");

		} catch (Exception e) {
			// Catches the CallSPException above as well, so callers see only DataAccessException
			// with code 0.
			throw new DataAccessException(e, (short) 0);
		}
	}

	

	/**
	 * Inner class that copies one row's columns by name into a new entity for each result row.
	 */
	class TerminalServiceAccountRowMapper implements ParameterizedRowMapper<TerminalServiceAccount> {
		public TerminalServiceAccount mapRow(ResultSet rs, int rowNum) throws SQLException {
			TerminalServiceAccount terminalServiceAccount = new TerminalServiceAccount();
			// Under JDBC, getLong and getShort return 0 for SQL NULL, so a missing ID, account,
			// customer, status or flag reads as 0.
			terminalServiceAccount.setTerminalServiceId(rs.getLong("TERMINAL_SERVICE_ID"));
			terminalServiceAccount.setAccountNumber(rs.getLong("ACCOUNT_NUMBER"));
			terminalServiceAccount.setPercentage(rs.getBigDecimal("PERCENTAGE"));
			terminalServiceAccount.setStatus(rs.getShort("STATUS"));
			// getTimestamp returns null for SQL NULL, so these four date fields can be null.
			terminalServiceAccount.setFromDate(rs.getTimestamp("FROM_DATE"));
			terminalServiceAccount.setToDate(rs.getTimestamp("TO_DATE"));
			terminalServiceAccount.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			terminalServiceAccount.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			terminalServiceAccount.setCustomerId(rs.getLong("CUSTOMER_ID"));
			terminalServiceAccount.setSubServiceId(rs.getLong("SUB_SERVICE_ID"));
			// A NULL PAYER_ID_FLAG reads as 0 and cannot be told apart from a stored 0.
			terminalServiceAccount.setPayerIdFlag(rs.getShort("PAYER_ID_FLAG"));
			return terminalServiceAccount;
		}

	}

}
