/*
 * Stores ISO channel responses and reads them back through three stored procedures in the ISO
 * schema: one inserts a response row, and two return a response code, one of them together with an
 * internal reference id. setDataSource builds every SimpleJdbcCall and must run before any other
 * method. Each method then fills a fresh MapSqlParameterSource, executes its call and checks the
 * P_ERROR out value. Every failure, including a negative P_ERROR, reaches callers as
 * DataAccessException, while the two readers turn P_ERROR 100 into a null result.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.IsoChannelResponseDao;
import com.pritedex.sw.model.entity.IsoChannelResponse;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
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

public class IsoChannelResponseDaoSP implements IsoChannelResponseDao {

	/**
	 * Each field holds one prepared call, built once in setDataSource and reused by every request.
	 */
	private SimpleJdbcCall insertIspChannelResponseSimpleJdbcCall;
	private SimpleJdbcCall getPosTransferAuthorizationBaseOnIsoChannelReqResSimpleJdbcCall;
	private SimpleJdbcCall getIsoChannelResponseByInternalRefrenceNumberSimpleJdbcCall;
	
	public void setDataSource(DataSource dataSource) {
		// Column metadata lookup is disabled, so Spring uses only the parameters declared here and
		// binds them in this order. Names, SQL types and order must therefore match the procedure
		// signature, with P_ERROR declared first as an out value.
		insertIspChannelResponseSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISO.SIICRSP1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_EXCEPTION_SOURCE_ID", Types.SMALLINT),
				new SqlParameter("PI_RESPONSE_CODE", Types.SMALLINT),
				new SqlParameter("PI_RESPONSE_PRM", Types.INTEGER),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
				new SqlParameter("PI_RESPONSE_TIME", Types.DECIMAL),
				new SqlParameter("PI_CREATE_DATE", Types.INTEGER)
		);
		
		// Takes terminal id, RRN and PAN and returns an internal reference id and a response code.
		// The code is read through MySmallInt2ShortSqlReturnType so the mapper can cast it to
		// Short.
		getPosTransferAuthorizationBaseOnIsoChannelReqResSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISO.SGPTABI1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
				new SqlParameter("PI_RRN", Types.DECIMAL),
				new SqlParameter("PI_PAN", Types.DECIMAL),
				new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				new SqlOutParameter("PO_RESPONSE_CODE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType())
		);
		
		getIsoChannelResponseByInternalRefrenceNumberSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISO.SGICRQI1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				new SqlOutParameter("PO_RESPONSE_CODE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType())
		);
	}
	
	public void insertIsoChannelResponse(BigDecimal tranId, IsoChannelResponse isoResponses) throws DataAccessException{

		MapSqlParameterSource parms=new MapSqlParameterSource();
		
		// create date as yyyyMMdd
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
     
        // Stays 0 if zero-padding throws ISOException, and in that case the row is inserted with a
        // create date of 0.
        Integer createDate=0;
		try {
	        String formatedMonth = ISOUtil.zeropad(String.valueOf(month), 2);
			String formatedDay = ISOUtil.zeropad(String.valueOf(day), 2);
			// Month and day are padded to two digits so the concatenation is always yyyyMMdd: a
			// year followed by 03 and 07 forms an eight-digit string, which Integer.valueOf turns
			// into a number.
			String strCreateDate = year + formatedMonth + formatedDay;
			createDate=Integer.valueOf(strCreateDate);
		} catch (ISOException e) {
			e.printStackTrace();
		}
		
		try{
			parms.addValue("PI_EXCEPTION_SOURCE_ID", isoResponses.getExceptionSourceId());
			parms.addValue("PI_INTERNAL_REFRENCE_ID", isoResponses.getInternalRefrenceId());
			parms.addValue("PI_ORIGINAL_REFRENCE_ID", isoResponses.getOriginalRefrenceId());
			parms.addValue("PI_RESPONSE_CODE", isoResponses.getResponseCode());
			parms.addValue("PI_RESPONSE_PRM", isoResponses.getResponsePrm());
			parms.addValue("PI_RESPONSE_TIME", isoResponses.getResponseTime());
			parms.addValue("PI_CREATE_DATE", createDate);
					
			Map outMap = insertIspChannelResponseSimpleJdbcCall.execute(parms);
			Integer pError = (Integer) outMap.get("P_ERROR");
			// Only a negative P_ERROR counts as failure here, so zero or any positive code is
			// accepted. This CallSPException is caught just below and wrapped, so callers only
			// ever see DataAccessException.
			if (pError<0) throw new CallSPException("Calling SP "+ insertIspChannelResponseSimpleJdbcCall.getProcedureName() +" has an error with error:"+pError, (short) 0);
			
		}catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}
	
	public IsoChannelResponse getPosTransferAuthorizationBaseOnIsoChannelReqRes(BigDecimal posTrnsId,Long terminalId,Long rrn,long pan){

		MapSqlParameterSource parms=new MapSqlParameterSource();
		
		try{
			parms.addValue("PI_TERMINAL_ID", terminalId);
			parms.addValue("PI_RRN", rrn);
			parms.addValue("PI_PAN", pan);
			
			Map outMap = getPosTransferAuthorizationBaseOnIsoChannelReqResSimpleJdbcCall.execute(parms);
			Integer pError = (Integer) outMap.get("P_ERROR");
			// P_ERROR 100 yields null and a negative code throws. Any other non-negative value
			// goes on to mapping: 0 gives a mapped response, 100 gives null, and -1 gives
			// DataAccessException.
			if (pError==100) return null;
			if (pError<0) throw new CallSPException("Calling SP "+ getPosTransferAuthorizationBaseOnIsoChannelReqResSimpleJdbcCall.getProcedureName() +" has an error with error:"+pError, (short) 0);
			return isoChannelResponseMapBasedParameterizedRowMapper(outMap);
		}catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}
	
	public Short getIsoChannelResponseByInternalRefrenceNumber(
			BigDecimal posTrnsId, BigDecimal internalRefrenceNumber) {
		MapSqlParameterSource parms=new MapSqlParameterSource();
		
		try{
			parms.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceNumber);
			
			Map outMap = getIsoChannelResponseByInternalRefrenceNumberSimpleJdbcCall.execute(parms);
			Integer pError = (Integer) outMap.get("P_ERROR");
			if (pError==100) return null;
			if (pError<0) throw new CallSPException("Calling SP "+ getIsoChannelResponseByInternalRefrenceNumberSimpleJdbcCall.getProcedureName() +" has an error with error:"+pError, (short) 0);
			// Only the response code is returned. The cast relies on the return type declared for
			// PO_RESPONSE_CODE in setDataSource.
			return (Short)outMap.get("PO_RESPONSE_CODE");
		}catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	
	}
	
	public IsoChannelResponse isoChannelResponseMapBasedParameterizedRowMapper(Map rs)  throws SQLException { 
		IsoChannelResponse posTransferAuthorization = new IsoChannelResponse();
		
		// The reference id is set only when the procedure returned one. longValue drops any
		// fractional part of the converted value, so 123.9 would be stored as 123.
		if (rs.get("PO_INTERNAL_REFRENCE_ID")!=null){
			BigDecimal decimal = BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)rs.get("PO_INTERNAL_REFRENCE_ID"));
			posTransferAuthorization.setInternalRefrenceId(new BigDecimal(decimal.longValue()));
		}
		// Set without a check, so a null out value leaves a null response code.
		posTransferAuthorization.setResponseCode((java.lang.Short)rs.get("PO_RESPONSE_CODE"));
		
		return posTransferAuthorization; 
	}
}
