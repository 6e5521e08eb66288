/*
 * Records a channel response for a transaction through the JAM.SIJCHRS1 stored procedure, and
 * turns a map of procedure output values back into a JamChannelResponse. setDataSource must run
 * first, because it builds the call objects that both insert and lookup rely on.
 * insertJamChannelResponse copies the entity's fields into named parameters and stamps them with
 * today's local date as a yyyyMMdd integer. A negative P_ERROR, or any other failure, is surfaced
 * as a DataAccessException. The mapping method reads PO_-prefixed keys, so it expects the output
 * map of a lookup procedure rather than anything the insert returns.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.JamChannelResponseDao;
import com.pritedex.sw.model.entity.JamChannelResponse;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;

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

public class JamChannelResponseDaoSP implements JamChannelResponseDao {

	/**
	 * Insert call; it stays null until setDataSource runs, so calling insertJamChannelResponse
	 * before that fails inside the try and is wrapped as a DataAccessException.
	 */
	SimpleJdbcCall insertJamChannelResponseSimpleJdbcCall;
	SimpleJdbcCall getJamChannelResponseSimpleJdbcCall;

	/*******************************************************************************
	 * 
	 * Prepares the stored procedure calls
	 * @param dataSource
	 *******************************************************************************/
	public void setDataSource(DataSource dataSource) {

		// Column metadata lookup is switched off, so only these declared parameters are sent, and
		// their names must match the keys added in insertJamChannelResponse.
		insertJamChannelResponseSimpleJdbcCall = new SimpleJdbcCall( dataSource)
				.withProcedureName("JAM.SIJCHRS1").withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
						new SqlParameter("PI_RESPONSE_CODE", Types.SMALLINT),
						new SqlParameter("PI_EXCEPTION_SOURCE_ID", Types.SMALLINT),
						new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_RESPONSE_TIME", Types.DECIMAL));

		// This call declares only the P_ERROR output, so every other value it returns must be read
		// from the result map by name.
		getJamChannelResponseSimpleJdbcCall = new SimpleJdbcCall( dataSource)
				.withProcedureName("JAM.SGJCHRI1").withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER));

	}

	/*******************************************************************************
	 * 
	 * Insert JamChannelResponse
	 * @param conversationId
	 * @param jamChannelResponse
	 * @throws DataAccessException
	 *******************************************************************************/
	public void insertJamChannelResponse(BigDecimal conversationId,
			JamChannelResponse jamChannelResponse) throws DataAccessException {
		
		Map m;
		MapSqlParameterSource params = new MapSqlParameterSource();
		
		
		// Calendar.getInstance uses the default time zone, so the date is the server's local date.
		// Calendar.MONTH is zero-based, which is why one is added to it.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Starts at 0 and stays 0 if padding fails, so in that case 0 is stored as the create
		// date.
		Integer createDate = 0;

		try {
			// create date as yyyyMMdd
			createDate = Integer.valueOf(year + ISOUtil.zeropad( String.valueOf(month), 2) + ISOUtil.zeropad( String.valueOf(day),2));
		} catch (ISOException e1) {
			// The error is only printed, and the insert goes on with createDate still 0.
			e1.printStackTrace();
		}
		
		try {



			// Values go to the procedure as returned by the entity's getters; no checks are made
			// here.
			params.addValue("PI_INTERNAL_REFRENCE_ID", jamChannelResponse.getInternalRefrenceId());
			params.addValue("PI_RESPONSE_CODE", jamChannelResponse.getResponseCode());
			params.addValue("PI_EXCEPTION_SOURCE_ID", jamChannelResponse.getExceptionSourceId());
			params.addValue("PI_CREATE_DATE", createDate);
			params.addValue("PI_RESPONSE_TIME", jamChannelResponse.getResponseTime());
	
			m = insertJamChannelResponseSimpleJdbcCall.execute(params);
	
			// If P_ERROR comes back missing, intValue throws a NullPointerException, which the
			// catch below also wraps.
			Integer errorCode = (Integer) m.get("P_ERROR");
			// Only negative codes count as failures; zero and positive codes are accepted as
			// success.
			if (errorCode.intValue() < 0)
				throw new CallSPException(
						"Calling SP "+insertJamChannelResponseSimpleJdbcCall.getProcedureName()+ " has an error with error:"
								+ errorCode, (short) 0);
		} catch (Exception e) {
			// Every exception is wrapped in a DataAccessException with code 0, including the
			// CallSPException thrown just above, so callers never see CallSPException directly.
			throw new DataAccessException(e, (short) 0);
		}

	}

	/*******************************************************************************
	 * 
	 * Maps stored procedure output values to a JamChannelResponse
	 * @param cardRs
	 * @return
	 * @throws SQLException
	 *******************************************************************************/
	public JamChannelResponse jamChannelResponseMapBasedParameterizedRowMapper(Map cardRs)
			throws SQLException {
		// Each value is cast straight to its expected Java type, so a procedure that returns a
		// different type makes this throw ClassCastException.
		JamChannelResponse jamChannelResponse = new JamChannelResponse();

		// The decimal reference id is passed through BigDecimalSqlReturnType2MyBigDecimal.convert
		// before it is stored on the entity.
		jamChannelResponse.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) cardRs
				.get("PO_INTERNAL_REFRENCE_ID")));
		jamChannelResponse.setResponseCode((Short) cardRs.get("PO_RESPONSE_CODE"));
		jamChannelResponse.setExceptionSourceId((Short) cardRs.get("PO_EXCEPTION_SOURCE_ID"));
		jamChannelResponse.setCreateDate((Integer) cardRs.get("PO_CREATE_DATE"));
		// Response time is read back as a Long, although the insert declares it as DECIMAL.
		jamChannelResponse.setResponseTime((Long) cardRs.get("PO_RESPONSE_TIME"));
		jamChannelResponse.setInsertDate((Timestamp) cardRs.get("PO_INSERT_DATE"));

		return jamChannelResponse;
	}

	
}
