/*
 * Runs card (PAN) reads and updates through database stored procedures, using Spring
 * SimpleJdbcCall with one prepared call per operation. setDataSource must run first: it builds
 * every call object with a fixed procedure name and an explicit parameter list, and all DAO
 * methods read those shared fields. Each method fills a MapSqlParameterSource keyed by the
 * declared parameter names, executes the call, and checks the output map for P_ERROR and, for some
 * procedures, PO_STEP. A failing status raises CallSPException, which the method's own catch
 * wraps, along with any other exception, in DataAccessException; getPanObj instead maps the
 * lookup's outputs into a Pan through panMapBasedParameterizedRowMapper.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.PanDao;
import com.pritedex.sw.model.entity.IssuePinHistory;
import com.pritedex.sw.model.entity.Pan;
import com.pritedex.sw.model.entity.PanStatusHistory;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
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
 * Holds no per-request state besides the call objects, so one configured instance can serve every
 * method. The dispatcherId argument taken by each method is not passed to any procedure.
 */
public class PanDaoSP implements PanDao {
	/**
	 * Each field holds one call object that setDataSource builds. All of them stay null until
	 * setDataSource runs, so calling any DAO method before that fails with a NullPointerException,
	 * which the method's catch wraps in DataAccessException.
	 */
	private SimpleJdbcCall getPanSimpleJdbcCall;
	private SimpleJdbcCall resetPinTryCountByPanSimpleJdbcCall;
	private SimpleJdbcCall resetPin2TryCountByPanSimpleJdbcCall;
	private SimpleJdbcCall incrementPinTryCountSimpleJdbcCall;
	private SimpleJdbcCall incrementPin2TryCountSimpleJdbcCall;
	private SimpleJdbcCall updatePanStatusSimpleJdbcCall;
	private SimpleJdbcCall updatePinStatusSimpleJdbcCall;
	private SimpleJdbcCall updatePinStatusAndInsertPanStatusHistorySimpleJdbcCall;
	private SimpleJdbcCall updatePinSimpleJdbcCall;
	private SimpleJdbcCall changePinSimpleJdbcCall;
	private SimpleJdbcCall updatePin2SimpleJdbcCall;
	private SimpleJdbcCall changePin2SimpleJdbcCall;
	private SimpleJdbcCall changePinAndPin2AndCvv2SimpleJdbcCall;
	private SimpleJdbcCall resetPinSimpleJdbcCall;

	/* Builds the stored procedure calls; parameters are declared explicitly
	 * since procedure column metadata access is disabled. */
	public void setDataSource(DataSource dataSource) {
		// With metadata access off, the declared list alone defines the call, so the order and
		// types here must match the procedure's signature. SMALLINT and DECIMAL outputs get
		// return-type converters so the output map holds the Short and Long values the row mapper
		// casts to. INTEGER and VARCHAR outputs have no converter and come back as the driver's
		// default objects.
		getPanSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("CMS.SGPANBP1")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlOutParameter("PO_STATUS",java.sql.Types.SMALLINT,"", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_CARD_PATTERN_ID",java.sql.Types.SMALLINT,"", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_ACCOUNT_ACCESS_MODE",java.sql.Types.SMALLINT,"", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_AUTHENTICATION_MODE",java.sql.Types.SMALLINT,"", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_PIN_STATUS",java.sql.Types.SMALLINT,"", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_PIN_TRY_COUNT",java.sql.Types.SMALLINT,"", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_PIN2_TRY_COUNT",java.sql.Types.SMALLINT,"", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_CVV2",java.sql.Types.INTEGER),
				new SqlOutParameter("PO_ACTIVE_DATE",java.sql.Types.INTEGER),
				new SqlOutParameter("PO_LAST_TRANS_DATE",java.sql.Types.INTEGER),
				new SqlOutParameter("PO_PAN_ID",java.sql.Types.DECIMAL,"", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_PAN",java.sql.Types.DECIMAL,"", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_ACCOUNT_NUMBER",java.sql.Types.DECIMAL,"", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_CARD_ID",java.sql.Types.DECIMAL,"", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_PIN",java.sql.Types.VARCHAR),
				new SqlOutParameter("PO_PIN2",java.sql.Types.VARCHAR),
				new SqlOutParameter("PO_EXPIRE_DATE",java.sql.Types.INTEGER),
				new SqlOutParameter("PO_TRACK2",java.sql.Types.VARCHAR),
				new SqlOutParameter("PO_SELECTED_TERMINAL",java.sql.Types.SMALLINT,"", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_PATTERN_CHANGED",java.sql.Types.SMALLINT,"", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_ISSUE_CENTER_ID",java.sql.Types.INTEGER)
				);
		// The four try-count calls share one shape: P_ERROR out, the PAN, and an integer date that
		// each caller builds from today's calendar.
		resetPinTryCountByPanSimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUPPOTC1")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_LAST_TRANS_DATE",java.sql.Types.INTEGER)
				);
		resetPin2TryCountByPanSimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUPPTTC1")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_LAST_TRANS_DATE",java.sql.Types.INTEGER)
				);
		incrementPinTryCountSimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUIPTRC1")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_LAST_TRANS_DATE",java.sql.Types.INTEGER)
				);
		incrementPin2TryCountSimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUIPTTC1")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_LAST_TRANS_DATE",java.sql.Types.INTEGER)
				);
		// Sets only the PAN status. updatePinStatusAndInsertPanStatusHistorySimpleJdbcCall is the
		// variant that also writes a history record.
		updatePanStatusSimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUPSTTS1")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_STATUS",java.sql.Types.SMALLINT)
				);
		updatePinStatusSimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUPINST1")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_PIN_STATUS",java.sql.Types.SMALLINT)
				);
		// Takes both status values plus the card id, PAN id and change reason from a history
		// record, and returns PO_STEP in addition to P_ERROR.
		updatePinStatusAndInsertPanStatusHistorySimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUIPPSH1")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_PIN_STATUS",java.sql.Types.SMALLINT),
				new SqlParameter("PI_STATUS",java.sql.Types.SMALLINT),
				new SqlParameter("PI_CARD_ID",java.sql.Types.DECIMAL),
				new SqlParameter("PI_PAN_ID",java.sql.Types.DECIMAL),
				new SqlParameter("PI_CHANGE_REASON",java.sql.Types.SMALLINT),
				new SqlOutParameter("PO_STEP",java.sql.Types.INTEGER)
				);
		// Stores a PIN with no history fields and no PO_STEP. changePinSimpleJdbcCall below is the
		// variant that also records the issue details.
		updatePinSimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUCHGPN1")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_PIN",java.sql.Types.VARCHAR)
				);
		// Adds the six issue-history inputs and a PO_STEP output to the PAN and PIN.
		// resetPinSimpleJdbcCall declares the same list for a different procedure, so a change to
		// one list does not carry over to the other.
		changePinSimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUCHGPN2")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_PIN",java.sql.Types.VARCHAR),
				new SqlParameter("PI_APPLICANT_CHANNEL_CODE",
					java.sql.Types.SMALLINT),
				new SqlParameter("PI_ISSUE_PIN_REASON",
					java.sql.Types.SMALLINT),
				new SqlParameter("PI_ISSUE_PIN_TYPE",
					java.sql.Types.SMALLINT),
				new SqlParameter("PI_APPLICANT_BRANCH_CODE",
					java.sql.Types.INTEGER),
				new SqlParameter("PI_CREATOR_USER_ID",
					java.sql.Types.DECIMAL),
				new SqlParameter("PI_PAN_ID",
					java.sql.Types.DECIMAL),
				new SqlOutParameter("PO_STEP",java.sql.Types.INTEGER)
				);
		resetPinSimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUCHRPN1")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_PIN",java.sql.Types.VARCHAR),
				new SqlParameter("PI_APPLICANT_CHANNEL_CODE",
					java.sql.Types.SMALLINT),
				new SqlParameter("PI_ISSUE_PIN_REASON",
					java.sql.Types.SMALLINT),
				new SqlParameter("PI_ISSUE_PIN_TYPE",
					java.sql.Types.SMALLINT),
				new SqlParameter("PI_APPLICANT_BRANCH_CODE",
					java.sql.Types.INTEGER),
				new SqlParameter("PI_CREATOR_USER_ID",
					java.sql.Types.DECIMAL),
				new SqlParameter("PI_PAN_ID",
					java.sql.Types.DECIMAL),
				new SqlOutParameter("PO_STEP",java.sql.Types.INTEGER)
				);
		// Same shape as updatePinSimpleJdbcCall, but passes PI_PIN2.
		updatePin2SimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUCHGPT1")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_PIN2",java.sql.Types.VARCHAR)
				);
		// Mirrors changePinSimpleJdbcCall with PI_PIN2 in place of PI_PIN.
		changePin2SimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUCHGPT2")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_PIN2",java.sql.Types.VARCHAR),
				new SqlParameter("PI_APPLICANT_CHANNEL_CODE",
					java.sql.Types.SMALLINT),
				new SqlParameter("PI_ISSUE_PIN_REASON",
					java.sql.Types.SMALLINT),
				new SqlParameter("PI_ISSUE_PIN_TYPE",
					java.sql.Types.SMALLINT),
				new SqlParameter("PI_APPLICANT_BRANCH_CODE",
					java.sql.Types.INTEGER),
				new SqlParameter("PI_CREATOR_USER_ID",
					java.sql.Types.DECIMAL),
				new SqlParameter("PI_PAN_ID",
					java.sql.Types.DECIMAL),
				new SqlOutParameter("PO_STEP",java.sql.Types.INTEGER)
				);
		// PI_CVV2 is declared before PI_PAN. Because the declared order sets the placeholder order
		// in the generated call, this order must follow the procedure's signature, not the order
		// the caller adds values.
		changePinAndPin2AndCvv2SimpleJdbcCall = new SimpleJdbcCall(dataSource)
			.withProcedureName("CMS.SUPPTCV2")
			.withoutProcedureColumnMetaDataAccess()
			.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_CVV2",java.sql.Types.INTEGER),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_PIN",java.sql.Types.VARCHAR),
				new SqlParameter("PI_PIN2",java.sql.Types.VARCHAR),
				new SqlParameter("PI_APPLICANT_CHANNEL_CODE",
					java.sql.Types.SMALLINT),
				new SqlParameter("PI_ISSUE_PIN_REASON",
					java.sql.Types.SMALLINT),
				new SqlParameter("PI_ISSUE_PIN_TYPE",
					java.sql.Types.SMALLINT),
				new SqlParameter("PI_APPLICANT_BRANCH_CODE",
					java.sql.Types.INTEGER),
				new SqlParameter("PI_CREATOR_USER_ID",
					java.sql.Types.DECIMAL),
				new SqlParameter("PI_PAN_ID",
					java.sql.Types.DECIMAL),
				new SqlOutParameter("PO_STEP",java.sql.Types.INTEGER)
				);
	}

	/**
	 * Looks up one PAN. It returns null when the procedure reports code 100 and throws
	 * DataAccessException for negative codes or any failure. Every other code, zero or positive,
	 * yields a populated Pan.
	 */
	public Pan getPanObj(BigDecimal dispatcherId, Long pan)
			throws DataAccessException {
		// This placeholder is replaced by the mapped object on success, and nothing else returns
		// it.
		Pan panObj = new Pan();
		Map<String, Object> out = null;
		MapSqlParameterSource params = new MapSqlParameterSource();
		try {
			params.addValue("PI_PAN",pan);
			// The output map is keyed by the declared out-parameter names. P_ERROR is read from it
			// first, before any field is mapped.
			out = getPanSimpleJdbcCall.execute(params);
			//error code 100 means the pan was not found
			Integer error = (Integer)out.get("P_ERROR");
			
			// The error code is auto-unboxed here, so a null P_ERROR raises NullPointerException,
			// which the catch below wraps.
			if (error == 100) {
				return null;
			}
			else if (error < 0) {
				// The procedure name is taken from the call object, so the message stays correct
				// if setDataSource changes it.
				throw new CallSPException("Calling SP " + getPanSimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error, (short) 0);
			}
			else {
				// Reached for zero and for positive codes other than 100.
				panObj = panMapBasedParameterizedRowMapper(out);
			}
		} 
		catch (Exception e) {
			// This wraps everything thrown in the try, including the CallSPException above, so
			// callers only ever see DataAccessException with code 0.
			throw new DataAccessException(e, (short) 0);
		} 
		return panObj;
	}

	/**
	 * Resets the PIN try count for a PAN and stamps today as its last transaction date. Only a
	 * negative P_ERROR counts as failure.
	 */
	@Override
	public void resetPinTryCountByPan(BigDecimal dispatcherId, Long pan)
			throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		Integer lastTransDate = 0;
		// Uses the default time zone and locale of the JVM, so "today" follows the server clock.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to get a calendar month from 1 to 12.
		int month = ( calendar.get(Calendar.MONTH) + 1 );
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		try {
			// Concatenates the year with the month and day, each padded to two digits, then parses
			// the result. For example, month 3 becomes "03" and day 7 becomes "07", so the value
			// is the year's digits followed by 0307.
			lastTransDate = Integer.valueOf(year + ISOUtil.zeropad(String.valueOf(month), 2)
					+ ISOUtil.zeropad(String.valueOf(day), 2));
		} catch (ISOException e1) {
			// If padding fails, the exception is only printed and lastTransDate keeps its initial
			// 0, which is still sent to the procedure.
			e1.printStackTrace();
		}
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_LAST_TRANS_DATE",lastTransDate);
			Map<String, Object> out = 
					resetPinTryCountByPanSimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			// Zero and positive codes both count as success.
			if (error < 0) {
				throw new CallSPException("Calling SP " + resetPinTryCountByPanSimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error, (short) 0);
			}
		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}

	/**
	 * Same flow and date stamping as resetPinTryCountByPan, applied to the PIN2 try counter
	 * through its own procedure.
	 */
	@Override
	public void resetPin2TryCountByPan(BigDecimal dispatcherId, Long pan)
			throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		Integer lastTransDate = 0;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = ( calendar.get(Calendar.MONTH) + 1 );
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		try {
			lastTransDate = Integer.valueOf(year + ISOUtil.zeropad(String.valueOf(month), 2)
					+ ISOUtil.zeropad(String.valueOf(day), 2));
		} catch (ISOException e1) {
			e1.printStackTrace();
		}
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_LAST_TRANS_DATE",lastTransDate);
			Map<String, Object> out = 
					resetPin2TryCountByPanSimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			if (error < 0) {
				throw new CallSPException("Calling SP " + resetPin2TryCountByPanSimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error, (short) 0);
			}

		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}

	/**
	 * Raises the PIN try count and records today's date, built the same way as in the reset
	 * methods. Only a negative P_ERROR fails the call.
	 */
	@Override
	public void incrementPinTryCount(BigDecimal dispatcherId, Long pan)
			throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		Integer lastTransDate = 0;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = ( calendar.get(Calendar.MONTH) + 1 );
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		try {
			lastTransDate = Integer.valueOf(year + ISOUtil.zeropad(String.valueOf(month), 2)
					+ ISOUtil.zeropad(String.valueOf(day), 2));
		} catch (ISOException e1) {
			// As in the reset methods, a padding failure leaves the date at 0 and the increment
			// still runs.
			e1.printStackTrace();
		}
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_LAST_TRANS_DATE",lastTransDate);
			Map<String, Object> out = 
					incrementPinTryCountSimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			if (error < 0) {
				throw new CallSPException("Calling SP " + incrementPinTryCountSimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error, (short) 0);
			}

		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}

	/**
	 * The PIN2 counterpart of incrementPinTryCount, with the same date construction and the same
	 * negative-only failure rule.
	 */
	@Override
	public void incrementPin2TryCount(BigDecimal dispatcherId, Long pan)
			throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		Integer lastTransDate = 0;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = ( calendar.get(Calendar.MONTH) + 1 );
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		try {
			lastTransDate = Integer.valueOf(year + ISOUtil.zeropad(String.valueOf(month), 2)
					+ ISOUtil.zeropad(String.valueOf(day), 2));
		} catch (ISOException e1) {
			e1.printStackTrace();
		}
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_LAST_TRANS_DATE",lastTransDate);
			Map<String, Object> out = 
					incrementPin2TryCountSimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			if (error < 0) {
				throw new CallSPException("Calling SP " + incrementPin2TryCountSimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error, (short) 0);
			}

		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}

	/**
	 * Passes the new status through unchanged, including null, and fails only on a negative
	 * P_ERROR.
	 */
	@Override
	public void updatePanStatus(BigDecimal dispatcherId, Long pan,
			Short status) throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_STATUS",status);
			Map<String, Object> out = 
				updatePanStatusSimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			if (error < 0) {
				throw new CallSPException("Calling SP " + updatePanStatusSimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error, (short) 0);
			}
		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}
	/**
	 * Sends both the PAN status and the PIN status, plus the card id, PAN id and change reason,
	 * all taken from the history record. A null history record causes a NullPointerException that
	 * the catch wraps.
	 */
	@Override
	public void updatePinStatusAndInsertPanStatusHistory(
			BigDecimal dispatcherId, Long pan,
			PanStatusHistory panStatusHistory) throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_STATUS",
					panStatusHistory.getStatus());
			params.addValue("PI_PIN_STATUS",
					panStatusHistory.getPinStatus());
			params.addValue("PI_CARD_ID",panStatusHistory.getCardId());
			params.addValue("PI_PAN_ID",panStatusHistory.getPanId());
			params.addValue("PI_CHANGE_REASON",
					panStatusHistory.getChangeReason());
			Map<String, Object> out = 
				updatePinStatusAndInsertPanStatusHistorySimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			Integer step = (Integer)out.get("PO_STEP");
			// Fails on a negative error or on any non-zero step. The message includes only the
			// error code, so a step-only failure shows up with an error value that may be 0.
			if (error < 0 || step != 0) {
				throw new CallSPException("Calling SP " +
						updatePinStatusAndInsertPanStatusHistorySimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error, (short) 0);
			}
		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}

	/**
	 * Updates only the PIN status, with no history record, and fails only on a negative P_ERROR.
	 */
	@Override
	public void updatePinStatus(BigDecimal dispatcherId, Long pan,
			Short pinStatus) throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_PIN_STATUS",pinStatus);
			Map<String, Object> out = 
				updatePinStatusSimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			if (error < 0) {
				throw new CallSPException("Calling SP " +
						updatePinStatusSimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error, (short) 0);
			}
		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}

	/**
	 * Stores a new PIN together with the issue-history details. Unlike the update methods, any
	 * non-zero P_ERROR fails here, positive codes included.
	 */
	@Override
	public void changePin(BigDecimal dispatcherId, Long pan, String pin,
			IssuePinHistory issuePinHist) throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_PIN",pin);
			params.addValue("PI_APPLICANT_CHANNEL_CODE",
					issuePinHist.getApplicantChannelCode());
			params.addValue("PI_ISSUE_PIN_REASON",
					issuePinHist.getIssuePinReason());
			params.addValue("PI_ISSUE_PIN_TYPE",
					issuePinHist.getIssuePinType());
			params.addValue("PI_APPLICANT_BRANCH_CODE",
					issuePinHist.getApplicantBranchCode());
			params.addValue("PI_CREATOR_USER_ID",
					issuePinHist.getCreatorUserId());
			// The PAN id comes from the history record, not from the pan argument, so the two must
			// refer to the same card.
			params.addValue("PI_PAN_ID",issuePinHist.getPanId());
			Map<String, Object> out = 
				changePinSimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			Integer step = (Integer)out.get("PO_STEP");
			// Both codes are unboxed, so a missing PO_STEP also ends in the wrapped exception. For
			// example, error 0 with step 2 fails, and the message reports both values.
			if (error != 0 || step != 0) {
				throw new CallSPException("Calling SP " + changePinSimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error + "step:" +step, (short) 0);
			}
		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}

	/**
	 * Stores a PIN without history details. Only a negative P_ERROR fails, and the message ends
	 * with a "step:" label but no step value.
	 */
	@Override
	public void updatePin(BigDecimal dispatcherId, Long pan, String pin)
			throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_PIN",pin);
			Map<String, Object> out = 
				updatePinSimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			if (error < 0) {
				throw new CallSPException("Calling SP " + updatePinSimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error + "step:", (short) 0);
			}
		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}

	/**
	 * Builds the same parameters as changePin but calls the reset procedure, with the same strict
	 * rule that both P_ERROR and PO_STEP must be 0.
	 */
	@Override
	public void resetPin(BigDecimal dispatcherId, Long pan, String pin,
			IssuePinHistory issuePinHist) throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_PIN",pin);
			params.addValue("PI_APPLICANT_CHANNEL_CODE",
					issuePinHist.getApplicantChannelCode());
			params.addValue("PI_ISSUE_PIN_REASON",
					issuePinHist.getIssuePinReason());
			params.addValue("PI_ISSUE_PIN_TYPE",
					issuePinHist.getIssuePinType());
			params.addValue("PI_APPLICANT_BRANCH_CODE",
					issuePinHist.getApplicantBranchCode());
			params.addValue("PI_CREATOR_USER_ID",
					issuePinHist.getCreatorUserId());
			params.addValue("PI_PAN_ID",issuePinHist.getPanId());
			Map<String, Object> out = 
				resetPinSimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			Integer step = (Integer)out.get("PO_STEP");
			// A positive error code such as 1 fails here, although the update methods would treat
			// it as success.
			if (error != 0 || step != 0) {
				throw new CallSPException("Calling SP " +
						resetPinSimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error + "step:" +step, (short) 0);
			}
		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}

	/**
	 * Sends PIN2 with the issue-history details.
	 */
	@Override
	public void changePin2(BigDecimal dispatcherId, Long pan, String pin2,
			IssuePinHistory issuePinHist) throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_PIN2",pin2);
			params.addValue("PI_APPLICANT_CHANNEL_CODE",
					issuePinHist.getApplicantChannelCode());
			params.addValue("PI_ISSUE_PIN_REASON",
					issuePinHist.getIssuePinReason());
			params.addValue("PI_ISSUE_PIN_TYPE",
					issuePinHist.getIssuePinType());
			params.addValue("PI_APPLICANT_BRANCH_CODE",
					issuePinHist.getApplicantBranchCode());
			params.addValue("PI_CREATOR_USER_ID",
					issuePinHist.getCreatorUserId());
			params.addValue("PI_PAN_ID",issuePinHist.getPanId());
			Map<String, Object> out = 
				changePin2SimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			// Only P_ERROR is checked, and only negatives fail; the PO_STEP this procedure returns
			// is not read.
			if (error < 0) {
				throw new CallSPException("Calling SP " + changePin2SimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error + "step:", (short) 0);
			}
		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}

	/**
	 * Stores PIN2 without history details, but any non-zero P_ERROR fails the call.
	 */
	@Override
	public void updatePin2(BigDecimal dispatcherId, Long pan, String pin2)
			throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_PIN2",pin2);
			Map<String, Object> out = 
				updatePin2SimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			//PO_STEP is not declared for this procedure, so it may be absent
			Integer step = (Integer)out.get("PO_STEP");
			// A step that is present is still checked, so a non-zero PO_STEP fails the call.
			if (error != 0 || (step != null && step != 0)) {
				throw new CallSPException("Calling SP " + updatePin2SimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error + "step:" +step, (short) 0);
			}
		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}

	/**
	 * Sets the PIN, PIN2 and CVV2 in one procedure call and records the issue details.
	 */
	@Override
	public void changePinAndPin2AndCvv2(BigDecimal dispatcherId,
			Long pan, String pin, String pin2, Integer cvv2,
			IssuePinHistory issuePinHist) throws DataAccessException {
		MapSqlParameterSource params = new MapSqlParameterSource();
		try {
			params.addValue("PI_PAN",pan);
			params.addValue("PI_PIN",pin);
			params.addValue("PI_PIN2",pin2);
			// Values are matched by name, so adding PI_CVV2 after the PIN values does not conflict
			// with its earlier position in the declared list.
			params.addValue("PI_CVV2",cvv2);
			params.addValue("PI_APPLICANT_CHANNEL_CODE",
					issuePinHist.getApplicantChannelCode());
			params.addValue("PI_ISSUE_PIN_REASON",
					issuePinHist.getIssuePinReason());
			params.addValue("PI_ISSUE_PIN_TYPE",
					issuePinHist.getIssuePinType());
			params.addValue("PI_APPLICANT_BRANCH_CODE",
					issuePinHist.getApplicantBranchCode());
			params.addValue("PI_CREATOR_USER_ID",
					issuePinHist.getCreatorUserId());
			params.addValue("PI_PAN_ID",issuePinHist.getPanId());
			Map<String, Object> out = 
				changePinAndPin2AndCvv2SimpleJdbcCall.execute(params);
			Integer error = (Integer)out.get("P_ERROR");
			Integer step = (Integer)out.get("PO_STEP");
			// Follows the same rule as changePin: both codes must be exactly 0, and a null step is
			// unboxed and ends in the wrapped exception.
			if (error != 0 || step != 0) {
				throw new CallSPException("Calling SP " +
						changePinAndPin2AndCvv2SimpleJdbcCall.getProcedureName()
						+" has an error with error:" +error + "step:" +step, (short) 0);
			}
		} 
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}
	/**
	 * Copies each declared getPan output into the matching Pan setter. The Short and Long casts
	 * rely on the converters attached to those parameters in setDataSource, so changing a
	 * declaration there needs a matching change here.
	 */
	public Pan panMapBasedParameterizedRowMapper(Map<String, Object> out)
			throws SQLException {
		// Builds a fresh Pan. Outputs that the procedure leaves null simply become null fields
		// here.
		Pan panObj = new Pan();
		panObj.setStatus((Short) out.get("PO_STATUS"));
		panObj.setCardPatternId((Short) out.get("PO_CARD_PATTERN_ID"));
		panObj.setAccountAccessMode((Short) out.get("PO_ACCOUNT_ACCESS_MODE"));
		panObj.setAuthenticationMode((Short) out.get("PO_AUTHENTICATION_MODE"));
		panObj.setPinStatus((Short) out.get("PO_PIN_STATUS"));
		panObj.setPinTryCount((Short) out.get("PO_PIN_TRY_COUNT"));
		panObj.setPin2TryCount((Short) out.get("PO_PIN2_TRY_COUNT"));
		// The INTEGER outputs such as CVV2 and the dates are cast to Integer, which matches their
		// declared type, since no converter is attached to them.
		panObj.setCvv2((Integer) out.get("PO_CVV2"));
		panObj.setActiveDate((Integer) out.get("PO_ACTIVE_DATE"));
		panObj.setLastTransDate((Integer) out.get("PO_LAST_TRANS_DATE"));
		// The DECIMAL outputs, PAN id, PAN, account number and card id, are cast to Long, relying
		// on the DECIMAL-to-Long converter declared for them.
		panObj.setPanId((Long) out.get("PO_PAN_ID"));
		panObj.setPan((Long) out.get("PO_PAN"));
		panObj.setAccountNumber((Long) out.get("PO_ACCOUNT_NUMBER"));
		panObj.setCardId((Long) out.get("PO_CARD_ID"));
		// The VARCHAR outputs, the PIN values and track 2, are passed through as Strings.
		panObj.setPin((String) out.get("PO_PIN"));
		panObj.setPin2((String) out.get("PO_PIN2"));
		panObj.setExpireDate((Integer) out.get("PO_EXPIRE_DATE"));
		panObj.setTrack2((String) out.get("PO_TRACK2"));
		panObj.setSelectedTerminal((Short) out.get("PO_SELECTED_TERMINAL"));
		panObj.setPatternChanged((Short) out.get("PO_PATTERN_CHANGED"));
		panObj.setIssueCenterId((Integer) out.get("PO_ISSUE_CENTER_ID"));
		// The result is returned to getPanObj, which hands it to the caller unchanged.
		return panObj;
	}
}
