/*
 * Wraps three stored procedures for downstream channel responses behind
 * DownStreamChannelResponseDao, using Spring SimpleJdbcCall objects that setDataSource builds once
 * and every other method needs. Each calling method fills a MapSqlParameterSource, executes its
 * call and reads the integer out parameter P_ERROR first. A negative P_ERROR becomes a
 * CallSPException, and that or any other failure reaches the caller wrapped in
 * DataAccessException. The insert stamps the current day as a yyyyMMdd integer, and a public
 * map-based mapper turns PO_-prefixed values into a DownStreamChannelResponse entity.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.DownStreamChannelResponseDao;
import com.pritedex.sw.model.entity.DownStreamChannelResponse;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

import javax.sql.DataSource;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class DownStreamChannelResponseDaoSP implements
		DownStreamChannelResponseDao {
	/**
	 * The three call objects stay null until setDataSource runs, so every DAO method depends on
	 * that call having been made first.
	 */
	private SimpleJdbcCall insertDownStreamChannelResponseSimpleJdbcCall;
	private SimpleJdbcCall getDownStreamChannelResponseCodeByInternalRefIdSimpleJdbcCall;
	private SimpleJdbcCall isSuccessfulReverseByOriginalRefIdExistInDownstreamResponseSimpleJdbcCall;

	public void setDataSource(DataSource dataSource) {
		// With procedure metadata lookup turned off, Spring uses only the declared parameters, and
		// their declaration order sets the placeholder order in the generated call. Names, types
		// and order here must therefore match the procedure's signature, with P_ERROR first.
		insertDownStreamChannelResponseSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("DS.SIDSCRS1")
				.withoutProcedureColumnMetaDataAccess()
				.withoutProcedureColumnMetaDataAccess()
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_EXCEPTION_SOURCE_ID",
								Types.SMALLINT),
						new SqlParameter("PI_RESPONSE_CODE", Types.SMALLINT),
						new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_RESPONSE_TIME", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID",
								Types.DECIMAL),
						new SqlParameter("PI_ORIGINAL_REFRENCE_ID",
								Types.DECIMAL),
						new SqlParameter("PI_RESPONSE_PRM", Types.DECIMAL),
						new SqlParameter("PI_AUTHORIZATION_ID_RESPONSE",
								Types.CHAR));
		// The method below casts PO_RESPONSE_CODE straight to Short, so it depends on the custom
		// return type declared for that parameter.
		getDownStreamChannelResponseCodeByInternalRefIdSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("DS.SGDSCHI1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID",
								Types.DECIMAL),
						new SqlOutParameter("PO_RESPONSE_CODE",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()));
		// Here the PO_CHECK_EXIST output is declared before the input reference id, unlike the
		// other two calls, and this order decides placeholder positions.
		isSuccessfulReverseByOriginalRefIdExistInDownstreamResponseSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("DS.SGDSCHE1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlOutParameter("PO_CHECK_EXIST", Types.SMALLINT,
								"", new MySmallInt2ShortSqlReturnType()),
						new SqlParameter("PI_ORIGINAL_REFRENCE_ID",
								Types.DECIMAL));

	}

	@SuppressWarnings("rawtypes")
	@Override
	public Boolean isSuccessfulReverseByOriginalRefIdExistInDownstreamResponse(
			BigDecimal requestId, BigDecimal original_refrence_id)
					throws DataAccessException {
		Map params = null;
		MapSqlParameterSource sqlParameters = new MapSqlParameterSource();
		try {
			sqlParameters.addValue("PI_ORIGINAL_REFRENCE_ID",
					original_refrence_id);
			// Only the original reference id is sent; requestId does not reach the procedure.
			params = isSuccessfulReverseByOriginalRefIdExistInDownstreamResponseSimpleJdbcCall
					.execute(sqlParameters);
			Integer error = (Integer) params.get("P_ERROR");
			// A P_ERROR of 100 yields false without reading PO_CHECK_EXIST, and a negative value
			// throws. Any other value reads the check count, and one or more means true: a count
			// of 2 gives true, a count of 0 gives false.
			if (error == 100) {
				return false;
			} else if (error < 0) {
				throw new CallSPException("Calling SP"
						+ isSuccessfulReverseByOriginalRefIdExistInDownstreamResponseSimpleJdbcCall
						.getProcedureName()
						+ "has an error with error-code:" + error, (short) 0);
			} else {
				if ((Short) params.get("PO_CHECK_EXIST") >= 1)
					return true;
				else
					return false;
			}
		} catch (Exception ex) {
			// The CallSPException thrown inside the try is caught here too, so callers only ever
			// see DataAccessException.
			throw new DataAccessException(ex, (short) 0);
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Short getDownStreamChannelResponseCodeByInternalRefId(
			BigDecimal requestId, BigDecimal internal_refrence_id)
					throws DataAccessException {
		Map params = null;
		MapSqlParameterSource sqlParameters = new MapSqlParameterSource();
		try {
			sqlParameters.addValue("PI_INTERNAL_REFRENCE_ID",
					internal_refrence_id);
			params = getDownStreamChannelResponseCodeByInternalRefIdSimpleJdbcCall
					.execute(sqlParameters);
			Integer error = (Integer) params.get("P_ERROR");
			// A P_ERROR of 100 returns null instead of a code, so callers must handle null
			// separately from a real response code.
			if (error == 100) {
				return null;
			} else if (error < 0) {
				throw new CallSPException("Calling SP"
						+ getDownStreamChannelResponseCodeByInternalRefIdSimpleJdbcCall
						.getProcedureName()
						+ "has an error with error-code:" + error, (short) 0);
			} else {
				// Reached for P_ERROR zero or positive other than 100.
				return (Short) params.get("PO_RESPONSE_CODE");
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	}

	@Override
	public void insertDownStreamChannelResponse(BigDecimal requestId,
			DownStreamChannelResponse downStreamChannelResponse)
					throws DataAccessException {
		MapSqlParameterSource sqlParameters = new MapSqlParameterSource();
		// create date as yyyyMMdd of the current day
		Calendar cal = Calendar.getInstance();
		int y = cal.get(Calendar.YEAR);
		// Calendar months are zero-based, so 1 is added to get the calendar month number.
		int m = cal.get(Calendar.MONTH) + 1;
		int d = cal.get(Calendar.DAY_OF_MONTH);
		// Starts at 0 and stays 0 if zero-padding throws, because the catch below only prints the
		// stack trace and the insert still goes ahead with that value.
		Integer create_date = 0;
		try {
			// zeropad widens month and day to two digits, so month 3 and day 5 become "03" and
			// "05". A year Y then yields the integer Y0305, which keeps the yyyyMMdd shape.
			String xm = ISOUtil.zeropad(String.valueOf(m), 2);
			String xd = ISOUtil.zeropad(String.valueOf(d), 2);
			create_date = Integer.valueOf("" + y + xm + xd);
		} catch (ISOException e) {
			e.printStackTrace();
		}
		try {
			sqlParameters.addValue("PI_EXCEPTION_SOURCE_ID",
					downStreamChannelResponse.getExceptionSourceId());
			sqlParameters.addValue("PI_RESPONSE_CODE",
					downStreamChannelResponse.getResponseCode());

			sqlParameters.addValue("PI_CREATE_DATE", create_date);
			sqlParameters.addValue("PI_RESPONSE_TIME",
					downStreamChannelResponse.getResponseTime());
			sqlParameters.addValue("PI_INTERNAL_REFRENCE_ID",
					downStreamChannelResponse.getInternalRefrenceId());
			sqlParameters.addValue("PI_ORIGINAL_REFRENCE_ID",
					downStreamChannelResponse.getOriginalRefrenceId());
			sqlParameters.addValue("PI_RESPONSE_PRM",
					downStreamChannelResponse.getResponsePrm());
			sqlParameters.addValue("PI_AUTHORIZATION_ID_RESPONSE",
					downStreamChannelResponse.getAuthorizationIdResponse());
			@SuppressWarnings("rawtypes")
			Map params = insertDownStreamChannelResponseSimpleJdbcCall
			.execute(sqlParameters);
			Integer error = (Integer) params.get("P_ERROR");
			// Only negative codes fail the insert; zero and any positive code, including 100,
			// count as success.
			if (error < 0) {
				throw new CallSPException("Calling SP "
						+ insertDownStreamChannelResponseSimpleJdbcCall
						.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			}

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Each cast assumes the map holds that exact type for the key, so a different type raises
	 * ClassCastException. A missing key gives null to the setter. Both reference ids pass through
	 * BigDecimalSqlReturnType2MyBigDecimal.convert before they are stored.
	 */
	@SuppressWarnings("rawtypes")
	public DownStreamChannelResponse DownStreamChannelResponseMapBasedParameterizedRowMapper(
			Map rs) throws SQLException {

		DownStreamChannelResponse item = new DownStreamChannelResponse();
		item.setCreateDate((Integer) rs.get("PO_CREATE_DATE"));
		item.setExceptionSourceId((Short) rs.get("PO_EXCEPTION_SOURCE_ID"));
		item.setInsertDate((Timestamp) rs.get("PO_INSERT_DATE"));
		item.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal
				.convert((BigDecimal) rs.get("PO_INTERNAL_REFRENCE_ID")));
		item.setOriginalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal
				.convert((BigDecimal) rs.get("PO_ORIGINAL_REFRENCE_ID")));
		item.setResponseCode((Short) rs.get("PO_RESPONSE_CODE"));
		item.setResponseTime((Integer) rs.get("PO_RESPONSE_TIME"));
		item.setResponsePrm((Long) rs.get("PO_RESPONSE_PRM"));
		item.setAuthorizationIdResponse((String) rs
				.get("PO_AUTHORIZATION_ID_RESPONSE"));
		return item;

	}

}
