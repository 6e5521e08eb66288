/*
 * Persists and reads JAM channel requests through three stored procedures in the JAM schema: one
 * insert and two lookups that return a full request row as out parameters. setDataSource prepares
 * the SimpleJdbcCall objects and must be called before anything else. The insert stamps the
 * current local date as a yyyyMMdd integer. Both lookups share one mapper that copies every out
 * parameter into a JamChannelRequest. Any exception, including a negative P_ERROR, reaches callers
 * as DataAccessException, and P_ERROR 100 from a lookup yields null.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.JamChannelRequestDao;
import com.pritedex.sw.model.entity.JamChannelRequest;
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

public class JamChannelRequestDaoSP implements JamChannelRequestDao {

	/**
	 * Built once in setDataSource and shared by all calls, so each method only supplies a fresh
	 * parameter map.
	 */
	SimpleJdbcCall insertJamChannelRequestSimpleJdbcCall;
	SimpleJdbcCall getJamChannelRequestByIntRefIdSimpleJdbcCall;
	SimpleJdbcCall getJamChannelRequestByOrgRefIdSimpleJdbcCall;
	
	public void setDataSource(DataSource dataSource) {
		// Metadata access is off, so these declarations alone define the call. The seventeen
		// inputs bind in declared order after P_ERROR, and insertJamChannelRequest must supply
		// each one under the same name.
		insertJamChannelRequestSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("JAM.SIJCHMS1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				new SqlParameter("PI_SUB_TRANSACTION", Types.SMALLINT),
				new SqlParameter("PI_STAN", Types.INTEGER),
				new SqlParameter("PI_LOCAL_DATE", Types.INTEGER),
				new SqlParameter("PI_TERMINAL_ID", Types.INTEGER),
				new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
				new SqlParameter("PI_PAN", Types.DECIMAL),
				new SqlParameter("PI_AMOUNT", Types.DECIMAL),
				new SqlParameter("PI_RRN", Types.DECIMAL),
				new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
				new SqlParameter("PI_PAYER_ID", Types.DECIMAL),
				new SqlParameter("PI_CUSTOMER_ID", Types.DECIMAL),
				new SqlParameter("PI_ACCOUNT_NUMBER", Types.DECIMAL),
				new SqlParameter("PI_MTI", Types.CHAR),
				new SqlParameter("PI_PROCESSING_CODE", Types.CHAR),
				new SqlParameter("PI_POS_CONDITION_CODE", Types.CHAR),
				new SqlParameter("PI_LOCAL_TIME", Types.CHAR)
		);
		
		// Looks a request up by internal reference id and MTI. The decimal ids, PAN, amount and
		// RRN are declared with MyDecimal2LongSqlReturnType so the mapper can cast them to Long.
		// The two reference ids stay BigDecimal and go through
		// BigDecimalSqlReturnType2MyBigDecimal instead.
		getJamChannelRequestByIntRefIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("JAM.SGJCHMI1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				new SqlParameter("PI_MTI", Types.CHAR),
				new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				new SqlOutParameter("PO_JAM_CHANNEL_REQUEST_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_SUB_TRANSACTION", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_STAN", Types.INTEGER),
				new SqlOutParameter("PO_LOCAL_DATE", Types.INTEGER),
				new SqlOutParameter("PO_TERMINAL_ID", Types.INTEGER),
				new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
				new SqlOutParameter("PO_PAN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_RRN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
				new SqlOutParameter("PO_PAYER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_CUSTOMER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_ACCOUNT_NUMBER", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_MTI", Types.CHAR),
				new SqlOutParameter("PO_PROCESSING_CODE", Types.CHAR),
				new SqlOutParameter("PO_POS_CONDITION_CODE", Types.CHAR),
				new SqlOutParameter("PO_LOCAL_TIME", Types.CHAR),
				new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP)
		);
			
		// Declares the same out list as the lookup above, so both can share one mapper, and adds
		// PI_PROCESSING_CODE as a third input. A change to either out list must be mirrored in the
		// other and in jamChannelMessageMapBasedParameterizedRowMapper.
		getJamChannelRequestByOrgRefIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("JAM.SGJCHMO1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				new SqlParameter("PI_MTI", Types.CHAR),
				new SqlParameter("PI_PROCESSING_CODE", Types.CHAR),
				new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				new SqlOutParameter("PO_JAM_CHANNEL_REQUEST_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_SUB_TRANSACTION", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
				new SqlOutParameter("PO_STAN", Types.INTEGER),
				new SqlOutParameter("PO_LOCAL_DATE", Types.INTEGER),
				new SqlOutParameter("PO_TERMINAL_ID", Types.INTEGER),
				new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
				new SqlOutParameter("PO_PAN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_RRN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
				new SqlOutParameter("PO_PAYER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_CUSTOMER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_ACCOUNT_NUMBER", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				new SqlOutParameter("PO_MTI", Types.CHAR),
				new SqlOutParameter("PO_PROCESSING_CODE", Types.CHAR),
				new SqlOutParameter("PO_POS_CONDITION_CODE", Types.CHAR),
				new SqlOutParameter("PO_LOCAL_TIME", Types.CHAR),
				new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP)
		);
	}
	
	public JamChannelRequest getJamChannelRequestByIntRefId(BigDecimal tranId, BigDecimal internalRefrenceId, String mti) throws DataAccessException{

		MapSqlParameterSource parms=new MapSqlParameterSource();
		
		try{
			parms.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);
			parms.addValue("PI_MTI",mti);

			Map outMap = getJamChannelRequestByIntRefIdSimpleJdbcCall.execute(parms);
			Integer pError = (Integer) outMap.get("P_ERROR");
			// P_ERROR 100 gives null and a negative code throws. Any other value is mapped, so
			// P_ERROR 0 returns a populated JamChannelRequest.
			if (pError==100) return null;
			if (pError<0) throw new CallSPException("Calling SP "+ getJamChannelRequestByIntRefIdSimpleJdbcCall.getProcedureName() +" has an error with error:"+pError, (short) 0);
			// Mapping runs inside the try, so a ClassCastException from a mismatched out type is
			// also wrapped into DataAccessException.
			return jamChannelMessageMapBasedParameterizedRowMapper(outMap);
		}catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}
	
	/**
	 * Passes the given reference id to the same PI_INTERNAL_REFRENCE_ID input as the other lookup,
	 * narrowed further by MTI and processing code. Handling of the result is identical.
	 */
	public JamChannelRequest getJamChannelRequestByOrgRefId(BigDecimal tranId,BigDecimal internalRefrenceId, String mti, String processingCode) throws DataAccessException{

		MapSqlParameterSource parms=new MapSqlParameterSource();
		
		try{
			parms.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);
			parms.addValue("PI_MTI",mti);
			parms.addValue("PI_PROCESSING_CODE",processingCode);

			Map outMap = getJamChannelRequestByOrgRefIdSimpleJdbcCall.execute(parms);
			Integer pError = (Integer) outMap.get("P_ERROR");
			// Same rule as the other lookup: 100 means no row and returns null, and below zero is
			// an error.
			if (pError==100) return null;
			if (pError<0) throw new CallSPException("Calling SP "+ getJamChannelRequestByOrgRefIdSimpleJdbcCall.getProcedureName() +" has an error with error:"+pError, (short) 0);
			return jamChannelMessageMapBasedParameterizedRowMapper(outMap);
		}catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}


	
	public void insertJamChannelRequest(BigDecimal tranId, JamChannelRequest jamChannelRequests) throws DataAccessException{

		MapSqlParameterSource parms=new MapSqlParameterSource();
		
		// create date as yyyyMMdd
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        
        // Stays 0 if zero-padding throws ISOException, and the request is then inserted with a
        // create date of 0.
        Integer createDate=0;
		try {
	        String formatedMonth = ISOUtil.zeropad(String.valueOf(month), 2);
			String formatedDay = ISOUtil.zeropad(String.valueOf(day), 2);
			// Two-digit month and day keep the string at yyyyMMdd length: a year followed by 11
			// and 02 becomes one eight-digit integer.
			String strCreateDate = year + formatedMonth + formatedDay;
			createDate=Integer.valueOf(strCreateDate);
		} catch (ISOException e) {
			e.printStackTrace();
		}
		
		try{
			// Each getter value is bound as returned, and a null is sent as SQL NULL of the type
			// declared in setDataSource.
			parms.addValue("PI_INTERNAL_REFRENCE_ID", jamChannelRequests.getInternalRefrenceId());
			parms.addValue("PI_SUB_TRANSACTION", jamChannelRequests.getSubTransaction());
			parms.addValue("PI_STAN", jamChannelRequests.getStan());
			parms.addValue("PI_LOCAL_DATE", jamChannelRequests.getLocalDate());
			parms.addValue("PI_TERMINAL_ID", jamChannelRequests.getTerminalId());
			parms.addValue("PI_CREATE_DATE", createDate);
			parms.addValue("PI_PAN", jamChannelRequests.getPan());
			parms.addValue("PI_AMOUNT", jamChannelRequests.getAmount());
			parms.addValue("PI_RRN", jamChannelRequests.getRrn());
			parms.addValue("PI_ORIGINAL_REFRENCE_ID", jamChannelRequests.getOriginalRefrenceId());
			parms.addValue("PI_PAYER_ID", jamChannelRequests.getPayerId());
			parms.addValue("PI_CUSTOMER_ID", jamChannelRequests.getCustomerId());
			parms.addValue("PI_ACCOUNT_NUMBER", jamChannelRequests.getAccountNumber());
			parms.addValue("PI_MTI", jamChannelRequests.getMti());
			parms.addValue("PI_PROCESSING_CODE", jamChannelRequests.getProcessingCode());
			parms.addValue("PI_POS_CONDITION_CODE", jamChannelRequests.getPosConditionCode());
			parms.addValue("PI_LOCAL_TIME", jamChannelRequests.getLocalTime());
					
			Map outMap = insertJamChannelRequestSimpleJdbcCall.execute(parms);
			Integer pError = (Integer) outMap.get("P_ERROR");
			// Only a negative P_ERROR fails the insert. The CallSPException is caught by the
			// surrounding catch and rethrown as DataAccessException.
			if (pError<0) throw new CallSPException("Calling SP "+ insertJamChannelRequestSimpleJdbcCall.getProcedureName() +" has an error with error:"+pError, (short) 0);
			
		}catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	
	}	
	
	/**
	 * Copies each out parameter by name. Every cast must match the type produced for that
	 * parameter: Long for decimals read through MyDecimal2LongSqlReturnType, Short for the small
	 * int, Integer for INTEGER, String for CHAR and Timestamp for TIMESTAMP.
	 */
	public JamChannelRequest jamChannelMessageMapBasedParameterizedRowMapper(Map rs) throws SQLException { 
		JamChannelRequest jamChannelRequest = new JamChannelRequest();

		// Both reference ids keep the BigDecimal returned by the converter, with no truncation to
		// a long.
		jamChannelRequest.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)rs.get("PO_INTERNAL_REFRENCE_ID")));
		jamChannelRequest.setJamChannelRequestId((Long)rs.get("PO_JAM_CHANNEL_REQUEST_ID"));
		jamChannelRequest.setSubTransaction((java.lang.Short)rs.get("PO_SUB_TRANSACTION"));
		jamChannelRequest.setStan((java.lang.Integer)rs.get("PO_STAN"));
		jamChannelRequest.setLocalDate((java.lang.Integer)rs.get("PO_LOCAL_DATE"));
		jamChannelRequest.setTerminalId((java.lang.Integer)rs.get("PO_TERMINAL_ID"));
		jamChannelRequest.setCreateDate((java.lang.Integer)rs.get("PO_CREATE_DATE"));
		jamChannelRequest.setPan((java.lang.Long)rs.get("PO_PAN"));
		jamChannelRequest.setAmount((java.lang.Long)rs.get("PO_AMOUNT"));
		jamChannelRequest.setRrn((java.lang.Long)rs.get("PO_RRN"));
		jamChannelRequest.setOriginalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)rs.get("PO_ORIGINAL_REFRENCE_ID")));
		jamChannelRequest.setPayerId((java.lang.Long)rs.get("PO_PAYER_ID"));
		jamChannelRequest.setCustomerId((java.lang.Long)rs.get("PO_CUSTOMER_ID"));
		jamChannelRequest.setAccountNumber((java.lang.Long)rs.get("PO_ACCOUNT_NUMBER"));
		jamChannelRequest.setMti((java.lang.String)rs.get("PO_MTI"));
		jamChannelRequest.setProcessingCode((java.lang.String)rs.get("PO_PROCESSING_CODE"));
		jamChannelRequest.setPosConditionCode((java.lang.String)rs.get("PO_POS_CONDITION_CODE"));
		jamChannelRequest.setLocalTime((java.lang.String)rs.get("PO_LOCAL_TIME"));
		// The insert timestamp comes only from the procedure; insertJamChannelRequest never sends
		// one.
		jamChannelRequest.setInsertDate((Timestamp)rs.get("PO_INSERT_DATE"));
		return jamChannelRequest; 
	}
}
