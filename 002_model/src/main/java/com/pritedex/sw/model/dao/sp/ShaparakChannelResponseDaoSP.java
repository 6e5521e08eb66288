/*
 * Stores and reads channel-response records through two stored procedures, both built by
 * setDataSource, which must run before either DAO method. The insert stamps a yyyyMMdd creation
 * date from the local clock, binds the entity's fields by name, and checks the procedure's P_ERROR
 * status. The lookup binds one internal reference ID and, on success, copies every output
 * parameter into a new entity. Any failure, including a negative status, reaches the caller as a
 * DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ShaparakChannelResponseDao;
import com.pritedex.sw.model.entity.ShaparakChannelResponse;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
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

public class ShaparakChannelResponseDaoSP implements ShaparakChannelResponseDao {


	/**
	 * Insert call. With metadata lookup turned off, its declared parameter list alone defines the
	 * call, so any change to the procedure's signature must be mirrored in setDataSource.
	 */
	private SimpleJdbcCall insertShaparakChannelResponseSimpleJdbcCall;
	/**
	 * Lookup call. Its SMALLINT outputs and most DECIMAL outputs pass through return-type
	 * converters so the mapper can cast them to Short and Long. The two reference IDs are left as
	 * BigDecimal.
	 */
	private SimpleJdbcCall getShaparakChannelResponseByInternalRefId;


	public void setDataSource(DataSource dataSource) {
		// Because column metadata access is disabled, Spring builds the call's placeholders from
		// these declarations in the order given. Names and positions must therefore match the
		// procedure, with P_ERROR first as the status output.
		insertShaparakChannelResponseSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("SHAPARAK.SISHPRS1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_EXCEPTION_SOURCE_ID", Types.SMALLINT),
				new SqlParameter("PI_RESPONSE_CODE", Types.SMALLINT),
				new SqlParameter("PI_DETAIL_ERROR_CODE", Types.SMALLINT),
				new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
				new SqlParameter("PI_CONVERSION_RATE_SETTLEMENT", Types.INTEGER),
				new SqlParameter("PI_AMOUNT", Types.DECIMAL),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
				new SqlParameter("PI_RESPONSE_PRM", Types.DECIMAL),
				new SqlParameter("PI_AUTHORIZATION_ID_RESPONSE", Types.CHAR),
				new SqlParameter("PI_RESPONSE_TIME", Types.INTEGER),
				new SqlParameter("PI_SETTLEMENT_DETAIL", Types.VARCHAR)
		);
		
		// The same ordering rule applies here. The authorization ID is declared CHAR on insert but
		// VARCHAR as an output, and it is read back as a String.
		getShaparakChannelResponseByInternalRefId = new SimpleJdbcCall(dataSource)
		.withProcedureName("SHAPARAK.SHSHCRS1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				new SqlOutParameter("PO_EXCEPTION_SOURCE_ID", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_RESPONSE_CODE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_DETAIL_ERROR_CODE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
				new SqlOutParameter("PO_RESPONSE_TIME", Types.INTEGER),
				new SqlOutParameter("PO_CONVERSION_RATE_SETTLEMENT", Types.INTEGER),
				new SqlOutParameter("PO_SHAPARAK_CHANNEL_RESPONSE_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
				new SqlOutParameter("PO_RESPONSE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_AUTHORIZATION_ID_RESPONSE", Types.VARCHAR),
				new SqlOutParameter("PO_SETTLEMENT_DETAIL", Types.VARCHAR),
				new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP)
 				);

	}
	
	@Override
	public void insertShaparakChannelResponse(BigDecimal token,
			ShaparakChannelResponse shaparakChannelResponse) throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		// The creation date comes from the JVM's default time zone and calendar at the moment of
		// the call, not from the entity.
		Calendar cal=Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;// start with 0
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// If zero-padding throws, the exception is only printed, and this 0 is what gets sent to
		// the procedure.
		Integer PI_CREATE_DATE =0;
		try {
			String M2 =ISOUtil.zeropad(String.valueOf(month), 2);
			String d2 =ISOUtil.zeropad(String.valueOf(day), 2);
			// Worked example: month index 2 becomes 3 and pads to "03", and day 5 pads to "05".
			// Appended to the four-digit year, this parses to a yyyyMMdd integer, which fits
			// within int range.
			PI_CREATE_DATE =Integer.valueOf(""+year+M2+d2);
		} catch (ISOException e1) {
			e1.printStackTrace();
		}
		
		try {

			// Values are bound by name, so the order of the addValue calls is free. Each getter's
			// value must be convertible to the SQL type declared for its name.
			params.addValue("PI_EXCEPTION_SOURCE_ID", shaparakChannelResponse.getExceptionSourceId());
			params.addValue("PI_RESPONSE_CODE", shaparakChannelResponse.getResponseCode());
			params.addValue("PI_DETAIL_ERROR_CODE", shaparakChannelResponse.getDetailErrorCode());
			params.addValue("PI_CREATE_DATE", PI_CREATE_DATE);
			params.addValue("PI_CONVERSION_RATE_SETTLEMENT", shaparakChannelResponse.getConversionRateSettlement());
			params.addValue("PI_AMOUNT", shaparakChannelResponse.getAmount());
			params.addValue("PI_INTERNAL_REFRENCE_ID", shaparakChannelResponse.getInternalRefrenceId());
			params.addValue("PI_ORIGINAL_REFRENCE_ID", shaparakChannelResponse.getOriginalRefrenceId());
			params.addValue("PI_RESPONSE_PRM", shaparakChannelResponse.getResponsePrm());
			params.addValue("PI_AUTHORIZATION_ID_RESPONSE", shaparakChannelResponse.getAuthorizationIdResponse());
			params.addValue("PI_RESPONSE_TIME", shaparakChannelResponse.getResponseTime());
			params.addValue("PI_SETTLEMENT_DETAIL", shaparakChannelResponse.getSettlementDetail());

			// The result map is keyed by the declared output names.
			Map results = insertShaparakChannelResponseSimpleJdbcCall.execute(params);
			Integer errorSP = (Integer) results.get("P_ERROR");
			// Only negative codes count as failure. Zero and positive codes return normally.
			if (errorSP < 0) {
				throw new CallSPException("Calling SP " + insertShaparakChannelResponseSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + errorSP, (short) 0);
			}
			



		} catch (Exception e) {
			// This catch also captures the CallSPException thrown above, so callers always see a
			// DataAccessException with the original failure as its cause.
			throw new DataAccessException(e, (short) 0);
		}	
		
	}
	@Override
	public ShaparakChannelResponse getShaparakChannelResponseByIntRefId(BigDecimal token,BigDecimal intRefId) throws DataAccessException {
		ShaparakChannelResponse response = new ShaparakChannelResponse();
		MapSqlParameterSource params = new MapSqlParameterSource();
			params.addValue("PI_INTERNAL_REFRENCE_ID", intRefId);
		
		try {
			Map results = getShaparakChannelResponseByInternalRefId.execute(params);

			Integer result = (Integer) results.get("P_ERROR");
			// 100 means no row was found
			if (result == 100){
				// A missing row is reported as null rather than as an exception, so callers must
				// check for null.
				return null;

			} else if (result < 0) {
				throw new CallSPException("Calling SP " + getShaparakChannelResponseByInternalRefId.getProcedureName()
				+ "has an error with error-code:" + result, (short) 0);
			} else {

				return shaparakChannelResponseParameterizedRowMapper(results);
			}



		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}
	
	
	
	/**
	 * Each cast depends on the declared return types: converted SMALLINTs arrive as Short,
	 * converted DECIMALs as Long, plain DECIMALs as BigDecimal, INTEGERs as Integer, and the
	 * TIMESTAMP as java.sql.Timestamp. A mismatch throws ClassCastException, which the caller
	 * wraps.
	 */
	private ShaparakChannelResponse shaparakChannelResponseParameterizedRowMapper(Map results) throws SQLException {
		ShaparakChannelResponse shaparakChannelResponse = new ShaparakChannelResponse();

		shaparakChannelResponse.setExceptionSourceId((Short) results.get("PO_EXCEPTION_SOURCE_ID"));
		shaparakChannelResponse.setResponseCode((Short) results.get("PO_RESPONSE_CODE"));
		shaparakChannelResponse.setDetailErrorCode((Short) results.get("PO_DETAIL_ERROR_CODE"));
		shaparakChannelResponse.setCreateDate((Integer) results.get("PO_CREATE_DATE"));
		shaparakChannelResponse.setConversionRateSettlement((Integer) results.get("PO_CONVERSION_RATE_SETTLEMENT"));
		shaparakChannelResponse.setShaparakChannelResponseId((Long) results.get("PO_SHAPARAK_CHANNEL_RESPONSE_ID"));
		shaparakChannelResponse.setAmount((Long) results.get("PO_AMOUNT"));
		shaparakChannelResponse.setInternalRefrenceId((BigDecimal) results.get("PO_INTERNAL_REFRENCE_ID"));
		shaparakChannelResponse.setOriginalRefrenceId((BigDecimal) results.get("PO_ORIGINAL_REFRENCE_ID"));
		shaparakChannelResponse.setResponsePrm((Long) results.get("PO_RESPONSE_PRM"));
		shaparakChannelResponse.setAuthorizationIdResponse((String) results.get("PO_AUTHORIZATION_ID_RESPONSE"));
		shaparakChannelResponse.setResponseTime((Integer) results.get("PO_RESPONSE_TIME"));
		shaparakChannelResponse.setSettlementDetail((String) results.get("PO_SETTLEMENT_DETAIL"));
		shaparakChannelResponse.setInsertDate((Timestamp) results.get("PO_INSERT_DATE"));

		
		
		return shaparakChannelResponse;
	}
}
