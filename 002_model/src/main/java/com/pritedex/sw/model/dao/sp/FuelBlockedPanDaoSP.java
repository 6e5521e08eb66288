/*
 * Answers two questions about a fuel PAN through stored procedures: whether a blocked-PAN record
 * exists, and what that record holds. Both return their data in out parameters, not result sets.
 * setDataSource builds the two SimpleJdbcCall objects, and each public method sends the PAN as
 * PI_FUEL_PAN, then reads P_ERROR. A value of 100 maps to null or false, a negative value to
 * CallSPException, and any other value to reading the outputs. Every failure is wrapped in
 * DataAccessException. A private mapper copies the out parameters of the lookup into a
 * FuelBlockedPan.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.FuelBlockedPanDao;
import com.pritedex.sw.model.entity.FuelBlockedPan;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class FuelBlockedPanDaoSP implements FuelBlockedPanDao {

	private SimpleJdbcCall getFuelBlockedPanByFuelPanSimpleJdbcCall;
	private SimpleJdbcCall isFuelPanBlockedCheckStatusSimpleJdbcCall;

	public void setDataSource(DataSource dataSource) {
		// The decimal outputs use MyDecimal2LongSqlReturnType because the mapper later casts them
		// to Long. The small-int status uses the Short return type for the same reason.
		getFuelBlockedPanByFuelPanSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("FUEL.SGFBPFP1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_FUEL_PAN", Types.DECIMAL),
				new SqlOutParameter("PO_FUEL_BLOCKED_PAN_ID", Types.DECIMAL, "",
						new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_FUEL_PAN", Types.DECIMAL, "",
						new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_BLOCK_STATUS", Types.SMALLINT, "",
						new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_CREATOR_USER_ID", Types.DECIMAL, "",
						new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
				new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP));
		isFuelPanBlockedCheckStatusSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("FUEL.SGFBPIE1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_FUEL_PAN", Types.DECIMAL),
				new SqlOutParameter("PO_CHECK_EXIST", Types.SMALLINT, "",
						new MySmallInt2ShortSqlReturnType()));

	}

	@Override
	public FuelBlockedPan getFuelBlockedPanByFuelPan(BigDecimal requestId,
			Long fuelPan) throws DataAccessException {
		// This placeholder object is returned only if the mapper replaces it. The other branches
		// either return null or throw.
		FuelBlockedPan fuelBlockedPan = new FuelBlockedPan();
		MapSqlParameterSource sqlParameters = new MapSqlParameterSource();
		try {
			sqlParameters.addValue("PI_FUEL_PAN", fuelPan);
			@SuppressWarnings("rawtypes")
			Map params = getFuelBlockedPanByFuelPanSimpleJdbcCall
			.execute(sqlParameters);
			Integer error = (Integer) params.get("P_ERROR");
			// A P_ERROR of 100 gives null, so callers must check for null before using the result.
			if (error == 100) {
				return null;
			} else if (error < 0) {
				throw new CallSPException("Calling SP "
						+ getFuelBlockedPanByFuelPanSimpleJdbcCall
						.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			} else {
				fuelBlockedPan = fuelBlockedPanMapedBasedParameterizedRowMapper(params);
			}
		} catch (Exception e) {
			// Also catches the CallSPException thrown just above, along with any
			// ClassCastException from the mapper.
			throw new DataAccessException(e, (short) 0);
		}
		return fuelBlockedPan;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Boolean isFuelPanBlockedCheckStatus(BigDecimal requestId,
			Long fuelPan) throws DataAccessException {
		Map params = null;
		MapSqlParameterSource sqlParameters = new MapSqlParameterSource();
		try {
			sqlParameters.addValue("PI_FUEL_PAN", fuelPan);
			params = isFuelPanBlockedCheckStatusSimpleJdbcCall
			.execute(sqlParameters);
			Integer error = (Integer) params.get("P_ERROR");
			// A P_ERROR of 100 gives false without reading PO_CHECK_EXIST.
			if (error == 100) {
				return false;
			} else if (error < 0) {
				throw new CallSPException("Calling SP"
						+ isFuelPanBlockedCheckStatusSimpleJdbcCall.getProcedureName()
						+ "has an error with error-code:" + error, (short) 0);
			} else {
				// A count of one or more means true: a value of 1 returns true and 0 returns
				// false.
				if ((Short) params.get("PO_CHECK_EXIST") >= 1)
					return true;
				else
					return false;
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Keys must match the out parameter names declared in setDataSource. A mismatched name reads
	 * null, and a wrong type throws ClassCastException.
	 */
	@SuppressWarnings("rawtypes")
	private FuelBlockedPan fuelBlockedPanMapedBasedParameterizedRowMapper(
			Map rs) {
		FuelBlockedPan pan = new FuelBlockedPan();
		pan.setFuelBlockedPanId((Long) rs.get("PO_FUEL_BLOCKED_PAN_ID"));
		pan.setFuelPan((Long) rs.get("PO_FUEL_PAN"));
		pan.setBlockStatus((Short) rs.get("PO_BLOCK_STATUS"));
		pan.setCreatorUserId((Long) rs.get("PO_CREATOR_USER_ID"));
		pan.setInsertDate((Timestamp) rs.get("PO_INSERT_DATE"));
		pan.setLastEditDate((Timestamp) rs.get("PO_LAST_EDIT_DATE"));
		return pan;
	}
}
