/*
 * Adds a row to the PAN status history through the CMS.SIPSTHS1 stored procedure. setDataSource
 * must run first, because it builds the call with explicitly declared parameters.
 * insertPanStatusHistory copies five fields of the entity into those parameters, runs the call,
 * and treats a negative P_ERROR as failure. Every failure reaches callers as a DataAccessException
 * with code 0.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.PanStatusHistoryDao;
import com.pritedex.sw.model.entity.PanStatusHistory;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class PanStatusHistoryDaoSP implements PanStatusHistoryDao {

	private SimpleJdbcCall insertPanStatusHistorySimpleJdbcCall;

	public void setDataSource(DataSource dataSource) {

		// Metadata lookup is off, so the declared names must match the keys added in
		// insertPanStatusHistory exactly.
		insertPanStatusHistorySimpleJdbcCall = new SimpleJdbcCall( dataSource)
				.withProcedureName("CMS.SIPSTHS1").withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_PIN_STATUS", Types.SMALLINT),
						new SqlParameter("PI_STATUS", Types.SMALLINT),
						new SqlParameter("PI_CARD_ID", Types.DECIMAL),
						new SqlParameter("PI_PAN_ID", Types.DECIMAL),
						new SqlParameter("PI_CHANGE_REASON", Types.SMALLINT));

	}

	/**
	 * There is no throws clause, yet the DataAccessException below still compiles, so that
	 * exception type is unchecked and callers are not forced to handle it.
	 */
	public void insertPanStatusHistory(BigDecimal conversationId,
			PanStatusHistory panStatusHistory) {
		Map m;
		MapSqlParameterSource params = new MapSqlParameterSource();

		try {

			// Each value is passed exactly as the getter returns it; no check happens before the
			// call.
			params.addValue("PI_PIN_STATUS", panStatusHistory.getPinStatus());
			params.addValue("PI_STATUS", panStatusHistory.getStatus());
			params.addValue("PI_CARD_ID", panStatusHistory.getCardId());
			params.addValue("PI_PAN_ID", panStatusHistory.getPanId());
			params.addValue("PI_CHANGE_REASON", panStatusHistory.getChangeReason());
			m = insertPanStatusHistorySimpleJdbcCall.execute(params);

			Integer errorCode = (Integer) m.get("P_ERROR");
			// Only negative codes fail; zero or positive codes count as success and return
			// normally.
			if (errorCode.intValue() < 0)
				throw new CallSPException(
						"Calling SP"+ insertPanStatusHistorySimpleJdbcCall.getProcedureName() +
							" has an error with error:"+ errorCode, (short) 0);
		} catch (Exception e) {
			// Every exception is wrapped, including the CallSPException thrown just above and a
			// NullPointerException from a missing P_ERROR.
			throw new DataAccessException(e, (short) 0);
		}

	}
}
