/*
 * Posts one transaction against an account through a single stored procedure, CMS.SUCAICT1.
 * setDataSource builds the SimpleJdbcCall once, and it must run before the DAO method is used.
 * That method fills the parameters from a CmsTransaction plus a separately passed account number,
 * runs the call and checks the integer out value P_ERROR. A negative code becomes a
 * CallSPException, and any Exception raised is wrapped in DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CmsAccountDao;
import com.pritedex.sw.model.entity.CmsTransaction;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CmsAccountDaoSP implements CmsAccountDao {

	/**
	 * Null until setDataSource runs, then built once and reused for every call.
	 */
	private SimpleJdbcCall updateCmsAccountAndInsertCmsTransactionSimpleJdbcCall;
	
	
	public void setDataSource(DataSource dataSource) {
		
		// Procedure metadata is not read, so these declarations are the whole parameter list,
		// bound in this order. The order must match the procedure, with P_ERROR first. A value
		// added under a name not declared here is not sent to the procedure.
		this.updateCmsAccountAndInsertCmsTransactionSimpleJdbcCall =  
							new SimpleJdbcCall(dataSource).withProcedureName("CMS.SUCAICT1")
														  .withoutProcedureColumnMetaDataAccess()
														  .declareParameters(
																  			  new SqlOutParameter("P_ERROR", Types.INTEGER),
																  			  new SqlParameter("PI_ACCOUNT_NUMBER", Types.DECIMAL),
																  			  new SqlParameter("PI_AMOUNT", Types.DECIMAL),
																  			  new SqlParameter("PI_CARD_PATTERN_ID", Types.SMALLINT),
																  			  new SqlParameter("PI_CRDB_TYPE", Types.SMALLINT),
																  			  new SqlParameter("PI_MANUAL_TRANSACTION", Types.SMALLINT),
																  			  new SqlParameter("PI_STATUS", Types.SMALLINT),
																  			  new SqlParameter("PI_TERMINAL_TYPE", Types.SMALLINT),
																  			  new SqlParameter("PI_ACQUIRER_IIN", Types.INTEGER),
																  			  new SqlParameter("PI_CARD_PATTERN_SERVICE_ID", Types.INTEGER),
																  			  new SqlParameter("PI_CREATE_DATE", Types.INTEGER),	
																  			  new SqlParameter("PI_TRANSACTION_DATE", Types.INTEGER),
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
																  			  new SqlParameter("PI_TRANSACTION_TIME", Types.CHAR),
																  			  new SqlParameter("PI_DAILY_USED_AMOUNT", Types.DECIMAL),
																  			  new SqlParameter("PI_DAILY_USED_COUNT", Types.DECIMAL)
																  			);
	}
	
	@Override
	public void updateCmsAccountAndInsertCmsTransaction(BigDecimal transactionId, Long accountNumber,
			CmsTransaction cmsTransaction) throws DataAccessException {
		MapSqlParameterSource inParameters = new MapSqlParameterSource();
		try
		{
			// The account to post on is accountNumber; the transaction adds its amount and one
			// transaction to the account's daily use.
			inParameters.addValue("PI_ACCOUNT_NUMBER", accountNumber);
			// Apart from the account number and the two daily-use values, each parameter is copied
			// straight from the matching CmsTransaction getter. The transaction's own
			// getAccountNumber() is not read here.
			inParameters.addValue("PI_AMOUNT", cmsTransaction.getAmount());
			inParameters.addValue("PI_CARD_PATTERN_ID", cmsTransaction.getCardPatternId());
			inParameters.addValue("PI_CRDB_TYPE", cmsTransaction.getCrdbType());
			inParameters.addValue("PI_MANUAL_TRANSACTION", cmsTransaction.getManualTransaction());
			inParameters.addValue("PI_STATUS", cmsTransaction.getStatus());
			inParameters.addValue("PI_TERMINAL_TYPE", cmsTransaction.getTerminalType());
			inParameters.addValue("PI_ACQUIRER_IIN", cmsTransaction.getAcquirerIin());
			inParameters.addValue("PI_CARD_PATTERN_SERVICE_ID", cmsTransaction.getCardPatternServiceId());
			inParameters.addValue("PI_CREATE_DATE", cmsTransaction.getCreateDate());
			inParameters.addValue("PI_TRANSACTION_DATE", cmsTransaction.getTransactionDate());
			inParameters.addValue("PI_CARD_ID", cmsTransaction.getCardId());
			inParameters.addValue("PI_COMMISSION_AMOUNT", cmsTransaction.getCommissionAmount());
			inParameters.addValue("PI_CUSTOMER_ID", cmsTransaction.getCustomerId());
			inParameters.addValue("PI_INTERNAL_REFRENCE_ID", cmsTransaction.getInternalRefrenceId());
			inParameters.addValue("PI_ORIGINAL_REFRENCE_ID", cmsTransaction.getOriginalRefrenceId());
			inParameters.addValue("PI_MANUAL_TRANSACTION_ID", cmsTransaction.getManualTransactionId());
			inParameters.addValue("PI_PAN", cmsTransaction.getPan());
			inParameters.addValue("PI_SERVICE_GROUP_ID", cmsTransaction.getServiceGroupId());
			inParameters.addValue("PI_TERMINAL_ID", cmsTransaction.getTerminalId());
			inParameters.addValue("PI_TRANSACTION_ID", cmsTransaction.getTransactionId());
			inParameters.addValue("PI_TRANSACTION_TIME", cmsTransaction.getTransactionTime());
			// The same getAmount() value fills both PI_AMOUNT and PI_DAILY_USED_AMOUNT, and the
			// count is the fixed Long 1. For example, an amount of 500 sends 500, 500 and 1.
			inParameters.addValue("PI_DAILY_USED_AMOUNT", cmsTransaction.getAmount());
			inParameters.addValue("PI_DAILY_USED_COUNT", 1L);
			Map<String, Object> out = updateCmsAccountAndInsertCmsTransactionSimpleJdbcCall.execute(inParameters);
			Integer errorCode = (Integer)out.get("P_ERROR");
			// Only negative codes fail. -803 gets no separate handling here, and zero or any
			// positive code returns normally.
			if (errorCode < 0)
			{
				throw new CallSPException("Calling SP" + updateCmsAccountAndInsertCmsTransactionSimpleJdbcCall.getProcedureName()
											+ " has an error with error:" + errorCode, (short) 0);
			}
		}
		catch( Exception ex )
		{
			// Any Exception from the call or the checks above is wrapped here, so callers see
			// DataAccessException.
			throw new DataAccessException(ex, (short) 0);
		}
	}
	

}
