/*
 * Stores and loads TpTransactionResponse entities through two stored procedure calls. Both calls
 * are built in setDataSource, which must run before either method is used. The insert method packs
 * the entity fields and a year-month-day integer into named input parameters. The lookup method
 * sends only an internal reference id and rebuilds an entity from the output map in
 * TPTransactionResponseParameterizedRowMapper. Both methods read the P_ERROR output first, and
 * wrap every failure, including a negative P_ERROR, in a DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TpTransactionResponseDao;
import com.pritedex.sw.model.entity.TpTransactionResponse;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

import org.apache.tomcat.jdbc.pool.DataSource;
import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class TpTransactionResponseDaoSP implements TpTransactionResponseDao {	
	
	/**
	 * Call object for the insert procedure; it stays null until setDataSource runs.
	 */
	private SimpleJdbcCall insertTpTransactionResponseSimpleJdbcCall;
	
	/**
	 * Call object for the lookup procedure, also built only in setDataSource.
	 */
	private SimpleJdbcCall getTpTransactionResponseByIntRefIdSimpleJdbcCall;
	

	public void setDataSource(DataSource dataSource) {
			
		// Procedure metadata lookup is turned off, so Spring builds the call from the declared
		// list alone: the names, SQL types and order here must match the procedure signature, with
		// P_ERROR declared first.
		this.insertTpTransactionResponseSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("ISB.SITPTRR1")
				.withoutProcedureColumnMetaDataAccess()
		.declareParameters(new SqlParameter[]{
				new SqlOutParameter("P_ERROR", Types.INTEGER),										
				new SqlParameter("PI_EXCEPTION_SOURCE_ID", Types.SMALLINT),
			  	new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
			  	new SqlParameter("PI_PROCESSING_COMMISSION", Types.INTEGER),
			    new SqlParameter("PI_RESPONSE_CODE", Types.INTEGER),
			    new SqlParameter("PI_TRANSACTION_COMMISSION", Types.INTEGER),			    
			    new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
			    new SqlParameter("PI_RESPONSE_PRM", Types.DECIMAL),
			    new SqlParameter("PI_RESPONSE_TIME", Types.DECIMAL)
		    });
		
		this.getTpTransactionResponseByIntRefIdSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("ISB.SGTPTRR1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlParameter[] {
				    	new SqlOutParameter("P_ERROR", Types.INTEGER),				    					    					    			    
				    	new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				    	new SqlOutParameter("PO_EXCEPTION_SOURCE_ID", Types.SMALLINT, "",new MySmallInt2ShortSqlReturnType()),
				    	new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
				    	new SqlOutParameter("PO_PROCESSING_COMMISSION", Types.INTEGER),
				    	new SqlOutParameter("PO_RESPONSE_CODE", Types.INTEGER),
				    	new SqlOutParameter("PO_TRANSACTION_COMMISSION", Types.INTEGER),
				    	new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				    	new SqlOutParameter("PO_RESPONSE_PRM", Types.DECIMAL ,"",new MyDecimal2LongSqlReturnType()),
				    	new SqlOutParameter("PO_RESPONSE_TIME", Types.DECIMAL ,"",new MyDecimal2LongSqlReturnType()),
				    	new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP)
				    });
	}
	
	@Override
	public void insertTpTransactionResponse(final BigDecimal parentRef,
			final TpTransactionResponse tpTransactionResponse)
			throws DataAccessException {
		
		MapSqlParameterSource in=new MapSqlParameterSource();
		
		// Builds the create date as an integer of year digits followed by a two-digit month and a
		// two-digit day. For month 3 and day 7, for example, the padded parts are "03" and "07",
		// appended after the year.
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1.
		int currentMonth = calendar.get(Calendar.MONTH)+1;
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		Map<String,Object> out;
		// Stays 0 if zero-padding throws, and 0 is then sent as PI_CREATE_DATE.
		Integer shamsiCreatDate=0;
		String tempMonth,tempDay;
		try {
			tempMonth=ISOUtil.zeropad(String.valueOf(currentMonth), 2);
			tempDay=ISOUtil.zeropad(String.valueOf(currentDay), 2);
			shamsiCreatDate=Integer.valueOf(currentYear+""+tempMonth+tempDay);
		} catch (ISOException e1) {
			e1.printStackTrace();
		}
		
		try{
			// Every input is bound by name from the entity; parentRef is not sent to the
			// procedure.
			in.addValue("PI_EXCEPTION_SOURCE_ID",tpTransactionResponse.getExceptionSourceId());
			in.addValue("PI_CREATE_DATE",shamsiCreatDate);
			in.addValue("PI_PROCESSING_COMMISSION",tpTransactionResponse.getProcessingCommission());
			in.addValue("PI_RESPONSE_CODE",tpTransactionResponse.getResponseCode());
			in.addValue("PI_TRANSACTION_COMMISSION",tpTransactionResponse.getTransactionCommission());
			in.addValue("PI_INTERNAL_REFRENCE_ID",tpTransactionResponse.getInternalRefrenceId());
			in.addValue("PI_RESPONSE_PRM",tpTransactionResponse.getResponsePrm());
			in.addValue("PI_RESPONSE_TIME",tpTransactionResponse.getResponseTime());
			
			out=this.insertTpTransactionResponseSimpleJdbcCall.execute(in);
			// The procedure reports failure as a negative P_ERROR. The CallSPException thrown for
			// it is caught by the handler below and wrapped like any other exception.
			Integer error=(Integer) out.get("P_ERROR");
			if (error<0)
				throw new CallSPException("Calling SP "+this.insertTpTransactionResponseSimpleJdbcCall.getProcedureName()+" has an error with error:"+error, (short) 0);
		}catch(Exception e){
			throw new DataAccessException(e, (short) 0);
		}
	}	
	
	/**
	 * Returns null when the procedure sets P_ERROR to 100, and otherwise an entity filled from the
	 * output parameters; only the internal reference id is sent.
	 */
	public TpTransactionResponse getTpTransactionResponseByInternalRefrenceId(final BigDecimal parentRef,final BigDecimal internalRefrenceId) throws DataAccessException{
		
		MapSqlParameterSource in=new MapSqlParameterSource();
		TpTransactionResponse result= null;
		Map<String,Object> out;

				try{
					
					in.addValue("PI_INTERNAL_REFRENCE_ID",internalRefrenceId);
					
					out=this.getTpTransactionResponseByIntRefIdSimpleJdbcCall.execute(in);
					
				     Integer error=(Integer) out.get("P_ERROR");
					
				     // Checked before the negative test, so 100 yields null instead of an entity
				     // or an exception.
				     if(error==100)
				    	 return null;
					
				     if (error<0)
				    	 throw new CallSPException("Calling SP "+this.getTpTransactionResponseByIntRefIdSimpleJdbcCall.getProcedureName()+"has an error with error-code:"+error, (short) 0);
					
				    // Reached only for a P_ERROR that is neither 100 nor negative.
				    result = TPTransactionResponseParameterizedRowMapper(out);
					
				} catch (Exception e) {
					throw new DataAccessException(e, (short) 0);
				}
		return result;
				
	}	
	
		/**
		 * Copies each PO_ output into a new entity by cast. The Short and Long casts rely on the
		 * return-type converters declared in setDataSource, and PO_INTERNAL_REFRENCE_ID passes
		 * through BigDecimalSqlReturnType2MyBigDecimal.convert before it is set.
		 */
		private TpTransactionResponse TPTransactionResponseParameterizedRowMapper(Map map)throws SQLException {
	        TpTransactionResponse tpTransactionResponse = new TpTransactionResponse();
	        tpTransactionResponse.setExceptionSourceId((Short)map.get("PO_EXCEPTION_SOURCE_ID"));
	        tpTransactionResponse.setCreateDate((Integer)map.get("PO_CREATE_DATE"));
	        tpTransactionResponse.setProcessingCommission((Integer)map.get("PO_PROCESSING_COMMISSION"));
	        tpTransactionResponse.setResponseCode((Integer)map.get("PO_RESPONSE_CODE"));
	        tpTransactionResponse.setTransactionCommission((Integer)map.get("PO_TRANSACTION_COMMISSION"));
	        tpTransactionResponse.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)map.get("PO_INTERNAL_REFRENCE_ID")));
	        tpTransactionResponse.setResponsePrm((Long)(map.get("PO_RESPONSE_PRM")));
	        tpTransactionResponse.setResponseTime((Long)(map.get("PO_RESPONSE_TIME")));
	        tpTransactionResponse.setInsertDate((Timestamp)map.get("PO_INSERT_DATE"));
	        return tpTransactionResponse;
		  }
	
}
