/*
 * Implements the channel-request data-access interface by calling database stored procedures
 * through Spring SimpleJdbcCall objects. setDataSource builds one preconfigured call per operation
 * and stores it in a field. Each public method then fills a MapSqlParameterSource, executes its
 * call, and reads the integer status P_ERROR from the returned output map. A negative status
 * becomes a CallSPException, and every exception raised inside a method, that one included,
 * reaches the caller wrapped in DataAccessException. Status 100 means nothing matched and yields
 * null or false, and lookup results are turned into ShetabChannelRequest entities by the two
 * public mapper methods at the end.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ShetabChannelRequestDao;
import com.pritedex.sw.model.entity.ShetabChannelRequest;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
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

/**
 * Holds no per-call state. The call fields are written once in setDataSource and only read
 * afterwards, so that method must run before any data method, and each method builds its own
 * parameter map.
 */
public class ShetabChannelRequestDaoSP implements ShetabChannelRequestDao {

	/**
	 * Insert call: it declares no output besides the status, so the insert can report only success
	 * or failure.
	 */
	private SimpleJdbcCall insertShetabChannelRequestSimpleJdbcCall;
	/**
	 * Lookup keyed by internal reference id and message direction that returns every stored column
	 * as a separate output parameter.
	 */
	private SimpleJdbcCall getShetabChannelRequestByInternalRefIdAndMessageDirectionSimpleJdbcCall;
	/**
	 * Lookup keyed by transaction fields that returns only three outputs: internal reference id,
	 * amount and working day id.
	 */
	private SimpleJdbcCall getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDateSimpleJdbcCall;
	/**
	 * Lookup keyed by internal reference id and MTI whose outputs match those of the direction
	 * lookup, so one mapper serves both.
	 */
	private SimpleJdbcCall getShetabChannelRequestByInternalRefIdAndMtiSimpleJdbcCall;
	private SimpleJdbcCall getShetabChannelRequestIntRefId2GetAuthorize4TransferSimpleJdbcCall;
	/**
	 * Existence check returning a PO_ISEXIT flag, matched on fields that include PI_RRN.
	 */
	private SimpleJdbcCall isTransferHadBeenProcessedBeforeSimpleJdbcCall;
	/**
	 * Existence check returning a PO_ISEXIT flag for a bill payment id.
	 */
	private SimpleJdbcCall isSuccessfulBillPaymentByBillIdAndPaymentIdSimpleJdbcCall;
	/**
	 * Existence check returning a PO_ISEXIT flag, matched on the same fields as the other transfer
	 * check minus PI_RRN.
	 */
	private SimpleJdbcCall isTransferHadBeenProcessedBeforeWithoutRrnSimpleJdbcCall;

	/**
	 * Each call is built with procedure column metadata access turned off, so Spring uses only the
	 * parameters declared here, in this order, to build the call statement. Order and SQL types
	 * must therefore match each procedure's signature, and a procedure parameter that is added or
	 * renamed needs the same change here. Input values are later bound from the parameter map by
	 * these declared names.
	 */
	public void setDataSource(DataSource dataSource) {
		// P_ERROR is declared first, as an output, for every procedure in this class, and each
		// caller reads it back as an Integer status.
		this.insertShetabChannelRequestSimpleJdbcCall = new SimpleJdbcCall(
				dataSource).withProcedureName("SHETAB.SISHIMS1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_SOURCE_CHANNEL_TYPE",
								Types.SMALLINT),
						new SqlParameter("PI_KEY_CHANGE_MODE", Types.SMALLINT),
						new SqlParameter("PI_MESSAGE_DIRECTION",
								Types.SMALLINT),
						new SqlParameter("PI_LOCAL_DATE", Types.INTEGER),
						new SqlParameter("PI_STAN", Types.INTEGER),
						new SqlParameter("PI_ACQUIRER_IIN", Types.INTEGER),
						new SqlParameter("PI_FORWARD_IIN", Types.INTEGER),
						new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFERENCE_ID",
								Types.DECIMAL),
						new SqlParameter("PI_ORIGINAL_REFERENCE_ID",
								Types.DECIMAL),
						new SqlParameter("PI_PAN", Types.DECIMAL),
						new SqlParameter("PI_AMOUNT", Types.DECIMAL),
						new SqlParameter("PI_RRN", Types.VARCHAR),
						new SqlParameter("PI_TERMINAL_ID", Types.VARCHAR),
						new SqlParameter("PI_ACQUIRER_ID_NUMBER",
								Types.VARCHAR),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),
						new SqlParameter("PI_MTI", Types.CHAR),
						new SqlParameter("PI_PROCESSING_CODE", Types.CHAR),
						new SqlParameter("PI_LOCAL_TIME", Types.CHAR),
						new SqlParameter("PI_CAPTURE_DATE", Types.CHAR),
						new SqlParameter("PI_SETTLEMENT_DATE", Types.CHAR),
						new SqlParameter("PI_POS_CONDITION_CODE",
								Types.CHAR),
						new SqlParameter("PI_SECOND_PAN", Types.DECIMAL),
						new SqlParameter("PI_LANGUAGE_CODE", Types.CHAR),
						new SqlParameter("PI_TRACK2", Types.VARCHAR),
						new SqlParameter("PI_REPLACEMENT_AMOUNT",
								Types.DECIMAL),
						new SqlParameter("PI_BILL_PAYMENT_ID",
								Types.VARCHAR));

		// The SMALLINT outputs and some DECIMAL outputs carry a custom return type because
		// shetabChannelRequestParameterizedRowMapper casts them to Short and Long. The remaining
		// DECIMAL outputs come back as BigDecimal and the INTEGER ones as Integer, matching the
		// casts in that mapper.
		this.getShetabChannelRequestByInternalRefIdAndMessageDirectionSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHMID1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFERENCE_ID",
								Types.DECIMAL),
						new SqlParameter("PI_MESSAGE_DIRECTION",
								Types.SMALLINT),
						new SqlOutParameter("PO_SOURCE_CHANNEL_TYPE",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_KEY_CHANGE_MODE",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_MESSAGE_DIRECTION",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_LOCAL_DATE", Types.INTEGER),
						new SqlOutParameter("PO_STAN", Types.INTEGER),
						new SqlOutParameter("PO_ACQUIRER_IIN", Types.INTEGER),
						new SqlOutParameter("PO_FORWARD_IIN", Types.INTEGER),
						new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
						new SqlOutParameter("PO_INTERNAL_REFERENCE_ID",
								Types.DECIMAL),
						new SqlOutParameter("PO_ORIGINAL_REFERENCE_ID",
								Types.DECIMAL),
						new SqlOutParameter("PO_PAN", Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_RRN", Types.VARCHAR),
						new SqlOutParameter("PO_TERMINAL_ID", Types.VARCHAR),
						new SqlOutParameter("PO_ACQUIRER_ID_NUMBER",
								Types.VARCHAR),
						new SqlOutParameter("PO_WORKING_DAY_ID",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_SECOND_PAN", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_MTI", Types.CHAR),
						new SqlOutParameter("PO_PROCESSING_CODE", Types.CHAR),
						new SqlOutParameter("PO_LOCAL_TIME", Types.CHAR),
						new SqlOutParameter("PO_CAPTURE_DATE", Types.CHAR),
						new SqlOutParameter("PO_SETTLEMENT_DATE", Types.CHAR),
						new SqlOutParameter("PO_POS_CONDITION_CODE",
								Types.CHAR),
						new SqlOutParameter("PO_LANGUAGE_CODE", Types.CHAR),
						new SqlOutParameter("PO_TRACK2", Types.VARCHAR),
						new SqlOutParameter("PO_REPLACEMENT_AMOUNT",
								Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_BILL_PAYMENT_ID",
								Types.VARCHAR));

		// Nine inputs identify one transaction. Only three outputs come back, and
		// shetabChannelRequestIntRefIdAndAmountRowMapper reads exactly those.
		this.getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDateSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHRFD1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_MESSAGE_DIRECTION",
								Types.SMALLINT),
						new SqlParameter("PI_STAN", Types.INTEGER),
						new SqlParameter("PI_LOCAL_DATE", Types.INTEGER),
						new SqlParameter("PI_ACQUIRER_IIN", Types.INTEGER),
						new SqlParameter("PI_TERMINAL_ID", Types.VARCHAR),
						new SqlParameter("PI_MTI", Types.CHAR),
						new SqlParameter("PI_PROCESSING_CODE", Types.CHAR),
						new SqlParameter("PI_LOCAL_TIME", Types.CHAR),
						new SqlParameter("PI_PAN", Types.DECIMAL),
						new SqlOutParameter("PO_INTERNAL_REFERENCE_ID",
								Types.DECIMAL),
						new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_WORKING_DAY_ID",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()));

		// Declares the same output list as the direction lookup, so both results can go through
		// shetabChannelRequestParameterizedRowMapper. A change to one list usually needs the same
		// change in the other and in the mapper.
		this.getShetabChannelRequestByInternalRefIdAndMtiSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHMIM1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFERENCE_ID",
								Types.DECIMAL),
						new SqlParameter("PI_MTI", Types.CHAR),
						new SqlOutParameter("PO_SOURCE_CHANNEL_TYPE",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_KEY_CHANGE_MODE",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_MESSAGE_DIRECTION",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_LOCAL_DATE", Types.INTEGER),
						new SqlOutParameter("PO_STAN", Types.INTEGER),
						new SqlOutParameter("PO_ACQUIRER_IIN", Types.INTEGER),
						new SqlOutParameter("PO_FORWARD_IIN", Types.INTEGER),
						new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
						new SqlOutParameter("PO_INTERNAL_REFERENCE_ID",
								Types.DECIMAL),
						new SqlOutParameter("PO_ORIGINAL_REFERENCE_ID",
								Types.DECIMAL),
						new SqlOutParameter("PO_PAN", Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_RRN", Types.VARCHAR),
						new SqlOutParameter("PO_TERMINAL_ID", Types.VARCHAR),
						new SqlOutParameter("PO_ACQUIRER_ID_NUMBER",
								Types.VARCHAR),
						new SqlOutParameter("PO_WORKING_DAY_ID",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_SECOND_PAN", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_MTI", Types.CHAR),
						new SqlOutParameter("PO_PROCESSING_CODE", Types.CHAR),
						new SqlOutParameter("PO_LOCAL_TIME", Types.CHAR),
						new SqlOutParameter("PO_CAPTURE_DATE", Types.CHAR),
						new SqlOutParameter("PO_SETTLEMENT_DATE", Types.CHAR),
						new SqlOutParameter("PO_POS_CONDITION_CODE",
								Types.CHAR),
						new SqlOutParameter("PO_LANGUAGE_CODE", Types.CHAR),
						new SqlOutParameter("PO_TRACK2", Types.VARCHAR),
						new SqlOutParameter("PO_REPLACEMENT_AMOUNT",
								Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_BILL_PAYMENT_ID",
								Types.VARCHAR));

		// The answer comes back in the PO_ISEXIT flag. The input name PI_INTERNAL_REFRENCE_ID must
		// be spelled identically in the parameter map, because values are bound by name.
		this.isTransferHadBeenProcessedBeforeSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGISHBP1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_MESSAGE_DIRECTION",
								Types.SMALLINT),
						new SqlParameter("PI_STAN", Types.INTEGER),
						new SqlParameter("PI_ACQUIRER_IIN", Types.INTEGER),
						new SqlParameter("PI_TERMINAL_ID", Types.VARCHAR),
						new SqlParameter("PI_RRN", Types.VARCHAR),
						new SqlParameter("PI_PAN", Types.DECIMAL),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID",
								Types.DECIMAL),
						new SqlOutParameter("PO_ISEXIT", Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()));

		// Same declaration as the previous check without the PI_RRN input, so the procedure
		// matches on the remaining fields only.
		this.isTransferHadBeenProcessedBeforeWithoutRrnSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGISHWR1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_MESSAGE_DIRECTION",
								Types.SMALLINT),
						new SqlParameter("PI_STAN", Types.INTEGER),
						new SqlParameter("PI_ACQUIRER_IIN", Types.INTEGER),
						new SqlParameter("PI_TERMINAL_ID", Types.VARCHAR),
						new SqlParameter("PI_PAN", Types.DECIMAL),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID",
								Types.DECIMAL),
						new SqlOutParameter("PO_ISEXIT", Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()));

		// Keyed only by message direction and bill payment id, with the flag as the single result.
		this.isSuccessfulBillPaymentByBillIdAndPaymentIdSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGIAPBP1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_MESSAGE_DIRECTION",
								Types.SMALLINT),
						new SqlParameter("PI_BILL_PAYMENT_ID", Types.VARCHAR),
						new SqlOutParameter("PO_ISEXIT", Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()));
	}

	/**
	 * Writes one request row taken from the entity, except the create date, which is computed here
	 * from the local clock. Any non-negative status, 100 included, counts as success.
	 */
	@Override
	public void insertShetabChannelRequest(BigDecimal userServerId,
			ShetabChannelRequest shetabChannelRequest)
			throws DataAccessException {
		MapSqlParameterSource paramMap = new MapSqlParameterSource();
		Calendar currentDateTime = Calendar.getInstance();
		int _yyyy = currentDateTime.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the + 1, while Calendar.DATE is already the day of
		// the month.
		int _mm = currentDateTime.get(Calendar.MONTH) + 1;
		int _dd = currentDateTime.get(Calendar.DATE);
		// today's date as yyyyMMdd
		Integer createDate = 0;
		try {
			// Month and day are padded to two digits so the date always has eight digits for a
			// four-digit year. Example: month index 2 becomes 3 and then "03", and day 5 becomes
			// "05", so the year is followed by "0305" before Integer.valueOf parses the whole
			// string.
			String _month = ISOUtil.zeropad(String.valueOf(_mm), 2);
			String _day = ISOUtil.zeropad(String.valueOf(_dd), 2);
			createDate = Integer.valueOf((new StringBuilder(String.valueOf(_yyyy))).append(_month)
					.append(_day).toString());
		} catch (ISOException e) {
			// Reached only if zeropad throws. createDate then keeps its initial 0, and the insert
			// still goes ahead with that value.
			e.printStackTrace();
		}

		// Each key must equal a declared parameter name, since SimpleJdbcCall binds input values
		// by name rather than by position in this map.
		try {
			paramMap.addValue("PI_SOURCE_CHANNEL_TYPE",
					shetabChannelRequest.getSourceChannelType());
			paramMap.addValue("PI_KEY_CHANGE_MODE",
					shetabChannelRequest.getKeyChangeMode());
			paramMap.addValue("PI_MESSAGE_DIRECTION",
					shetabChannelRequest.getMessageDirection());
			paramMap.addValue("PI_LOCAL_DATE",
					shetabChannelRequest.getLocalDate());
			paramMap.addValue("PI_STAN", shetabChannelRequest.getStan());
			paramMap.addValue("PI_ACQUIRER_IIN",
					shetabChannelRequest.getAcquirerIin());
			paramMap.addValue("PI_FORWARD_IIN",
					shetabChannelRequest.getForwardIin());
			// The row gets the date computed above, not a date carried by the entity.
			paramMap.addValue("PI_CREATE_DATE", createDate);
			paramMap.addValue("PI_INTERNAL_REFERENCE_ID",
					shetabChannelRequest.getInternalReferenceId());
			paramMap.addValue("PI_ORIGINAL_REFERENCE_ID",
					shetabChannelRequest.getOriginalReferenceId());
			paramMap.addValue("PI_PAN", shetabChannelRequest.getPan());
			paramMap.addValue("PI_AMOUNT", shetabChannelRequest.getAmount());
			paramMap.addValue("PI_RRN", shetabChannelRequest.getRrn());
			paramMap.addValue("PI_TERMINAL_ID",
					shetabChannelRequest.getTerminalId());
			paramMap.addValue("PI_ACQUIRER_ID_NUMBER",
					shetabChannelRequest.getAcquirerIdNumber());
			paramMap.addValue("PI_BILL_PAYMENT_ID",
					shetabChannelRequest.getBillPaymentId());
			paramMap.addValue("PI_WORKING_DAY_ID",
					shetabChannelRequest.getWorkingDayId());
			paramMap.addValue("PI_SECOND_PAN",
					shetabChannelRequest.getSecondPan());
			paramMap.addValue("PI_MTI", shetabChannelRequest.getMti());
			paramMap.addValue("PI_PROCESSING_CODE",
					shetabChannelRequest.getProcessingCode());
			paramMap.addValue("PI_CAPTURE_DATE",
					shetabChannelRequest.getCaptureDate());
			paramMap.addValue("PI_SETTLEMENT_DATE",
					shetabChannelRequest.getSettlementDate());
			paramMap.addValue("PI_POS_CONDITION_CODE",
					shetabChannelRequest.getPosConditionCode());
			paramMap.addValue("PI_LOCAL_TIME",
					shetabChannelRequest.getLocalTime());
			paramMap.addValue("PI_lANGUAGE_CODE",
					shetabChannelRequest.getLanguageCode());
			paramMap.addValue("PI_TRACK2", shetabChannelRequest.getTrack2());
			paramMap.addValue("PI_REPLACEMENT_AMOUNT",
					shetabChannelRequest.getReplacementAmount());
			paramMap.addValue("PI_BILL_PAYMRNT_ID",
					shetabChannelRequest.getBillPaymentId());

			// The returned map holds the declared outputs by name; for this call only P_ERROR is
			// read.
			Map<String, Object> result = insertShetabChannelRequestSimpleJdbcCall
					.execute(paramMap);
			Integer callStatus = (Integer) result.get("P_ERROR");
			// Only negative statuses fail. The exception is thrown inside the try, so the catch
			// below rewraps it and callers always receive DataAccessException.
			if (callStatus.intValue() < 0) {
				throw new CallSPException((new StringBuilder(
						"Calling SP "
								+ insertShetabChannelRequestSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:"))
						.append(callStatus).toString(), (short) 0);
			}
		} catch (Exception e) {
			// Every failure, whether SQL, cast or status, is wrapped with code 0, so callers
			// cannot tell the kinds apart by code.
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Returns the full stored record for one internal reference id and message direction, or null
	 * when the procedure reports status 100.
	 */
	@Override
	public ShetabChannelRequest getShetabChannelRequestByInternalRefIdAndMessageDirection(
			BigDecimal userServerId, BigDecimal shetabInternalRefId,
			Short messageDirection) throws DataAccessException {
		MapSqlParameterSource paramMap = new MapSqlParameterSource();

		try {
			paramMap.addValue("PI_INTERNAL_REFERENCE_ID", shetabInternalRefId);
			paramMap.addValue("PI_MESSAGE_DIRECTION", messageDirection);
			Map<String, Object> result = getShetabChannelRequestByInternalRefIdAndMessageDirectionSimpleJdbcCall
					.execute(paramMap);
			Integer callStatus = (Integer) result.get("P_ERROR");
			// 100: no matching row
			if (callStatus.intValue() == 100) {
				return null;
			}
			// Any other non-negative status counts as a match, and the entity is built from the
			// output parameters.
			if (callStatus.intValue() < 0) {
				throw new CallSPException((new StringBuilder("Calling SP "
						+ getShetabChannelRequestByInternalRefIdAndMessageDirectionSimpleJdbcCall
								.getProcedureName()))
						.append(
								"has an error with error-code:")
						.append(callStatus).toString(), (short) 0);
			} else {
				return shetabChannelRequestParameterizedRowMapper(result);
			}
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Finds a request by its transaction fields and returns an entity holding only the internal
	 * reference id, amount and working day id, or null on status 100.
	 */
	@Override
	public ShetabChannelRequest getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDate(
			BigDecimal userServerId, Integer stan, Integer localDate,
			Integer acquirerIin, String terminalId, String mti,
			String processingCode, Short messageDirection, String localTime,
			Long pan) throws DataAccessException {
		MapSqlParameterSource paramMap = new MapSqlParameterSource();

		try {
			paramMap.addValue("PI_MESSAGE_DIRECTION", messageDirection);
			paramMap.addValue("PI_STAN", stan);
			paramMap.addValue("PI_LOCAL_DATE", localDate);
			paramMap.addValue("PI_ACQUIRER_IIN", acquirerIin);
			paramMap.addValue("PI_TERMINAL_ID", terminalId);
			paramMap.addValue("PI_MTI", mti);
			paramMap.addValue("PI_PROCESSING_CODE", processingCode);
			paramMap.addValue("PI_LOCAL_TIME", localTime);
			// pan is passed as a Long against the DECIMAL parameter declared for PI_PAN.
			paramMap.addValue("PI_PAN", pan);

			Map<String, Object> result = getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDateSimpleJdbcCall
					.execute(paramMap);
			Integer callStatus = (Integer) result.get("P_ERROR");
			// This is checked before the negative test. Because 100 is positive, the order does
			// not change the outcome.
			if (callStatus.intValue() == 100) {
				return null;
			}
			if (callStatus.intValue() < 0) {
				throw new CallSPException((new StringBuilder("Calling SP "
						+ getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDateSimpleJdbcCall
								.getProcedureName()))
						.append(
								"has an error with error-code:")
						.append(callStatus).toString(), (short) 0);
			} else {
				// Uses the reduced mapper because this procedure declares only three outputs; the
				// full mapper would find the other keys absent.
				return shetabChannelRequestIntRefIdAndAmountRowMapper(result);
			}
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Same flow as the direction lookup, but matches on MTI instead, and returns null on status
	 * 100.
	 */
	@Override
	public ShetabChannelRequest getShetabChannelRequestByInternalRefIdAndMti(
			BigDecimal userServerId, BigDecimal internalRefId, String mti)
			throws DataAccessException {
		MapSqlParameterSource paramMap = new MapSqlParameterSource();

		try {
			paramMap.addValue("PI_INTERNAL_REFERENCE_ID", internalRefId);
			paramMap.addValue("PI_MTI", mti);
			Map<String, Object> result = getShetabChannelRequestByInternalRefIdAndMtiSimpleJdbcCall
					.execute(paramMap);
			Integer callStatus = (Integer) result.get("P_ERROR");
			if (callStatus.intValue() == 100) {
				return null;
			}
			if (callStatus.intValue() < 0) {
				throw new CallSPException((new StringBuilder("Calling SP "
						+ getShetabChannelRequestByInternalRefIdAndMtiSimpleJdbcCall
								.getProcedureName()))
						.append(
								"has an error with error-code:")
						.append(callStatus).toString(), (short) 0);
			} else {
				// The output list equals the direction lookup's, so the same full mapper applies.
				return shetabChannelRequestParameterizedRowMapper(result);
			}
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Reports whether a matching transfer is already stored. Status 100 gives false, and otherwise
	 * the PO_ISEXIT flag decides, with any value above zero meaning true.
	 */
	@Override
	public Boolean isTransferHadBeenProcessedBefore(BigDecimal userServerId,
			String rrn, Long pan, Integer stan, Integer acquireIin,
			String terminalId, BigDecimal internalRefereceId,
			Short messageDirection) throws DataAccessException {
		MapSqlParameterSource paramMap = new MapSqlParameterSource();

		try {
			paramMap.addValue("PI_MESSAGE_DIRECTION", messageDirection);
			paramMap.addValue("PI_STAN", stan);
			paramMap.addValue("PI_ACQUIRER_IIN", acquireIin);
			paramMap.addValue("PI_TERMINAL_ID", terminalId);
			paramMap.addValue("PI_RRN", rrn);
			paramMap.addValue("PI_PAN", pan);
			paramMap.addValue("PI_INTERNAL_REFRENCE_ID", internalRefereceId);

			Map<String, Object> result = isTransferHadBeenProcessedBeforeSimpleJdbcCall
					.execute(paramMap);
			Integer callStatus = (Integer) result.get("P_ERROR");
			// Here the negative test runs first. Since 100 is positive, this order gives the same
			// results as the lookups, which test 100 first.
			if (callStatus.intValue() < 0) {
				throw new CallSPException((new StringBuilder(
						"Calling SP "
								+ isTransferHadBeenProcessedBeforeSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:"))
						.append(callStatus).toString(), (short) 0);
			}
			if (callStatus.intValue() == 100) {
				return false;
			}
			// Cast to Short, so the return type declared for PO_ISEXIT in setDataSource must
			// produce one. A different type would fail the cast and surface as
			// DataAccessException.
			Short isExist = (Short) result.get("PO_ISEXIT");
			// A flag of 1 gives true, and 0 or any negative value gives false.
			return isExist.shortValue() > 0;
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}
	
	/**
	 * Same decision rules as isTransferHadBeenProcessedBefore, but no PI_RRN is sent, so the match
	 * uses direction, stan, acquirer IIN, terminal, PAN and internal reference id.
	 */
	@Override
	public Boolean isTransferHadBeenProcessedBeforeWithoutRrn(
			BigDecimal userServerId,
			Long pan, Integer stan, Integer acquireIin,
			String terminalId, BigDecimal internalRefereceId,
			Short messageDirection) throws DataAccessException {
		MapSqlParameterSource paramMap = new MapSqlParameterSource();

		try {
			paramMap.addValue("PI_MESSAGE_DIRECTION", messageDirection);
			paramMap.addValue("PI_STAN", stan);
			paramMap.addValue("PI_ACQUIRER_IIN", acquireIin);
			paramMap.addValue("PI_TERMINAL_ID", terminalId);
			paramMap.addValue("PI_PAN", pan);
			paramMap.addValue("PI_INTERNAL_REFRENCE_ID", internalRefereceId);

			Map<String, Object> result = isTransferHadBeenProcessedBeforeWithoutRrnSimpleJdbcCall
					.execute(paramMap);
			Integer callStatus = (Integer) result.get("P_ERROR");
			if (callStatus.intValue() < 0) {
				throw new CallSPException((new StringBuilder(
						"Calling SP "
								+ isTransferHadBeenProcessedBeforeWithoutRrnSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:"))
						.append(callStatus).toString(), (short) 0);
			}
			// A status of 100 is treated as no earlier transfer rather than as an error.
			if (callStatus.intValue() == 100) {
				return false;
			}
			// Read and tested exactly as in the RRN variant.
			Short isExist = (Short) result.get("PO_ISEXIT");
			return isExist.shortValue() > 0;
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * billId is bound to PI_BILL_PAYMENT_ID. The result is true only when the procedure sets a
	 * positive PO_ISEXIT.
	 */
	@Override
	public Boolean isSuccessfulBillPaymentByBillIdAndPaymentId(
			BigDecimal userServerId, String billId, Short messageDirection)
			throws DataAccessException {
		MapSqlParameterSource paramMap = new MapSqlParameterSource();

		try {
			paramMap.addValue("PI_MESSAGE_DIRECTION", messageDirection);
			paramMap.addValue("PI_BILL_PAYMENT_ID", billId);

			Map<String, Object> result = isSuccessfulBillPaymentByBillIdAndPaymentIdSimpleJdbcCall
					.execute(paramMap);
			Integer callStatus = (Integer) result.get("P_ERROR");
			if (callStatus.intValue() < 0) {
				throw new CallSPException((new StringBuilder(
						"Calling SP "
								+ isSuccessfulBillPaymentByBillIdAndPaymentIdSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:"))
						.append(callStatus).toString(), (short) 0);
			}
			// Status 100 means no matching payment and yields false.
			if (callStatus.intValue() == 100) {
				return false;
			}
			Short isExist = (Short) result.get("PO_ISEXIT");
			// A positive flag yields true, and zero or less yields false.
			return isExist.shortValue() > 0;
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Builds an entity from the output map of either full-record lookup. Each cast must agree with
	 * the type the matching declaration in setDataSource produces, otherwise a ClassCastException
	 * is thrown and the calling method wraps it in DataAccessException.
	 */
	public ShetabChannelRequest shetabChannelRequestParameterizedRowMapper(
			Map result) throws SQLException {
		ShetabChannelRequest shetabChannelRequest = new ShetabChannelRequest();
		shetabChannelRequest
				.setSourceChannelType((Short) result
						.get("PO_SOURCE_CHANNEL_TYPE"));
		shetabChannelRequest.setKeyChangeMode((Short) result
				.get("PO_KEY_CHANGE_MODE"));
		shetabChannelRequest.setMessageDirection((Short) result
				.get("PO_MESSAGE_DIRECTION"));
		// INTEGER outputs without a return type arrive as Integer from JDBC, so these fields cast
		// to Integer directly.
		shetabChannelRequest.setLocalDate((Integer) result.get("PO_LOCAL_DATE"));
		shetabChannelRequest.setStan((Integer) result.get("PO_STAN"));
		shetabChannelRequest.setAcquirerIin((Integer) result
				.get("PO_ACQUIRER_IIN"));
		shetabChannelRequest.setForwardIin((Integer) result
				.get("PO_FORWARD_IIN"));
		shetabChannelRequest
				.setCreateDate((Integer) result.get("PO_CREATE_DATE"));
		// Reference ids are cast to BigDecimal, the type a DECIMAL output has when no return type
		// is attached, and are passed through BigDecimalSqlReturnType2MyBigDecimal.convert before
		// being set.
		shetabChannelRequest.setInternalReferenceId(BigDecimalSqlReturnType2MyBigDecimal
				.convert((BigDecimal) result.get("PO_INTERNAL_REFERENCE_ID")));
		shetabChannelRequest.setOriginalReferenceId(BigDecimalSqlReturnType2MyBigDecimal
				.convert((BigDecimal) result.get("PO_ORIGINAL_REFERENCE_ID")));
		// PAN, amount, working day id, second PAN and replacement amount are cast to Long, which
		// relies on the return types declared for those outputs.
		shetabChannelRequest.setPan((Long) result.get("PO_PAN"));
		shetabChannelRequest.setAmount((Long) result.get("PO_AMOUNT"));
		shetabChannelRequest.setRrn((String) result.get("PO_RRN"));
		shetabChannelRequest
				.setTerminalId((String) result.get("PO_TERMINAL_ID"));
		shetabChannelRequest
				.setAcquirerIdNumber((String) result.get("PO_ACQUIRER_ID_NUMBER"));
		shetabChannelRequest.setBillPaymentId((String) result.get("PO_BILL_PAYMENT_ID"));
		shetabChannelRequest
				.setWorkingDayId((Long) result.get("PO_WORKING_DAY_ID"));
		shetabChannelRequest.setSecondPan((Long) result.get("PO_SECOND_PAN"));
		// A TIMESTAMP output comes back from JDBC as java.sql.Timestamp.
		shetabChannelRequest
				.setInsertDate((Timestamp) result.get("PO_INSERT_DATE"));
		// CHAR and VARCHAR outputs are read as String. A CHAR column may carry trailing padding,
		// which is kept as returned.
		shetabChannelRequest.setMti((String) result.get("PO_MTI"));
		shetabChannelRequest.setProcessingCode((String) result
				.get("PO_PROCESSING_CODE"));
		shetabChannelRequest.setLocalTime((String) result.get("PO_LOCAL_TIME"));
		shetabChannelRequest.setCaptureDate((String) result
				.get("PO_CAPTURE_DATE"));
		shetabChannelRequest.setSettlementDate((String) result
				.get("PO_SETTLEMENT_DATE"));
		shetabChannelRequest.setPosConditionCode((String) result
				.get("PO_POS_CONDITION_CODE"));
		shetabChannelRequest.setLanguageCode((String) result
				.get("PO_LANGUAGE_CODE"));
		shetabChannelRequest.setTrack2((String) result.get("PO_TRACK2"));
		shetabChannelRequest.setReplacementAmount((Long) result
				.get("PO_REPLACEMENT_AMOUNT"));
		return shetabChannelRequest;
	}

	/**
	 * Fills only the three fields the transaction-field lookup returns. Every other field of the
	 * entity keeps whatever the ShetabChannelRequest constructor sets.
	 */
	public ShetabChannelRequest shetabChannelRequestIntRefIdAndAmountRowMapper(
			Map result) throws SQLException {
		ShetabChannelRequest shetabChannelRequest = new ShetabChannelRequest();
		shetabChannelRequest.setInternalReferenceId(BigDecimalSqlReturnType2MyBigDecimal
				.convert((BigDecimal) result.get("PO_INTERNAL_REFERENCE_ID")));
		// Amount and working day id are cast to Long, matching the return types declared for them
		// on that lookup's call.
		shetabChannelRequest.setAmount((Long) result.get("PO_AMOUNT"));
		shetabChannelRequest
				.setWorkingDayId((Long) result.get("PO_WORKING_DAY_ID"));
		return shetabChannelRequest;
	}
}
