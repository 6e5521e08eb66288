/*
 * Wraps a set of stored procedures, each qualified with "ISO.", that record incoming channel
 * requests and look them up again by terminal, reference, date, time and message fields.
 * setDataSource must run first, because it builds one SimpleJdbcCall per procedure. Each data
 * method then fills a MapSqlParameterSource, executes the matching call and reads the P_ERROR out
 * value. The methods that check for it treat 100 as no match, and every method turns a negative
 * value into a CallSPException, which like any other failure reaches the caller wrapped in a
 * DataAccessException. An optional Ehcache cache, switched on by setCache, lets
 * insertIsoChannelRequest store an internal reference id that
 * getInternalRefrenceIdFromISOChannelRequest can later return without touching the database.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.IsoChannelRequestDao;
import com.pritedex.sw.model.entity.IsoChannelRequest;
import com.pritedex.sw.model.entity.TerminalAssign;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class IsoChannelRequestDaoSP implements IsoChannelRequestDao
{

	/**
	 * Prepared procedure calls, one per database operation, reused across requests. Each stays
	 * null until setDataSource assigns it, so a data method called earlier hits a
	 * NullPointerException at execute, which its catch block wraps as a DataAccessException.
	 */
	private SimpleJdbcCall insertIoChannelRequestDaoSPSimpleJdbcCall;
	private SimpleJdbcCall isIsoChannelRequestDuplicatedSimpleJdbcCall;
	private SimpleJdbcCall getInternalRefrenceIdFromISOChannelRequestSimpleJdbcCall;
	private SimpleJdbcCall isOfflineMessageDuplicateBaseOnIsoChannelRequestAndResponseSimpleJdbcCall;
	private SimpleJdbcCall getPosTransferAuthorizationMessageInIsoChannelRequestSimpleJdbcCall;
	private SimpleJdbcCall isRefundOriginalTransactionExistSimpleJdbcCall;
	private SimpleJdbcCall getIsoChannelRequestByInternalRefrenceNumberSimpleJdbcCall;
	private SimpleJdbcCall getInternalRefrenceIdFromISOChannelRequest4ATMSimpleJdbcCall;
	private SimpleJdbcCall getOrignalISOChannelRequest4ATMReversalSimpleJdbcCall;
	private SimpleJdbcCall insertIsoChannelRequestAndGetTerminalAssignSimpleJdbcCall;
	

	/**
	 * Caching stays off unless setCache is called. The lookup and store paths test this flag
	 * before touching cache, so cache may safely remain null while the flag is false.
	 */
	boolean useCache=false;
	/**
	 * Shared by insertIsoChannelRequest, which stores entries, and the two internal-reference
	 * lookups, which read them. Entries map a '-'-joined key string to a BigDecimal internal
	 * reference id.
	 */
	Cache cache;
	/**
	 * Assigning a cache also turns caching on, and no method in this class turns it off again.
	 */
	public void setCache(Cache cache)
	{
		this.cache=cache;
		useCache=true;
	}		

	/**
	 * Builds every procedure call from the same DataSource. Column metadata lookup is switched
	 * off, so each call's parameter list comes only from the declarations below. Their order and
	 * SQL types must match the procedure signature, and their names must match the keys the data
	 * methods put into their parameter maps. Calling this again replaces all calls at once.
	 */
	public void setDataSource(DataSource dataSource)
	{
		// The plain insert takes the full set of request fields and returns only P_ERROR.
		// insertIsoChannelRequest supplies these values by name.
		this.insertIoChannelRequestDaoSPSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISO.SIICRSQ1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR",Types.INTEGER ),
				new SqlParameter("PI_CHANNEL_TYPE",Types.SMALLINT ),
				new SqlParameter("PI_STAN",Types.INTEGER ),
				new SqlParameter("PI_LOCAL_DATE",Types.INTEGER ),
				new SqlParameter("PI_CREATE_DATE",Types.INTEGER ),
				new SqlParameter("PI_CREATE_DATE",Types.INTEGER ),
				new SqlParameter("PI_MESSAGE_REASON_CODE",Types.INTEGER ),
				new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL ),
				new SqlParameter("PI_ADDITIONAL_INFORMATION",Types.DECIMAL ),
				new SqlParameter("PI_CHANNEL_TYPE_PRM",Types.DECIMAL ),
				new SqlParameter("PI_MTI_PRM",Types.DECIMAL ),
				new SqlParameter("PI_PAN",Types.DECIMAL ),
				new SqlParameter("PI_AMOUNT",Types.DECIMAL ),
				new SqlParameter("PI_RRN",Types.DECIMAL ),
				new SqlParameter("PI_PAYER_ID",Types.DECIMAL ),
				new SqlParameter("PI_FUEL_PAN",Types.DECIMAL ),
				new SqlParameter("PI_ORIGINAL_REFRENCE_ID",Types.DECIMAL ),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID",Types.DECIMAL ),
				new SqlParameter("PI_MTI",Types.CHAR ),
				new SqlParameter("PI_PROCESSING_CODE",Types.CHAR ),
				new SqlParameter("PI_LOCAL_TIME ",Types.CHAR ),
				new SqlParameter("PI_POS_CONDITION_CODE",Types.VARCHAR ),				
				new SqlParameter("PI_VERSION_NUMBER",Types.VARCHAR ),
				new SqlParameter("PI_TERMINAL_HARDWARE_SERIAL",Types.VARCHAR ),
				new SqlParameter("PI_INSTALLER_CODE",Types.VARCHAR ),
				new SqlParameter("PI_APPLICATION_NAME",Types.VARCHAR ),
				new SqlParameter("PI_BILL_PAYMENT_ID",Types.VARCHAR ),				
				new SqlParameter("PI_SECOND_PAN",Types.DECIMAL )				
				);

		// Duplicate check by channel, date, STAN, RRN, internal reference, terminal, time and
		// hardware serial. It returns P_ERROR plus PO_ISEXIT, which isIsoChannelRequestDuplicated
		// compares with 1.
		this.isIsoChannelRequestDuplicatedSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISO.SGICRSQ1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR",Types.INTEGER ),
				new SqlParameter("PI_CHANNEL_TYPE",Types.SMALLINT ),
				new SqlParameter("PI_LOCAL_DATE",Types.INTEGER ),
				new SqlParameter("PI_STAN",Types.INTEGER ),
				new SqlParameter("PI_RRN",Types.DECIMAL ),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID",Types.DECIMAL ),
				new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL ),
				new SqlParameter("PI_LOCAL_TIME",Types.CHAR ),
				new SqlParameter("PI_TERMINAL_HARDWARE_SERIAL",Types.VARCHAR ),
				new SqlOutParameter("PO_ISEXIT",Types.SMALLINT )
				);
		
		// Looks up an internal reference id by channel type, date, terminal, RRN, MTI, processing
		// code and local time. This is the database path behind the cached lookup in
		// getInternalRefrenceIdFromISOChannelRequest.
		this.getInternalRefrenceIdFromISOChannelRequestSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISO.SGIIRSQ1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(		
				 new SqlOutParameter("P_ERROR",Types.INTEGER )
				,new SqlParameter("PI_CHANNEL_TYPE",Types.SMALLINT )
				,new SqlParameter("PI_LOCAL_DATE",Types.INTEGER )
				,new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL )
				,new SqlParameter("PI_RRN",Types.DECIMAL )
				,new SqlParameter("PI_MTI",Types.CHAR )
				,new SqlParameter("PI_PROCESSING_CODE",Types.CHAR )
				,new SqlParameter("PI_LOCAL_TIME",Types.CHAR )
				,new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",Types.DECIMAL )								 
				);
		
		// Offline duplicate check using date, RRN, terminal, time, processing code and MTI,
		// without channel type. Its PO_ISEXIT is read as a number and tested for being above zero.
		this.isOfflineMessageDuplicateBaseOnIsoChannelRequestAndResponseSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("ISO.SGIOMDR1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(		
						 new SqlOutParameter("P_ERROR",Types.INTEGER )
						,new SqlParameter("PI_LOCAL_DATE",Types.INTEGER )
						,new SqlParameter("PI_RRN",Types.DECIMAL )
						,new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL )
						,new SqlParameter("PI_LOCAL_TIME",Types.CHAR )
						,new SqlParameter("PI_PROCESSING_CODE",Types.CHAR )
						,new SqlParameter("PI_MTI",Types.CHAR )
						,new SqlOutParameter("PO_ISEXIT",Types.SMALLINT )												
						);
	    
		// Looks up by terminal, RRN and PAN. The calling method reads only PO_INTERNAL_REFRENCE_ID
		// from the result.
		this.getPosTransferAuthorizationMessageInIsoChannelRequestSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISO.SGPTAMQ1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
		         new SqlOutParameter("P_ERROR",Types.INTEGER )
				,new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL )
				,new SqlParameter("PI_RRN",Types.DECIMAL )
				,new SqlParameter("PI_PAN",Types.DECIMAL )
				,new SqlOutParameter("PO_RESPONSE_CODE",Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType() )								
				,new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",Types.DECIMAL)
				)	;
		
		// Takes only the internal reference id and the terminal id.
		// isRefundOriginalTransactionExist checks whether PO_ISEXIT is present at all.
		this.isRefundOriginalTransactionExistSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISO.SGIROTE1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(		
				 new SqlOutParameter("P_ERROR",Types.INTEGER )
				,new SqlParameter("PI_INTERNAL_REFRENCE_ID",Types.DECIMAL )
				,new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL )				
				,new SqlOutParameter("PO_ISEXIT",Types.SMALLINT )												
				);
		
		// The outputs declared with MyDecimal2LongSqlReturnType, PO_AMOUNT and
		// PO_ADDITIONAL_INFORMATION, are the ones getIsoChannelRequestByInternalRefrenceNumber
		// casts to Long. The CHAR and VARCHAR outputs are cast to String.
		this.getIsoChannelRequestByInternalRefrenceNumberSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISO.SGICRBI1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(		
				 new SqlOutParameter("P_ERROR",Types.INTEGER )				
				,new SqlParameter("PI_INTERNAL_REFRENCE_ID",Types.DECIMAL )								
				,new SqlOutParameter("PO_AMOUNT",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType() )				
				,new SqlOutParameter("PO_MTI",Types.CHAR)
				,new SqlOutParameter("PO_PROCESSING_CODE",Types.CHAR)								
				,new SqlOutParameter("PO_ADDITIONAL_INFORMATION",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType())
				,new SqlOutParameter("PO_BILL_PAYMENT_ID",Types.VARCHAR )					
				);
		
		// Same inputs as the non-ATM reference lookup except channel type. It returns the internal
		// reference id as a plain DECIMAL.
		this.getInternalRefrenceIdFromISOChannelRequest4ATMSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("ISO.SGIFATM1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(		
						 new SqlOutParameter("P_ERROR",Types.INTEGER )				
						,new SqlParameter("PI_LOCAL_DATE",Types.INTEGER )
						,new SqlParameter("PI_RRN",Types.DECIMAL )
						,new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL )
						,new SqlParameter("PI_MTI",Types.CHAR )
						,new SqlParameter("PI_PROCESSING_CODE",Types.CHAR )
						,new SqlParameter("PI_LOCAL_TIME",Types.CHAR )
						,new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",Types.DECIMAL )								 
						);
		// Same six inputs as the ATM reference lookup. It additionally returns PO_PAN and
		// PO_SECOND_PAN, declared with MyDecimal2LongSqlReturnType because
		// getOrignalISOChannelRequest4ATMReversal casts both to Long.
		this.getOrignalISOChannelRequest4ATMReversalSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("ISO.SGIFRVS1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(		
						 new SqlOutParameter("P_ERROR",Types.INTEGER )				
						,new SqlParameter("PI_LOCAL_DATE",Types.INTEGER )
						,new SqlParameter("PI_RRN",Types.DECIMAL )
						,new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL )
						,new SqlParameter("PI_MTI",Types.CHAR )
						,new SqlParameter("PI_PROCESSING_CODE",Types.CHAR )
						,new SqlParameter("PI_LOCAL_TIME",Types.CHAR )
						,new SqlOutParameter("PO_PAN",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType() )
						,new SqlOutParameter("PO_SECOND_PAN",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType() )
						,new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",Types.DECIMAL )
					);
		
		// Inserts a request with the same inputs as the plain insert plus PI_STERMINAL_ID, and
		// returns a terminal assignment as out parameters. The SMALLINT outputs declared with
		// MySmallInt2ShortSqlReturnType are the ones cast to Short, and the DECIMAL outputs with
		// MyDecimal2LongSqlReturnType the ones cast to Long, in
		// terminalAssignMapBasedParameterizedRowMapper. Changing a converter here needs the
		// matching cast changed there. Otherwise the mapper throws ClassCastException inside the
		// caller's try block, and the error surfaces as a DataAccessException.
		this.insertIsoChannelRequestAndGetTerminalAssignSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("ISO.SIGITTA1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(				
						 new SqlOutParameter("P_ERROR",Types.INTEGER )
						,new SqlParameter("PI_CHANNEL_TYPE",Types.SMALLINT )
						,new SqlParameter("PI_STAN",Types.INTEGER )
						,new SqlParameter("PI_LOCAL_DATE",Types.INTEGER )
						,new SqlParameter("PI_CREATE_DATE",Types.INTEGER )
						,new SqlParameter("PI_CREATE_DATE",Types.INTEGER )
						,new SqlParameter("PI_MESSAGE_REASON_CODE",Types.INTEGER )
						,new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL )
						,new SqlParameter("PI_ADDITIONAL_INFORMATION",Types.DECIMAL )
						,new SqlParameter("PI_CHANNEL_TYPE_PRM",Types.DECIMAL )
						,new SqlParameter("PI_MTI_PRM",Types.DECIMAL )
						,new SqlParameter("PI_PAN",Types.DECIMAL )
						,new SqlParameter("PI_AMOUNT",Types.DECIMAL )
						,new SqlParameter("PI_RRN",Types.DECIMAL )
						,new SqlParameter("PI_PAYER_ID",Types.DECIMAL )
						,new SqlParameter("PI_FUEL_PAN",Types.DECIMAL )
						,new SqlParameter("PI_ORIGINAL_REFRENCE_ID",Types.DECIMAL )
						,new SqlParameter("PI_INTERNAL_REFRENCE_ID",Types.DECIMAL )
						,new SqlParameter("PI_MTI",Types.CHAR )
						,new SqlParameter("PI_PROCESSING_CODE",Types.CHAR )
						,new SqlParameter("PI_LOCAL_TIME ",Types.CHAR )
						,new SqlParameter("PI_POS_CONDITION_CODE",Types.VARCHAR )				
						,new SqlParameter("PI_VERSION_NUMBER",Types.VARCHAR )
						,new SqlParameter("PI_TERMINAL_HARDWARE_SERIAL",Types.VARCHAR )
						,new SqlParameter("PI_INSTALLER_CODE",Types.VARCHAR )
						,new SqlParameter("PI_APPLICATION_NAME",Types.VARCHAR )
						,new SqlParameter("PI_BILL_PAYMENT_ID",Types.VARCHAR )				
						,new SqlParameter("PI_SECOND_PAN",Types.DECIMAL )
						
						,new SqlParameter("PI_STERMINAL_ID",Types.DECIMAL )
						
						,new SqlOutParameter("PO_STATUS",Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType() )
						,new SqlOutParameter("PO_INIT_STATUS",Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType() )
						,new SqlOutParameter("PO_MARKETING_APPROVAL",Types.SMALLINT )
						,new SqlOutParameter("PO_CREATE_DATE",Types.INTEGER )
						,new SqlOutParameter("PO_FIRST_INIT_DATE",Types.INTEGER )
						,new SqlOutParameter("PO_TERMINAL_ASSIGN_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType() )
						,new SqlOutParameter("PO_TERMINAL_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType() )
						,new SqlOutParameter("PO_TERMINAL_HARDWARE_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType() )
						,new SqlOutParameter("PO_ACCOUNT_NUMBER",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType() )
						,new SqlOutParameter("PO_CONTRACT_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType() )
						,new SqlOutParameter("PO_CUSTOMER_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType() )
						,new SqlOutParameter("PO_CAST_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType() )
						,new SqlOutParameter("PO_TERMINAL_TYPE_PRM",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType() )
						,new SqlOutParameter("PO_CUSTOMER_BRANCH_ID",Types.DECIMAL,"",new MyDecimal2LongSqlReturnType() )
						,new SqlOutParameter("PO_TERMINAL_APPLICATION_ID",Types.DECIMAL )
						,new SqlOutParameter("PO_MARKETER_ID",Types.DECIMAL )
						,new SqlOutParameter("PO_TERMINAL_HARDWARE_SERIAL",Types.VARCHAR )
						,new SqlOutParameter("PO_TERMINAL_IP",Types.VARCHAR )
						,new SqlOutParameter("PO_TERMINAL_COMMAND",Types.VARCHAR )
						,new SqlOutParameter("PO_TERMINAL_FIX_MESSAGE",Types.VARCHAR )
						,new SqlOutParameter("PO_TERMINAL_SUPPORT_TEL_NO",Types.VARCHAR )
						,new SqlOutParameter("PO_TMS_ID",Types.VARCHAR )
						,new SqlOutParameter("PO_APPLICATION_NAME",Types.VARCHAR )
						,new SqlOutParameter("PO_APPLICATION_VERSION",Types.VARCHAR )
						,new SqlOutParameter("PO_CURRENT_APPLICATION_NAME",Types.VARCHAR )
						,new SqlOutParameter("PO_CURRENT_APPLICATION_VERSION",Types.VARCHAR )
						,new SqlOutParameter("PO_MAC_KEY",Types.CHAR )
						,new SqlOutParameter("PO_MASTER_KEY",Types.CHAR )
						,new SqlOutParameter("PO_PIN_BLOCK_KEY",Types.CHAR )
						,new SqlOutParameter("PO_FIT_GROUP_ID",Types.INTEGER )
						,new SqlOutParameter("PO_COMMAND_PARAMETER",Types.VARCHAR )
						,new SqlOutParameter("PO_SHAPARAK_FLAG",Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType() )
						,new SqlOutParameter("PO_LEVEL",Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType() )
			);
		 
	}

	/**
	 * Returns the internal reference id for an ATM message, or null when P_ERROR is 100. With
	 * caching on, a hit returns at once without a database call. A miss queries the procedure, and
	 * this method does not write the result back to the cache.
	 */
	@Override
	public BigDecimal getInternalRefrenceIdFromISOChannelRequest4ATM(BigDecimal signatory, String mti, Long terminalId,Long rrn,Integer localDate,String processingCode,String locaTime)
			throws DataAccessException
	{
				
		MapSqlParameterSource in = new MapSqlParameterSource();
				
		// Joins six inputs with '-' in this order: mti, terminal, rrn, local time, local date,
		// processing code. For example, mti "0200", terminal 5, rrn 77, time "101010", date 12 and
		// code "000000" give "0200-5-77-101010-12-000000". A null input appears as the text
		// "null". This layout has no channel type and a different order from the key
		// insertIsoChannelRequest writes.
		String key = mti+"-"+terminalId+"-"+rrn+"-"+locaTime+"-"+localDate+"-"+processingCode;
		
		if(useCache)
		{
			// The lookup runs before the try block, so a failure in cache.get or in the BigDecimal
			// cast is not wrapped in a DataAccessException.
			Element elm=cache.get(key);
			if(elm!=null)
			{	
				BigDecimal val= (BigDecimal)elm.getObjectValue();				
				return val;
			}
		}
												
		try
		{						
			in.addValue("PI_TERMINAL_ID", terminalId);
			in.addValue("PI_LOCAL_DATE", localDate);
			in.addValue("PI_LOCAL_TIME",  locaTime);
			in.addValue("PI_MTI", mti);
			in.addValue("PI_RRN",rrn);
			in.addValue("PI_PROCESSING_CODE", processingCode);
				
			Map values = getInternalRefrenceIdFromISOChannelRequest4ATMSimpleJdbcCall.execute(in);
			
			// P_ERROR is unboxed in the comparisons below, so a missing value throws
			// NullPointerException, which the catch wraps. Code 100 means no match, and a negative
			// code is an error. Any other value, including positive codes other than 100, goes on
			// to read the out value.
			Integer error = (Integer)values.get("P_ERROR");
			if (error == 100) return null;
			// The CallSPException is thrown inside the try block, so the caller only ever sees it
			// as the cause of a DataAccessException.
			if (error < 0) throw new CallSPException("Calling SP " + this.getInternalRefrenceIdFromISOChannelRequest4ATMSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			BigDecimal rs= BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)values.get("PO_INTERNAL_REFRENCE_ID"));						
			return rs;
		}
		catch (Exception ex)
		{
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Finds the original request for an ATM reversal by the same six fields as the ATM reference
	 * lookup. It returns null when P_ERROR is 100. No cache is consulted.
	 */
	@Override
	public IsoChannelRequest getOrignalISOChannelRequest4ATMReversal(BigDecimal signatory, String mti, Long terminalId,Long rrn,Integer localDate,String processingCode,String locaTime)
			throws DataAccessException
	{
		MapSqlParameterSource in = new MapSqlParameterSource();
		IsoChannelRequest isoChannelRequest = new IsoChannelRequest();
		
		try
		{
			in.addValue("PI_TERMINAL_ID", terminalId);
			in.addValue("PI_LOCAL_DATE", localDate);
			in.addValue("PI_LOCAL_TIME",  locaTime);
			in.addValue("PI_MTI", mti);
			in.addValue("PI_RRN",rrn);
			in.addValue("PI_PROCESSING_CODE", processingCode);
				
			Map values = getOrignalISOChannelRequest4ATMReversalSimpleJdbcCall.execute(in);
			
			Integer error = (Integer)values.get("P_ERROR");
			if (error == 100) return null;
			if (error < 0) throw new CallSPException("Calling SP " + this.getOrignalISOChannelRequest4ATMReversalSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			// Only three fields are filled: internal reference id, pan and second pan. Every other
			// property of the returned object keeps the entity's defaults.
			isoChannelRequest.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)values.get("PO_INTERNAL_REFRENCE_ID")));
			isoChannelRequest.setPan((Long)values.get("PO_PAN"));
			isoChannelRequest.setSecondPan((Long)values.get("PO_SECOND_PAN"));
			return isoChannelRequest;
		}
		catch (Exception ex)
		{
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Inserts the request and gets the terminal assignment back in one procedure call. It returns
	 * null when P_ERROR is 100; otherwise it returns the out values converted by
	 * terminalAssignMapBasedParameterizedRowMapper. Unlike insertIsoChannelRequest, this path
	 * stores nothing in the cache.
	 */
	@Override
	public TerminalAssign insertIsoChannelRequestAndGetTerminalAssign(BigDecimal signatory, Long sterminalId,IsoChannelRequest isoChannelRequest) throws DataAccessException 
	{
		TerminalAssign rs=null;
		MapSqlParameterSource in = new MapSqlParameterSource();
		
		try 
		{
			// Keys are matched by name against the parameters declared for this call, so the
			// spelling of each key must follow setDataSource exactly.
			in.addValue("PI_ADDITIONAL_INFORMATION", isoChannelRequest.getAdditionalInformation() );
			in.addValue("PI_AMOUNT", isoChannelRequest.getAmount() );
			in.addValue("PI_APPLICATION_NAME", isoChannelRequest.getApplicationName() );
			in.addValue("PI_BILL_PAYMENT_ID", isoChannelRequest.getBillPaymentId() );
			in.addValue("PI_CHANNEL_TYPE", isoChannelRequest.getChannelType() );
			in.addValue("PI_CHANNEL_TYPE_PRM", isoChannelRequest.getChannelTypePrm() );
			in.addValue("PI_CREATE_DATE", isoChannelRequest.getCreateDate() );
			in.addValue("PI_FUEL_PAN", isoChannelRequest.getFuelPan() );
			in.addValue("PI_INSERT_DATE", isoChannelRequest.getInsertDate() );
			in.addValue("PI_INSTALLER_CODE", isoChannelRequest.getInstallerCode() );
			in.addValue("PI_INTERNAL_REFRENCE_ID", isoChannelRequest.getInternalRefrenceId() );
			in.addValue("PI_LOCAL_DATE", isoChannelRequest.getLocalDate() );
			// The trailing space in this key matches the declared parameter name in setDataSource,
			// and the two must change together.
			in.addValue("PI_LOCAL_TIME ", isoChannelRequest.getLocalTime() );
			in.addValue("PI_MESSAGE_REASON_CODE", isoChannelRequest.getMessageReasonCode() );
			in.addValue("PI_MTI", isoChannelRequest.getMti() );
			in.addValue("PI_MTI_PRM", isoChannelRequest.getMtiPrm() );
			in.addValue("PI_ORIGINAL_REFRENCE_ID", isoChannelRequest.getOriginalRefrenceId() );
			in.addValue("PI_PAN", isoChannelRequest.getPan() );
			in.addValue("PI_PAYER_ID", isoChannelRequest.getPayerId() );
			in.addValue("PI_POS_CONDITION_CODE", isoChannelRequest.getPosConditionCode() );
			in.addValue("PI_PROCESSING_CODE", isoChannelRequest.getProcessingCode() );
			in.addValue("PI_RRN", isoChannelRequest.getRrn() );
			in.addValue("PI_STAN", isoChannelRequest.getStan() );
			in.addValue("PI_TERMINAL_HARDWARE_SERIAL", isoChannelRequest.getTerminalHardwareSerial() );
			in.addValue("PI_TERMINAL_ID", isoChannelRequest.getTerminalId() );
			in.addValue("PI_VERSION_NUMBER", isoChannelRequest.getVersionNumber() );
			in.addValue("PI_SECOND_PAN", isoChannelRequest.getSecondPan() );
			in.addValue("PI_STERMINAL_ID", sterminalId);					
						
			Map values = insertIsoChannelRequestAndGetTerminalAssignSimpleJdbcCall.execute(in);			
			
			Integer error = (Integer)values.get("P_ERROR");
			// PO_LEVEL is read before the error checks so that a failure message can report it.
			Short level=(Short)values.get("PO_LEVEL");
			
			if (error == 100) return null;
			
			// Thrown inside the try block, so it reaches the caller as the cause of a
			// DataAccessException, with P_ERROR and PO_LEVEL in the message.
			if (error < 0) throw new CallSPException("Calling SP " + this.insertIsoChannelRequestAndGetTerminalAssignSimpleJdbcCall.getProcedureName() + "has an error with error" + error +", at Level = " + level, (short) 0);						
			// Mapping happens inside the try block, so a cast failure in the mapper is also
			// wrapped as a DataAccessException.
			rs = terminalAssignMapBasedParameterizedRowMapper(values);
		
		} 
		catch (Exception e) 
		{			
			throw new DataAccessException(e, (short) 0);
		}
		return rs;
	}
	
	/**
	 * Inserts the request, then caches its internal reference id once the call has finished
	 * without throwing. Only a negative P_ERROR counts as failure here. A value of 100 is not
	 * treated specially, so it still leads to caching.
	 */
	@Override
	public void insertIsoChannelRequest(BigDecimal signatory,IsoChannelRequest isoChannelRequest) throws DataAccessException	
	{
		MapSqlParameterSource in = new MapSqlParameterSource();
		try 
		{
			in.addValue("PI_ADDITIONAL_INFORMATION", isoChannelRequest.getAdditionalInformation() );
			in.addValue("PI_AMOUNT", isoChannelRequest.getAmount() );
			in.addValue("PI_APPLICATION_NAME", isoChannelRequest.getApplicationName() );
			in.addValue("PI_BILL_PAYMENT_ID", isoChannelRequest.getBillPaymentId() );
			in.addValue("PI_CHANNEL_TYPE", isoChannelRequest.getChannelType() );
			in.addValue("PI_CHANNEL_TYPE_PRM", isoChannelRequest.getChannelTypePrm() );
			in.addValue("PI_CREATE_DATE", isoChannelRequest.getCreateDate() );
			in.addValue("PI_FUEL_PAN", isoChannelRequest.getFuelPan() );
			in.addValue("PI_INSERT_DATE", isoChannelRequest.getInsertDate() );
			in.addValue("PI_INSTALLER_CODE", isoChannelRequest.getInstallerCode() );
			in.addValue("PI_INTERNAL_REFRENCE_ID", isoChannelRequest.getInternalRefrenceId() );
			in.addValue("PI_LOCAL_DATE", isoChannelRequest.getLocalDate() );
			in.addValue("PI_LOCAL_TIME ", isoChannelRequest.getLocalTime() );
			in.addValue("PI_MESSAGE_REASON_CODE", isoChannelRequest.getMessageReasonCode() );
			in.addValue("PI_MTI", isoChannelRequest.getMti() );
			in.addValue("PI_MTI_PRM", isoChannelRequest.getMtiPrm() );
			in.addValue("PI_ORIGINAL_REFRENCE_ID", isoChannelRequest.getOriginalRefrenceId() );
			in.addValue("PI_PAN", isoChannelRequest.getPan() );
			in.addValue("PI_PAYER_ID", isoChannelRequest.getPayerId() );
			in.addValue("PI_POS_CONDITION_CODE", isoChannelRequest.getPosConditionCode() );
			in.addValue("PI_PROCESSING_CODE", isoChannelRequest.getProcessingCode() );
			in.addValue("PI_RRN", isoChannelRequest.getRrn() );
			in.addValue("PI_STAN", isoChannelRequest.getStan() );
			in.addValue("PI_TERMINAL_HARDWARE_SERIAL", isoChannelRequest.getTerminalHardwareSerial() );
			in.addValue("PI_TERMINAL_ID", isoChannelRequest.getTerminalId() );
			in.addValue("PI_VERSION_NUMBER", isoChannelRequest.getVersionNumber() );
			in.addValue("PI_SECOND_PAN", isoChannelRequest.getSecondPan() );
			
			// The MapSqlParameterSource built above is shared by name with the procedure's
			// declared parameters.
			Map values = insertIoChannelRequestDaoSPSimpleJdbcCall.execute(in);			
			
			Integer error = (Integer)values.get("P_ERROR");
			if (error < 0) throw new CallSPException("Calling SP " + this.insertIoChannelRequestDaoSPSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);				
		} 
		catch (Exception e) 
		{
			throw new DataAccessException(e, (short) 0);
		}
		
		// same key layout as used by getInternalRefrenceIdFromISOChannelRequest
		String key = isoChannelRequest.getTerminalId() + "-" + isoChannelRequest.getRrn() + "-" + isoChannelRequest.getLocalDate() + "-" + isoChannelRequest.getLocalTime() +"-"+
		              isoChannelRequest.getChannelType()+"-"+isoChannelRequest.getMti()+"-"+isoChannelRequest.getProcessingCode();
		
		// The cached value is the internal reference id already on the request object, not one
		// returned by the procedure. For terminal 5, rrn 77, date 12, time "101010", channel 1,
		// mti "0200" and code "000000", the key is "5-77-12-101010-1-0200-000000". A later
		// cache.put under the same key replaces the earlier entry.
		if(useCache)				
			cache.put(new Element(key, isoChannelRequest.getInternalRefrenceId()));			
	}
	
	/**
	 * Returns true only when P_ERROR is neither 100 nor negative and PO_ISEXIT equals exactly 1.
	 * Code 100, or any other PO_ISEXIT value such as 0 or 2, gives false.
	 */
	@Override
	public Boolean isIsoChannelRequestDuplicated(BigDecimal signatory,Long  terminalId,Integer localDate,String localTime,Integer stan,Long rrn,Short channelType,BigDecimal internalRefrenceId,String terminalHardwareSerial) throws DataAccessException 
	{		
		MapSqlParameterSource in = new MapSqlParameterSource();
		try
		{
			in.addValue("PI_CHANNEL_TYPE", channelType);
			in.addValue("PI_LOCAL_DATE", localDate);
			in.addValue("PI_STAN",stan);
			in.addValue("PI_RRN", rrn);
			in.addValue("PI_INTERNAL_REFRENCE_ID",internalRefrenceId);
			in.addValue("PI_TERMINAL_ID", terminalId);
			in.addValue("PI_LOCAL_TIME", localTime);
			in.addValue("PI_TERMINAL_HARDWARE_SERIAL", terminalHardwareSerial);
			
			
			Map values = this.isIsoChannelRequestDuplicatedSimpleJdbcCall.execute(in);			
			Integer error = (Integer)values.get("P_ERROR");
			
			if (error == 100) 
				return false;
			if (error < 0) 
				throw new CallSPException("Calling SP " + this.isIsoChannelRequestDuplicatedSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			// Reading through Number lets the comparison work whatever numeric type the driver
			// returns for the SMALLINT. A null PO_ISEXIT throws NullPointerException, which the
			// catch wraps.
			if (((Number)values.get("PO_ISEXIT")).intValue() == 1)
				return true;
		}
		catch (Exception e) 
		{
			throw new DataAccessException(e, (short) 0);
		}
		return false;
	}

	/**
	 * Same error handling as isIsoChannelRequestDuplicated, but here any PO_ISEXIT above zero
	 * counts as a duplicate. For example, a PO_ISEXIT of 2 gives true here, where the other check
	 * would return false.
	 */
	@Override
	public Boolean isOfflineMessageDuplicateBaseOnIsoChannelRequestAndResponse(BigDecimal signatory,Long rrn, Integer localDate,
			                                                                   String localTime, String mti, String processingCode, Long terminalId)
			                                                                   throws DataAccessException
	{
		MapSqlParameterSource in = new MapSqlParameterSource();
		try
		{						
			in.addValue("PI_LOCAL_DATE", localDate);
			in.addValue("PI_RRN", rrn);
			in.addValue("PI_TERMINAL_ID", terminalId);
			in.addValue("PI_LOCAL_TIME", localTime);
			in.addValue("PI_PROCESSING_CODE", processingCode);
			in.addValue("PI_MTI", mti);			
			
			Map values = this.isOfflineMessageDuplicateBaseOnIsoChannelRequestAndResponseSimpleJdbcCall.execute(in);
			Integer error = (Integer)values.get("P_ERROR");
			
			if (error == 100) 
				return false;
			if (error < 0) 
				throw new CallSPException("Calling SP " + this.isOfflineMessageDuplicateBaseOnIsoChannelRequestAndResponseSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			// A null PO_ISEXIT makes intValue throw NullPointerException, which the catch wraps.
			if (((Number)values.get("PO_ISEXIT")).intValue() > 0)
				return true;
		}
		catch (Exception e) 
		{
			throw new DataAccessException(e, (short) 0);
		}
		return false;	}

	/**
	 * Cached lookup of an internal reference id by seven request fields. A hit returns without a
	 * database call, and a miss is not written back to the cache. P_ERROR 100 gives null.
	 */
	@Override
	public BigDecimal getInternalRefrenceIdFromISOChannelRequest(BigDecimal signatory, String mti, Long terminalId, Long rrn,
			Integer localDate, Short channelType, String processingCode, String locaTime) throws DataAccessException 
	{
		MapSqlParameterSource in = new MapSqlParameterSource();
		
		// Uses the same field order as the key insertIsoChannelRequest writes. So a request
		// inserted through this class with caching on is found here with no database call. For
		// example, terminal 5, rrn 77, date 12, time "101010", channel 1, mti "0200" and code
		// "000000" produce "5-77-12-101010-1-0200-000000".
		String key = terminalId +"-"+ rrn +"-"+ localDate +"-"+ locaTime +"-"+ channelType +"-"+ mti +"-"+ processingCode;
		
		if(useCache)
		{
			// The lookup runs outside the try block, so a failure here or in the cast below is not
			// wrapped in a DataAccessException.
			Element elm=cache.get(key);
			if(elm!=null)
			{	
				BigDecimal val= (BigDecimal)elm.getObjectValue();				
				return val;
			}
		}
		try
		{						
			in.addValue("PI_TERMINAL_ID", terminalId);
			in.addValue("PI_LOCAL_DATE", localDate);
			in.addValue("PI_RRN", rrn);
			in.addValue("PI_LOCAL_TIME",  locaTime);
			in.addValue("PI_CHANNEL_TYPE", channelType);
			in.addValue("PI_MTI", mti);
			in.addValue("PI_PROCESSING_CODE", processingCode);
			
			Map values = getInternalRefrenceIdFromISOChannelRequestSimpleJdbcCall.execute(in);
			
			Integer error = (Integer)values.get("P_ERROR");
			if (error == 100) return null;
			if (error < 0) throw new CallSPException("Calling SP " + this.getInternalRefrenceIdFromISOChannelRequestSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			BigDecimal rs= BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)values.get("PO_INTERNAL_REFRENCE_ID"));
			
			return rs;
		}
		catch (Exception ex)
		{
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Returns a request object with only the internal reference id set, or null when P_ERROR is
	 * 100. No cache is consulted.
	 */
	public IsoChannelRequest getPosTransferAuthorizationMessageInIsoChannelRequest(BigDecimal signatory,Long terminalId,Long rrn,Long pan) throws DataAccessException 
	{
		MapSqlParameterSource in = new MapSqlParameterSource();
		IsoChannelRequest isoChannelRequest = new IsoChannelRequest();
		
		try
		{
			in.addValue("PI_TERMINAL_ID", terminalId);
			in.addValue("PI_RRN", rrn);
			in.addValue("PI_PAN",pan);
						
			Map values = getPosTransferAuthorizationMessageInIsoChannelRequestSimpleJdbcCall.execute(in);
			Integer error = (Integer)values.get("P_ERROR");
			if (error == 100) return null;
			if (error < 0) throw new CallSPException("Calling SP " + this.getPosTransferAuthorizationMessageInIsoChannelRequestSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			
			isoChannelRequest.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)values.get("PO_INTERNAL_REFRENCE_ID")));
			return isoChannelRequest;
		}
		catch (Exception ex)
		{
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Returns true only when P_ERROR is exactly 0 and PO_ISEXIT is present. The value of PO_ISEXIT
	 * itself is not inspected. For example, error 0 with a PO_ISEXIT of 0 gives true, while a
	 * positive code such as 5 gives false even when PO_ISEXIT is set.
	 */
	@Override
	public boolean isRefundOriginalTransactionExist(BigDecimal signatory, BigDecimal internalRefrenceId, Long terminalId)
			throws DataAccessException 
	{
		MapSqlParameterSource in = new MapSqlParameterSource();
		
		try
		{			
			in.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);
			in.addValue("PI_TERMINAL_ID", terminalId);
			
			Boolean isExit=false;
			
			Map values = this.isRefundOriginalTransactionExistSimpleJdbcCall.execute(in);
			
			Integer error = (Integer)values.get("P_ERROR");
			if (error == 100) 
			{
				return false;
			}
			else if(error < 0) 
			{
				throw new CallSPException("Calling SP " + this.isRefundOriginalTransactionExistSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}
			
			// A null PO_ISEXIT leaves the result false even when P_ERROR is 0.
			if(values.get("PO_ISEXIT") != null)
			{
				if(error == 0)
					isExit= true;			
			}
			return isExit;
		}
		catch (Exception ex)
		{
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Loads a stored request by its internal reference id. It fills only mti, processing code,
	 * amount, bill payment id and additional information, and returns null when P_ERROR is 100.
	 */
	@Override
	public IsoChannelRequest getIsoChannelRequestByInternalRefrenceNumber(BigDecimal signatory, BigDecimal internalRefrenceId)
			throws DataAccessException
	{
		{
			MapSqlParameterSource in = new MapSqlParameterSource();
			IsoChannelRequest isoChannelRequest = new IsoChannelRequest();
			
			try
			{
				in.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);			
				Boolean isExit=false;
				
				Map values = this.getIsoChannelRequestByInternalRefrenceNumberSimpleJdbcCall.execute(in);
				
				Integer error = (Integer)values.get("P_ERROR");
				if (error == 100) 
				{
					return null;
				}
				else if(error < 0) 
				{
					throw new CallSPException("Calling SP " + this.getIsoChannelRequestByInternalRefrenceNumberSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
				}
			
				isoChannelRequest.setMti((String)values.get("PO_MTI"));
				isoChannelRequest.setProcessingCode((String)values.get("PO_PROCESSING_CODE"));
				// The cast to Long pairs with the MyDecimal2LongSqlReturnType declared for
				// PO_AMOUNT in setDataSource, and the same holds for PO_ADDITIONAL_INFORMATION
				// below.
				isoChannelRequest.setAmount((Long)values.get("PO_AMOUNT"));
				isoChannelRequest.setBillPaymentId((String)values.get("PO_BILL_PAYMENT_ID"));
				isoChannelRequest.setAdditionalInformation((Long)values.get("PO_ADDITIONAL_INFORMATION"));
				return isoChannelRequest;
			}
			catch (Exception ex)
			{
				throw new DataAccessException(ex, (short) 0);
			}
		}
	}
	
	/**
	 * Copies the terminal assignment out values from the call's result map into a new
	 * TerminalAssign by parameter name. Each cast must agree with the type the matching out
	 * parameter declaration in setDataSource produces, or a ClassCastException follows. A name
	 * missing from the map reads as null and leaves that property null.
	 */
	public TerminalAssign terminalAssignMapBasedParameterizedRowMapper(Map rs) throws SQLException
	{		
		TerminalAssign item=new TerminalAssign();			
		item.setStatus((Short)rs.get("PO_STATUS"));
		item.setInitStatus((Short)rs.get("PO_INIT_STATUS"));
		item.setCreateDate((Integer)rs.get("PO_CREATE_DATE"));
		item.setFirstInitDate((Integer)rs.get("PO_FIRST_INIT_DATE"));
		item.setTerminalAssignId((Long)rs.get("PO_TERMINAL_ASSIGN_ID"));
		item.setTerminalId((Long)rs.get("PO_TERMINAL_ID"));
		item.setTerminalHardWareId((Long)rs.get("PO_TERMINAL_HARDWARE_ID"));
		item.setAccountNumber((Long)rs.get("PO_ACCOUNT_NUMBER"));
		item.setContractId((Long)rs.get("PO_CONTRACT_ID"));
		item.setCustomerId((Long)rs.get("PO_CUSTOMER_ID"));		
		item.setCastId((Long)rs.get("PO_CAST_ID"));
		item.setTerminalTypePrm((Long)rs.get("PO_TERMINAL_TYPE_PRM"));		
		item.setCustomerBranchId((Long)rs.get("PO_CUSTOMER_BRANCH_ID"));
		item.setTerminalHardWareSerial((String)rs.get("PO_TERMINAL_HARDWARE_SERIAL"));
		item.setTerminalIp((String)rs.get("PO_TERMINAL_IP"));
		item.setTerminalCommand((String)rs.get("PO_TERMINAL_COMMAND"));
		item.setTerminalFixMessage((String)rs.get("PO_TERMINAL_FIX_MESSAGE"));
		item.setTerminalSupportTelNo((String)rs.get("PO_TERMINAL_SUPPORT_TEL_NO"));		 
		item.setTmsId((String)rs.get("PO_TMS_ID"));
		item.setApplicationName((String)rs.get("PO_APPLICATION_NAME"));
		item.setApplicationVersion((String)rs.get("PO_APPLICATION_VERSION"));
		item.setCurrentApplicationName((String)rs.get("PO_CURRENT_APPLICATION_NAME"));
		item.setCurrentApplicationVersion((String)rs.get("PO_CURRENT_APPLICATION_VERSION"));
		item.setMacKey((String)rs.get("PO_MAC_KEY"));
		item.setMasterKey((String)rs.get("PO_MASTER_KEY"));
		item.setPinBlockKey((String)rs.get("PO_PIN_BLOCK_KEY"));
		// PO_FIT_GROUP_ID is declared as a plain INTEGER with no converter, and this cast expects
		// an Integer in the map.
		item.setFitGroupId((Integer)rs.get("PO_FIT_GROUP_ID"));
		item.setCommandParameter((String)rs.get("PO_COMMAND_PARAMETER"));
		item.setShaparakFlag((Short)rs.get("PO_SHAPARAK_FLAG"));
		return item;
	}
}
