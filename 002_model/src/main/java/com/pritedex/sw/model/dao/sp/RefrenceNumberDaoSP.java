/*
 * Runs one stored procedure, COMMON.SURNNGU1, with a reference number id and a period, and reads
 * back the reference number's counter and digit count. Both overloads execute the same call, which
 * setDataSource builds. One builds a new RefrenceNumber from all outputs, and the other refreshes
 * an object the caller already holds. A negative P_ERROR throws a CallSPException, which the catch
 * wraps in a DataAccessException. A value of 100 returns null.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.RefrenceNumberDao;
import com.pritedex.sw.model.entity.RefrenceNumber;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class RefrenceNumberDaoSP implements RefrenceNumberDao {
	private SimpleJdbcCall newGetAndUpdateRefNoWithCachPeriodSimpleJdbcCall;

	public void setDataSource(DataSource dataSource) {
		// Metadata access is off, so these declarations fix the call. All three DECIMAL outputs
		// use MyDecimal2LongSqlReturnType because both overloads cast them to Long.
		newGetAndUpdateRefNoWithCachPeriodSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SURNNGU1").withoutProcedureColumnMetaDataAccess()
						.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_PERIOD", Types.INTEGER), new SqlParameter("PI_REF_NUM_ID", Types.DECIMAL),
										new SqlOutParameter("PO_REF_NUMBER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
										new SqlOutParameter("PO_RESERVED_COUNTER", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
										new SqlOutParameter("PO_MAX_DIGIT_COUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_NAME", Types.VARCHAR));

	}

	/**
	 * This overload fills a new object through refrenceNumberMapBasedParameterizedRowMapper, so it
	 * takes the id and name from the procedure's outputs.
	 */
	public RefrenceNumber newGetAndUpdateRefNoWithCachPeriod(BigDecimal posId, Long refrenceNumberId, long period) throws DataAccessException {
		RefrenceNumber refrenceNumber = null;
		Map<String, Object> result = null;
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_REF_NUM_ID", refrenceNumberId);
			// The period is a long bound to a parameter declared as Types.INTEGER.
			in.addValue("PI_PERIOD", period);
			result = newGetAndUpdateRefNoWithCachPeriodSimpleJdbcCall.execute(in);

			Integer error = (Integer) result.get("P_ERROR");

			// The negative check comes before the 100 check here, but the outcome matches the
			// other DAOs. For example, -1 throws, 100 gives null, and 0 maps the outputs.
			if (error < 0) {
				throw new CallSPException("Calling SP " + newGetAndUpdateRefNoWithCachPeriodSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			} else if (error == 100) {
				return null;
			}

			refrenceNumber = refrenceNumberMapBasedParameterizedRowMapper(result);
			return refrenceNumber;

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * This overload reads the id from the passed object and returns that same instance, updated in
	 * place, rather than a new one.
	 */
	public RefrenceNumber newGetAndUpdateRefNoWithCachPeriod(BigDecimal posId, RefrenceNumber refrenceNumber, long period) throws DataAccessException {
		Map<String, Object> result = null;
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_REF_NUM_ID", refrenceNumber.getRefrenceNumberId());
			in.addValue("PI_PERIOD", period);
			result = newGetAndUpdateRefNoWithCachPeriodSimpleJdbcCall.execute(in);

			Integer error = (Integer) result.get("P_ERROR");

			if (error < 0) {
				throw new CallSPException("Calling SP " + newGetAndUpdateRefNoWithCachPeriodSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			} else if (error == 100) {
				return null;
			}

			// Only the counter and digit count are overwritten. The object's id and name stay as
			// the caller set them, and PO_REF_NUMBER_ID and PO_NAME are ignored.
			refrenceNumber.setReservedCounter((Long) result.get("PO_RESERVED_COUNTER"));
			refrenceNumber.setMaxDigitCount((Long) result.get("PO_MAX_DIGIT_COUNT"));

			return refrenceNumber;

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * This copies all four outputs into a new RefrenceNumber. The three numeric ones must arrive
	 * as Long for the casts to succeed.
	 */
	public RefrenceNumber refrenceNumberMapBasedParameterizedRowMapper(Map<String, Object> result) throws SQLException {
		RefrenceNumber refrenceNumber = new RefrenceNumber();
		refrenceNumber.setRefrenceNumberId((Long) result.get("PO_REF_NUMBER_ID"));
		refrenceNumber.setReservedCounter((Long) result.get("PO_RESERVED_COUNTER"));
		refrenceNumber.setMaxDigitCount((Long) result.get("PO_MAX_DIGIT_COUNT"));
		refrenceNumber.setName((String) result.get("PO_NAME"));

		return refrenceNumber;
	}

}
