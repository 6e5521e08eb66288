/*
 * Stores card-switch channel responses and answers two lookups through three stored procedures,
 * all built by setDataSource, which must run before any DAO method. The insert stamps a yyyyMMdd
 * creation date from the local clock and binds the entity's fields. One lookup returns a single
 * response code by internal reference ID. The other reports whether a reverse for an original
 * reference ID exists. Each method reads the P_ERROR status first, treats 100 as no row, and wraps
 * every failure in a DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ShetabChannelResponseDao;
import com.pritedex.sw.model.entity.ShetabChannelResponse;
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

public class ShetabChannelResponseDaoSP implements ShetabChannelResponseDao {

	/**
	 * Insert call, defined entirely by the declarations in setDataSource because procedure
	 * metadata is not read.
	 */
	private SimpleJdbcCall insertShetabChannelResponseSimpleJdbcCall;
	/**
	 * Returns only the response code, not a full record.
	 */
	private SimpleJdbcCall getShetabChannelResponseCodeByInternalRefIdSimpleJdbcCall;
	/**
	 * Returns a SMALLINT flag that isSuccessfulReverseByOriginalRefIdExist turns into a Boolean.
	 */
	private SimpleJdbcCall isSuccessfulReverseByOriginalRefIdExistSimpleJdbcCall;

	public void setDataSource(DataSource dataSource) {
		// With metadata access disabled, the placeholder order follows these declarations. Their
		// names and positions must match the procedure exactly.
		insertShetabChannelResponseSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("SHETAB.SISHCHR1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
						new SqlParameter("PI_EXCEPTION_SOURCE_ID", Types.SMALLINT),
						new SqlParameter("PI_RESPONSE_CODE", Types.SMALLINT),
						new SqlParameter("PI_PROCESSING_COMMISSION", Types.INTEGER),
						new SqlParameter("PI_TRANSACTION_COMMISSION", Types.INTEGER),
						new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_AMOUNT", Types.DECIMAL),
						new SqlParameter("PI_RESPONSE_PRM", Types.DECIMAL),
						new SqlParameter("PI_AUTHORIZATION_ID_RESPONSE", Types.CHAR),
						new SqlParameter("PI_ADDITIONAL_RESPONSE_DATA", Types.VARCHAR),
						new SqlParameter("PI_RESPONSE_TIME", Types.INTEGER),
						new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
						new SqlParameter("PI_HOST_CHANNEL_TYPE", Types.SMALLINT));

		// Only P_ERROR and one converted SMALLINT output are declared, so the result map holds
		// nothing else to read.
		getShetabChannelResponseCodeByInternalRefIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("SHETAB.SGSHCHI1").withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
						new SqlOutParameter("PO_RESPONSE_CODE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType())

				);

		// Here the output flag is declared before the input ID. Placeholders follow declaration
		// order, so this order has to match the procedure's parameter positions.
		isSuccessfulReverseByOriginalRefIdExistSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("SHETAB.SGSHCHE1").withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlOutParameter("PO_CHECK_EXIST", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL));

	}

	@Override
	public void insertShetabChannelResponse(BigDecimal token, ShetabChannelResponse shetabChannelResponse)
			throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		// The creation date uses the JVM's default time zone and the current day, not a value from
		// the entity.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;// start with 0
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Stays 0 if padding fails below, and 0 is then bound as the creation date.
		Integer PI_CREATE_DATE = 0;
		try {
			String M2 = ISOUtil.zeropad(String.valueOf(month), 2);
			String d2 = ISOUtil.zeropad(String.valueOf(day), 2);
			// Worked example: month index 11 becomes 12, and day 9 pads to "09". Appended to the
			// year, the string parses to a yyyyMMdd int.
			PI_CREATE_DATE = Integer.valueOf("" + year + M2 + d2);
		} catch (ISOException e1) {
			e1.printStackTrace();
		}

		try {

			// Parameters are matched by name, so this order need not follow the declaration order.
			// The original reference ID is taken from getOriginalRefId.
			params.addValue("PI_INTERNAL_REFRENCE_ID", shetabChannelResponse.getInternalRefrenceId());
			params.addValue("PI_EXCEPTION_SOURCE_ID", shetabChannelResponse.getExceptionSourceId());
			params.addValue("PI_RESPONSE_CODE", shetabChannelResponse.getResponseCode());
			params.addValue("PI_PROCESSING_COMMISSION", shetabChannelResponse.getProcessingCommission());
			params.addValue("PI_TRANSACTION_COMMISSION", shetabChannelResponse.getTransactionCommission());
			params.addValue("PI_CREATE_DATE", PI_CREATE_DATE);
			params.addValue("PI_AMOUNT", shetabChannelResponse.getAmount());
			params.addValue("PI_RESPONSE_PRM", shetabChannelResponse.getResponsePrm());
			params.addValue("PI_AUTHORIZATION_ID_RESPONSE", shetabChannelResponse.getAuthorizationIdResponse());
			params.addValue("PI_ADDITIONAL_RESPONSE_DATA", shetabChannelResponse.getAdditionalResponseData());
			params.addValue("PI_RESPONSE_TIME", shetabChannelResponse.getResponseTime());
			params.addValue("PI_ORIGINAL_REFRENCE_ID", shetabChannelResponse.getOriginalRefId());
			params.addValue("PI_HOST_CHANNEL_TYPE", shetabChannelResponse.getHostChannelType());

			Map results = insertShetabChannelResponseSimpleJdbcCall.execute(params);
			Integer errorSP = (Integer) results.get("P_ERROR");
			// Only negative codes are errors. Zero and positive codes are accepted.
			if (errorSP < 0) {
				throw new CallSPException("Calling SP " + insertShetabChannelResponseSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + errorSP, (short) 0);
			}

		} catch (Exception e) {
			// Also wraps the CallSPException thrown just above, so callers only ever receive
			// DataAccessException.
			throw new DataAccessException(e, (short) 0);
		}

	}

	@Override
	public Short getShetabChannelResponseCodeByInternalRefId(BigDecimal token, BigDecimal intRefId)
			throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();

		try {
			params.addValue("PI_INTERNAL_REFRENCE_ID", intRefId);
			Map results = getShetabChannelResponseCodeByInternalRefIdSimpleJdbcCall.execute(params);

			Integer result = (Integer) results.get("P_ERROR");
			// 100 means no row was found
			if (result == 100) {
				// No matching row gives null, which is distinct from any stored code.
				return null;

			} else if (result < 0) {
				throw new CallSPException("Calling SP"
						+ getShetabChannelResponseCodeByInternalRefIdSimpleJdbcCall.getProcedureName()
						+ "has an error with error-code:" + result, (short) 0);
			} else {

				// The Short cast relies on the SMALLINT converter declared for this output.
				return ((Short) results.get("PO_RESPONSE_CODE"));
			}

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	@Override
	public Boolean isSuccessfulReverseByOriginalRefIdExist(BigDecimal token, BigDecimal originalRefId)
			throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();

		try {
			params.addValue("PI_ORIGINAL_REFRENCE_ID", originalRefId);
			Map results = isSuccessfulReverseByOriginalRefIdExistSimpleJdbcCall.execute(params);

			Integer result = (Integer) results.get("P_ERROR");
			// 100 means no row was found
			if (result == 100) {
				// Unlike the code lookup, no row here means false, so a successful call never
				// returns null.
				return false;

			} else if (result < 0) {
				throw new CallSPException(
						"Calling SP" + isSuccessfulReverseByOriginalRefIdExistSimpleJdbcCall.getProcedureName()
								+ "has an error with error-code:" + result, (short) 0);
			} else {

				Short checkExist = ((Short) results.get("PO_CHECK_EXIST"));
				// Any count of one or more means a reverse exists. For example, 2 gives true and 0
				// gives false.
				if (checkExist >= 1) {
					return true;
				} else {
					return false;
				}
			}

		} catch (Exception e) {
			// Every failure, including a negative status or a bad cast, is rethrown wrapped.
			throw new DataAccessException(e, (short) 0);
		}

	}

	/**
	 * Builds an entity from a map of output values keyed by PO_ names. The internal reference ID
	 * passes through BigDecimalSqlReturnType2MyBigDecimal.convert. Every other entry is cast
	 * directly, so each present value must already have the cast type. A missing key yields null,
	 * and the cast lets it through.
	 */
	public ShetabChannelResponse shetabChannelResponseParameterizedRowMapper(Map results) throws SQLException {

		ShetabChannelResponse shetabChannelResponse = new ShetabChannelResponse();
		shetabChannelResponse.setInternalRefrenceId(
				BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) (results.get("PO_INTERNAL_REFRENCE_ID"))));
		shetabChannelResponse.setExceptionSourceId((Short) results.get("PO_EXCEPTION_SOURCE_ID"));
		shetabChannelResponse.setResponseCode((Short) results.get("PO_RESPONSE_CODE"));
		shetabChannelResponse.setHostChannelType((Short) results.get("PO_HOST_CHANNEL_TYPE"));
		shetabChannelResponse.setProcessingCommission((Integer) results.get("PO_PROCESSING_COMMISSION"));
		shetabChannelResponse.setTransactionCommission((Integer) results.get("PO_TRANSACTION_COMMISSION"));
		shetabChannelResponse.setCreateDate((Integer) results.get("PO_CREATE_DATE"));
		shetabChannelResponse.setAmount((Long) results.get("PO_AMOUNT"));
		shetabChannelResponse.setResponsePrm((Long) results.get("PO_RESPONSE_PRM"));
		shetabChannelResponse.setAuthorizationIdResponse((String) results.get("PO_AUTHORIZATION_ID_RESPONSE"));
		shetabChannelResponse.setAdditionalResponseData((String) results.get("PO_ADDITIONAL_RESPONSE_DATA"));
		shetabChannelResponse.setResponseTime((Integer) results.get("PO_RESPONSE_TIME"));
		shetabChannelResponse.setInsertDate((Timestamp) results.get("PO_INSERT_DATE"));
		return shetabChannelResponse;
	}

}
