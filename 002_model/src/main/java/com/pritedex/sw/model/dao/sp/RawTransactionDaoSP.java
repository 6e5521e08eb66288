/*
 * Stores and reads raw transaction records by calling database stored procedures through Spring
 * SimpleJdbcCall. setDataSource must run first: it builds four call objects, one per procedure,
 * each with its full parameter list declared by hand, and every public DAO method reuses them.
 * Each method fills a MapSqlParameterSource, executes its call and reads the integer P_ERROR
 * output, where a negative value is an error and, for the lookups, 100 means nothing was found.
 * Both lookup methods pass their output map to rawTransactionMapBasedParameterizedRowMapper, which
 * builds a RawTransaction from the named outputs. Every failure inside a method leaves as a
 * DataAccessException, including the error-code exceptions the method raises itself.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.RawTransactionDao;
import com.pritedex.sw.model.entity.RawTransaction;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

/**
 * Raw transaction data access through stored procedure calls.
 */
public class RawTransactionDaoSP implements RawTransactionDao {

	/**
	 * Call for the insert procedure. It declares P_ERROR as its only output, so callers learn only
	 * whether the insert succeeded and nothing else about the stored row.
	 */
	private SimpleJdbcCall insertRawTransactionSimpleJdbcCall;

	/**
	 * Lookup call with the same inputs and outputs as getRawTransactionDescSimpleJdbcCall. Both
	 * results go through the same mapper, so adding or renaming an output on one call needs the
	 * same change on the other and in the mapper.
	 */
	private SimpleJdbcCall getRawTransactionSimpleJdbcCall;
	/**
	 * Second lookup call. It differs from the one above only in the procedure name it invokes.
	 */
	private SimpleJdbcCall getRawTransactionDescSimpleJdbcCall;

	/**
	 * Call that checks a bill id and payment id pair. isBillPaymentIdPaid reads only its P_ERROR
	 * output.
	 */
	private SimpleJdbcCall isBillPaymentIdPaidSimpleJdbcCall;

	/**
	 * Builds all four calls together and replaces any earlier ones, so it must run before any DAO
	 * method. If it has not run, the field is null and execute throws NullPointerException inside
	 * the method's try block, so the caller gets it wrapped in a DataAccessException. The call
	 * objects are kept and reused for every later invocation.
	 */
	public void setDataSource(DataSource dataSource) {
		// Metadata lookup is switched off, so Spring uses only the parameters declared here. The
		// names must match the procedure's, and the call statement lists them in declaration
		// order, which must follow the procedure's signature, with P_ERROR first. The insert
		// declares P_ERROR as its single output plus thirty-seven inputs. PI_SECOND_PAN comes
		// last, after the VARCHAR inputs, and moving it would shift the bind position of every
		// parameter after it.
		this.insertRawTransactionSimpleJdbcCall = new SimpleJdbcCall(
				dataSource).withProcedureName(
				"ISB.SIRWTNS1").withoutProcedureColumnMetaDataAccess().declareParameters(
				new SqlOutParameter("P_ERROR", java.sql.Types.INTEGER),
				new SqlParameter("PI_MESSAGE_DIRECTION", java.sql.Types.SMALLINT),
				new SqlParameter("PI_CHANNEL_TYPE", java.sql.Types.SMALLINT),
				new SqlParameter("PI_SUB_TRANSACTION", java.sql.Types.SMALLINT),
				new SqlParameter("PI_SETTLE_PROCESS_OPTION", java.sql.Types.SMALLINT),
				new SqlParameter("PI_PARTITION_NUMBER", java.sql.Types.SMALLINT),
				new SqlParameter("PI_EXCEPTION_SOURCE_ID", java.sql.Types.SMALLINT),
				new SqlParameter("PI_RAW_TRANSACTION_DATE", java.sql.Types.INTEGER),
				new SqlParameter("PI_BIN_NUMBER", java.sql.Types.INTEGER),
				new SqlParameter("PI_RESPONSE_CODE", java.sql.Types.INTEGER),
				new SqlParameter("PI_CREATE_DATE", java.sql.Types.INTEGER),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID", java.sql.Types.DECIMAL),
				new SqlParameter("PI_ORIGINAL_REFRENCE_ID", java.sql.Types.DECIMAL),
				new SqlParameter("PI_RESPONSE_TIME", java.sql.Types.DECIMAL),
				new SqlParameter("PI_SERVICE_GROUP_ID", java.sql.Types.DECIMAL),
				new SqlParameter("PI_GENERAL_SERVICE_ID", java.sql.Types.DECIMAL),
				new SqlParameter("PI_TERMINAL_ASSIGN_ID", java.sql.Types.DECIMAL),
				new SqlParameter("PI_TERMINAL_ID", java.sql.Types.DECIMAL),
				new SqlParameter("PI_MESSAGE_DIRECTION_PRM", java.sql.Types.DECIMAL),
				new SqlParameter("PI_CHANNEL_ID", java.sql.Types.DECIMAL),
				new SqlParameter("PI_AMOUNT", java.sql.Types.DECIMAL),
				new SqlParameter("PI_COMMISSION_AMOUNT", java.sql.Types.DECIMAL),
				new SqlParameter("PI_PAN", java.sql.Types.DECIMAL),
				new SqlParameter("PI_ACCOUNT_NUMBER", java.sql.Types.DECIMAL),
				new SqlParameter("PI_CUSTOMER_ID", java.sql.Types.DECIMAL),
				new SqlParameter("PI_BILL_ID", java.sql.Types.DECIMAL),
				new SqlParameter("PI_PAYMENT_ID", java.sql.Types.DECIMAL),
				new SqlParameter("PI_PAYER_ID", java.sql.Types.DECIMAL),
				new SqlParameter("PI_RESPONSE_PRM", java.sql.Types.DECIMAL),
				new SqlParameter("PI_SETTLE_PROCESS_OPTION_PRM", java.sql.Types.DECIMAL),
				new SqlParameter("PI_PRODUCT_GROUP", java.sql.Types.DECIMAL),
				new SqlParameter("PI_GIFT_AMOUNT", java.sql.Types.DECIMAL),
				new SqlParameter("PI_SUB_SERVICE_ID", java.sql.Types.DECIMAL),
				new SqlParameter("PI_EXCEPTION_SOURCE_PRM", java.sql.Types.DECIMAL),
				new SqlParameter("PI_RAW_TRANSACTION_TIME", java.sql.Types.VARCHAR),
				new SqlParameter("PI_TRACK2", java.sql.Types.VARCHAR),
				new SqlParameter("PI_RESPONSE_MESSAGE", java.sql.Types.VARCHAR),
				new SqlParameter("PI_SECOND_PAN", java.sql.Types.DECIMAL))
				;



		// Lookup by message direction and internal reference id. Where a SqlOutParameter carries a
		// custom return type, that object reads the value from the statement. The mapper later
		// casts the SMALLINT outputs to Short and the DECIMAL outputs to Long, so those return
		// types must yield those classes or null. Outputs without a return type (the two reference
		// ids and the INTEGER, VARCHAR and TIMESTAMP values) come straight from the driver.
		this.getRawTransactionSimpleJdbcCall=new SimpleJdbcCall(
				dataSource).withProcedureName("ISB.SGRWTNI1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR",
						java.sql.Types.INTEGER),
						new SqlParameter("PI_MESSAGE_DIRECTION", java.sql.Types.SMALLINT),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", java.sql.Types.DECIMAL),
						new SqlOutParameter("PO_MESSAGE_DIRECTION",
								java.sql.Types.SMALLINT,
								"",
								new MySmallInt2ShortSqlReturnType()),
								new SqlOutParameter("PO_CHANNEL_TYPE",
										java.sql.Types.SMALLINT,
										"",
										new MySmallInt2ShortSqlReturnType()),
										new SqlOutParameter("PO_SUB_TRANSACTION",
												java.sql.Types.SMALLINT,
												"",
												new MySmallInt2ShortSqlReturnType()),
												new SqlOutParameter("PO_SETTLE_PROCESS_OPTION",
														java.sql.Types.SMALLINT,
														"",
														new MySmallInt2ShortSqlReturnType()),
														new SqlOutParameter("PO_PARTITION_NUMBER",
																java.sql.Types.SMALLINT,
																"",
																new MySmallInt2ShortSqlReturnType()),
																new SqlOutParameter("PO_EXCEPTION_SOURCE_ID",
																		java.sql.Types.SMALLINT,
																		"",
																		new MySmallInt2ShortSqlReturnType()),
																		new SqlOutParameter("PO_RAW_TRANSACTION_DATE",
																				java.sql.Types.INTEGER),
																				
																				new SqlOutParameter("PO_BIN_NUMBER",
																						java.sql.Types.INTEGER),
																						new SqlOutParameter("PO_RESPONSE_CODE",
																								java.sql.Types.INTEGER),
																								new SqlOutParameter("PO_CREATE_DATE",
																										java.sql.Types.INTEGER),
																										new SqlOutParameter("PO_SERVICE_GROUP_ID",
																												java.sql.Types.DECIMAL,
																												"",
																												new MyDecimal2LongSqlReturnType()),
																												new SqlOutParameter("PO_GENERAL_SERVICE_ID",
																														java.sql.Types.DECIMAL,
																														"",
																														new MyDecimal2LongSqlReturnType()),
																														new SqlOutParameter("PO_TERMINAL_ASSIGN_ID",
																																java.sql.Types.DECIMAL,
																																"",
																																new MyDecimal2LongSqlReturnType()),
																																new SqlOutParameter("PO_TERMINAL_ID",
																																		java.sql.Types.DECIMAL,
																																		"",
																																		new MyDecimal2LongSqlReturnType()),
																																		new SqlOutParameter("PO_MESSAGE_DIRECTION_PRM",
																																				java.sql.Types.DECIMAL,
																																				"",
																																				new MyDecimal2LongSqlReturnType()),
																																				new SqlOutParameter("PO_CHANNEL_ID",
																																						java.sql.Types.DECIMAL,
																																						"",
																																						new MyDecimal2LongSqlReturnType()),
																																						new SqlOutParameter("PO_AMOUNT",
																																								java.sql.Types.DECIMAL,
																																								"",
																																								new MyDecimal2LongSqlReturnType()),
																																								new SqlOutParameter("PO_COMMISSION_AMOUNT",
																																										java.sql.Types.DECIMAL,
																																										"",
																																										new MyDecimal2LongSqlReturnType()),
																																										new SqlOutParameter("PO_PAN",
																																												java.sql.Types.DECIMAL,
																																												"",
																																												new MyDecimal2LongSqlReturnType()),
																																												new SqlOutParameter("PO_ACCOUNT_NUMBER",
																																														java.sql.Types.DECIMAL,
																																														"",
																																														new MyDecimal2LongSqlReturnType()),
																																														new SqlOutParameter("PO_CUSTOMER_ID",
																																																java.sql.Types.DECIMAL,
																																																"",
																																																new MyDecimal2LongSqlReturnType()),
																																																new SqlOutParameter("PO_BILL_ID",
																																																		java.sql.Types.DECIMAL,
																																																		"",
																																																		new MyDecimal2LongSqlReturnType()),
																																																		new SqlOutParameter("PO_PAYMENT_ID",
																																																				java.sql.Types.DECIMAL,
																																																				"",
																																																				new MyDecimal2LongSqlReturnType()),
																																																				new SqlOutParameter("PO_PAYER_ID",
																																																						java.sql.Types.DECIMAL,
																																																						"",
																																																						new MyDecimal2LongSqlReturnType()),
																																																						new SqlOutParameter("PO_RESPONSE_PRM",
																																																								java.sql.Types.DECIMAL,
																																																								"",
																																																								new MyDecimal2LongSqlReturnType()),
																																																								new SqlOutParameter("PO_SETTLE_PROCESS_OPTION_PRM",
																																																										java.sql.Types.DECIMAL,
																																																										"",
																																																										new MyDecimal2LongSqlReturnType()),
																																																										new SqlOutParameter("PO_PRODUCT_GROUP",
																																																												java.sql.Types.DECIMAL,
																																																												"",
																																																												new MyDecimal2LongSqlReturnType()),
																																																												new SqlOutParameter("PO_GIFT_AMOUNT",
																																																														java.sql.Types.DECIMAL,
																																																														"",
																																																														new MyDecimal2LongSqlReturnType()),
																																																														new SqlOutParameter("PO_SUB_SERVICE_ID",
																																																																java.sql.Types.DECIMAL,
																																																																"",
																																																																new MyDecimal2LongSqlReturnType()),
																																																																new SqlOutParameter("PO_EXCEPTION_SOURCE_PRM",
																																																																		java.sql.Types.DECIMAL,
																																																																		"",
																																																																		new MyDecimal2LongSqlReturnType()),
																																																																		new SqlOutParameter("PO_RAW_TRANSACTION_ID",
																																																																				java.sql.Types.DECIMAL,
																																																																				"",
																																																																				new MyDecimal2LongSqlReturnType()),
																																																																				new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",
																																																																						java.sql.Types.DECIMAL),
																																																																						new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID",
																																																																								java.sql.Types.DECIMAL),
																																																																								new SqlOutParameter("PO_RESPONSE_TIME",
																																																																										java.sql.Types.DECIMAL,
																																																																										"",
																																																																										new MyDecimal2LongSqlReturnType()),
																																																																										new SqlOutParameter("PO_RAW_TRANSACTION_TIME",
																																																																												java.sql.Types.VARCHAR),
																																																																												new SqlOutParameter("PO_TRACK2",
																																																																														java.sql.Types.VARCHAR),
																																																																														new SqlOutParameter("PO_RESPONSE_MESSAGE",
																																																																																java.sql.Types.VARCHAR),
																																																																																new SqlOutParameter("PO_INSERT_DATE",
																																																																																		java.sql.Types.TIMESTAMP),
																																																																																		new SqlOutParameter("PO_SECOND_PAN",
																																																																																				java.sql.Types.DECIMAL,
																																																																																				"",
																																																																																				new MyDecimal2LongSqlReturnType()));
		

		// Same declaration as the lookup above, but it calls procedure ISB.SGRWTNG1. The two lists
		// are kept in step by hand, and the shared mapper depends on both giving the same names
		// and value classes.
		this.getRawTransactionDescSimpleJdbcCall=new SimpleJdbcCall(
				dataSource).withProcedureName("ISB.SGRWTNG1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR",
						java.sql.Types.INTEGER),
						new SqlParameter("PI_MESSAGE_DIRECTION", java.sql.Types.SMALLINT),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", java.sql.Types.DECIMAL),
						new SqlOutParameter("PO_MESSAGE_DIRECTION",
								java.sql.Types.SMALLINT,
								"",
								new MySmallInt2ShortSqlReturnType()),
								new SqlOutParameter("PO_CHANNEL_TYPE",
										java.sql.Types.SMALLINT,
										"",
										new MySmallInt2ShortSqlReturnType()),
										new SqlOutParameter("PO_SUB_TRANSACTION",
												java.sql.Types.SMALLINT,
												"",
												new MySmallInt2ShortSqlReturnType()),
												new SqlOutParameter("PO_SETTLE_PROCESS_OPTION",
														java.sql.Types.SMALLINT,
														"",
														new MySmallInt2ShortSqlReturnType()),
														new SqlOutParameter("PO_PARTITION_NUMBER",
																java.sql.Types.SMALLINT,
																"",
																new MySmallInt2ShortSqlReturnType()),
																new SqlOutParameter("PO_EXCEPTION_SOURCE_ID",
																		java.sql.Types.SMALLINT,
																		"",
																		new MySmallInt2ShortSqlReturnType()),
																		new SqlOutParameter("PO_RAW_TRANSACTION_DATE",
																				java.sql.Types.INTEGER),
																				
																				new SqlOutParameter("PO_BIN_NUMBER",
																						java.sql.Types.INTEGER),
																						new SqlOutParameter("PO_RESPONSE_CODE",
																								java.sql.Types.INTEGER),
																								new SqlOutParameter("PO_CREATE_DATE",
																										java.sql.Types.INTEGER),
																										new SqlOutParameter("PO_SERVICE_GROUP_ID",
																												java.sql.Types.DECIMAL,
																												"",
																												new MyDecimal2LongSqlReturnType()),
																												new SqlOutParameter("PO_GENERAL_SERVICE_ID",
																														java.sql.Types.DECIMAL,
																														"",
																														new MyDecimal2LongSqlReturnType()),
																														new SqlOutParameter("PO_TERMINAL_ASSIGN_ID",
																																java.sql.Types.DECIMAL,
																																"",
																																new MyDecimal2LongSqlReturnType()),
																																new SqlOutParameter("PO_TERMINAL_ID",
																																		java.sql.Types.DECIMAL,
																																		"",
																																		new MyDecimal2LongSqlReturnType()),
																																		new SqlOutParameter("PO_MESSAGE_DIRECTION_PRM",
																																				java.sql.Types.DECIMAL,
																																				"",
																																				new MyDecimal2LongSqlReturnType()),
																																				new SqlOutParameter("PO_CHANNEL_ID",
																																						java.sql.Types.DECIMAL,
																																						"",
																																						new MyDecimal2LongSqlReturnType()),
																																						new SqlOutParameter("PO_AMOUNT",
																																								java.sql.Types.DECIMAL,
																																								"",
																																								new MyDecimal2LongSqlReturnType()),
																																								new SqlOutParameter("PO_COMMISSION_AMOUNT",
																																										java.sql.Types.DECIMAL,
																																										"",
																																										new MyDecimal2LongSqlReturnType()),
																																										new SqlOutParameter("PO_PAN",
																																												java.sql.Types.DECIMAL,
																																												"",
																																												new MyDecimal2LongSqlReturnType()),
																																												new SqlOutParameter("PO_ACCOUNT_NUMBER",
																																														java.sql.Types.DECIMAL,
																																														"",
																																														new MyDecimal2LongSqlReturnType()),
																																														new SqlOutParameter("PO_CUSTOMER_ID",
																																																java.sql.Types.DECIMAL,
																																																"",
																																																new MyDecimal2LongSqlReturnType()),
																																																new SqlOutParameter("PO_BILL_ID",
																																																		java.sql.Types.DECIMAL,
																																																		"",
																																																		new MyDecimal2LongSqlReturnType()),
																																																		new SqlOutParameter("PO_PAYMENT_ID",
																																																				java.sql.Types.DECIMAL,
																																																				"",
																																																				new MyDecimal2LongSqlReturnType()),
																																																				new SqlOutParameter("PO_PAYER_ID",
																																																						java.sql.Types.DECIMAL,
																																																						"",
																																																						new MyDecimal2LongSqlReturnType()),
																																																						new SqlOutParameter("PO_RESPONSE_PRM",
																																																								java.sql.Types.DECIMAL,
																																																								"",
																																																								new MyDecimal2LongSqlReturnType()),
																																																								new SqlOutParameter("PO_SETTLE_PROCESS_OPTION_PRM",
																																																										java.sql.Types.DECIMAL,
																																																										"",
																																																										new MyDecimal2LongSqlReturnType()),
																																																										new SqlOutParameter("PO_PRODUCT_GROUP",
																																																												java.sql.Types.DECIMAL,
																																																												"",
																																																												new MyDecimal2LongSqlReturnType()),
																																																												new SqlOutParameter("PO_GIFT_AMOUNT",
																																																														java.sql.Types.DECIMAL,
																																																														"",
																																																														new MyDecimal2LongSqlReturnType()),
																																																														new SqlOutParameter("PO_SUB_SERVICE_ID",
																																																																java.sql.Types.DECIMAL,
																																																																"",
																																																																new MyDecimal2LongSqlReturnType()),
																																																																new SqlOutParameter("PO_EXCEPTION_SOURCE_PRM",
																																																																		java.sql.Types.DECIMAL,
																																																																		"",
																																																																		new MyDecimal2LongSqlReturnType()),
																																																																		new SqlOutParameter("PO_RAW_TRANSACTION_ID",
																																																																				java.sql.Types.DECIMAL,
																																																																				"",
																																																																				new MyDecimal2LongSqlReturnType()),
																																																																				new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",
																																																																						java.sql.Types.DECIMAL),
																																																																						new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID",
																																																																								java.sql.Types.DECIMAL),
																																																																								new SqlOutParameter("PO_RESPONSE_TIME",
																																																																										java.sql.Types.DECIMAL,
																																																																										"",
																																																																										new MyDecimal2LongSqlReturnType()),
																																																																										new SqlOutParameter("PO_RAW_TRANSACTION_TIME",
																																																																												java.sql.Types.VARCHAR),
																																																																												new SqlOutParameter("PO_TRACK2",
																																																																														java.sql.Types.VARCHAR),
																																																																														new SqlOutParameter("PO_RESPONSE_MESSAGE",
																																																																																java.sql.Types.VARCHAR),
																																																																																new SqlOutParameter("PO_INSERT_DATE",
																																																																																		java.sql.Types.TIMESTAMP),
																																																																																		new SqlOutParameter("PO_SECOND_PAN",
																																																																																				java.sql.Types.DECIMAL,
																																																																																				"",
																																																																																				new MyDecimal2LongSqlReturnType()));
		
		// Bill payment check against procedure ISO.SGRTBBP1, which is in the ISO schema while the
		// other three are in ISB. The Long ids from isBillPaymentIdPaid are bound to its two
		// DECIMAL inputs.
		this.isBillPaymentIdPaidSimpleJdbcCall=new SimpleJdbcCall(
				dataSource).withProcedureName("ISO.SGRTBBP1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR",
						java.sql.Types.INTEGER),
						new SqlParameter("PI_BILL_ID", java.sql.Types.DECIMAL),
						new SqlParameter("PI_PAYMENT_ID", java.sql.Types.DECIMAL),
						new SqlOutParameter("PO_ISEXIT",
								java.sql.Types.SMALLINT)
						);


	}
	/**
	 * Copies each field of the RawTransaction into the input with the matching name, then runs the
	 * procedure. Only a negative P_ERROR counts as failure; 0, 100 or any other non-negative code
	 * returns normally. For example, P_ERROR of -3 raises a CallSPException whose message names
	 * ISB.SIRWTNS1 and -3. The catch then wraps it, so the caller sees a DataAccessException with
	 * that exception as its cause.
	 */
	@Override
	public void insertRawTransaction(BigDecimal cursorResultRawTransactionSince,
			RawTransaction rawTransaction) throws DataAccessException {

		// The source is created outside the try but filled inside it. A null rawTransaction makes
		// the first getter throw NullPointerException, which is reported as a DataAccessException.
		MapSqlParameterSource inParameters = new MapSqlParameterSource();

		try {
			// Each key must equal a name declared on insertRawTransactionSimpleJdbcCall, because
			// SimpleJdbcCall matches inputs by name; a misspelled key never reaches the intended
			// parameter. Null getter results are added as they are.
			inParameters.addValue("PI_MESSAGE_DIRECTION",
					rawTransaction.getMessageDirection());

			inParameters.addValue("PI_CHANNEL_TYPE",
					rawTransaction.getChanneltype());

			inParameters.addValue("PI_SUB_TRANSACTION",
					rawTransaction.getSubTransaction());

			inParameters.addValue("PI_SETTLE_PROCESS_OPTION",
					rawTransaction.getSettleProcessOption());

			inParameters.addValue("PI_PARTITION_NUMBER",
					rawTransaction.getPartitionNumber());

			inParameters.addValue("PI_EXCEPTION_SOURCE_ID",
					rawTransaction.getExceptionSourceId());

			// Date and time travel separately: the date here as an INTEGER input, the time further
			// down as a VARCHAR. The lookups return them the same way, as Integer and String.
			inParameters.addValue("PI_RAW_TRANSACTION_DATE",
					rawTransaction.getRawTransactionDate());

			inParameters.addValue("PI_BIN_NUMBER",
					rawTransaction.getBinNumber());
			
			inParameters.addValue("PI_RESPONSE_CODE",
					rawTransaction.getResponseCode());

			inParameters.addValue("PI_CREATE_DATE",
					rawTransaction.getCreateDate());

			// Reference ids go to DECIMAL inputs unchanged. On the read side they come back as
			// BigDecimal and pass through BigDecimalSqlReturnType2MyBigDecimal before they reach
			// the entity.
			inParameters.addValue("PI_INTERNAL_REFRENCE_ID",
					rawTransaction.getInternalRefrenceId());

			inParameters.addValue("PI_ORIGINAL_REFRENCE_ID",
					rawTransaction.getOriginalRefrenceId());

			inParameters.addValue("PI_RESPONSE_TIME",
					rawTransaction.getResponseTime());

			inParameters.addValue("PI_SERVICE_GROUP_ID",
					rawTransaction.getServiceGroupId());

			inParameters.addValue("PI_GENERAL_SERVICE_ID",
					rawTransaction.getGeneralServiceId());

			inParameters.addValue("PI_TERMINAL_ASSIGN_ID",
					rawTransaction.getTerminalAssignId());

			inParameters.addValue("PI_TERMINAL_ID",
					rawTransaction.getTerminalId());

			inParameters.addValue("PI_MESSAGE_DIRECTION_PRM",
					rawTransaction.getMessageDirectionPrm());

			inParameters.addValue("PI_CHANNEL_ID",
					rawTransaction.getChannelId());

			inParameters.addValue("PI_AMOUNT",
					rawTransaction.getAmount());

			inParameters.addValue("PI_COMMISSION_AMOUNT",
					rawTransaction.getCommissionAmount());

			// The PAN is bound to a DECIMAL input, not a string, and the lookups read it back as
			// Long. The second PAN further down is handled the same way.
			inParameters.addValue("PI_PAN",
					rawTransaction.getPan());

			inParameters.addValue("PI_ACCOUNT_NUMBER",
					rawTransaction.getAccountNumber());

			inParameters.addValue("PI_CUSTOMER_ID",
					rawTransaction.getCustomerId());

			inParameters.addValue("PI_BILL_ID",
					rawTransaction.getBillId());

			inParameters.addValue("PI_PAYMENT_ID",
					rawTransaction.getPaymentId());
			
			inParameters.addValue("PI_PAYER_ID",
					rawTransaction.getPayerId());

			inParameters.addValue("PI_RESPONSE_PRM",
					rawTransaction.getResponsePrm());

			inParameters.addValue("PI_SETTLE_PROCESS_OPTION_PRM",
					rawTransaction.getSettleProcessOptionPrm());

			inParameters.addValue("PI_PRODUCT_GROUP",
					rawTransaction.getProductGroup());

			inParameters.addValue("PI_GIFT_AMOUNT",
					rawTransaction.getGiftAmount());

			inParameters.addValue("PI_SUB_SERVICE_ID",
					rawTransaction.getSubServiceId());

			inParameters.addValue("PI_EXCEPTION_SOURCE_PRM",
					rawTransaction.getExceptionSourcePrm());

			inParameters.addValue("PI_RAW_TRANSACTION_TIME",
					rawTransaction.getRawTransactionTime());

			inParameters.addValue("PI_TRACK2",
					rawTransaction.getTrack2());

			inParameters.addValue("PI_RESPONSE_MESSAGE",
					rawTransaction.getResponseMessage());

			// Adding it last here is not required, since the parameter source is keyed by name.
			// Only the order in the declaration matters.
			inParameters.addValue("PI_SECOND_PAN",
					rawTransaction.getSecondPan());

			// Runs the procedure and returns the declared outputs by name, here only P_ERROR.
			// Database failures come out of execute as Spring runtime exceptions, and the catch
			// below wraps them as well.
			Map<String, Object> result = insertRawTransactionSimpleJdbcCall.execute(inParameters);

			// If the procedure leaves P_ERROR null, unboxing it in the comparison below throws
			// NullPointerException, which also ends up as a DataAccessException.
			Integer respons=(Integer)result.get("P_ERROR");
			if(respons<0)//not success
				throw new CallSPException("Calling SP "+insertRawTransactionSimpleJdbcCall.getProcedureName()+" has an error with error:"+respons, (short) 0);


		} catch (Exception ex) {
			// Catching Exception turns every failure into this project's DataAccessException with
			// code 0. That includes the CallSPException thrown just above, so callers never
			// receive CallSPException directly.
			throw new DataAccessException(ex, (short) 0);
		}	
	}

	/**
	 * Reads one raw transaction, chosen by message direction and internal reference id. P_ERROR
	 * decides the outcome: 100 returns null for not found, a negative code throws, and any other
	 * value, such as 0, builds the entity from the output map. Callers must handle a null return
	 * as well as DataAccessException.
	 */
	@Override
	public RawTransaction getRawTransaction(
			BigDecimal cursorResultRawTransactionSince,
			BigDecimal internalRefrenceId, Short messageDirection) throws DataAccessException {

		MapSqlParameterSource paramSource = new MapSqlParameterSource();

		try {
			// The arguments are bound without any check here, so a null direction or reference id
			// goes to the procedure as SQL NULL.
			paramSource.addValue("PI_MESSAGE_DIRECTION", messageDirection);
			paramSource.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);


			// The output map holds P_ERROR and every declared PO_ value, keyed by name.
			Map<String, Object> result = getRawTransactionSimpleJdbcCall.execute(paramSource);

			Integer respons=(Integer)result.get("P_ERROR");
			// This test runs before the negative test, so code 100 returns null without reading
			// any PO_ output.
			if(respons==100)
				return null;
			// A negative code is an error. For example, -2 gives a message naming ISB.SGRWTNI1 and
			// -2, which the catch below wraps.
			if(respons<0)//not success
				throw new CallSPException("Calling SP "+getRawTransactionSimpleJdbcCall.getProcedureName()+" has an error with error:"+respons, (short) 0);

			// Reached only for non-negative codes other than 100. A cast failure in the mapper, or
			// the SQLException it declares, is wrapped by the catch.
			return rawTransactionMapBasedParameterizedRowMapper(result);

		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}

	}

	/**
	 * Same contract as getRawTransaction, including null on code 100, but it runs ISB.SGRWTNG1
	 * through its own call object. Which record each procedure returns is decided in the database.
	 */
	@Override
	public RawTransaction getRawTransactionDesc(
			BigDecimal cursorResultRawTransactionSince,
			BigDecimal internalRefrenceId, Short messageDirection) throws DataAccessException {

		MapSqlParameterSource paramSource = new MapSqlParameterSource();

		try {
			paramSource.addValue("PI_MESSAGE_DIRECTION", messageDirection);
			paramSource.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);


			// This must use the Desc call object. Using the other field here would run the other
			// procedure with no error.
			Map<String, Object> result = getRawTransactionDescSimpleJdbcCall.execute(paramSource);

			Integer respons=(Integer)result.get("P_ERROR");
			// Code 100 means not found and returns null before any output is read.
			if(respons==100)
				return null;
			if(respons<0)//not success
				throw new CallSPException("Calling SP "+getRawTransactionDescSimpleJdbcCall.getProcedureName()+" has an error with error:"+respons, (short) 0);

			return rawTransactionMapBasedParameterizedRowMapper(result);

		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}

	}

	/**
	 * Reports whether procedure ISO.SGRTBBP1 knows the bill id and payment id pair, based on
	 * P_ERROR alone. Code 100 gives false, a negative code throws, and any other value, for
	 * example 0, gives true. On normal return the Boolean is never null.
	 */
	@Override
	public Boolean isBillPaymentIdPaid(
			BigDecimal cursorResultRawTransactionSince, Long billId,
			Long paymentId) throws DataAccessException {

		MapSqlParameterSource inParameters = new MapSqlParameterSource();

		try {
			// Null ids are bound as they are, and the procedure decides how to treat them.
			inParameters.addValue("PI_BILL_ID", billId);
			inParameters.addValue("PI_PAYMENT_ID", paymentId);


			
			Map<String,Object> sqlResult=isBillPaymentIdPaidSimpleJdbcCall.execute(inParameters);
			
			// As in the other methods, a null P_ERROR fails on unboxing and is wrapped by the
			// catch.
			Integer respons=(Integer)sqlResult.get("P_ERROR");
			
			// Here 100 means the pair was not found, so the answer is false rather than an error.
			if(respons==100)
				return false;
			
			if(respons<0)//not success
				throw new CallSPException("Calling SP"+isBillPaymentIdPaidSimpleJdbcCall.getProcedureName()+"has an error with error Code:"+respons, (short) 0);
			
			// Any non-negative code other than 100 counts as paid.
			return true;
		
		} catch (Exception ex) {
			// Wraps every failure, including the CallSPException above, with code 0, as the other
			// methods do.
			throw new DataAccessException(ex, (short) 0);
		}
	

	}



	/**
	 * Builds a RawTransaction from the output map of either lookup call. Each cast must match the
	 * class the declaration produces: Short for SMALLINT with the custom return type, Long for
	 * DECIMAL with it, Integer for INTEGER, String for VARCHAR, Timestamp for TIMESTAMP, and
	 * BigDecimal for the two reference ids. A mismatch throws ClassCastException. It reads all
	 * thirty-nine PO_ outputs the lookups declare; a key missing from the map passes null to the
	 * setter.
	 */
	public RawTransaction rawTransactionMapBasedParameterizedRowMapper(Map<String, Object> result) throws SQLException{

		// A new entity is built on each call, and the map is only read, never changed.
		RawTransaction e=new RawTransaction();

		// The row id exists only on the read side: the insert neither sends nor receives it.
		e.setRawTransactionId((Long)result.get("PO_RAW_TRANSACTION_ID"));
		e.setServiceGroupId((Long)result.get("PO_SERVICE_GROUP_ID"));
		e.setGeneralServiceId((Long)result.get("PO_GENERAL_SERVICE_ID"));
		e.setTerminalAssignId((Long)result.get("PO_TERMINAL_ASSIGN_ID"));
		e.setTerminalId((Long)result.get("PO_TERMINAL_ID"));
		// Short, because PO_MESSAGE_DIRECTION uses MySmallInt2ShortSqlReturnType. The matching
		// _PRM value is a DECIMAL read as Long.
		e.setMessageDirection((Short)result.get("PO_MESSAGE_DIRECTION"));
		e.setMessageDirectionPrm((Long)result.get("PO_MESSAGE_DIRECTION_PRM"));
		// INTEGER outputs have no custom return type, so this cast depends on the driver returning
		// Integer for INTEGER columns.
		e.setRawTransactionDate((Integer)result.get("PO_RAW_TRANSACTION_DATE"));
		e.setRawTransactionTime((String)result.get("PO_RAW_TRANSACTION_TIME"));
		e.setAmount((Long)result.get("PO_AMOUNT"));
		e.setPan((Long)result.get("PO_PAN"));
		e.setBinNumber((Integer)result.get("PO_BIN_NUMBER"));
		e.setResponseCode((Integer)result.get("PO_RESPONSE_CODE"));
		e.setResponseMessage((String)result.get("PO_RESPONSE_MESSAGE"));
		e.setResponsePrm((Long)result.get("PO_RESPONSE_PRM"));
		e.setBillId((Long)result.get("PO_BILL_ID"));
		e.setPaymentId((Long)result.get("PO_PAYMENT_ID"));
		// The two reference ids are declared without a return type, so they arrive as BigDecimal.
		// BigDecimalSqlReturnType2MyBigDecimal converts them before they are stored.
		e.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)result.get("PO_INTERNAL_REFRENCE_ID")));
		e.setOriginalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)result.get("PO_ORIGINAL_REFRENCE_ID")));
		e.setPayerId((Long)result.get("PO_PAYER_ID"));
		e.setCommissionAmount((Long)result.get("PO_COMMISSION_AMOUNT"));
		e.setAccountNumber((Long)result.get("PO_ACCOUNT_NUMBER"));
		e.setCustomerId((Long)result.get("PO_CUSTOMER_ID"));
		e.setChanneltype((Short)result.get("PO_CHANNEL_TYPE"));
		e.setChannelId((Long)result.get("PO_CHANNEL_ID"));
		e.setTrack2((String)result.get("PO_TRACK2"));
		// The insert date has no matching insert input; it is only read back.
		e.setInsertDate((Timestamp)result.get("PO_INSERT_DATE"));
		e.setSettleProcessOption((Short)result.get("PO_SETTLE_PROCESS_OPTION"));
		e.setSettleProcessOptionPrm((Long)result.get("PO_SETTLE_PROCESS_OPTION_PRM"));
		e.setPartitionNumber((Short)result.get("PO_PARTITION_NUMBER"));
		e.setSubTransaction((Short)result.get("PO_SUB_TRANSACTION"));
		e.setProductGroup((Long)result.get("PO_PRODUCT_GROUP"));
		e.setCreateDate((Integer)result.get("PO_CREATE_DATE"));
		e.setGiftAmount((Long)result.get("PO_GIFT_AMOUNT"));
		e.setSubServiceId((Long)result.get("PO_SUB_SERVICE_ID"));
		e.setExceptionSourceId((Short)result.get("PO_EXCEPTION_SOURCE_ID"));
		e.setExceptionSourcePrm((Long)result.get("PO_EXCEPTION_SOURCE_PRM"));
		// Response time is a DECIMAL read as Long through the custom return type. On insert it
		// goes out unchanged in a DECIMAL input.
		e.setResponseTime((Long)result.get("PO_RESPONSE_TIME"));
		e.setSecondPan((Long)result.get("PO_SECOND_PAN"));
		
		// Returned to the lookup method, which passes it straight to its caller.
		return e;
	}
}
