/*
 * Inserts CMS transactions and requests account statements through two stored procedures,
 * CMS.SICMSTR1 and CMS.SGCACST1. setDataSource builds both SimpleJdbcCall objects once, and it
 * must run before either DAO method is used. Each method runs one call, reads the integer out
 * value P_ERROR and turns a bad code into an exception, which is then wrapped in
 * DataAccessException. The insert treats -803 as a duplicate row and any other negative code as a
 * failed call. The statement call collects its rows through the inner CmsTransactionRowMapper, but
 * only P_ERROR is read from its output.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CmsTransactionDao;
import com.pritedex.sw.model.entity.CmsTransaction;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CmsTransactionDaoSP implements CmsTransactionDao{

	/**
	 * Both call objects are null until setDataSource runs, and are then reused for every call.
	 */
	private SimpleJdbcCall insertCmsTransactionSimpleJdbcCall;
	private SimpleJdbcCall getCmsAccountStatementSimpleJdbcCall;
	
	
	public void setDataSource(DataSource dataSource) {
	
		// Without metadata access, these declarations are the full parameter list, bound in this
		// order. The order must match the procedure, with P_ERROR first. A value added under a
		// name not declared here is not sent.
		this.insertCmsTransactionSimpleJdbcCall =  new SimpleJdbcCall(dataSource)
														.withProcedureName("CMS.SICMSTR1")
														.withoutProcedureColumnMetaDataAccess()
														.declareParameters(
																		   new SqlOutParameter("P_ERROR", Types.INTEGER),
																		   new SqlParameter("PI_CARD_PATTERN_ID", Types.SMALLINT),
																		   new SqlParameter("PI_CRDB_TYPE", Types.SMALLINT),
																		   new SqlParameter("PI_MANUAL_TRANSACTION", Types.SMALLINT),
																		   new SqlParameter("PI_STATUS", Types.SMALLINT),
																		   new SqlParameter("PI_TERMINAL_TYPE", Types.SMALLINT),
																		   new SqlParameter("PI_ACQUIRER_IIN", Types.INTEGER),
																		   new SqlParameter("PI_CARD_PATTERN_SERVICE_ID", Types.INTEGER),
																		   new SqlParameter("PI_CREATE_DATE", Types.INTEGER),	
																		   new SqlParameter("PI_TRANSACTION_DATE", Types.INTEGER),
																		   new SqlParameter("PI_ACCOUNT_NUMBER", Types.DECIMAL),
																		   new SqlParameter("PI_AMOUNT", Types.DECIMAL),	
																		   new SqlParameter("PI_CARD_ID", Types.DECIMAL),
																		   new SqlParameter("PI_COMMISSION_AMOUNT", Types.DECIMAL),
																		   new SqlParameter("PI_CUSTOMER_ID", Types.DECIMAL),
																		   new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
																		   new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
																		   new SqlParameter("PI_MANUAL_TRANSACTION_ID", Types.DECIMAL),
																		   new SqlParameter("PI_PAN", Types.DECIMAL),
																		   new SqlParameter("PI_SERVICE_GROUP_ID", Types.DECIMAL),
																		   new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
																		   new SqlParameter("PI_TRANSACTION_ID", Types.DECIMAL),	
																		   new SqlParameter("PI_TRANSACTION_TIME", Types.CHAR)
																		   );
		
		// Takes the account number. Rows come back under "statementList" through
		// CmsTransactionRowMapper, one mapRow call per row.
		this.getCmsAccountStatementSimpleJdbcCall = new SimpleJdbcCall(dataSource)
															.withProcedureName("CMS.SGCACST1")
															.withoutProcedureColumnMetaDataAccess()
															.declareParameters(
																				new SqlOutParameter("P_ERROR", Types.INTEGER),
																				new SqlParameter("PI_ACCOUNT_NUMBER", Types.DECIMAL)
																				)
															.returningResultSet("statementList", new CmsTransactionRowMapper());
		
	}
	@Override
	public void insertCmsTransaction(BigDecimal transactionId, CmsTransaction cmsTransaction)
			throws DataAccessException {
		

		MapSqlParameterSource inParameters = new MapSqlParameterSource();
		
		try 
		{
			// Every value here comes from the CmsTransaction, including the account number,
			// whereas CmsAccountDaoSP takes the account number as a separate argument.
			inParameters.addValue("PI_CARD_PATTERN_ID",cmsTransaction.getCardPatternId());
			inParameters.addValue("PI_CRDB_TYPE",cmsTransaction.getCrdbType());
			inParameters.addValue("PI_MANUAL_TRANSACTION",cmsTransaction.getManualTransaction());
			inParameters.addValue("PI_STATUS",cmsTransaction.getStatus());
			inParameters.addValue("PI_TERMINAL_TYPE",cmsTransaction.getTerminalType());
			inParameters.addValue("PI_ACQUIRER_IIN",cmsTransaction.getAcquirerIin());
			inParameters.addValue("PI_CARD_PATTERN_SERVICE_ID",cmsTransaction.getCardPatternServiceId());
			inParameters.addValue("PI_CREATE_DATE",cmsTransaction.getCreateDate());
			inParameters.addValue("PI_TRANSACTION_DATE",cmsTransaction.getTransactionDate());
			inParameters.addValue("PI_ACCOUNT_NUMBER",cmsTransaction.getAccountNumber());
			inParameters.addValue("PI_AMOUNT",cmsTransaction.getAmount());
			inParameters.addValue("PI_CARD_ID",cmsTransaction.getCardId());
			inParameters.addValue("PI_COMMISSION_AMOUNT",cmsTransaction.getCommissionAmount());
			inParameters.addValue("PI_CUSTOMER_ID",cmsTransaction.getCustomerId());
			inParameters.addValue("PI_INTERNAL_REFRENCE_ID",cmsTransaction.getInternalRefrenceId());
			inParameters.addValue("PI_ORIGINAL_REFRENCE_ID",cmsTransaction.getOriginalRefrenceId());
			inParameters.addValue("PI_MANUAL_TRANSACTION_ID",cmsTransaction.getManualTransactionId());
			inParameters.addValue("PI_PAN",cmsTransaction.getPan());
			inParameters.addValue("PI_SERVICE_GROUP_ID",cmsTransaction.getServiceGroupId());
			inParameters.addValue("PI_TERMINAL_ID",cmsTransaction.getTerminalId());
			inParameters.addValue("PI_TRANSACTION_ID",cmsTransaction.getTransactionId());
			inParameters.addValue("PI_TRANSACTION_TIME",cmsTransaction.getTransactionTime());
			
			Map<String, Object> out = insertCmsTransactionSimpleJdbcCall.execute(inParameters);
			
			Integer errorCode = (Integer)out.get("P_ERROR");
			// -803 is tested before the general negative check. For example, -803 raises
			// DataIntegrityViolationException, -1 raises CallSPException, and 0 or any positive
			// code returns normally.
			if ( errorCode == -803 )
			{
				throw new DataIntegrityViolationException(
						"Can not Insert CmsTransaction Because it is exist: SP Response Code = " + errorCode);
			}
			else if (errorCode < 0)
			{
				throw new CallSPException("Calling SP" + insertCmsTransactionSimpleJdbcCall.getProcedureName()
											+ " has an error with error:" + errorCode, (short) 0);
			}
			
		}
		catch( Exception ex )
		{
			// Any Exception above, including the DataIntegrityViolationException, is wrapped here,
			// so callers see DataAccessException.
			throw new DataAccessException(ex, (short) 0);
		}
	}

	
	@Override
	public void getCmsAccountStatement(Long accountNumber) throws DataAccessException {
		try
		{
			// The single-entry MapSqlParameterSource constructor supplies the account number as
			// the only input.
			Map<String, Object> out = getCmsAccountStatementSimpleJdbcCall.execute(
					new MapSqlParameterSource("PI_ACCOUNT_NUMBER", accountNumber));
			// Only P_ERROR is read from the output map. A negative code fails the call, and any
			// other code returns normally.
			Integer errorCode = (Integer)out.get("P_ERROR");
			if (errorCode < 0)
			{
				throw new CallSPException("Calling SP" + getCmsAccountStatementSimpleJdbcCall.getProcedureName()
											+ " has an error with error:" + errorCode, (short) 0);
			}
		}
		catch( Exception ex )
		{
			throw new DataAccessException(ex, (short) 0);
		}
	}
	
	
	/**
	 * Registered in setDataSource for the statementList result. It is private, so only this DAO
	 * builds it.
	 */
	private class CmsTransactionRowMapper implements ParameterizedRowMapper<CmsTransaction>
	{
		@Override
		public CmsTransaction mapRow(ResultSet rs, int rowNUm) throws SQLException
		{
			// rows are not mapped yet
			return null;
		}
		
	}
	
}
