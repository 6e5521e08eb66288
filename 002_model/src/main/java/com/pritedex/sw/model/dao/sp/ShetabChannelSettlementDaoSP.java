/*
 * Reads and writes Shetab channel settlement figures through fifteen stored procedures in the
 * SHETAB schema, using one prebuilt SimpleJdbcCall per procedure. setDataSource must run before
 * any other method, because it is the only place those calls are created; until then every call
 * field is null. Each read binds its inputs into a fresh MapSqlParameterSource, executes its call,
 * checks the P_ERROR output, and passes the output map to
 * shetabChannelSettlementParameterizedRowMapper to build a ShetabChannelSettlement. The insert
 * goes the other way and copies entity getters into input parameters. Each query and the insert
 * report any failure as DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ShetabChannelSettlementDao;
import com.pritedex.sw.model.entity.ShetabChannelSettlement;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

/**
 * Implements ShetabChannelSettlementDao. Once setDataSource has run, the call objects are shared
 * by every invocation, and each method keeps its parameters in a local MapSqlParameterSource, so
 * the instance holds no per-request state.
 */
public class ShetabChannelSettlementDaoSP implements ShetabChannelSettlementDao {

	/**
	 * This field and the fourteen after it each hold one prepared call. They are assigned only in
	 * setDataSource and executed only by the method of matching name.
	 */
	private SimpleJdbcCall getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerTypeSimpleJdbcCall;
	private SimpleJdbcCall getShetabChannelSettlementByWorkingDayIdForCardChannelSimpleJdbcCall;
	/**
	 * The only call used for writing; every other field backs a read that returns a
	 * ShetabChannelSettlement.
	 */
	private SimpleJdbcCall insertShetabChannelSettlementSimpleJdbcCall;
	/**
	 * The twelve report calls from here on take just a working day id and declare only part of the
	 * twenty outputs the mapper reads, so the rest come back as zero.
	 */
	private SimpleJdbcCall getAcquirerSuccessfulTransactionReportSimpleJdbcCall;
	private SimpleJdbcCall getIssuerCardChannelSuccessfulTransactionReportSimpleJdbcCall;
	private SimpleJdbcCall getAcquirerReversedTransactionReportSimpleJdbcCall;
	private SimpleJdbcCall getIssuerSuccessfulTransactionReportSimpleJdbcCall;
	private SimpleJdbcCall getIssuerReversedTransactionReportSimpleJdbcCall;
	private SimpleJdbcCall getIssuerCardChannelReversedTransactionReportSimpleJdbcCall;
	private SimpleJdbcCall getAcquirerCommissionReversalReportSimpleJdbcCall;
	private SimpleJdbcCall getIssuerCommissionReversalReportSimpleJdbcCall;
	private SimpleJdbcCall getIssuerCardChannelCommissionReversalReportSimpleJdbcCall;
	private SimpleJdbcCall getAcquirerCardChannelSuccessfulTransactionReportSimpleJdbcCall;
	private SimpleJdbcCall getAcquirerCardChannelReversedTransactionReportSimpleJdbcCall;
	private SimpleJdbcCall getAcquirerCardChannelCommissionReversalReportSimpleJdbcCall;

	/**
	 * Builds every call against the given DataSource, and calling it again replaces all fifteen.
	 * Constructing a SimpleJdbcCall does not run the procedure; Spring compiles each call on its
	 * first execute, so a misdeclared call only fails when its method is first used.
	 */
	public void setDataSource(DataSource dataSource) {
		// Without column metadata, Spring builds the call string only from these declarations, so
		// their order must match SGSHCSW1's parameter list: P_ERROR first, then three inputs, then
		// twenty outputs. Each DECIMAL output goes through MyDecimal2LongSqlReturnType and each
		// SMALLINT output through MySmallInt2ShortSqlReturnType. The mapper casts those values to
		// Long and Short, so these return types must produce exactly those classes.
		getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerTypeSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHCSW1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),
						new SqlParameter("PI_ACQUIRE_ISSUER_TYPE",
								Types.SMALLINT),
						new SqlParameter("PI_MESSAGE_DIRECTION",
								Types.SMALLINT),
						new SqlOutParameter("PO_ACQUIRE_ISSUER_TYPE",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_MESSAGE_DIRECTION",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_NUMBER", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSFER_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSFER_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_BALANCE_REQUEST_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AUTHORIZATIONS_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_REVERSAL_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_AMOUNT", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_REVERSAL_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AMOUNT_NETSETTLEMENT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_WORKING_DAY_ID",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType())

				);

		// Declares the same twenty outputs as SGSHCSW1 but only two inputs. There is no
		// PI_MESSAGE_DIRECTION, yet PO_MESSAGE_DIRECTION is still read back, so the direction on
		// the result comes from the procedure and not from the caller.
		getShetabChannelSettlementByWorkingDayIdForCardChannelSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHCWD1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),
						new SqlParameter("PI_ACQUIRE_ISSUER_TYPE",
								Types.SMALLINT),

						new SqlOutParameter("PO_ACQUIRE_ISSUER_TYPE",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_MESSAGE_DIRECTION",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_NUMBER", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSFER_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSFER_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_BALANCE_REQUEST_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AUTHORIZATIONS_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_REVERSAL_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_AMOUNT", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_REVERSAL_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AMOUNT_NETSETTLEMENT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_WORKING_DAY_ID",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType())

				);

		// SISHCST1 has P_ERROR as its only output and takes everything else as input. The PI_
		// names declared here are the keys insertShetabChannelSettlement must use.
		// PI_HOST_CHANNEL_TYPE, declared last, is the one input with no matching output in any
		// read call.
		insertShetabChannelSettlementSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SISHCST1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_ACQUIRE_ISSUER_TYPE",
								Types.SMALLINT),
						new SqlParameter("PI_MESSAGE_DIRECTION",
								Types.SMALLINT),
						new SqlParameter("PI_CREDITS_NUMBER", Types.DECIMAL),
						new SqlParameter("PI_CREDITS_REVERSAL_NUMBER",
								Types.DECIMAL),
						new SqlParameter("PI_DEBITS_NUMBER", Types.DECIMAL),
						new SqlParameter("PI_DEBITS_REVERSAL_NUMBER",
								Types.DECIMAL),
						new SqlParameter("PI_TRANSFER_NUMBER", Types.DECIMAL),
						new SqlParameter("PI_TRANSFER_REVERSAL_NUMBER",
								Types.DECIMAL),
						new SqlParameter("PI_BALANCE_REQUEST_NUMBER",
								Types.DECIMAL),
						new SqlParameter("PI_AUTHORIZATIONS_NUMBER",
								Types.DECIMAL),
						new SqlParameter("PI_PROCESSING_FEE_AMOUNT_CREDIT",
								Types.DECIMAL),
						new SqlParameter("PI_TRANSACTION_FEE_AMOUNT_CREDIT",
								Types.DECIMAL),
						new SqlParameter("PI_PROCESSING_FEE_AMOUNT_DEBIT",
								Types.DECIMAL),
						new SqlParameter("PI_TRANSACTION_FEE_AMOUNT_DEBIT",
								Types.DECIMAL),
						new SqlParameter("PI_CREDITS_AMOUNT", Types.DECIMAL),
						new SqlParameter("PI_CREDITS_REVERSAL_AMOUNT",
								Types.DECIMAL),
						new SqlParameter("PI_DEBITS_AMOUNT", Types.DECIMAL),
						new SqlParameter("PI_DEBITS_REVERSAL_AMOUNT",
								Types.DECIMAL),
						new SqlParameter("PI_DEBITS_AMOUNT", Types.DECIMAL),
						new SqlParameter("PI_DEBITS_REVERSAL_AMOUNT",
								Types.DECIMAL),
						new SqlParameter("PI_AMOUNT_NETSETTLEMENT",
								Types.DECIMAL),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),
						new SqlParameter("PI_HOST_CHANNEL_TYPE", Types.SMALLINT)

				);

		// First of the successful-transaction reports. It has one input, the working day, and
		// eleven outputs: five counts, four fees, and the credit and debit amounts. It declares no
		// type, direction, reversal, net settlement or working-day output, so the mapper sets
		// those nine fields to zero.
		getAcquirerSuccessfulTransactionReportSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHDCO1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),

						new SqlOutParameter("PO_CREDITS_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_NUMBER", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSFER_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_BALANCE_REQUEST_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AUTHORIZATIONS_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_AMOUNT", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()));

		// Declares exactly the same eleven outputs as SGSHDCO1, so
		// getIssuerCardChannelSuccessfulTransactionReport returns an entity of the same shape;
		// only the procedure differs.
		getIssuerCardChannelSuccessfulTransactionReportSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHICO1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),

						new SqlOutParameter("PO_CREDITS_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_NUMBER", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSFER_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_BALANCE_REQUEST_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AUTHORIZATIONS_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_AMOUNT", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()));

		// Reversal report with five outputs: three reversal counts and two reversal amounts.
		// Transfer reversal has a count here but no amount. The mapper gives every other field
		// zero, including the working day id and all four fees.
		getAcquirerReversedTransactionReportSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHDCR1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),

						new SqlOutParameter("PO_CREDITS_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSFER_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_REVERSAL_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_REVERSAL_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()));

		// The same eleven-output shape as SGSHDCO1, executed by
		// getIssuerSuccessfulTransactionReport.
		getIssuerSuccessfulTransactionReportSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHISR1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),

						new SqlOutParameter("PO_CREDITS_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_NUMBER", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSFER_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_BALANCE_REQUEST_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AUTHORIZATIONS_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_AMOUNT", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()));

		// The same five reversal outputs as SGSHDCR1, executed by
		// getIssuerReversedTransactionReport.
		getIssuerReversedTransactionReportSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHIRT1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),

						new SqlOutParameter("PO_CREDITS_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSFER_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_REVERSAL_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_REVERSAL_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()));

		// The same five reversal outputs again, executed by
		// getIssuerCardChannelReversedTransactionReport.
		getIssuerCardChannelReversedTransactionReportSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHCCT1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),

						new SqlOutParameter("PO_CREDITS_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSFER_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_REVERSAL_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_REVERSAL_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()));

		// Commission report with four outputs: the processing and transaction fees on the credit
		// and debit sides. The other sixteen mapped fields therefore come back as zero.
		getAcquirerCommissionReversalReportSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHCMR1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),

						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()));

		// The same four fee outputs as SGSHCMR1, executed by getIssuerCommissionReversalReport.
		getIssuerCommissionReversalReportSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHIMR1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),

						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()));

		// The same four fee outputs, executed by getIssuerCardChannelCommissionReversalReport.
		getIssuerCardChannelCommissionReversalReportSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGSHRCC1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),

						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()));

		// The acquirer card-channel counterpart of SGSHDCO1, with the same eleven outputs.
		getAcquirerCardChannelSuccessfulTransactionReportSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGACCST1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),

						new SqlOutParameter("PO_CREDITS_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_NUMBER", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSFER_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_BALANCE_REQUEST_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AUTHORIZATIONS_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_AMOUNT", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()));

		// The acquirer card-channel counterpart of SGSHDCR1, with the same five reversal outputs.
		getAcquirerCardChannelReversedTransactionReportSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGACCRT1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),

						new SqlOutParameter("PO_CREDITS_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSFER_REVERSAL_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CREDITS_REVERSAL_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEBITS_REVERSAL_AMOUNT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()));

		// The acquirer card-channel counterpart of SGSHCMR1, with the same four fee outputs.
		getAcquirerCardChannelCommissionReversalReportSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGACCCR1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),

						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_CREDIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PROCESSING_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TRANSACTION_FEE_AMOUNT_DEBIT",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()));

	}

	/**
	 * Runs SGSHDCO1 for one working day and returns null when P_ERROR is 100. A negative P_ERROR
	 * ends in DataAccessException. Zero and any positive value other than 100 count as success and
	 * are mapped. The eleven report methods that follow repeat this exact flow with a different
	 * call field.
	 */
	public ShetabChannelSettlement getAcquirerSuccessfulTransactionReport(
			BigDecimal id, Long workingDayId) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		// Only PI_WORKING_DAY_ID is bound. A null workingDayId is sent as SQL NULL of the declared
		// DECIMAL type.
		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);

			// execute returns the output parameters keyed by their declared names; input values
			// are not in the map.
			Map<String, Object> resultMap = getAcquirerSuccessfulTransactionReportSimpleJdbcCall
					.execute(sqlParameterSource);
			// toUpperCase leaves the already upper-case key unchanged. The cast needs an Integer.
			// A null value passes the cast, but the comparison below unboxes it and throws
			// NullPointerException, which the catch turns into DataAccessException.
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			// Example: a P_ERROR of 100 returns null without mapping, -1 throws, and 0 or 7 go on
			// to the mapper.
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException(
						"Calling SP "
								+ getAcquirerSuccessfulTransactionReportSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:" + error,
						(short) 0);
			// Outputs that SGSHDCO1 does not declare are absent from the map and become zero. The
			// reversal counts and workingDayId are 0 in this result, so the caller's working day
			// is not echoed back.
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			// Catches everything raised in the try, including the CallSPException thrown just
			// above, a ClassCastException from the mapper and any Spring data access error. It
			// rethrows that exception inside DataAccessException with the short value 0 that every
			// method here uses.
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Same contract as getAcquirerSuccessfulTransactionReport but executes SGSHICO1. A non-null
	 * result has the same eleven populated fields and the other nine at zero.
	 */
	public ShetabChannelSettlement getIssuerCardChannelSuccessfulTransactionReport(
			BigDecimal id, Long workingDayId) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);

			Map<String, Object> resultMap = getIssuerCardChannelSuccessfulTransactionReportSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException(
						"Calling SP "
								+ getIssuerCardChannelSuccessfulTransactionReportSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:" + error,
						(short) 0);
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Executes SGSHDCR1, and a non-null result carries only reversal figures. If the procedure
	 * returns 3 credit reversals worth 150000, creditsReversalNumber is 3 and
	 * creditsReversalAmount is 150000, while creditsNumber, creditsAmount and all fee fields read
	 * 0.
	 */
	public ShetabChannelSettlement getAcquirerReversedTransactionReport(
			BigDecimal id, Long workingDayId) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);

			Map<String, Object> resultMap = getAcquirerReversedTransactionReportSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException("Calling SP "
						+ getAcquirerReversedTransactionReportSimpleJdbcCall
								.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			// A zero on the returned entity means either a real zero, a null from the procedure,
			// or an output SGSHDCR1 does not declare; the entity alone cannot tell these apart.
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Executes SGSHISR1 with the same null-on-100 and throw-on-negative handling. The result is
	 * filled like the acquirer successful report.
	 */
	public ShetabChannelSettlement getIssuerSuccessfulTransactionReport(
			BigDecimal id, Long workingDayId) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);

			Map<String, Object> resultMap = getIssuerSuccessfulTransactionReportSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException("Calling SP "
						+ getIssuerSuccessfulTransactionReportSimpleJdbcCall
								.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Executes SGSHIRT1. Only the three reversal counts and the credit and debit reversal amounts
	 * can be non-zero on the result.
	 */
	public ShetabChannelSettlement getIssuerReversedTransactionReport(
			BigDecimal id, Long workingDayId) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);

			Map<String, Object> resultMap = getIssuerReversedTransactionReportSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException("Calling SP "
						+ getIssuerReversedTransactionReportSimpleJdbcCall
								.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Executes SGSHCCT1, which has the same five reversal outputs as the issuer reversal report.
	 */
	public ShetabChannelSettlement getIssuerCardChannelReversedTransactionReport(
			BigDecimal id, Long workingDayId) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);

			Map<String, Object> resultMap = getIssuerCardChannelReversedTransactionReportSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException("Calling SP "
						+ getIssuerCardChannelReversedTransactionReportSimpleJdbcCall
								.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Executes SGSHCMR1. On a non-null result only the four fee fields can be non-zero; every
	 * count and amount reads 0.
	 */
	public ShetabChannelSettlement getAcquirerCommissionReversalReport(
			BigDecimal id, Long workingDayId) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);

			Map<String, Object> resultMap = getAcquirerCommissionReversalReportSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException("Calling SP "
						+ getAcquirerCommissionReversalReportSimpleJdbcCall
								.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Executes SGSHIMR1, which has the same four fee outputs as the acquirer commission report.
	 */
	public ShetabChannelSettlement getIssuerCommissionReversalReport(
			BigDecimal id, Long workingDayId) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);

			Map<String, Object> resultMap = getIssuerCommissionReversalReportSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException("Calling SP "
						+ getIssuerCommissionReversalReportSimpleJdbcCall
								.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Executes SGSHRCC1, which has the same four fee outputs as the two commission reports above.
	 */
	public ShetabChannelSettlement getIssuerCardChannelCommissionReversalReport(
			BigDecimal id, Long workingDayId) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);

			Map<String, Object> resultMap = getIssuerCardChannelCommissionReversalReportSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException("Calling SP "
						+ getIssuerCardChannelCommissionReversalReportSimpleJdbcCall
								.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Copies twenty-one entity fields into SISHCST1's inputs and executes it. Unlike the reads, a
	 * P_ERROR of 100 is not special here. Only a negative value fails, so 100, 0 and any positive
	 * value all return normally, and the caller cannot tell them apart.
	 */
	public void insertShetabChannelSettlement(BigDecimal id,
			ShetabChannelSettlement shetabChannelSettlement)
			throws DataAccessException {

		// Each key must equal a PI_ name declared in setDataSource, because Spring looks up each
		// declared input in this source by that name.
		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			// shetabChannelSettlement must not be null. Otherwise this first getter throws
			// NullPointerException, which is wrapped as DataAccessException before anything
			// reaches the database.
			sqlParameterSource.addValue("PI_ACQUIRE_ISSUER_TYPE",
					shetabChannelSettlement.getAcquireIssuerType());
			sqlParameterSource.addValue("PI_MESSAGE_DIRECTION",
					shetabChannelSettlement.getMessageDirection());
			sqlParameterSource.addValue("PI_CREDITS_NUMBER",
					shetabChannelSettlement.getCreditsNumber());
			sqlParameterSource.addValue("PI_CREDITS_REVERSAL_NUMBER",
					shetabChannelSettlement.getCreditsReversalNumber());
			sqlParameterSource.addValue("PI_DEBITS_NUMBER",
					shetabChannelSettlement.getDebitsNumber());
			sqlParameterSource.addValue("PI_DEBITS_REVERSAL_NUMBER",
					shetabChannelSettlement.getDebitsReversalNumber());
			sqlParameterSource.addValue("PI_TRANSFER_NUMBER",
					shetabChannelSettlement.getTransferNumber());
			sqlParameterSource.addValue("PI_TRANSFER_REVERSAL_NUMBER",
					shetabChannelSettlement.getTransferReversalNumber());
			sqlParameterSource.addValue("PI_BALANCE_REQUEST_NUMBER",
					shetabChannelSettlement.getBalanceRequestNumber());
			sqlParameterSource.addValue("PI_AUTHORIZATIONS_NUMBER",
					shetabChannelSettlement.getAuthorizationsNumber());
			sqlParameterSource.addValue("PI_PROCESSING_FEE_AMOUNT_CREDIT",
					shetabChannelSettlement.getProcessingFeeAmountCredit());
			sqlParameterSource.addValue("PI_TRANSACTION_FEE_AMOUNT_CREDIT",
					shetabChannelSettlement.getTransactionFeeAmountCredit());
			sqlParameterSource.addValue("PI_PROCESSING_FEE_AMOUNT_DEBIT",
					shetabChannelSettlement.getProcessingFeeAmountDebit());
			sqlParameterSource.addValue("PI_TRANSACTION_FEE_AMOUNT_DEBIT",
					shetabChannelSettlement.getTransactionFeeAmountDebit());
			sqlParameterSource.addValue("PI_CREDITS_AMOUNT",
					shetabChannelSettlement.getCreditsAmount());
			sqlParameterSource.addValue("PI_CREDITS_REVERSAL_AMOUNT",
					shetabChannelSettlement.getCreditsReversalAmount());
			sqlParameterSource.addValue("PI_DEBITS_AMOUNT",
					shetabChannelSettlement.getDebitsAmount());
			sqlParameterSource.addValue("PI_DEBITS_REVERSAL_AMOUNT",
					shetabChannelSettlement.getDebitsReversalAmount());
			// The net settlement is sent as the entity holds it; this method does not derive it
			// from the credit and debit figures.
			sqlParameterSource.addValue("PI_AMOUNT_NETSETTLEMENT",
					shetabChannelSettlement.getAmountNetSettlement());
			// The working day comes from the entity, not from a separate argument. An entity built
			// by the mapper after any report call carries 0 here, because no report procedure
			// returns PO_WORKING_DAY_ID.
			sqlParameterSource.addValue("PI_WORKING_DAY_ID",
					shetabChannelSettlement.getWorkingDayId());
			// Host channel type is sent here, but no read procedure in this class returns it, so
			// the mapper never sets it. An entity read through this DAO and then inserted sends
			// whatever that field already holds.
			sqlParameterSource.addValue("PI_HOST_CHANNEL_TYPE",
					shetabChannelSettlement.getHostChannelType());

			Map<String, Object> resultMap = insertShetabChannelSettlementSimpleJdbcCall
					.execute(sqlParameterSource);
			// Same Integer cast as in the reads. A null P_ERROR fails on the comparison below with
			// NullPointerException and is reported as DataAccessException.
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error < 0)
				throw new CallSPException("Calling SP "
						+ insertShetabChannelSettlementSimpleJdbcCall
								.getProcedureName()
						+ " has an error with error:" + error, (short) 0);

		} catch (Exception ex) {
			// A negative P_ERROR reaches the caller only as the cause of this exception.
			throw new DataAccessException(ex, (short) 0);
		}

	}

	/**
	 * Looks up one settlement through SGSHCSW1 by working day, acquire/issuer type and message
	 * direction. It is the only read whose procedure takes a direction, and one of two reads that
	 * declare all twenty outputs. P_ERROR 100 gives null and a negative value gives
	 * DataAccessException.
	 */
	public ShetabChannelSettlement getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerType(
			BigDecimal id, Long workingDayId, Short acquirerIssuerType,
			Short messageDirection) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);
			// The Short arguments are bound as SMALLINT, and a null type or direction is bound as
			// SQL NULL.
			sqlParameterSource.addValue("PI_ACQUIRE_ISSUER_TYPE",
					acquirerIssuerType);
			sqlParameterSource.addValue("PI_MESSAGE_DIRECTION",
					messageDirection);

			Map<String, Object> resultMap = getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerTypeSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException(
						"Calling SP "
								+ getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerTypeSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:" + error,
						(short) 0);
			// PO_ACQUIRE_ISSUER_TYPE and PO_MESSAGE_DIRECTION come back from the procedure, so the
			// mapped type and direction are what SGSHCSW1 reports, not copies of the arguments.
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Works like the lookup above without the direction input and executes SGSHCWD1. The entity's
	 * messageDirection is whatever PO_MESSAGE_DIRECTION returns, or 0 when that output is null.
	 */
	public ShetabChannelSettlement getShetabChannelSettlementByWorkingDayIdForCardChannel(
			BigDecimal id, Long workingDayId, Short acquirerIssuerType)
			throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);
			// Only two inputs are added, matching the two that SGSHCWD1 declares.
			sqlParameterSource.addValue("PI_ACQUIRE_ISSUER_TYPE",
					acquirerIssuerType);

			Map<String, Object> resultMap = getShetabChannelSettlementByWorkingDayIdForCardChannelSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException(
						"Calling SP "
								+ getShetabChannelSettlementByWorkingDayIdForCardChannelSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:" + error,
						(short) 0);
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Executes SGACCST1 with the shared flow. A non-null result fills the same eleven fields as
	 * the other successful-transaction reports and leaves the rest at 0.
	 */
	public ShetabChannelSettlement getAcquirerCardChannelSuccessfulTransactionReport(
			BigDecimal id, Long workingDayId) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);

			Map<String, Object> resultMap = getAcquirerCardChannelSuccessfulTransactionReportSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException(
						"Calling SP "
								+ getAcquirerCardChannelSuccessfulTransactionReportSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:" + error,
						(short) 0);
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Executes SGACCRT1. Only reversal counts and reversal amounts can be non-zero; fees, plain
	 * counts and workingDayId read 0.
	 */
	public ShetabChannelSettlement getAcquirerCardChannelReversedTransactionReport(
			BigDecimal id, Long workingDayId) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);

			Map<String, Object> resultMap = getAcquirerCardChannelReversedTransactionReportSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException(
						"Calling SP "
								+ getAcquirerCardChannelReversedTransactionReportSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:" + error,
						(short) 0);
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Executes SGACCCR1, the last of the twelve reports. Only the four fee fields can be non-zero
	 * on its result.
	 */
	public ShetabChannelSettlement getAcquirerCardChannelCommissionReversalReport(
			BigDecimal id, Long workingDayId) throws DataAccessException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		try {

			sqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);

			Map<String, Object> resultMap = getAcquirerCardChannelCommissionReversalReportSimpleJdbcCall
					.execute(sqlParameterSource);
			Integer error = (Integer) resultMap.get("P_ERROR".toUpperCase());
			if (error == 100) {
				return null;
			} else if (error < 0)
				throw new CallSPException(
						"Calling SP "
								+ getAcquirerCardChannelCommissionReversalReportSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:" + error,
						(short) 0);
			mappedShetabChannelSettlement = shetabChannelSettlementParameterizedRowMapper(resultMap);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return mappedShetabChannelSettlement;
	}

	/**
	 * Builds a new ShetabChannelSettlement from a procedure output map. It reads twenty PO_ keys
	 * and writes zero for each key that is absent or null. Every read method shares this mapper,
	 * so a new output is mapped only if it is both declared on its call and read here. Values are
	 * copied as the return types produced them, with no conversion. Called directly, it does not
	 * wrap a ClassCastException the way the DAO methods do.
	 */
	public ShetabChannelSettlement shetabChannelSettlementParameterizedRowMapper(
			Map<String, Object> resultMap) throws SQLException {
		ShetabChannelSettlement mappedShetabChannelSettlement = new ShetabChannelSettlement();

		// The (Short) cast requires the SMALLINT return type to have produced a Short; any other
		// class throws ClassCastException, which the calling DAO method wraps.
		mappedShetabChannelSettlement
				.setAcquireIssuerType(resultMap.get("PO_ACQUIRE_ISSUER_TYPE") == null ? 0
						: (Short) resultMap.get("PO_ACQUIRE_ISSUER_TYPE"));
		// Only SGSHCSW1 and SGSHCWD1 declare PO_ACQUIRE_ISSUER_TYPE and PO_MESSAGE_DIRECTION, so
		// every report result has both at 0.
		mappedShetabChannelSettlement
				.setMessageDirection(resultMap.get("PO_MESSAGE_DIRECTION") == null ? 0
						: (Short) resultMap.get("PO_MESSAGE_DIRECTION"));
		// Every count follows the same pattern. A missing key, such as PO_CREDITS_NUMBER after a
		// reversal report, yields 0L, and a present value must already be a Long.
		mappedShetabChannelSettlement
				.setCreditsNumber(resultMap.get("PO_CREDITS_NUMBER") == null ? 0L
						: (Long) resultMap.get("PO_CREDITS_NUMBER"));
		mappedShetabChannelSettlement
				.setCreditsReversalNumber(resultMap
						.get("PO_CREDITS_REVERSAL_NUMBER") == null ? 0L
						: (Long) resultMap.get("PO_CREDITS_REVERSAL_NUMBER"));
		mappedShetabChannelSettlement
				.setDebitsNumber(resultMap.get("PO_DEBITS_NUMBER") == null ? 0L
						: (Long) resultMap.get("PO_DEBITS_NUMBER"));
		mappedShetabChannelSettlement
				.setDebitsReversalNumber(resultMap
						.get("PO_DEBITS_REVERSAL_NUMBER") == null ? 0L
						: (Long) resultMap.get("PO_DEBITS_REVERSAL_NUMBER"));
		mappedShetabChannelSettlement
				.setTransferNumber(resultMap.get("PO_TRANSFER_NUMBER") == null ? 0L
						: (Long) resultMap.get("PO_TRANSFER_NUMBER"));
		// A transfer reversal count is mapped, but no transfer amount of any kind is read here.
		mappedShetabChannelSettlement
				.setTransferReversalNumber(resultMap
						.get("PO_TRANSFER_REVERSAL_NUMBER") == null ? 0L
						: (Long) resultMap.get("PO_TRANSFER_REVERSAL_NUMBER"));
		// Balance request and authorization counts come only from the successful reports and the
		// two full reads. The reversal and commission reports leave both at 0.
		mappedShetabChannelSettlement
				.setBalanceRequestNumber(resultMap
						.get("PO_BALANCE_REQUEST_NUMBER") == null ? 0L
						: (Long) resultMap.get("PO_BALANCE_REQUEST_NUMBER"));
		mappedShetabChannelSettlement
				.setAuthorizationsNumber(resultMap
						.get("PO_AUTHORIZATIONS_NUMBER") == null ? 0L
						: (Long) resultMap.get("PO_AUTHORIZATIONS_NUMBER"));

		// After a reversed-transaction report these four fees are all 0, because SGSHDCR1,
		// SGSHIRT1, SGSHCCT1 and SGACCRT1 declare no fee outputs.
		mappedShetabChannelSettlement
				.setProcessingFeeAmountCredit((resultMap
						.get("PO_PROCESSING_FEE_AMOUNT_CREDIT") == null ? 0L
						: (Long) resultMap
								.get("PO_PROCESSING_FEE_AMOUNT_CREDIT")));
		mappedShetabChannelSettlement
				.setTransactionFeeAmountCredit((resultMap
						.get("PO_TRANSACTION_FEE_AMOUNT_CREDIT") == null ? 0L
						: (Long) resultMap
								.get("PO_TRANSACTION_FEE_AMOUNT_CREDIT")));
		mappedShetabChannelSettlement
				.setProcessingFeeAmountDebit((resultMap
						.get("PO_PROCESSING_FEE_AMOUNT_DEBIT") == null ? 0L
						: (Long) resultMap
								.get("PO_PROCESSING_FEE_AMOUNT_DEBIT")));
		mappedShetabChannelSettlement
				.setTransactionFeeAmountDebit((resultMap
						.get("PO_TRANSACTION_FEE_AMOUNT_DEBIT") == null ? 0L
						: (Long) resultMap
								.get("PO_TRANSACTION_FEE_AMOUNT_DEBIT")));
		// Plain credit and debit amounts are declared by the successful reports and the two full
		// reads, so after a successful report creditsAmount is filled.
		mappedShetabChannelSettlement
				.setCreditsAmount((resultMap.get("PO_CREDITS_AMOUNT") == null ? 0L
						: (Long) resultMap.get("PO_CREDITS_AMOUNT")));
		// Reversal amounts are declared only by the reversed reports and the two full reads, so
		// this stays 0 after a successful or commission report.
		mappedShetabChannelSettlement
				.setCreditsReversalAmount((resultMap
						.get("PO_CREDITS_REVERSAL_AMOUNT") == null ? 0L
						: (Long) resultMap.get("PO_CREDITS_REVERSAL_AMOUNT")));
		mappedShetabChannelSettlement
				.setDebitsAmount((resultMap.get("PO_DEBITS_AMOUNT") == null ? 0L
						: (Long) resultMap.get("PO_DEBITS_AMOUNT")));
		mappedShetabChannelSettlement
				.setDebitsReversalAmount((resultMap
						.get("PO_DEBITS_REVERSAL_AMOUNT") == null ? 0L
						: (Long) resultMap.get("PO_DEBITS_REVERSAL_AMOUNT")));
		// Only SGSHCSW1 and SGSHCWD1 declare PO_AMOUNT_NETSETTLEMENT, so every report read leaves
		// this at 0. It is taken as returned, not computed from the credit and debit amounts.
		mappedShetabChannelSettlement
				.setAmountNetSettlement((resultMap
						.get("PO_AMOUNT_NETSETTLEMENT") == null ? 0L
						: (Long) resultMap.get("PO_AMOUNT_NETSETTLEMENT")));

		// Likewise only the two full reads return PO_WORKING_DAY_ID. After any report it is 0,
		// even though the caller passed a working day in.
		mappedShetabChannelSettlement
				.setWorkingDayId(resultMap.get("PO_WORKING_DAY_ID") == null ? 0L
						: (Long) resultMap.get("PO_WORKING_DAY_ID"));

		// Each call returns a fresh entity, and nothing is kept between calls.
		return mappedShetabChannelSettlement;
	}
}
