/*
 * Calls three stored procedures on the fuel-subsidy side: one charges a subsidy, one reads the
 * available amount for a fuel PAN, and one records the reversal of an earlier charge.
 * setDataSource builds one SimpleJdbcCall per procedure and must run before any other method,
 * because each method uses those shared, prebuilt calls. Each method fills a
 * MapSqlParameterSource, executes its call and reads P_ERROR from the result map, where 100 and
 * negative values get special handling. Any exception, including the CallSPException raised for
 * negative codes, is rewrapped as DataAccessException with code 0. The two write methods stamp the
 * request with today's date as a yyyyMMdd integer.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.FuelSubsidyDao;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Map;

import javax.sql.DataSource;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class FuelSubsidyDaoSP implements FuelSubsidyDao{

	/**
	 * These three calls are assigned only in setDataSource, so they stay null until it is called.
	 */
	private SimpleJdbcCall updateFuelSubsidySimpleJdbcCall;
	private SimpleJdbcCall getFuelSubsidyAvailableAmountByFuelPanSimpleJdbcCall;
	private SimpleJdbcCall insertReverseFuelSubsidySimpleJdbcCall;
	

	public void setDataSource(DataSource dataSource) {
		// Metadata lookup is turned off, so the names, order and SQL types declared here must
		// match the procedure signature exactly. PO_LEVEL is read through a custom return type so
		// that the charge and reverse methods can cast it to Short.
		this.updateFuelSubsidySimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("FUEL.SIUSBSD1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters( 
								 new SqlOutParameter("P_ERROR", java.sql.Types.INTEGER),
								 new SqlParameter("PI_CREATE_DATE", java.sql.Types.INTEGER),
								 new SqlParameter("PI_INTERNAL_REFRENCE_ID", java.sql.Types.DECIMAL),
								 new SqlParameter("PI_AMOUNT", java.sql.Types.DECIMAL),
								 new SqlParameter("PI_FUEL_PAN", java.sql.Types.DECIMAL),								 
								 new SqlOutParameter("PO_LEVEL", java.sql.Types.SMALLINT ,"",new MySmallInt2ShortSqlReturnType())
								 );		
		
		// PO_AVAILABLE_AMOUNT is declared with a custom return type so its map value can be cast
		// to Long in getFuelSubsidyAvailableAmountByFuelPan.
		this.getFuelSubsidyAvailableAmountByFuelPanSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("FUEL.SGSBSDY1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters( 
								 new SqlOutParameter("P_ERROR", java.sql.Types.INTEGER),
								 new SqlOutParameter("PO_AVAILABLE_AMOUNT", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),	
								 new SqlParameter("PI_FUEL_PAN", java.sql.Types.DECIMAL)
								 );
		
		// Same layout as the charge call, plus PI_ORIGINAL_REFRENCE_ID, which ties the reversal to
		// the reference of the charge it undoes.
		this.insertReverseFuelSubsidySimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("FUEL.SIRSBSD1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(

                                 new SqlOutParameter("P_ERROR", java.sql.Types.INTEGER),
                                 new SqlParameter("PI_CREATE_DATE", java.sql.Types.INTEGER),
                                 new SqlParameter("PI_INTERNAL_REFRENCE_ID", java.sql.Types.DECIMAL),
                                 new SqlParameter("PI_ORIGINAL_REFRENCE_ID", java.sql.Types.DECIMAL),
                                 new SqlParameter("PI_AMOUNT", java.sql.Types.DECIMAL),
                                 new SqlParameter("PI_FUEL_PAN", java.sql.Types.DECIMAL),
                                                                 
                                 new SqlOutParameter("PO_LEVEL", java.sql.Types.SMALLINT ,"",new MySmallInt2ShortSqlReturnType())
                                 );	
		
	}


	/**
	 * Returns false when the procedure reports P_ERROR 100 together with PO_LEVEL 1, and throws
	 * for a negative P_ERROR. Every other combination returns true, including P_ERROR 100 with a
	 * different level.
	 */
	@Override
	public boolean updateFuelSubsidy4FuelSubsidyChargeRequest(
			BigDecimal referenceId, Long fuelPan, Long amount)
			throws DataAccessException {
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		Calendar calendar = Calendar.getInstance();
		int year =calendar.get(Calendar.YEAR);
		//Add one to month {0 - 11}
		int month =calendar.get(Calendar.MONTH)+1;
		int day =calendar.get(Calendar.DAY_OF_MONTH);
		
		// create date as yyyyMMdd
		Integer createDate = 0;
		// Builds yyyyMMdd by joining the year with the zero-padded month and day. For month 3 and
		// day 5 the padded parts are "03" and "05", so the integer is the four-digit year followed
		// by 0305. If padding throws, the stack trace is printed, createDate stays 0, and 0 is
		// still sent.
		try{
			 String monthStr = ISOUtil.zeropad(String.valueOf(month), 2);
			 String dayStr = ISOUtil.zeropad(String.valueOf(day), 2);
			 createDate = Integer.valueOf((year)+monthStr+dayStr);
		}
		catch(ISOException e){
			e.printStackTrace();
		}
		
        try{
	    	parameters.addValue("PI_CREATE_DATE", createDate);
	    	parameters.addValue("PI_INTERNAL_REFRENCE_ID", referenceId);
	    	parameters.addValue("PI_AMOUNT", amount);
	    	parameters.addValue("PI_FUEL_PAN", fuelPan);
	    	
	    	Map<String, Object> result = updateFuelSubsidySimpleJdbcCall.execute(parameters);
	    	Integer errorCode = (Integer)result.get("P_ERROR");
	    	Short status =  (Short)result.get("PO_LEVEL");	 
	    	// This check runs before the negative check. Both unboxed comparisons need P_ERROR and
	    	// PO_LEVEL to be present in the result map.
	    	if(errorCode == 100 && status == 1) return false;
	    	
	    	if(errorCode < 0) throw new CallSPException("Calling SP "+updateFuelSubsidySimpleJdbcCall.getProcedureName()+" has an error with error:"+errorCode, (short) 0); 
	    	
	    	return true;
		}
        catch(Exception e){
        	// Also catches the CallSPException thrown just above, so callers only ever receive
        	// DataAccessException.
        	throw new DataAccessException(e, (short) 0);
        }
	}


	@Override
	public Long getFuelSubsidyAvailableAmountByFuelPan(BigDecimal referenceId, Long fuelPan) throws DataAccessException {
		MapSqlParameterSource parameters = new MapSqlParameterSource();
        try{
	    	
	    	parameters.addValue("PI_FUEL_PAN", fuelPan);
	    	
	    	Map<String, Object> result = getFuelSubsidyAvailableAmountByFuelPanSimpleJdbcCall.execute(parameters);
	    	Integer errorCode = (Integer)result.get("P_ERROR");
	    	
	    	// P_ERROR 100 is reported as -1 rather than null, so callers must tell -1 apart from a
	    	// real amount.
	    	if(errorCode == 100) return -1l;
	    	
	    	if(errorCode < 0) throw new CallSPException("Calling SP "+getFuelSubsidyAvailableAmountByFuelPanSimpleJdbcCall.getProcedureName()+" has an error with error:"+errorCode, (short) 0);
	    	
	    	// The cast relies on the custom return type declared for PO_AVAILABLE_AMOUNT producing
	    	// a Long.
	    	Long availableAmount = (Long) result.get("PO_AVAILABLE_AMOUNT");
	    	return availableAmount;
	    	
		}
        catch(Exception e){
        	throw new DataAccessException(e, (short) 0);
        }
	}


	/**
	 * Returns 1 for P_ERROR 100 with PO_LEVEL 1 and 2 for P_ERROR 0 with PO_LEVEL 2, throws for a
	 * negative P_ERROR, and returns 0 otherwise. For example, P_ERROR 0 with PO_LEVEL 1 falls
	 * through to 0.
	 */
	@Override
	public int updateFuelSubsidy4FuelSubsidyChargeReverseRequest(
			BigDecimal referenceId, Long fuelPan, Long amount,
			BigDecimal originalTakeFuelSubsidyRefrenceId)
			throws DataAccessException {
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		Calendar calendar = Calendar.getInstance();
		int year =calendar.get(Calendar.YEAR);
		//Add one to month {0 - 11}
		int month =calendar.get(Calendar.MONTH)+1;
		int day =calendar.get(Calendar.DAY_OF_MONTH);
		
		// create date as yyyyMMdd
		Integer createDate = 0;
		// Same yyyyMMdd construction as in the charge method, with the same fallback to 0 if
		// padding throws.
		try{
			 String monthStr = ISOUtil.zeropad(String.valueOf(month), 2);
			 String dayStr = ISOUtil.zeropad(String.valueOf(day), 2);
			 createDate = Integer.valueOf((year)+monthStr+dayStr);
		}
		catch(ISOException e){
			e.printStackTrace();
		}
		
        try{
	    	parameters.addValue("PI_CREATE_DATE", createDate);
	    	parameters.addValue("PI_INTERNAL_REFRENCE_ID", referenceId);
	    	parameters.addValue("PI_ORIGINAL_REFRENCE_ID", originalTakeFuelSubsidyRefrenceId);
	    	parameters.addValue("PI_AMOUNT", amount);
	    	parameters.addValue("PI_FUEL_PAN", fuelPan);
	    	
	    	Map<String, Object> result = insertReverseFuelSubsidySimpleJdbcCall.execute(parameters);
	    	Integer errorCode = (Integer)result.get("P_ERROR");
	    	Short status =  (Short)result.get("PO_LEVEL");	 
	    	// The two status checks come before the negative check, and each needs both out values
	    	// to be present for unboxing.
	    	if(errorCode == 100 && status == 1) return 1;
	    	if(errorCode == 0 && status == 2) return 2;
	    	if(errorCode < 0) throw new CallSPException("Calling SP "+insertReverseFuelSubsidySimpleJdbcCall.getProcedureName()+" has an error with error:"+errorCode, (short) 0); 
	    	
	    	return 0;
		}
        catch(Exception e){
        	throw new DataAccessException(e, (short) 0);
        }
	}

}
