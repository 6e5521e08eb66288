/*
 * Reads lists of unsettled manual transactions for two channels (TP and IM) from stored procedures
 * SC.SGSGUMM1 and SC.SGGUSIM1, and marks a transaction through SC.SUSUMST1. setDataSource must run
 * first. It builds both list calls on a shared JdbcTemplate that maps each returned row with
 * ManualSettlementRowMapper under the key "unsettledList". The update call is built directly on
 * the DataSource. Every method checks P_ERROR for a negative value and wraps any failure in a
 * DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ManualSettlementDao;
import com.pritedex.sw.model.entity.ManualSettlement;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class ManualSettlementDaoSP implements ManualSettlementDao {

	private SimpleJdbcCall getUnsettledManualTransactionForTPSimpleJdbcCall;
	private SimpleJdbcCall getUnsettledManualTransactionForIMSimpleJdbcCall;
	private SimpleJdbcCall updateManualSettlementSimpleJdbcCall;

	public void setDataSource(DataSource dataSource) {
		
		
		// With ignoreWarnings set to false, SQL warnings raised by the two list procedures are
		// thrown as exceptions instead of being logged. The update call does not use this
		// template, so it keeps the default behaviour.
		JdbcTemplate jdbcTemplate = new JdbcTemplate( dataSource);
		jdbcTemplate.setIgnoreWarnings(false);
		// The name passed to returningResultSet is the key the mapped list is later read from; the
		// two must match.
		getUnsettledManualTransactionForTPSimpleJdbcCall = new SimpleJdbcCall(
				jdbcTemplate).withProcedureName("SC.SGSGUMM1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(

						new SqlOutParameter("P_ERROR", Types.INTEGER))

				.returningResultSet("unsettledList",
						new ManualSettlementRowMapper());

		getUnsettledManualTransactionForIMSimpleJdbcCall = new SimpleJdbcCall(
				jdbcTemplate).withProcedureName("SC.SGGUSIM1")
				.withoutProcedureColumnMetaDataAccess().declareParameters(

				new SqlOutParameter("P_ERROR", Types.INTEGER))

				.returningResultSet("unsettledList",
						new ManualSettlementRowMapper());
		
		updateManualSettlementSimpleJdbcCall = new SimpleJdbcCall( dataSource )
				.withProcedureName("SC.SUSUMST1").withoutProcedureColumnMetaDataAccess()
				.declareParameters( 
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL) );


	}

	public List getUnsettledManualTransactionForTP(
			BigDecimal conversationId, Integer max) throws DataAccessException {

		Map m;
		MapSqlParameterSource params = new MapSqlParameterSource();

		try {
			
			// No input parameters are sent, so conversationId and max have no effect on which rows
			// come back.
			m = getUnsettledManualTransactionForTPSimpleJdbcCall.execute(params);

			Integer errorCode = (Integer) m.get("P_ERROR");
			if (errorCode.intValue() < 0){
				throw new CallSPException("Calling SP "
						+ getUnsettledManualTransactionForTPSimpleJdbcCall
						.getProcedureName() + " has an error with error:"
										+ errorCode, (short) 0);
			}

			// This list holds ManualSettlement objects built by the row mapper, one per row
			// returned.
			List unsettledList = (List) m.get("unsettledList");

			return unsettledList;
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}

	}

	/**
	 * Follows the same flow as the TP variant, but calls SC.SGGUSIM1.
	 */
	public List getUnsettledManualTransactionForIM(
			BigDecimal conversationId, Integer max) throws DataAccessException {
		Map m;
		MapSqlParameterSource params = new MapSqlParameterSource();

		try {
			m = getUnsettledManualTransactionForIMSimpleJdbcCall
					.execute(params);

			Integer errorCode = (Integer) m.get("P_ERROR");
			if (errorCode.intValue() < 0)
				throw new CallSPException("Calling SP "
						+ getUnsettledManualTransactionForIMSimpleJdbcCall
								.getProcedureName()
						+ " has an error with error:" + errorCode, (short) 0);

			List unsettledList = (List) m.get("unsettledList");

			return unsettledList;
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	public void updateManualSettlement(BigDecimal conversationId,
			ManualSettlement manualSettlement) throws DataAccessException {

		Map m;
		MapSqlParameterSource params = new MapSqlParameterSource();

		try {


			// Only the internal reference id is sent; no other ManualSettlement field reaches the
			// procedure.
			params.addValue("PI_INTERNAL_REFRENCE_ID", manualSettlement
					.getInternalReferenceId());

			m = updateManualSettlementSimpleJdbcCall.execute(params);

			Integer errorCode = (Integer) m.get("P_ERROR");
			if (errorCode.intValue() < 0) {
				throw new CallSPException("Calling SP "
						+ updateManualSettlementSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + errorCode, (short) 0);
			}

		} catch (Exception e) {
			// The CallSPException from a negative code is wrapped here too, so callers see only
			// DataAccessException.
			throw new DataAccessException(e, (short) 0);
		}
		
	}

	/**
	 * Maps one result row per call. JDBC getShort, getInt and getLong return 0 for SQL NULL, so
	 * null numeric columns arrive as 0, while getString and getBigDecimal return null.
	 */
	private class ManualSettlementRowMapper implements
			ParameterizedRowMapper<ManualSettlement>   {
		public ManualSettlement mapRow(ResultSet rs, int rowNum)
				throws SQLException {

			ManualSettlement manualSettlement = new ManualSettlement();

			manualSettlement.setChannelType(rs.getShort("CHANNEL_TYPE"));
			manualSettlement.setTryCount(rs.getShort("TRY_COUNT"));
			manualSettlement.setMaxTryCount(rs.getShort("MAX_TRY_COUNT"));
			manualSettlement.setTerminalId(rs.getLong("TERMINAL_ID"));
			manualSettlement.setOriginalServiceGroupId(rs
					.getInt("ORIGINAL_SERVICE_GROUP_ID"));
			manualSettlement.setAmount(rs.getLong("AMOUNT"));
			manualSettlement.setInternalReferenceId(rs
					.getBigDecimal("INTERNAL_REFRENCE_ID"));
			// Local time is kept as a string, while local date is read as an int.
			manualSettlement.setLocalTime(rs.getString("LOCAL_TIME"));
			manualSettlement.setLocalDate(rs.getInt("LOCAL_DATE"));
			manualSettlement.setPan(rs.getLong("PAN"));
			manualSettlement.setBillId(rs.getLong("BILL_ID"));
			manualSettlement.setPaymentId(rs.getLong("PAYMENT_ID"));
			manualSettlement.setCustomerId(rs.getLong("CUSTOMER_ID"));
			manualSettlement.setTerminalType(rs.getShort("TERMINAL_TYPE"));
			manualSettlement.setHandled(rs.getShort("HANDLED"));
			manualSettlement.setActionCode(rs.getString("ACTION_CODE"));

			return manualSettlement;
		}
  
    }
}
