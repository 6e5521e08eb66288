/*
 * Stores and looks up ISO channel message records by calling database stored procedures through
 * Spring's SimpleJdbcCall. setDataSource must run first. It builds one call object per procedure,
 * each with explicitly declared parameters, and the other methods reuse those objects. Each method
 * copies its arguments into a MapSqlParameterSource, executes the call and checks the integer
 * P_ERROR out value. For the lookups, 100 yields null (false for the offline duplicate check); a
 * negative value raises CallSPException; every exception in the call is rethrown wrapped in
 * DataAccessException. The lookups turn the returned out-parameter map into an IsoChannelMessage
 * through one shared mapper, whose casts depend on the types declared in setDataSource.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.IsoChannelMessageDao;
import com.pritedex.sw.model.entity.IsoChannelMessage;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

/**
 * The only state is the seven call objects. After setDataSource has run, the methods only read
 * these fields, and each call builds its own parameter source.
 */
public class IsoChannelMessageDaoSP implements IsoChannelMessageDao {

	/**
	 * Each call field stays null until setDataSource runs. A method called earlier hits a
	 * NullPointerException inside its try block, which surfaces as DataAccessException.
	 */
	private SimpleJdbcCall insertIsoChannelMessageSimpleJdbcCall;
	private SimpleJdbcCall getInternalRefrenceIdFromISOChannelMessageSimpleJdbcCall;
	private SimpleJdbcCall getISOChannelMessageByInternalRefrenceIdSimpleJdbcCall;
	private SimpleJdbcCall isIsoMessageDuplicateSimpleJdbcCall;
	private SimpleJdbcCall getISOChannelMessageByOriginalRefrenceIdSimpleJdbcCall;
	private SimpleJdbcCall isOfflineMessageDuplicateSimpleJdbcCall;
	private SimpleJdbcCall getPosTransferAuthorizationMessageSimpleJdbcCall;

	/**
	 * Leaves every call field null, so the DataSource must be supplied through setDataSource
	 * before any other method is used.
	 */
	public IsoChannelMessageDaoSP() {
		super();

	}

	/**
	 * Builds all seven call objects from the same DataSource and replaces any built earlier, so
	 * calling it again points every method at the new source.
	 */
	public void setDataSource(DataSource dataSource) {
		// Metadata lookup is switched off, so Spring binds exactly the declared parameters, in the
		// declared order, into the generated call. The list must therefore match the procedure's
		// signature position by position. Adding a column means adding a declaration here and a
		// value in insertIsoChannelMessage. P_ERROR is declared first, as an out parameter.
		insertIsoChannelMessageSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("ISO.SIICMSG1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
						new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT), new SqlParameter("PI_RESPONSE_CODE", Types.SMALLINT),
						new SqlParameter("PI_EXCEPTION_SOURCE_ID", Types.SMALLINT), new SqlParameter("PI_STAN", Types.INTEGER),
						new SqlParameter("PI_LOCAL_DATE", Types.INTEGER), new SqlParameter("PI_ACQUIRER_IIN", Types.INTEGER),
						new SqlParameter("PI_FORWARD_IIN", Types.INTEGER), new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_PAN", Types.DECIMAL), new SqlParameter("PI_AMOUNT", Types.DECIMAL),
						new SqlParameter("PI_RRN", Types.DECIMAL), new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
						new SqlParameter("PI_RESPONSE_PRM", Types.DECIMAL), new SqlParameter("PI_EXCEPTION_SOURCE_PRM", Types.DECIMAL),
						new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL), new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
						new SqlParameter("PI_RESPONSE_TIME", Types.DECIMAL), new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),
						new SqlParameter("PI_SETTLEMENT_DATE", Types.VARCHAR), new SqlParameter("PI_CAPTURE_DATE", Types.VARCHAR),
						new SqlParameter("PI_MTI", Types.VARCHAR), new SqlParameter("PI_PROCESSING_CODE", Types.VARCHAR),
						new SqlParameter("PI_LOCAL_TIME", Types.VARCHAR), new SqlParameter("PI_POS_CONDITION_CODE", Types.VARCHAR),
						new SqlParameter("PI_BILL_PAYMENT_ID", Types.VARCHAR));

		// Takes seven inputs and returns one DECIMAL out value, PO_INTERNAL_REFRENCE_ID. It comes
		// back as a plain BigDecimal because no custom return type is attached. The processing
		// code is declared as CHAR here, not VARCHAR.
		getInternalRefrenceIdFromISOChannelMessageSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("ISO.SGICMGI1").withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
						new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT), new SqlParameter("PI_LOCAL_DATE", Types.INTEGER),
						new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL), new SqlParameter("PI_RRN", Types.DECIMAL),
						new SqlParameter("PI_MTI", Types.VARCHAR), new SqlParameter("PI_PROCESSING_CODE", Types.CHAR),
						new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL));

		// The mapper reads outputs that carry a custom return type as Short (the SMALLINT ones) or
		// Long (the DECIMAL ones), so removing or swapping a return type here breaks a cast there.
		// This procedure declares no create date, exception source or response time outputs, so
		// the mapper reads null for those keys from its result.
		getISOChannelMessageByInternalRefrenceIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("ISO.SGICMGC1").withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL), new SqlParameter("PI_MTI", Types.VARCHAR),
						new SqlOutParameter("PO_RESPONSE_CODE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_CHANNEL_TYPE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_MESSAGE_DIRECTION", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_LOCAL_DATE", Types.INTEGER), new SqlOutParameter("PO_STAN", Types.INTEGER),
						new SqlOutParameter("PO_ACQUIRER_IIN", Types.INTEGER), new SqlOutParameter("PO_FORWARD_IIN", Types.INTEGER),
						new SqlOutParameter("PO_ISO_CHANNEL_MESSAGE_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PAN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_RRN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TERMINAL_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
						new SqlOutParameter("PO_RESPONSE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
						new SqlOutParameter("PO_WORKING_DAY_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_SETTLEMENT_DATE", Types.VARCHAR), new SqlOutParameter("PO_CAPTURE_DATE", Types.VARCHAR),
						new SqlOutParameter("PO_MTI", Types.VARCHAR), new SqlOutParameter("PO_LOCAL_TIME", Types.VARCHAR),
						new SqlOutParameter("PO_PROCESSING_CODE", Types.VARCHAR), new SqlOutParameter("PO_POS_CONDITION_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_BILL_PAYMENT_ID", Types.VARCHAR), new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP));

		// Returns the full column set the mapper reads. The two reference ids stay plain
		// BigDecimal outputs because the mapper converts them itself.
		getISOChannelMessageByOriginalRefrenceIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("ISO.SGICMSG1").withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
						new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT), new SqlParameter("PI_MTI", Types.VARCHAR),
						new SqlParameter("PI_PROCESSING_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_CHANNEL_TYPE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_MESSAGE_DIRECTION", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_RESPONSE_CODE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_EXCEPTION_SOURCE_ID", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_STAN", Types.INTEGER), new SqlOutParameter("PO_LOCAL_DATE", Types.INTEGER),
						new SqlOutParameter("PO_ACQUIRER_IIN", Types.INTEGER), new SqlOutParameter("PO_FORWARD_IIN", Types.INTEGER),
						new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
						new SqlOutParameter("PO_ISO_CHANNEL_MESSAGE_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PAN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_RRN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TERMINAL_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_RESPONSE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_EXCEPTION_SOURCE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
						new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
						new SqlOutParameter("PO_RESPONSE_TIME", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_WORKING_DAY_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_SETTLEMENT_DATE", Types.VARCHAR), new SqlOutParameter("PO_CAPTURE_DATE", Types.VARCHAR),
						new SqlOutParameter("PO_MTI", Types.VARCHAR), new SqlOutParameter("PO_PROCESSING_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_LOCAL_TIME", Types.VARCHAR), new SqlOutParameter("PO_POS_CONDITION_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_BILL_PAYMENT_ID", Types.VARCHAR), new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP));

		// Declares the same out parameters, in the same order, as the original-reference lookup,
		// so both results go through one mapper; only the three inputs differ.
		getPosTransferAuthorizationMessageSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("ISO.SGIPTAM1").withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
						new SqlParameter("PI_RRN", Types.DECIMAL), new SqlParameter("PI_PAN", Types.DECIMAL),
						new SqlOutParameter("PO_CHANNEL_TYPE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_MESSAGE_DIRECTION", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_RESPONSE_CODE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_EXCEPTION_SOURCE_ID", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_STAN", Types.INTEGER), new SqlOutParameter("PO_LOCAL_DATE", Types.INTEGER),
						new SqlOutParameter("PO_ACQUIRER_IIN", Types.INTEGER), new SqlOutParameter("PO_FORWARD_IIN", Types.INTEGER),
						new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
						new SqlOutParameter("PO_ISO_CHANNEL_MESSAGE_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PAN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_RRN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TERMINAL_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_RESPONSE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_EXCEPTION_SOURCE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
						new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
						new SqlOutParameter("PO_RESPONSE_TIME", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_WORKING_DAY_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_SETTLEMENT_DATE", Types.VARCHAR), new SqlOutParameter("PO_CAPTURE_DATE", Types.VARCHAR),
						new SqlOutParameter("PO_MTI", Types.VARCHAR), new SqlOutParameter("PO_PROCESSING_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_LOCAL_TIME", Types.VARCHAR), new SqlOutParameter("PO_POS_CONDITION_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_BILL_PAYMENT_ID", Types.VARCHAR), new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP));

		// Declares a second out parameter, PO_ISEXIT, ahead of the inputs. As with the other
		// calls, that position must match the procedure's signature.
		isIsoMessageDuplicateSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("ISO.SGICMCD1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlOutParameter("PO_ISEXIT", Types.SMALLINT),
						new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT), new SqlParameter("PI_LOCAL_DATE", Types.INTEGER),
						new SqlParameter("PI_STAN", Types.INTEGER), new SqlParameter("PI_RRN", Types.DECIMAL),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL), new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
						new SqlParameter("PI_LOCAL_TIME", Types.VARCHAR));

		// PO_ROW_COUNT, declared last, is the value isOfflineMessageDuplicate reads to decide its
		// answer.
		isOfflineMessageDuplicateSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("ISO.SGICMOF1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_LOCAL_DATE", Types.INTEGER),
						new SqlParameter("PI_RRN", Types.DECIMAL), new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
						new SqlParameter("PI_MTI", Types.VARCHAR), new SqlParameter("PI_LOCAL_TIME", Types.VARCHAR),
						new SqlParameter("PI_PROCESSING_CODE", Types.VARCHAR), new SqlOutParameter("PO_ROW_COUNT", Types.INTEGER));
	}

	/**
	 * Sends all 26 entity fields as inputs and reads back only P_ERROR. Unlike the lookups, it has
	 * no special case for 100, so only a negative code counts as failure.
	 */
	@Override
	public void insertIsoChannelMessage(BigDecimal isoMessageId, IsoChannelMessage isoChannelMessage)
			throws DataAccessException {
		// Values are bound by name, so the order of the addValue calls does not matter. Every key
		// must match a parameter name declared in setDataSource.
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		try {
			parameters.addValue("PI_CHANNEL_TYPE", isoChannelMessage.getChannelType());
			parameters.addValue("PI_MESSAGE_DIRECTION", isoChannelMessage.getMessageDirection());
			parameters.addValue("PI_RESPONSE_CODE", isoChannelMessage.getResponseCode());
			parameters.addValue("PI_EXCEPTION_SOURCE_ID", isoChannelMessage.getExceptionSourceId());
			parameters.addValue("PI_STAN", isoChannelMessage.getStan());
			parameters.addValue("PI_LOCAL_DATE", isoChannelMessage.getLocalDate());
			parameters.addValue("PI_ACQUIRER_IIN", isoChannelMessage.getAcquirerIin());
			parameters.addValue("PI_FORWARD_IIN", isoChannelMessage.getForwardIin());
			parameters.addValue("PI_CREATE_DATE", isoChannelMessage.getCreateDate());
			parameters.addValue("PI_PAN", isoChannelMessage.getPan());
			parameters.addValue("PI_AMOUNT", isoChannelMessage.getAmount());
			parameters.addValue("PI_RRN", isoChannelMessage.getRrn());
			parameters.addValue("PI_TERMINAL_ID", isoChannelMessage.getTerminalId());
			parameters.addValue("PI_RESPONSE_PRM", isoChannelMessage.getResponsePrm());
			parameters.addValue("PI_EXCEPTION_SOURCE_PRM", isoChannelMessage.getExceptionSourcePrm());
			parameters.addValue("PI_ORIGINAL_REFRENCE_ID", isoChannelMessage.getOriginalRefrenceId());
			parameters.addValue("PI_INTERNAL_REFRENCE_ID", isoChannelMessage.getInternalRefrenceId());
			parameters.addValue("PI_RESPONSE_TIME", isoChannelMessage.getResponseTime());
			parameters.addValue("PI_WORKING_DAY_ID", isoChannelMessage.getWorkingDayId());
			parameters.addValue("PI_SETTLEMENT_DATE", isoChannelMessage.getSettlementDate());
			parameters.addValue("PI_CAPTURE_DATE", isoChannelMessage.getCaptureDate());
			parameters.addValue("PI_MTI", isoChannelMessage.getMti());
			parameters.addValue("PI_PROCESSING_CODE", isoChannelMessage.getProcessingCode());
			parameters.addValue("PI_LOCAL_TIME", isoChannelMessage.getLocalTime());
			parameters.addValue("PI_POS_CONDITION_CODE", isoChannelMessage.getPosConditionCode());
			parameters.addValue("PI_BILL_PAYMENT_ID", isoChannelMessage.getBillPaymentId());

			Integer spCallResult;
			// The Integer cast follows from P_ERROR's INTEGER declaration. A null code fails
			// unboxing at the comparison below and is reported as DataAccessException.
			spCallResult = (Integer) insertIsoChannelMessageSimpleJdbcCall.execute(parameters).get("P_ERROR");
			// Example: a code of -1 throws with the message "Calling SP ISO.SIICMSG1 has an error
			// with error:-1". A code of 0 or any positive value counts as success.
			if (spCallResult < 0) {
				throw new CallSPException(
						"Calling SP " + insertIsoChannelMessageSimpleJdbcCall.getProcedureName()
								+ " has an error with error:" + spCallResult,
						(short) 0);
			}
		} catch (Exception e) {
			// Catching Exception also catches the CallSPException thrown just above. Callers
			// therefore always receive DataAccessException, with the procedure error or the Spring
			// failure as its cause.
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Finds the internal reference id of a stored message, matched on terminal id, RRN, local
	 * date, channel type, MTI and processing code. Returns null when the procedure reports 100.
	 */
	@Override
	public BigDecimal getInternalRefrenceIdFromISOChannelMessage(BigDecimal isoMessageId, String mti, Long terminalId,
			Long rrn, Integer localDate, Short chType, String procCode) throws DataAccessException {
		Map results;
		BigDecimal internalRefrenceId = null;
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		try {
			parameters.addValue("PI_TERMINAL_ID", terminalId);
			parameters.addValue("PI_LOCAL_DATE", localDate);
			parameters.addValue("PI_RRN", rrn);
			parameters.addValue("PI_CHANNEL_TYPE", chType);
			// Message direction is not a parameter of this method; the lookup always sends 1.
			parameters.addValue("PI_MESSAGE_DIRECTION", new Short((short) 1));
			parameters.addValue("PI_MTI", mti);
			parameters.addValue("PI_PROCESSING_CODE", procCode);
			// execute returns the out parameters keyed by their declared names. Both the error
			// check and the value read below use this map.
			results = getInternalRefrenceIdFromISOChannelMessageSimpleJdbcCall.execute(parameters);
			Integer spCallResult;
			spCallResult = (Integer) results.get("P_ERROR");
			// Checked before the negative test. On 100 the method returns null without reading
			// PO_INTERNAL_REFRENCE_ID.
			if (spCallResult == 100) {
				return null;
			}
			spCallResult = (Integer) results.get("P_ERROR");
			// Only codes below zero are failures. A code of 0, or a positive code other than 100,
			// falls through to reading the out value.
			if (spCallResult < 0) {
				throw new CallSPException(
						"Calling SP " + getInternalRefrenceIdFromISOChannelMessageSimpleJdbcCall.getProcedureName()
								+ " has an error with error:" + spCallResult,
						(short) 0);
			}
			// The raw BigDecimal out value passes through
			// BigDecimalSqlReturnType2MyBigDecimal.convert before it is returned. The mapper
			// applies the same conversion to both reference ids.
			internalRefrenceId = BigDecimalSqlReturnType2MyBigDecimal
					.convert((BigDecimal) results.get("PO_INTERNAL_REFRENCE_ID"));
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
		return internalRefrenceId;
	}

	/**
	 * Loads one message by channel type, MTI and internal reference id. Returns null when the
	 * procedure reports 100; otherwise returns the mapped result.
	 */
	@Override
	public IsoChannelMessage getISOChannelMessageByInternalRefrenceId(BigDecimal isoMessageId, String mti,
			BigDecimal internalRefrenceId, Short channelType) throws DataAccessException {
		Map results;
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		try {
			parameters.addValue("PI_CHANNEL_TYPE", channelType);
			parameters.addValue("PI_MTI", mti);
			parameters.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);
			// The result map holds only the outputs declared for SGICMGC1, which is a shorter list
			// than the mapper reads.
			results = getISOChannelMessageByInternalRefrenceIdSimpleJdbcCall.execute(parameters);
			Integer spCallResult;
			spCallResult = (Integer) results.get("P_ERROR");
			if (spCallResult == 100) {
				return null;
			}
			spCallResult = (Integer) results.get("P_ERROR");
			if (spCallResult < 0) {
				throw new CallSPException(
						"Calling SP " + getISOChannelMessageByInternalRefrenceIdSimpleJdbcCall.getProcedureName()
								+ " has an error with error:" + spCallResult,
						(short) 0);
			}
			// The whole out-parameter map goes to the mapper. Its casts must agree with the return
			// types declared for SGICMGC1.
			return isoChannelMessageMapBasedParameterizedRowMapper(results);
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Loads one message by original reference id, channel type, MTI and processing code. It
	 * follows the same pattern as the internal-reference lookup: 100 returns null, a negative code
	 * throws, anything else is mapped.
	 */
	@Override
	public IsoChannelMessage getISOChannelMessageByOriginalRefrenceId(BigDecimal isoMessageId, String mti,
			BigDecimal originalRefrenceId, Short channelType, String procCode) throws DataAccessException {
		Map results;
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		try {
			parameters.addValue("PI_ORIGINAL_REFRENCE_ID", originalRefrenceId);
			parameters.addValue("PI_CHANNEL_TYPE", channelType);
			parameters.addValue("PI_MTI", mti);
			parameters.addValue("PI_PROCESSING_CODE", procCode);
			Integer spCallResult;
			results = getISOChannelMessageByOriginalRefrenceIdSimpleJdbcCall.execute(parameters);

			spCallResult = (Integer) results.get("P_ERROR");
			if (spCallResult == 100) {
				return null;
			}
			spCallResult = (Integer) results.get("P_ERROR");
			if (spCallResult < 0) {
				throw new CallSPException(
						"Calling SP " + getISOChannelMessageByOriginalRefrenceIdSimpleJdbcCall.getProcedureName()
								+ " has an error with error:" + spCallResult,
						(short) 0);
			}
			// SGICMSG1 declares every key the mapper reads, so every field of the entity is filled
			// from this procedure.
			return isoChannelMessageMapBasedParameterizedRowMapper(results);
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Looks up a message by terminal id, RRN and PAN alone. The result is mapped exactly like the
	 * original-reference lookup, because both procedures declare the same outputs.
	 */
	@Override
	public IsoChannelMessage getPosTransferAuthorizationMessage(BigDecimal isoMessageId, Long terminalId, Long rrn,
			Long pan) throws DataAccessException {
		Map results;
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		try {
			parameters.addValue("PI_TERMINAL_ID", terminalId);
			parameters.addValue("PI_RRN", rrn);
			parameters.addValue("PI_PAN", pan);
			results = getPosTransferAuthorizationMessageSimpleJdbcCall.execute(parameters);

			Integer spCallResult;
			spCallResult = (Integer) results.get("P_ERROR");
			if (spCallResult == 100) {
				return null;
			}
			spCallResult = (Integer) results.get("P_ERROR");
			if (spCallResult < 0) {
				throw new CallSPException(
						"Calling SP " + getPosTransferAuthorizationMessageSimpleJdbcCall.getProcedureName()
								+ " has an error with error:" + spCallResult,
						(short) 0);
			}
			// Any cast failure in the mapper is caught below and wrapped the same way as a
			// procedure error.
			return isoChannelMessageMapBasedParameterizedRowMapper(results);
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Answers whether a matching offline message exists, using the row count the procedure
	 * returns. A code of 100 gives false, a negative code throws, and otherwise a count of one or
	 * more gives true.
	 */
	@Override
	public Boolean isOfflineMessageDuplicate(BigDecimal isoMessageId, Long rrn, Integer localDate, String localTime,
			String mti, String processingCode, Long terminalId) throws DataAccessException {
		Map results;
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		try {
			parameters.addValue("PI_LOCAL_DATE", localDate);
			parameters.addValue("PI_RRN", rrn);
			parameters.addValue("PI_MTI", mti);
			parameters.addValue("PI_LOCAL_TIME", localTime);
			parameters.addValue("PI_PROCESSING_CODE", processingCode);
			parameters.addValue("PI_TERMINAL_ID", terminalId);

			results = isOfflineMessageDuplicateSimpleJdbcCall.execute(parameters);
			Integer rowCount = 0;

			Integer spCallResult;
			spCallResult = (Integer) results.get("P_ERROR");
			// On 100 the method returns false rather than null, so the only results callers see
			// are true, false or an exception.
			if (spCallResult == 100) {
				return false;
			}
			spCallResult = (Integer) results.get("P_ERROR");
			if (spCallResult < 0) {
				throw new CallSPException(
						"Calling SP " + isOfflineMessageDuplicateSimpleJdbcCall.getProcedureName()
								+ " has an error with error:" + spCallResult,
						(short) 0);
			}
			// A null count would fail unboxing at the comparison below and surface as
			// DataAccessException. Example: a count of 0 returns false; a count of 1 or 3 returns
			// true.
			rowCount = (Integer) results.get("PO_ROW_COUNT");

			if (rowCount >= 1)
				return true;
			else
				return false;
		} catch (Exception e) {
			// Uses the same wrapping as the other methods, so a negative code reaches the caller
			// as DataAccessException, never as a bare CallSPException.
			throw new DataAccessException(e, (short) 0);
		}

	}

	/**
	 * Builds an IsoChannelMessage from a procedure's out-parameter map by key. A key the procedure
	 * did not declare yields null. A value whose Java type differs from the cast throws
	 * ClassCastException, which the calling lookup wraps in DataAccessException.
	 */
	public IsoChannelMessage isoChannelMessageMapBasedParameterizedRowMapper(Map results) throws SQLException {
		IsoChannelMessage isoChannelMessage = new IsoChannelMessage();

		// The Long cast relies on the MyDecimal2LongSqlReturnType attached to this DECIMAL output.
		// The same holds for PAN, amount, RRN, terminal id and the other Long casts below.
		isoChannelMessage.setIsoChannelMessageId(((Long) results.get("PO_ISO_CHANNEL_MESSAGE_ID")));
		// The Short casts likewise rely on MySmallInt2ShortSqlReturnType being attached to each
		// SMALLINT output in all three lookup declarations.
		isoChannelMessage.setChannelType(((Short) results.get("PO_CHANNEL_TYPE")));
		isoChannelMessage.setMti(((String) results.get("PO_MTI")));

		isoChannelMessage.setPan(((Long) results.get("PO_PAN")));
		isoChannelMessage.setProcessingCode(((String) results.get("PO_PROCESSING_CODE")));
		isoChannelMessage.setAmount(((Long) results.get("PO_AMOUNT")));
		// STAN, local date and the two IIN fields have no custom return type; their INTEGER
		// declarations yield Integer values.
		isoChannelMessage.setStan(((Integer) results.get("PO_STAN")));
		isoChannelMessage.setLocalTime(((String) results.get("PO_LOCAL_TIME")));
		isoChannelMessage.setLocalDate(((Integer) results.get("PO_LOCAL_DATE")));
		isoChannelMessage.setPosConditionCode(((String) results.get("PO_POS_CONDITION_CODE")));
		isoChannelMessage.setAcquirerIin(((Integer) results.get("PO_ACQUIRER_IIN")));
		isoChannelMessage.setForwardIin(((Integer) results.get("PO_FORWARD_IIN")));

		isoChannelMessage.setRrn(((Long) results.get("PO_RRN")));
		isoChannelMessage.setTerminalId(((Long) results.get("PO_TERMINAL_ID")));
		isoChannelMessage.setMessageDirection(((Short) results.get("PO_MESSAGE_DIRECTION")));
		isoChannelMessage.setResponseCode(((Short) results.get("PO_RESPONSE_CODE")));
		isoChannelMessage.setResponsePrm(((Long) results.get("PO_RESPONSE_PRM")));

		// The two reference ids are declared as plain DECIMAL outputs, so they arrive as
		// BigDecimal and go through BigDecimalSqlReturnType2MyBigDecimal.convert instead of a
		// return type.
		isoChannelMessage.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal
				.convert((BigDecimal) results.get("PO_INTERNAL_REFRENCE_ID")));
		isoChannelMessage.setBillPaymentId(((String) results.get("PO_BILL_PAYMENT_ID")));
		// The TIMESTAMP output is cast to java.sql.Timestamp. All three lookup procedures declare
		// PO_INSERT_DATE.
		isoChannelMessage.setInsertDate(((Timestamp) results.get("PO_INSERT_DATE")));
		isoChannelMessage.setOriginalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal
				.convert((BigDecimal) results.get("PO_ORIGINAL_REFRENCE_ID")));
		// Create date, exception source id, exception source prm and response time are declared
		// only by SGICMSG1 and SGIPTAM1. From SGICMGC1 these reads return null.
		isoChannelMessage.setCreateDate(((Integer) results.get("PO_CREATE_DATE")));

		isoChannelMessage.setExceptionSourceId(((Short) results.get("PO_EXCEPTION_SOURCE_ID")));
		isoChannelMessage.setExceptionSourcePrm(((Long) results.get("PO_EXCEPTION_SOURCE_PRM")));
		isoChannelMessage.setResponseTime(((Long) results.get("PO_RESPONSE_TIME")));
		isoChannelMessage.setWorkingDayId(((Long) results.get("PO_WORKING_DAY_ID")));
		isoChannelMessage.setSettlementDate(((String) results.get("PO_SETTLEMENT_DATE")));
		isoChannelMessage.setCaptureDate(((String) results.get("PO_CAPTURE_DATE")));

		return isoChannelMessage;

	}

}
