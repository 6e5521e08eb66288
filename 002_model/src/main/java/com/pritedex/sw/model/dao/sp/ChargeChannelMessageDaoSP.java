/*
 * Writes charge channel messages and reads them back through three stored procedures, one per
 * operation, and returns them as ChargeChannelMessage objects. setDataSource builds the three
 * SimpleJdbcCall objects once, and every DAO method needs it to have been called first. Each DAO
 * method then follows the same path: it fills a MapSqlParameterSource from its arguments, runs its
 * call, and reads the integer status in P_ERROR. A negative status and any other exception reach
 * the caller as DataAccessException, and status 100 on a read means the method returns null. The
 * two read methods declare the same output list and share
 * chargeChannelMessageMapBasedParameterizedRowMapper to turn the output map into an entity.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ChargeChannelMessageDao;
import com.pritedex.sw.model.entity.ChargeChannelMessage;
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
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

/**
 * After setDataSource has run, the three call fields are only read, so one configured instance can
 * serve many DAO calls; Spring's SimpleJdbcCall compiles its call statement lazily on the first
 * execute.
 */
public class ChargeChannelMessageDaoSP implements
		ChargeChannelMessageDao {

	/**
	 * Runs COMMON.SICCMSG1; P_ERROR is its only declared output, so the insert returns nothing
	 * beyond the status check.
	 */
	private SimpleJdbcCall insertChargeChannelMessageSimpleJdbcCall;

	/**
	 * Runs COMMON.SGCCMSG1, which looks a message up by internal reference id and message
	 * direction and returns the full row as PO_ output parameters.
	 */
	private SimpleJdbcCall getChargeChannelMessageByInternalReferenceIdSimpleJdbcCall;

	/**
	 * Runs COMMON.SGCCMSG2, which has the same output list as the internal-reference call but is
	 * keyed by the original reference id.
	 */
	private SimpleJdbcCall getChargeChannelMessageByOriginalReferenceIdSimpleJdbcCall;

	/**
	 * Must run before any DAO method, because the call fields stay null until then; a DAO call
	 * before that fails inside its try block and surfaces as DataAccessException.
	 */
	public void setDataSource(DataSource dataSource) {

		// Procedure column metadata lookup is switched off, so these declarations are the only
		// description Spring has of the procedure: each name must match a procedure parameter
		// exactly as spelled, including the REFRENCE names, and the declared order fixes the order
		// of the placeholders in the generated call.
		this.insertChargeChannelMessageSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SICCMSG1")
				.withoutProcedureColumnMetaDataAccess()
				// declare stored procedure parameter
				.declareParameters(
						// out p_error
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_MESSAGE_DIRECTION",
								Types.SMALLINT),
						new SqlParameter("PI_REQUEST_TYPE", Types.INTEGER),
						new SqlParameter("PI_REQUEST_DATE", Types.INTEGER),
						new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_PAN", Types.DECIMAL),
						new SqlParameter("PI_AMOUNT", Types.DECIMAL),
						new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
						new SqlParameter("PI_MESSAGE_DIRECTION_PRM",
								Types.DECIMAL),
						new SqlParameter("PI_RESPONSE_PRM", Types.DECIMAL),
						new SqlParameter("PI_RESPONSE_DETAIL_PRM", Types.DECIMAL),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
						new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
						new SqlParameter("PI_RESPONSE_TIME", Types.DECIMAL),
						new SqlParameter("PI_REQUEST_TIME", Types.VARCHAR),
						new SqlParameter("PI_POS_CONDITION_CODE", Types.VARCHAR),
						new SqlParameter("PI_RESPONSE_CODE", Types.VARCHAR),
						new SqlParameter("PI_COMPANY_CODE", Types.VARCHAR),
						new SqlParameter("PI_PRODUCT_CODE", Types.VARCHAR),
						new SqlParameter("PI_HELP_NO", Types.VARCHAR),
						new SqlParameter("PI_RESPONSE_DETAIL", Types.VARCHAR),
						new SqlParameter("PI_CHARGE_SERIAL_NO", Types.VARCHAR),
						new SqlParameter("PI_ACTIVATION_CODE", Types.VARCHAR));

		// The custom return types set which Java class lands in the output map: SMALLINT outputs
		// come back as Short and most DECIMAL outputs as Long. The casts in
		// chargeChannelMessageMapBasedParameterizedRowMapper rely on this, so changing a return
		// type here without changing the matching cast causes a ClassCastException.
		this.getChargeChannelMessageByInternalReferenceIdSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("COMMON.SGCCMSG1")
				.withoutProcedureColumnMetaDataAccess()
				// declare stored procedure parameter
				.declareParameters(
						// out p_error
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_MESSAGE_DIRECTION",
								Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID",
								Types.DECIMAL),
						// out parameter
						new SqlOutParameter("PO_MESSAGE_DIRECTION",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_REQUEST_TYPE", Types.INTEGER),
						new SqlOutParameter("PO_REQUEST_DATE", Types.INTEGER),
						new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
						new SqlOutParameter("PO_CHARGE_CHANNEL_MESSAGE_ID",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PAN", Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TERMINAL_ID", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_MESSAGE_DIRECTION_PRM",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_RESPONSE_PRM", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_RESPONSE_DETAIL_PRM",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",
								Types.DECIMAL),
						new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID",
								Types.DECIMAL), new SqlOutParameter(
								"PO_RESPONSE_TIME", Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_REQUEST_TIME", Types.VARCHAR),
						new SqlOutParameter("PO_POS_CONDITION_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_RESPONSE_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_COMPANY_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_PRODUCT_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_HELP_NO", Types.VARCHAR),
						new SqlOutParameter("PO_RESPONSE_DETAIL", Types.VARCHAR),
						new SqlOutParameter("PO_CHARGE_SERIAL_NO", Types.VARCHAR),
						new SqlOutParameter("PO_ACTIVATION_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP));

		// Kept identical to the internal-reference output list because both calls share one
		// mapper; an output added to one list but not the other would leave that field unset for
		// the other lookup.
		this.getChargeChannelMessageByOriginalReferenceIdSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("COMMON.SGCCMSG2")
				.withoutProcedureColumnMetaDataAccess()
				// declare stored procedure parameter
				.declareParameters(
						// out p_error
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_MESSAGE_DIRECTION",
								Types.INTEGER),
						new SqlParameter("PI_ORIGINAL_REFRENCE_ID",
								Types.DECIMAL),
						// out parameter
						new SqlOutParameter("PO_MESSAGE_DIRECTION",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_REQUEST_TYPE", Types.INTEGER),
						new SqlOutParameter("PO_REQUEST_DATE", Types.INTEGER),
						new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
						new SqlOutParameter("PO_CHARGE_CHANNEL_MESSAGE_ID",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PAN", Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TERMINAL_ID", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_MESSAGE_DIRECTION_PRM",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_RESPONSE_PRM", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_RESPONSE_DETAIL_PRM",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",
								Types.DECIMAL),
						new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID",
								Types.DECIMAL), new SqlOutParameter(
								"PO_RESPONSE_TIME", Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_REQUEST_TIME", Types.VARCHAR),
						new SqlOutParameter("PO_POS_CONDITION_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_RESPONSE_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_COMPANY_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_PRODUCT_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_HELP_NO", Types.VARCHAR),
						new SqlOutParameter("PO_RESPONSE_DETAIL", Types.VARCHAR),
						new SqlOutParameter("PO_CHARGE_SERIAL_NO", Types.VARCHAR),
						new SqlOutParameter("PO_ACTIVATION_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP));

	}

	/**
	 * Sends every field of the message as an input parameter and returns nothing. The only failure
	 * it checks is a negative P_ERROR, so a status of 100 or any positive value counts as success
	 * here.
	 */
	@Override
	public void insertChargeChannelMessage(BigDecimal ppTraceNo,
			ChargeChannelMessage inChargeChannelMessage)
			throws DataAccessException {

		// Step 3) declare inputParameter
		SqlParameterSource inputParameter = null;
		// A new parameter source is built on every call, so concurrent calls never share input
		// values.
		MapSqlParameterSource mySqlParameterSource = new MapSqlParameterSource();

		// Step 4)
		try {
			// Step 4_1) set stored procedure parameter
			mySqlParameterSource.addValue("PI_MESSAGE_DIRECTION",
					inChargeChannelMessage.getMessageDirection());
			mySqlParameterSource.addValue("PI_REQUEST_TYPE",
					inChargeChannelMessage.getRequestType());
			mySqlParameterSource.addValue("PI_REQUEST_DATE",
					inChargeChannelMessage.getRequestDate());
			mySqlParameterSource.addValue("PI_CREATE_DATE",
					inChargeChannelMessage.getCreateDate());
			mySqlParameterSource.addValue("PI_PAN",
					inChargeChannelMessage.getPan());
			mySqlParameterSource.addValue("PI_AMOUNT",
					inChargeChannelMessage.getAmount());
			mySqlParameterSource.addValue("PI_TERMINAL_ID",
					inChargeChannelMessage.getTerminalId());
			mySqlParameterSource.addValue("PI_MESSAGE_DIRECTION_PRM",
					inChargeChannelMessage.getMessageDirectionPrm());
			mySqlParameterSource.addValue("PI_RESPONSE_PRM",
					inChargeChannelMessage.getResponsePrm());
			mySqlParameterSource.addValue("PI_RESPONSE_DETAIL_PRM",
					inChargeChannelMessage.getResponseDetailPrm());
			mySqlParameterSource.addValue("PI_INTERNAL_REFRENCE_ID",
					inChargeChannelMessage.getInternalRefrenceId());
			mySqlParameterSource.addValue("PI_ORIGINAL_REFRENCE_ID",
					inChargeChannelMessage.getOriginalRefrenceId());
			mySqlParameterSource.addValue("PI_RESPONSE_TIME",
					inChargeChannelMessage.getResponseTime());
			mySqlParameterSource.addValue("PI_REQUEST_TIME",
					inChargeChannelMessage.getRequestTime());
			mySqlParameterSource.addValue("PI_POS_CONDITION_CODE",
					inChargeChannelMessage.getPosConditionCode());
			// The entity's response code getter feeds PI_RESPONSE_CODE; its odd name is used as
			// the entity defines it.
			mySqlParameterSource.addValue("PI_RESPONSE_CODE",
					inChargeChannelMessage.getResponse_code());
			mySqlParameterSource.addValue("PI_COMPANY_CODE",
					inChargeChannelMessage.getCompanyCode());
			mySqlParameterSource.addValue("PI_PRODUCT_CODE",
					inChargeChannelMessage.getProductCode());
			mySqlParameterSource.addValue("PI_HELP_NO",
					inChargeChannelMessage.getHelpNo());
			mySqlParameterSource.addValue("PI_RESPONSE_DETAIL",
					inChargeChannelMessage.getResponseDetail());
			mySqlParameterSource.addValue("PI_CHARGE_SERIAL_NO",
					inChargeChannelMessage.getChargeSerialNo());
			mySqlParameterSource.addValue("PI_ACTIVATION_CODE",
					inChargeChannelMessage.getActivationCode());
			// Not every declared parameter is added here: P_ERROR is an output and gets no value.
			inputParameter = mySqlParameterSource;
			// Step 4_2) call stored procedure and get its out parameter
			// in a map
			Map<String, Object> out = this.insertChargeChannelMessageSimpleJdbcCall
					.execute(inputParameter);
			// Step 4_3) get error_code from out parameter
			Integer error = (Integer) out.get("P_ERROR");
			/*
			 * Step 4_3_2) if error_code < 0 there is an error in calling
			 * stored procedure
			 * then throw custom exception for method call sp error
			 */
			if (error < 0) { // there is an error in Calling procedure
				// This throw happens inside the try block, so the catch below catches it straight
				// away and passes it to a DataAccessException. Callers never receive a
				// CallSPException directly; they only see it as the argument the wrapper was built
				// from.
				throw (new CallSPException(
						"Calling SP "
								+ this.insertChargeChannelMessageSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:"
								+ error, (short) 0));
			}

		} catch (Exception ex) {
			// Step 5) if there is an error (exception) in this method then
			// throw
			// custom exception for it
			throw new DataAccessException(ex, (short) 0);
		}

	}

	/**
	 * Returns null when the procedure reports status 100. It throws DataAccessException on a
	 * negative status, on a null P_ERROR (unboxing it for the comparison throws) and on any
	 * mapping cast failure. Every other status, including 0 and positive values other than 100, is
	 * read as a found row and mapped.
	 */
	@Override
	public ChargeChannelMessage getChargeChannelMessageByInternalReferenceId(
			BigDecimal ppTraceNo, BigDecimal pInternalReferenceId,
			Integer pMessageDiredtion) throws DataAccessException {

		// Step 1) initialize return value
		ChargeChannelMessage returnValue = null;
		// Declared outside the try block but only assigned and used inside it.
		Map<String, Object> out;
		// Step 7) declare inputParameter
		SqlParameterSource inputParameter = null;
		MapSqlParameterSource mySqlParameterSource = new MapSqlParameterSource();

		// Step 8)

		try {
			// Step 8_1) set stored procedure parameter
			mySqlParameterSource.addValue("PI_MESSAGE_DIRECTION",
					pMessageDiredtion);
			// The reference id is passed as the caller's BigDecimal to a DECIMAL parameter with no
			// conversion in this class.
			mySqlParameterSource.addValue("PI_INTERNAL_REFRENCE_ID",
					pInternalReferenceId);
			inputParameter = mySqlParameterSource;
			// Step 8_2) call stored procedure and get its out parameter
			// in a map
			out = this.getChargeChannelMessageByInternalReferenceIdSimpleJdbcCall
					.execute(inputParameter);
			// Step 8_3) get error_code from out parameter
			Integer error = (Integer) out.get("P_ERROR");
			/*
			 * Step 8_3_1) if error_code == 100 there is no information
			 */
			if (error == 100) { // no result
				// Unlike the insert, the read methods treat 100 as "not found" and return null
				// instead of an empty entity, so callers must check for null.
				returnValue = null;
			}

			/*
			 * Step 8_3_2) if error_code < 0 there is an error in calling
			 * stored procedure
			 */
			else if (error < 0) { // there is an error in Calling
									// procedure
				throw (new CallSPException(
						"Calling SP "
								+ this.getChargeChannelMessageByInternalReferenceIdSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:"
								+ error, (short) 0));
			} else { // there is information

				// Step 8_3_3) get information from out parameters
				returnValue = this
						.chargeChannelMessageMapBasedParameterizedRowMapper(out);

			}

		} catch (Exception ex) {
			// Step 9) if there is an error (exception) in this method then
			// throw
			// custom exception for it
			throw new DataAccessException(ex, (short) 0);
		}

		// Step 10) return value
		return returnValue;

	}

	/**
	 * Mirrors the internal-reference lookup step for step: status 100 gives null, a negative
	 * status or any exception gives DataAccessException, and every other status is mapped through
	 * the shared mapper.
	 */
	@Override
	public ChargeChannelMessage getChargeChannelMessageByOriginalReferenceId(
			BigDecimal ppTraceNo, BigDecimal pOriginalReferenceId,
			Integer pMessageDiredtion) throws DataAccessException {

		// Step 1) initialize return value
		ChargeChannelMessage returnValue = null;
		Map<String, Object> out;
		// Step 7) declare inputParameter
		SqlParameterSource inputParameter = null;
		MapSqlParameterSource mySqlParameterSource = new MapSqlParameterSource();

		// Step 8)

		try {
			// Step 8_1) set stored procedure parameter
			mySqlParameterSource.addValue("PI_MESSAGE_DIRECTION",
					pMessageDiredtion);
			// Only the key parameter differs from the internal-reference lookup; the message
			// direction input is handled the same way.
			mySqlParameterSource.addValue("PI_ORIGINAL_REFRENCE_ID",
					pOriginalReferenceId);
			inputParameter = mySqlParameterSource;
			// Step 8_2) call stored procedure and get its out parameter
			// in a map
			out = this.getChargeChannelMessageByOriginalReferenceIdSimpleJdbcCall
					.execute(inputParameter);
			// Step 8_3) get error_code from out parameter
			Integer error = (Integer) out.get("P_ERROR");
			/*
			 * Step 8_3_1) if error_code == 100 there is no information
			 */
			if (error == 100) { // no result
				// Returning null here matches the other read method, so callers can handle both
				// lookups the same way.
				returnValue = null;
			}

			/*
			 * Step 8_3_2) if error_code < 0 there is an error in calling
			 * stored procedure
			 */
			else if (error < 0) { // there is an error in Calling
									// procedure
				throw (new CallSPException(
						"Calling SP "
								+ this.getChargeChannelMessageByOriginalReferenceIdSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:"
								+ error, (short) 0));
			} else { // there is information

				// Step 8_3_3) get information from out parameters
				returnValue = this
						.chargeChannelMessageMapBasedParameterizedRowMapper(out);

			}

		} catch (Exception ex) {
			// Step 9) if there is an error (exception) in this method then
			// throw
			// custom exception for it
			throw new DataAccessException(ex, (short) 0);
		}

		// Step 10) return value
		return returnValue;

	}

	/**
	 * Turns one output map into a new entity, one cast per PO_ key. Each cast must match the Java
	 * type produced by the parameter declarations in setDataSource; a missing key gives null for
	 * that property.
	 */
	public ChargeChannelMessage chargeChannelMessageMapBasedParameterizedRowMapper(
			Map out) throws SQLException {

		ChargeChannelMessage rs = new ChargeChannelMessage();

		// Short, because PO_MESSAGE_DIRECTION is declared with MySmallInt2ShortSqlReturnType.
		rs.setMessageDirection(((Short) out.get("PO_MESSAGE_DIRECTION")));
		// The INTEGER outputs have no custom return type and arrive as Integer through the
		// standard JDBC mapping, which is why these three casts use Integer.
		rs.setRequestType(((Integer) out.get("PO_REQUEST_TYPE")));
		rs.setRequestDate(((Integer) out.get("PO_REQUEST_DATE")));
		rs.setCreateDate(((Integer) out.get("PO_CREATE_DATE")));
		// Long, because this and the other DECIMAL outputs up to PO_RESPONSE_DETAIL_PRM are
		// declared with MyDecimal2LongSqlReturnType.
		rs.setChargeChannelMessageId((Long) out.get("PO_CHARGE_CHANNEL_MESSAGE_ID"));
		rs.setPan((Long) out.get("PO_PAN"));
		rs.setAmount((Long) out.get("PO_AMOUNT"));
		rs.setTerminalId((Long) out.get("PO_TERMINAL_ID"));
		rs.setMessageDirectionPrm((Long) out.get("PO_MESSAGE_DIRECTION_PRM"));
		rs.setResponsePrm((Long) out.get("PO_RESPONSE_PRM"));
		rs.setResponseDetailPrm((Long) out.get("PO_RESPONSE_DETAIL_PRM"));
		// The two reference id outputs are declared without a custom return type, so they arrive
		// as BigDecimal and go through BigDecimalSqlReturnType2MyBigDecimal.convert before being
		// stored.
		rs.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) out
				.get("PO_INTERNAL_REFRENCE_ID")));
		rs.setOriginalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) out
				.get("PO_ORIGINAL_REFRENCE_ID")));
		// PO_RESPONSE_TIME is declared with the Long return type, unlike the reference ids above.
		rs.setResponseTime((Long) out.get("PO_RESPONSE_TIME"));
		// The VARCHAR outputs are read as String with no conversion.
		rs.setRequestTime((String) out.get("PO_REQUEST_TIME"));
		rs.setPosConditionCode((String) out.get("PO_POS_CONDITION_CODE"));
		rs.setResponse_code((String) out.get("PO_RESPONSE_CODE"));
		rs.setCompanyCode((String) out.get("PO_COMPANY_CODE"));
		rs.setProductCode((String) out.get("PO_PRODUCT_CODE"));
		rs.setHelpNo((String) out.get("PO_HELP_NO"));
		rs.setResponseDetail((String) out.get("PO_RESPONSE_DETAIL"));
		rs.setChargeSerialNo((String) out.get("PO_CHARGE_SERIAL_NO"));
		rs.setActivationCode((String) out.get("PO_ACTIVATION_CODE"));
		// PO_INSERT_DATE exists only as an output and has no matching input in the insert
		// procedure, so it is read back here but never sent on insert.
		rs.setInsertDate((Timestamp) out.get("PO_INSERT_DATE"));

		// A fresh entity is built on every call, so the two read methods never share or reuse a
		// returned object.
		return rs;
	}
}
