/*
 * Inserts one SMS record through a single stored procedure built by setDataSource, which must run
 * before insertSmsMessage. Unlike the channel-response DAOs, it takes the creation date from the
 * entity rather than from the clock. A negative P_ERROR, or any exception during the call, reaches
 * the caller as a DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.SmsMessageDao;
import com.pritedex.sw.model.entity.SmsMessage;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class SmsMessageDaoSP  implements SmsMessageDao {

	private SimpleJdbcCall insertSmsMessageSimpleJdbcCall;

	
	
	public void setDataSource(DataSource dataSource) {
		// Metadata access is off, so these declarations set the placeholder order, and the names
		// must match the procedure's parameters.
		insertSmsMessageSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("AMS.SISMSMG1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
				new SqlParameter("PI_SMS_TYPE", Types.SMALLINT),
				new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
				new SqlParameter("PI_SMS_TEXT_MESSAGE", Types.VARCHAR),
				new SqlParameter("PI_FROM", Types.VARCHAR),
				new SqlParameter("PI_TO", Types.VARCHAR)
		);
	
	}
	
	@Override
	public void insertSmsMessage(BigDecimal token, SmsMessage smsMessage) throws DataAccessException {
	
		MapSqlParameterSource params = new MapSqlParameterSource();
		try {
			params.addValue("PI_MESSAGE_DIRECTION", smsMessage.getMessageDirection());
			params.addValue("PI_SMS_TYPE", smsMessage.getSmsType());
			// Passed through unchanged. The value must convert to the INTEGER declared for it.
			params.addValue("PI_CREATE_DATE", smsMessage.getCreateDate());
			params.addValue("PI_SMS_TEXT_MESSAGE", smsMessage.getSmsTextMessage());
			params.addValue("PI_FROM", smsMessage.getFrom());
			params.addValue("PI_TO", smsMessage.getTo());
			
			Map results = insertSmsMessageSimpleJdbcCall.execute(params);
			Integer result = (Integer) results.get("P_ERROR");
			// Only negative status codes are failures.
			if (result < 0) {
				throw new CallSPException("Calling SP " + insertSmsMessageSimpleJdbcCall.getProcedureName()
				+ " has an error with error:" + result, (short) 0);
			}
			
		} catch (Exception e) {
			// Wraps the CallSPException above as well as driver errors.
			throw new DataAccessException(e, (short) 0);
		}	
		
	}
}
