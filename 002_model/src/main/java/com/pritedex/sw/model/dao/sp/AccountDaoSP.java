/*
 * Reads account data through two stored procedures called with Spring's SimpleJdbcCall, one by
 * account number and one by terminal id. setDataSource must run before either lookup, because it
 * builds both call objects that the lookups share. Each lookup passes one input, checks the
 * P_ERROR output, and hands the output map to accountMapBasedParameterizedRowMapper, which copies
 * the values into a new Account. Any failure, including an error code from the procedure, reaches
 * the caller as DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.AccountDao;
import com.pritedex.sw.model.entity.Account;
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

public class AccountDaoSP implements AccountDao {

	/**
	 * Created in setDataSource. If that has not run, execute is called on null, and the resulting
	 * exception is wrapped as DataAccessException by the lookup.
	 */
	private SimpleJdbcCall getAccountSimpleJdbcCall;
	private SimpleJdbcCall getTerminalPayerIdByTerminalIdSimpleJdbcCall;

	/**
	 * Metadata lookup is turned off, so the declared parameters alone define the call, in the
	 * order listed, with P_ERROR first. The SMALLINT and DECIMAL outputs get custom return types,
	 * and the mapper casts those values to Short and Long, so the return types must produce those
	 * classes.
	 */
	public void setDataSource(DataSource dataSource) {
		this.getAccountSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGACCNT1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_ACCOUNT_NUMBER", Types.DECIMAL),
						new SqlOutParameter("PO_STATUS", Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_PAYER_ID_FLAG",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_CUSTOMER_ACCOUNT_TYPE",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_CUSTOMER_ACCOUNT_CATEGORY",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_ACCOUNT_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_ACCOUNT_TYPE_PRM",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_ACCOUNT_BRANCH_CODE",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PAYER_ID_PRM", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEFAULT_PAYER_ID",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_LAST_EDIT_DATE",
								Types.TIMESTAMP),
						new SqlOutParameter("PO_IBAN", Types.VARCHAR));

		// Declares the same outputs as the account call except PO_IBAN, so an Account built from
		// this call has a null iban.
		this.getTerminalPayerIdByTerminalIdSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("COMMON.SGAGATA1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
						new SqlOutParameter("PO_STATUS", Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_PAYER_ID_FLAG",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_CUSTOMER_ACCOUNT_TYPE",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_CUSTOMER_ACCOUNT_CATEGORY",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_ACCOUNT_NUMBER",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_ACCOUNT_TYPE_PRM",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_ACCOUNT_BRANCH_CODE",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PAYER_ID_PRM", Types.DECIMAL,
								"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_DEFAULT_PAYER_ID",
								Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_LAST_EDIT_DATE",
								Types.TIMESTAMP));

	}

	/**
	 * P_ERROR decides the result: 100 gives null, a negative value such as -1 throws
	 * CallSPException, and anything else, such as 0, maps the outputs to an Account.
	 */
	public Account getAccount(BigDecimal mapObjectKey, Long accountNumber)
			throws DataAccessException {
		Map out = null;
		MapSqlParameterSource paramMap = new MapSqlParameterSource();

		try {
			paramMap.addValue("PI_ACCOUNT_NUMBER", accountNumber);
			out = getAccountSimpleJdbcCall.execute(paramMap);

			Integer p_error = (Integer) out.get("P_ERROR");
			if (p_error == 100)
				return null;
			else if (p_error < 0) {
				throw new CallSPException("Calling SP "
						+ getAccountSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + p_error, (short) 0);
			}

			return accountMapBasedParameterizedRowMapper(out);
		} catch (Exception e) {
			// The CallSPException thrown above also lands here, so it reaches callers wrapped. A
			// null P_ERROR fails on unboxing and is wrapped the same way.
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Uses the same P_ERROR handling as getAccount, with the terminal id as the only input.
	 */
	public Account getTerminalPayerIdByTerminalId(BigDecimal mapObjectKey,
			Long terminalId) throws DataAccessException {
		Map out = null;
		MapSqlParameterSource paramMap = new MapSqlParameterSource();

		try {
			paramMap.addValue("PI_TERMINAL_ID", terminalId);
			out = getTerminalPayerIdByTerminalIdSimpleJdbcCall
					.execute(paramMap);

			Integer p_error = (Integer) out.get("P_ERROR");
			if (p_error == 100)
				return null;
			else if (p_error < 0) {
				throw new CallSPException("Calling SP "
						+ getTerminalPayerIdByTerminalIdSimpleJdbcCall
								.getProcedureName() + " has an error with error:"
						+ p_error, (short) 0);
			}

			return accountMapBasedParameterizedRowMapper(out);
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Copies outputs by name into Account. A name absent from the map gives null, as with PO_IBAN
	 * from the terminal call, and a value of another class fails its cast with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public Account accountMapBasedParameterizedRowMapper(Map out)
			throws SQLException {
		Account account = new Account();

		account.setStatus((Short) out.get("PO_STATUS"));
		account.setPayerIdFlag((Short) out.get("PO_PAYER_ID_FLAG"));
		account.setAccountNumber((Long) out.get("PO_ACCOUNT_NUMBER"));
		account.setAccountTypePrm((Long) out.get("PO_ACCOUNT_TYPE_PRM"));
		account.setAccountBranchCode((Long) out.get("PO_ACCOUNT_BRANCH_CODE"));
		account.setDefaultPayerId((Long) out.get("PO_DEFAULT_PAYER_ID"));
		account.setInsertDate((Timestamp) out.get("PO_INSERT_DATE"));
		account.setLastEditDate((Timestamp) out.get("PO_LAST_EDIT_DATE"));
		account.setIban((String)out.get("PO_IBAN"));

		return account;
	}

}
