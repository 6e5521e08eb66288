/*
 * Stores and reads settlement records through stored procedures in the SC schema. setDataSource
 * must run first: it builds one preconfigured SimpleJdbcCall per procedure and keeps the
 * DataSource for the two batch methods, which drive CallableStatements by hand on one connection
 * with autocommit off. Each procedure reports an integer P_ERROR. Negative values become
 * CallSPException, -803 on insert becomes DataIntegrityViolationException, and some readers return
 * null for 100. Failures inside each method's try block are wrapped in DataAccessException with
 * code 0, and three inner row mappers turn result sets into Settlement objects or settlement ids.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.SwitchConstants;
import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.SettlementDao;
import com.pritedex.sw.model.entity.Settlement;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;
import org.springframework.jdbc.datasource.DataSourceUtils;

/**
 * Each method follows one pattern: fill an input map, execute the call, read P_ERROR from the out
 * map, throw on a failing code, then return the named result set or out values. The catch-all at
 * the end of each try means errors raised there reach callers as DataAccessException, with the
 * original exception as the cause.
 */
public class SettlementDaoSP implements SettlementDao{
	/**
	 * Kept for insertSettlementList and updateUnsuccessfulSettlementRecordsHandledStatus, which
	 * take a connection from it directly instead of going through a SimpleJdbcCall; it stays null
	 * until setDataSource has run.
	 */
	DataSource dataSource;
    /**
     * Every SimpleJdbcCall field is bound to one procedure with an explicit parameter list and
     * stays null until setDataSource assigns it.
     */
    private SimpleJdbcCall insertSettlementSimpleJdbcCall;
    private SimpleJdbcCall getSettlementStatusSimpleJdbcCall;
    private SimpleJdbcCall updateSettlementSimpleJdbcCall;
    private SimpleJdbcCall getUnsettledListSimpleJdbcCall;
    private SimpleJdbcCall getUnsettledListJaamChannelSimpleJdbcCall;
    private SimpleJdbcCall getUnsettledListCardChannelSimpleJdbcCall;
    private SimpleJdbcCall getSettlementQueueSimpleJdbcCall;
    private SimpleJdbcCall getUnsettledListShaparakChannelSimpleJdbcCall;
    private SimpleJdbcCall retrieveUnsuccessfulSettlementRecordsSimpleJdbcCall;
    private SimpleJdbcCall getUnsettledList4ShaparakSimpleJdbcCall;
    private SimpleJdbcCall getUnsettledList4OthersSimpleJdbcCall;
    private SimpleJdbcCall getMaxSettlementIdSimpleJdbcCall;
    
    /**
     * Builds every call descriptor up front. With procedure column metadata access turned off,
     * Spring binds parameters only from the declared lists, in declared order. Each list must
     * therefore match the procedure signature exactly, with P_ERROR first and then the inputs and
     * outputs in the procedure's own order.
     */
    public void setDataSource(DataSource dataSource) {
    	
    	// P_ERROR takes the first position, followed by 25 inputs. insertSettlementList
    	// hand-writes a matching call string with 26 placeholders, so any change to this list must
    	// be repeated there.
    	this.insertSettlementSimpleJdbcCall =
   			 new SimpleJdbcCall(dataSource)
	    		.withProcedureName("SC.SISISMT1")
	    		.withoutProcedureColumnMetaDataAccess()
	    		.declareParameters(new SqlParameter[] {
	    			new SqlOutParameter("P_ERROR", Types.INTEGER),
	    			new SqlParameter("PI_SUB_TRANSACTION", Types.SMALLINT),
		   			new SqlParameter("PI_PRIORITY", Types.SMALLINT),
		   			new SqlParameter("PI_HANDLED", Types.SMALLINT),
		   			new SqlParameter("PI_TRY_COUNT", Types.SMALLINT),
		   			new SqlParameter("PI_MAX_TRY_COUNT", Types.SMALLINT),
		   			new SqlParameter("PI_MANUAL_SETTLEMENT", Types.SMALLINT),
		   			new SqlParameter("PI_RAW_TRANSACTION_DATE", Types.INTEGER),
		   			new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
		   			new SqlParameter("PI_TERMINAL_ASSIGN_ID", Types.DECIMAL),
		   			new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
		   			new SqlParameter("PI_HANDLED_PRM", Types.DECIMAL),
		   			new SqlParameter("PI_ACCOUNT_NUMBER", Types.DECIMAL),
		   			new SqlParameter("PI_CUSTOMER_ID", Types.DECIMAL),
		   			new SqlParameter("PI_ORIGINAL_SERVICE_GROUP_ID", Types.DECIMAL),
		   			new SqlParameter("PI_COMMISSION_AMOUNT", Types.DECIMAL),
		   			new SqlParameter("PI_AMOUNT", Types.DECIMAL),
		   			new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
		   			new SqlParameter("PI_RAW_TRANSACTION_TIME", Types.VARCHAR),
		   			new SqlParameter("PI_ACTION_CODE", Types.VARCHAR),
		   			new SqlParameter("PI_DESTINATION_TYPE", Types.SMALLINT),
		   			new SqlParameter("PI_PAN", Types.DECIMAL),
		   			new SqlParameter("PI_PAYER_ID", Types.DECIMAL),
		   			new SqlParameter("PI_BILL_ID", Types.DECIMAL),
		   			new SqlParameter("PI_PAYMENT_ID", Types.DECIMAL),
		   			new SqlParameter("PI_TERMINAL_TYPE", Types.SMALLINT)
	    		});
    	
    	// Besides the status code this call returns three out values. The two SMALLINT outputs use
    	// MySmallInt2ShortSqlReturnType, and settlementMapBasedParameterizedRowMapper casts both
    	// of them to Short.
    	this.getSettlementStatusSimpleJdbcCall = 
    			new SimpleJdbcCall(dataSource)
		    		.withProcedureName("SC.SGSGSSS1")
		    		.withoutProcedureColumnMetaDataAccess()
		    		.declareParameters(new SqlParameter[] {
		    			new SqlOutParameter("P_ERROR", Types.INTEGER),
		    			new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
		    			new SqlOutParameter("PO_SUB_TRANSACTION", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
		    			new SqlOutParameter("PO_HANDLED", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
		    			new SqlOutParameter("PO_SETTLE_DATE", Types.INTEGER)
		    		});
    	
    	// Changes an existing row chosen by PI_SETTLEMENT_ID. Only the handled state, try count,
    	// commission, handled parameter, action codes and settle date listed here can be changed
    	// through updateSettlement.
    	this.updateSettlementSimpleJdbcCall = 
    			new SimpleJdbcCall(dataSource)
		    		.withProcedureName("SC.SUSUSNT1")
		    		.withoutProcedureColumnMetaDataAccess()
		    		.declareParameters(new SqlParameter[] {
		    			new SqlOutParameter("P_ERROR", Types.INTEGER),
		    			new SqlParameter("PI_HANDLED", Types.SMALLINT),
		    			new SqlParameter("PI_TRY_COUNT", Types.SMALLINT),
		    			new SqlParameter("PI_COMMISSION_AMOUNT", Types.DECIMAL),
		    			new SqlParameter("PI_HANDLED_PRM", Types.DECIMAL),
		    			new SqlParameter("PI_SETTLEMENT_ID", Types.DECIMAL),
		    			new SqlParameter("PI_ACTION_CODE", Types.VARCHAR),
		    			new SqlParameter("PI_LAST_ACTION_CODE", Types.INTEGER),
		    			new SqlParameter("PI_SETTLE_DATE", Types.INTEGER)
		    		});
    	
    	// This template is shared by the four unsettled-list calls and the two delay-list calls.
    	// With warnings not ignored, Spring turns an SQL warning on those calls into an exception,
    	// which the DAO methods then wrap. Calls built straight from the DataSource keep Spring's
    	// default of ignoring warnings.
    	JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
    	jdbcTemplate.setIgnoreWarnings(false);
    	
    	// Takes no inputs. Its rows come back as the result set registered under unsettledList and
    	// are mapped by SettlementRowMapper. The Jaam, card and Shaparak channel calls below use
    	// the same key and mapper and differ only in procedure name.
    	this.getUnsettledListSimpleJdbcCall =
    			new SimpleJdbcCall(jdbcTemplate)
		    		.withProcedureName("SC.SGSGUSL1")
		    		.withoutProcedureColumnMetaDataAccess()
		    		.declareParameters(new SqlParameter[] {
		    			new SqlOutParameter("P_ERROR", Types.INTEGER)
		    		})
		            .returningResultSet("unsettledList", new SettlementRowMapper());
    	
    	this.getUnsettledListJaamChannelSimpleJdbcCall = 
    			new SimpleJdbcCall(jdbcTemplate)
    	    		.withProcedureName("SC.SGSGUMO1")
    	    		.withoutProcedureColumnMetaDataAccess()
    	    		.declareParameters(new SqlParameter[] {
    	    			new SqlOutParameter("P_ERROR", Types.INTEGER)
    	    		})
    	            .returningResultSet("unsettledList", new SettlementRowMapper());
    	
    	this.getUnsettledListCardChannelSimpleJdbcCall = 
    			new SimpleJdbcCall(jdbcTemplate)
    	    		.withProcedureName("SC.SGSGUMT1")
    	    		.withoutProcedureColumnMetaDataAccess()
    	    		.declareParameters(new SqlParameter[] {
    	    			new SqlOutParameter("P_ERROR", Types.INTEGER)
    	    		})
    	            .returningResultSet("unsettledList", new SettlementRowMapper());
    	
    	this.getUnsettledListShaparakChannelSimpleJdbcCall = 
    			new SimpleJdbcCall(jdbcTemplate)
    	    		.withProcedureName("SC.SGSGPUL1")
    	    		.withoutProcedureColumnMetaDataAccess()
    	    		.declareParameters(new SqlParameter[] {
    	    			new SqlOutParameter("P_ERROR", Types.INTEGER)
    	    		})
    	            .returningResultSet("unsettledList", new SettlementRowMapper());
    	
    	// Rows from this procedure carry DESTINATION_TYPE and COUNT, so they use a separate mapper
    	// that fills only those two fields.
    	this.getSettlementQueueSimpleJdbcCall = 
    			new SimpleJdbcCall(dataSource)
    	    		.withProcedureName("SC.SGSTLLS1")
    	    		.withoutProcedureColumnMetaDataAccess()
    	    		.declareParameters(new SqlParameter[] {
    	    			new SqlOutParameter("P_ERROR", Types.INTEGER)
    	    		})
    	            .returningResultSet("settlementQueue", new SettlementQueueRowMapper());
    	
    	// The result-set key is spelled settelmentIdList. retrieveUnsuccessfulSettlementRecords
    	// reads it with the same spelling, and a mismatch would make the map lookup return null.
    	this.retrieveUnsuccessfulSettlementRecordsSimpleJdbcCall =
    			new SimpleJdbcCall(dataSource)
    					.withProcedureName("SC.SGSTLMT1")
	    				.withoutProcedureColumnMetaDataAccess()
	                    .declareParameters(new SqlParameter[] {
	                    		new SqlOutParameter("P_ERROR", Types.INTEGER),
	                    		new SqlParameter("PIN_CREATEDATE", Types.INTEGER)
	                    })
	                    .returningResultSet("settelmentIdList", new SettlementIDRowMapper());
    	
    	// Takes a settlement id as its one input and returns rows under unsettleddelayList. The
    	// matching call for others uses unsettledothers, so each reading method must use its own
    	// key.
    	this.getUnsettledList4ShaparakSimpleJdbcCall = 
    			new SimpleJdbcCall(jdbcTemplate)
    	    		.withProcedureName("SC.SGSGUSD1")
    	    		.withoutProcedureColumnMetaDataAccess()
    	    		.declareParameters(new SqlParameter[] {
    	    			new SqlOutParameter("P_ERROR", Types.INTEGER),
    	    			new SqlParameter("PI_SETTLEMENT_ID", Types.DECIMAL)
                    })
    	            .returningResultSet("unsettleddelayList", new SettlementRowMapper());
    	
    	this.getUnsettledList4OthersSimpleJdbcCall = 
    			new SimpleJdbcCall(jdbcTemplate)
    	    		.withProcedureName("SC.SGSGUSS1")
    	    		.withoutProcedureColumnMetaDataAccess()
    	    		.declareParameters(new SqlParameter[] {
    	    			new SqlOutParameter("P_ERROR", Types.INTEGER),
    	    			new SqlParameter("PI_SETTLEMENT_ID", Types.DECIMAL)
                    })
    	            .returningResultSet("unsettledothers", new SettlementRowMapper());
    	
    	// Has no inputs. The id comes back as PO_SETTLEMENT_ID through
    	// MyDecimal2LongSqlReturnType, and getMaxSettlementID rebuilds a BigDecimal from the
    	// string form of that value.
    	this.getMaxSettlementIdSimpleJdbcCall = 
    			new SimpleJdbcCall(dataSource)
    					.withProcedureName("SC.SGMXSTD1")
	                    .withoutProcedureColumnMetaDataAccess()
	                    .declareParameters(new SqlParameter[] {
	                    		new SqlOutParameter("P_ERROR", Types.INTEGER),
	                    		new SqlOutParameter("PO_SETTLEMENT_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType())
	                    });
    	
        // Assigned after every call object exists. The two batch methods read this field when they
        // open their connection.
        this.dataSource = dataSource;
    }
    
	/**
	 * Inserts one settlement through the prepared call, passing the entity's own create date and
	 * manual-settlement flag, unlike insertSettlementList, which overrides both. The entity passed
	 * in is modified: a null destination type is replaced with
	 * SwitchConstants.JAAM_DESTINATION_TYPE and a null payer id with 0 before binding, and the
	 * caller sees these values afterwards.
	 */
	@Override
	public void insertSettlement(BigDecimal transactionId, Settlement settlement) throws DataAccessException {
		SqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
				((MapSqlParameterSource) inParamMap).addValue("PI_SUB_TRANSACTION", settlement.getSubTransaction()); 
				((MapSqlParameterSource) inParamMap).addValue("PI_PRIORITY", settlement.getPriority());
				((MapSqlParameterSource) inParamMap).addValue("PI_HANDLED", settlement.getHandled());
				((MapSqlParameterSource) inParamMap).addValue("PI_TRY_COUNT", settlement.getTryCount());
				((MapSqlParameterSource) inParamMap).addValue("PI_MAX_TRY_COUNT", settlement.getMaxTryCount());
				((MapSqlParameterSource) inParamMap).addValue("PI_MANUAL_SETTLEMENT", settlement.getManualSettlement());
				((MapSqlParameterSource) inParamMap).addValue("PI_RAW_TRANSACTION_DATE", settlement.getRawTransactionDate());
				((MapSqlParameterSource) inParamMap).addValue("PI_CREATE_DATE", settlement.getCreateDate());
				((MapSqlParameterSource) inParamMap).addValue("PI_TERMINAL_ASSIGN_ID", settlement.getTerminalAssignId());
				((MapSqlParameterSource) inParamMap).addValue("PI_TERMINAL_ID", settlement.getTerminalId());
				((MapSqlParameterSource) inParamMap).addValue("PI_HANDLED_PRM", settlement.getHandledPrm());
				((MapSqlParameterSource) inParamMap).addValue("PI_ACCOUNT_NUMBER", settlement.getAccountNumber());
				((MapSqlParameterSource) inParamMap).addValue("PI_CUSTOMER_ID", settlement.getCustomerId());
				((MapSqlParameterSource) inParamMap).addValue("PI_ORIGINAL_SERVICE_GROUP_ID", settlement.getOriginalServiceGroupId());
				((MapSqlParameterSource) inParamMap).addValue("PI_COMMISSION_AMOUNT", settlement.getCommissionAmount());
				((MapSqlParameterSource) inParamMap).addValue("PI_AMOUNT", settlement.getAmount());
				((MapSqlParameterSource) inParamMap).addValue("PI_INTERNAL_REFRENCE_ID", settlement.getInternalRefrenceId());
				((MapSqlParameterSource) inParamMap).addValue("PI_RAW_TRANSACTION_TIME", settlement.getRawTransactionTime());
				((MapSqlParameterSource) inParamMap).addValue("PI_ACTION_CODE", settlement.getActionCode());
				// The default is written into the entity itself, not only into the parameter map,
				// so the caller's object keeps the defaulted value after the call.
				if (settlement.getDestinationType() == null)
					settlement.setDestinationType(SwitchConstants.JAAM_DESTINATION_TYPE);
				((MapSqlParameterSource) inParamMap).addValue("PI_DESTINATION_TYPE", settlement.getDestinationType());
				((MapSqlParameterSource) inParamMap).addValue("PI_PAN", settlement.getPan());
				// A missing payer id is sent as 0 rather than SQL NULL. Bill and payment ids just
				// below are passed through as they are, so they can reach the procedure as null.
				if (settlement.getPayerId() == null)
					settlement.setPayerId((long)0);
				((MapSqlParameterSource) inParamMap).addValue("PI_PAYER_ID", settlement.getPayerId());
				((MapSqlParameterSource) inParamMap).addValue("PI_BILL_ID", settlement.getBillId());
				((MapSqlParameterSource) inParamMap).addValue("PI_PAYMENT_ID", settlement.getPaymentId());
				((MapSqlParameterSource) inParamMap).addValue("PI_TERMINAL_TYPE", settlement.getTerminalType());
				
				// execute returns the out parameters keyed by name. intValue is called on P_ERROR
				// at once, so a null code would end in a NullPointerException, which the catch
				// below also wraps.
				Map<String, Object> result = this.insertSettlementSimpleJdbcCall.execute(inParamMap);
				Integer retCode = (Integer) result.get("P_ERROR");
				// -803: duplicate key
				if (retCode.intValue() == -803)
					throw new DataIntegrityViolationException("Can not Insert Settlement Because it is exist: SP Response Code = " + retCode);
				// The duplicate case is tested first so it keeps its own exception type. Any other
				// negative code becomes CallSPException, and zero or positive codes count as
				// success. Both exceptions are then caught and wrapped, so callers must inspect
				// the cause to tell them apart.
				if (retCode.intValue() < 0)
					throw new CallSPException("Calling SP " + this.insertSettlementSimpleJdbcCall.getProcedureName() + " has an error with error:" + retCode, (short) 0);
			}
			catch (Exception e) {
				throw new DataAccessException(e, (short) 0);
			} 
	}
	
	/**
	 * Inserts the whole list in one database transaction. It opens its own connection, turns
	 * autocommit off, calls SC.SISISMT1 once per settlement with a new CallableStatement, and
	 * commits only after the last one succeeds. Any failure inside the try, including a null field
	 * met while unboxing, rolls back every insert in the batch. An empty list commits nothing and
	 * returns normally.
	 */
	@Override
	public void insertSettlementList(BigDecimal transactionId, List<Settlement> settlementList) throws DataAccessException {
		// Placeholder 1 is the P_ERROR out parameter, and 2 to 26 are the inputs in the same order
		// as the parameters declared for insertSettlementSimpleJdbcCall.
		String sql = "{ call SC.SISISMT1(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) }";
		
		// create date as yyyyMMdd
		Calendar calendar = Calendar.getInstance();
		// The current date is read once, in the default time zone. Every row in the batch
		// therefore gets the same create date, whatever the settlement's own createDate field
		// holds.
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added to get a month from 1 to 12.
		int monthAsInt = calendar.get(Calendar.MONTH) + 1;
		int dayOfMonthAsInt = calendar.get(Calendar.DAY_OF_MONTH);
		Integer createDate = 0;
		try {
			// ISOUtil.zeropad left-pads with zeros to two characters, so 3 becomes "03" and 12
			// stays "12".
			String paddedMonth = ISOUtil.zeropad(String.valueOf(monthAsInt), 2);
			String paddedDay = ISOUtil.zeropad(String.valueOf(dayOfMonthAsInt), 2);
			// Year, month and day are joined as text and parsed as one number. For example, month
			// 3 and day 5 give the year's digits followed by 0305, an eight-digit yyyyMMdd value.
			createDate = Integer.valueOf("" + year + paddedMonth + paddedDay);
		} catch (ISOException e) {
			// If padding throws, createDate keeps its initial 0 and the batch still runs with that
			// value.
			e.printStackTrace();
		}

		Connection connection = null;
		CallableStatement statement = null;
		boolean autocommit = true;
		// DataSourceUtils returns the connection bound to the current Spring-managed transaction
		// when one exists, and otherwise obtains one from the DataSource.
		connection = DataSourceUtils.getConnection(this.dataSource);
		
		try {
			
			// The original autocommit mode is saved so the finally block can restore the
			// connection to the state it was found in.
			autocommit = connection.getAutoCommit();
			connection.setAutoCommit(false);
			// A fresh CallableStatement is prepared for each settlement and closed at the end of
			// its iteration. On failure the catch closes only the statement of the failing
			// iteration.
			for (Settlement settlement : settlementList) {
				statement = connection.prepareCall(sql);
				statement.registerOutParameter(1, Types.INTEGER);
				// These setShort, setInt and setLong calls unbox the entity's wrapper fields, so
				// each of those fields must be non-null. A null throws NullPointerException, which
				// rolls back the whole batch.
				statement.setShort(2,settlement.getSubTransaction().shortValue());
				statement.setShort(3,settlement.getPriority().shortValue());
				statement.setShort(4,settlement.getHandled().shortValue());
				statement.setShort(5,settlement.getTryCount().shortValue());
				statement.setShort(6, settlement.getMaxTryCount().shortValue());
				// Every row in this path is inserted with manual settlement 0, whatever the entity
				// holds.
				short manualSettlement = 0;
				statement.setShort(7, manualSettlement);
				statement.setInt(8, settlement.getRawTransactionDate());
				statement.setInt(9, createDate);
				statement.setLong(10, settlement.getTerminalAssignId());
				statement.setLong(11, settlement.getTerminalId());
				statement.setLong(12, settlement.getHandledPrm());
				statement.setLong(13, settlement.getAccountNumber());
				statement.setLong(14, settlement.getCustomerId());
				statement.setLong(15, settlement.getOriginalServiceGroupId());
				statement.setLong(16, settlement.getCommissionAmount());
				statement.setLong(17, settlement.getAmount());
				statement.setBigDecimal(18,settlement.getInternalRefrenceId());
				statement.setString(19, settlement.getRawTransactionTime());
				statement.setString(20, settlement.getActionCode());
				// Unlike insertSettlement, no default destination type is applied here, so the
				// value must already be set on each settlement.
				statement.setLong(21, settlement.getDestinationType());

				statement.setLong(22, settlement.getPan());
				// Same rule as insertSettlement: a null payer id becomes 0 and is written back
				// into the entity.
				if (settlement.getPayerId() == null)
					settlement.setPayerId((long) 0);
				statement.setLong(23, settlement.getPayerId());
				// Bill and payment ids may be null. They are then bound as SQL NULL of type
				// DECIMAL instead of being unboxed.
				if (settlement.getBillId() != null)
					statement.setLong(24, settlement.getBillId());
				else
					statement.setNull(24, Types.DECIMAL);
				if (settlement.getPaymentId() != null)
					statement.setLong(25, settlement.getPaymentId());
				else
					statement.setNull(25, Types.DECIMAL);
				statement.setShort(26, settlement.getTerminalType().shortValue());
				
				statement.executeUpdate();
				// The out parameter is read after execution, and the same -803 and negative-code
				// checks as insertSettlement follow. Throwing here skips the close below, so the
				// catch closes this statement and rolls back.
				int retCode = statement.getInt(1);
				
				if (retCode == -803)
					throw new DataIntegrityViolationException("Can not Insert Settlement Because it is exist: SP Response Code = " + retCode);
				if (retCode < 0)
					throw new CallSPException("Calling SP " + this.insertSettlementSimpleJdbcCall.getProcedureName() + " has an error with error:" + retCode, (short) 0);
				statement.close();
			}
        
			// Reached only when every settlement in the list returned a non-negative code.
			connection.commit();
		} 
		catch (Exception dae) {
			// Cleanup errors are swallowed so that the original failure is the one wrapped and
			// thrown.
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException se) {
			}

			try {
				if (connection != null) {
					// The rollback undoes every insert of this batch, because nothing is committed
					// before the loop ends.
					connection.rollback();
				}
			} catch (SQLException se) {
			}
			throw new DataAccessException(dae, (short) 0);
		} finally {
			// Runs on both success and failure. Autocommit is restored before close, so the
			// connection is released in its earlier mode.
			try {
				if (connection != null) {
					connection.setAutoCommit(autocommit);
					connection.close();
				}
			} catch (SQLException se) {
			}
		}
	}
	
	/**
	 * Calls the unsettled-list procedure with an empty input map, because it declares no inputs,
	 * and returns the rows mapped by SettlementRowMapper. A negative P_ERROR becomes a wrapped
	 * CallSPException.
	 */
	@Override
	public List getUnsettledList(BigDecimal transactionId, Integer maxCreateDate) throws DataAccessException {
		SqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			Map<String, Object> result = this.getUnsettledListSimpleJdbcCall.execute(inParamMap);
			Integer retCode = (Integer) result.get("P_ERROR");
			if (retCode.intValue() < 0)
				throw new CallSPException("Calling SP " + this.getUnsettledListSimpleJdbcCall.getProcedureName() + " has an error with error:" + retCode, (short) 0);
			// The list is read by the key registered with returningResultSet, so the two names
			// must stay in step.
			return (List)result.get("unsettledList");
		}
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}
	
	/**
	 * Passes the given settlement id as the only input to SC.SGSGUSD1 and returns its rows from
	 * the unsettleddelayList result set.
	 */
	@Override
	public List getUnsettledListWithDelay4Shaparak(BigDecimal transactionId, Integer maxCreateDate,
			BigDecimal settlementId) throws DataAccessException {
		SqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			((MapSqlParameterSource) inParamMap).addValue("PI_SETTLEMENT_ID", settlementId);
			
			Map<String, Object> result = 
					this.getUnsettledList4ShaparakSimpleJdbcCall.execute(inParamMap);
			Integer retCode = (Integer) result.get("P_ERROR");
			if (retCode.intValue() < 0)
				throw new CallSPException("Calling SP " + this.getUnsettledList4ShaparakSimpleJdbcCall.getProcedureName() 
					+ " has an error with error:" + retCode, (short) 0);
			return (List) result.get("unsettleddelayList");
		}
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}
	
	/**
	 * Same steps as the Shaparak delay method, but against SC.SGSGUSS1 and reading the
	 * unsettledothers key.
	 */
	@Override
	public List getUnsettledListWithDelay4Others(BigDecimal transactionId, Integer maxCreateDate,
			BigDecimal settlementId) throws DataAccessException {
		SqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			((MapSqlParameterSource) inParamMap).addValue("PI_SETTLEMENT_ID", settlementId);
			
			Map<String, Object> result = 
					this.getUnsettledList4OthersSimpleJdbcCall.execute(inParamMap);
			Integer retCode = (Integer) result.get("P_ERROR");
			if (retCode.intValue() < 0)
				throw new CallSPException("Calling SP " + this.getUnsettledList4OthersSimpleJdbcCall.getProcedureName() 
					+ " has an error with error:" + retCode, (short) 0);
			return (List) result.get("unsettledothers");
		}
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}
	
	/**
	 * Same flow as getUnsettledList, against the Jaam channel procedure, reading the same
	 * unsettledList key.
	 */
	@Override
	public List getUnsettledListJaamChannel(BigDecimal transactionId, Integer maxCreateDate) throws DataAccessException {
		SqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			Map<String, Object> result = this.getUnsettledListJaamChannelSimpleJdbcCall.execute(inParamMap);
			Integer retCode = (Integer) result.get("P_ERROR");
			if (retCode.intValue() < 0) {
				throw new CallSPException("Calling SP " + this.getUnsettledListJaamChannelSimpleJdbcCall.getProcedureName() + " has an error with error:" + retCode, (short) 0);
			}
			
			return (List)result.get("unsettledList");
		}
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}
	
	/**
	 * Same flow as getUnsettledList, against the card channel procedure.
	 */
	@Override
	public List getUnsettledListCardChannel(BigDecimal transactionId, Integer maxCreateDate) throws DataAccessException {
		SqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			Map<String, Object> result = this.getUnsettledListCardChannelSimpleJdbcCall.execute(inParamMap);
			Integer retCode = (Integer) result.get("P_ERROR");
			if (retCode.intValue() < 0) {
				throw new CallSPException("Calling SP " + this.getUnsettledListCardChannelSimpleJdbcCall.getProcedureName() + " has an error with error:" + retCode, (short) 0);
			}
			
			return (List)result.get("unsettledList");
		}
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}
	
	/**
	 * Same flow as getUnsettledList, against the Shaparak channel procedure.
	 */
	@Override
	public List getUnsettledListShaparakChannel(BigDecimal transactionId, Integer maxCreateDate) throws DataAccessException {
		SqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			Map<String, Object> result = this.getUnsettledListShaparakChannelSimpleJdbcCall.execute(inParamMap);
			Integer retCode = (Integer) result.get("P_ERROR");
			if (retCode.intValue() < 0) {
				throw new CallSPException("Calling SP " + this.getUnsettledListShaparakChannelSimpleJdbcCall.getProcedureName() + " has an error with error:" + retCode, (short) 0);
			}
			return (List)result.get("unsettledList");
		}
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}
	
	/**
	 * Looks up one settlement by its internal reference id. A P_ERROR of 100 returns null and a
	 * negative code throws. Any other code yields a Settlement holding only the sub-transaction,
	 * handled flag and settle date taken from the out parameters, with its other fields unset.
	 */
	@Override
	public Settlement getSettlementStatus(BigDecimal transactionId, BigDecimal internalRefrenceId)  throws DataAccessException {
		Settlement settlement = null;
		SqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			((MapSqlParameterSource) inParamMap).addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);
			Map<String, Object> result =
					this.getSettlementStatusSimpleJdbcCall.execute(inParamMap);
			
			Integer retCode = (Integer) result.get("P_ERROR");
			// The outer test groups 100 with the failures so that neither reaches the mapper; the
			// inner test then separates the null result from the error.
			if (retCode.intValue() < 0 || retCode.intValue() == 100) {
				if (retCode.intValue() == 100)
					settlement = null;
				else
					throw new CallSPException("Calling SP " + this.getSettlementStatusSimpleJdbcCall.getProcedureName() + " has an error with error:" + retCode, (short) 0);
			} else
				settlement = settlementMapBasedParameterizedRowMapper(result);
		}
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 

		return settlement;
	}
	
	/**
	 * Sends eight of the entity's fields to SC.SUSUSNT1, with settlementId choosing the row. Only
	 * P_ERROR is read back, and the entity itself is not changed.
	 */
	@Override
	public void updateSettlement(BigDecimal transactionId, Settlement settlement)  throws DataAccessException {
		SqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			((MapSqlParameterSource) inParamMap).addValue("PI_HANDLED", settlement.getHandled());
			((MapSqlParameterSource) inParamMap).addValue("PI_TRY_COUNT", settlement.getTryCount());
			((MapSqlParameterSource) inParamMap).addValue("PI_COMMISSION_AMOUNT", settlement.getCommissionAmount());
			((MapSqlParameterSource) inParamMap).addValue("PI_HANDLED_PRM", settlement.getHandledPrm());
			((MapSqlParameterSource) inParamMap).addValue("PI_SETTLEMENT_ID", settlement.getSettlementId());
			((MapSqlParameterSource) inParamMap).addValue("PI_ACTION_CODE", settlement.getActionCode());
			((MapSqlParameterSource) inParamMap).addValue("PI_LAST_ACTION_CODE", settlement.getLastActionCode());
			((MapSqlParameterSource) inParamMap).addValue("PI_SETTLE_DATE", settlement.getSettleDate());
			
			Map<String, Object> result = 
					this.updateSettlementSimpleJdbcCall.execute(inParamMap);
			Integer retCode = (Integer) result.get("P_ERROR");
			if (retCode.intValue() < 0)
				throw new CallSPException("Calling SP " + this.updateSettlementSimpleJdbcCall.getProcedureName() + " has an error with error:" + retCode, (short) 0);
		}
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}
	
	/**
	 * Runs the queue procedure with no inputs. It returns the call's own list, in which each
	 * Settlement carries only a destination type and a queue count.
	 */
	@Override
	public List<Settlement> getSettlementQueue(BigDecimal transactionId) throws DataAccessException {
		List<Settlement> settlementQueue = new ArrayList<Settlement>();
		try {
			Map<String, Object> result = 
					this.getSettlementQueueSimpleJdbcCall.execute();
			Integer retCode = (Integer) result.get("P_ERROR");
			if (retCode.intValue() < 0) {
				throw new CallSPException("Calling SP " + this.getSettlementQueueSimpleJdbcCall.getProcedureName() + " has an error with error:" + retCode, (short) 0);
			}
			return (List<Settlement>)result.get("settlementQueue");
		}
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}

	/**
	 * Fetches settlement ids for the given create date. A P_ERROR of 100 returns null rather than
	 * an empty list, so callers must check for null before using the result, for example as the
	 * list for updateUnsuccessfulSettlementRecordsHandledStatus, which calls size() on its
	 * argument.
	 */
	@Override
	public List<Long> retrieveUnsuccessfulSettlementRecords(BigDecimal transactionId, Integer createDate) throws DataAccessException {
		SqlParameterSource inParamMap = new MapSqlParameterSource();
		try {

			((MapSqlParameterSource) inParamMap).addValue("PIN_CREATEDATE", createDate);
			
			Map<String, Object> result = 
					this.retrieveUnsuccessfulSettlementRecordsSimpleJdbcCall.execute(inParamMap);
			Integer retCode = (Integer) result.get("P_ERROR");
			if (retCode.intValue() < 0) {
				throw new CallSPException("Calling SP " + this.retrieveUnsuccessfulSettlementRecordsSimpleJdbcCall.getProcedureName() + " has an error with error:" + retCode, (short) 0);
			}
			else if (retCode.intValue() == 100)
				return null;
			return (List<Long>)result.get("settelmentIdList");
		}
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
	}
	
	/**
	 * Calls SC.SUSTMLT1 once per id on one reused CallableStatement with autocommit off,
	 * committing after every hundredth id and once more at the end. A failure is only partly
	 * undone. With 250 ids and an error on the 230th, ids 1 to 200 stay committed and only 201
	 * onward are rolled back.
	 */
	@Override
	public boolean updateUnsuccessfulSettlementRecordsHandledStatus(BigDecimal transactionId, List<Long> settlementIdList) throws DataAccessException {
		boolean retValue = true;
		Boolean autocommit = true;
		Connection connection = DataSourceUtils.getConnection(this.dataSource);
		String sql = "{ call SC.SUSTMLT1(?,?) }";
		CallableStatement statement = null;
		int retCode;
		try {
			statement = connection.prepareCall(sql);

			autocommit = connection.getAutoCommit();
			connection.setAutoCommit(false);
			
			// The same statement is reused for every id, with the out parameter registered and the
			// id bound again on each pass.
			for (int i = 0; i < settlementIdList.size(); i++) {
				statement.registerOutParameter(1, Types.INTEGER);
				// setLong unboxes the Long, so a null id fails the call and rolls back the work
				// done since the last group commit.
				statement.setLong(2, settlementIdList.get(i));

				try {
					// With i counting from 0, (i+1)%100 is 0 at i = 99, 199 and so on, so a commit
					// follows the 100th, 200th and later calls.
					statement.execute();
					// commit every 100 records
					if ((i+1)%100 == 0)
						connection.commit();
				}
				catch (SQLException e) {
					// Rows since the last group commit are rolled back and the SQLException is
					// rethrown.
					connection.rollback();
					throw e;
				}
				// Any nonzero code stops the loop, not just a negative one. The check comes after
				// the group commit, so when the hundredth id reports a nonzero code its work is
				// already committed when the exception is raised.
				retCode = statement.getInt(1);
				
				if (retCode != 0)
					throw new CallSPException("Calling SP SC.SUSTMLT1(?,?) has an error with error:" + retCode, (short) 0);
			}
			statement.close();
			// The final commit covers the ids after the last multiple of 100, for example ids 201
			// to 250 of a 250-id list.
			connection.commit();
		} catch (Exception e) {
			// The rollback here reaches only the work done since the last group commit, as with
			// the inner rollback, which may already have run.
			try {
				if (statement != null) {
					statement.close();
				}
				if (connection != null) {
					connection.rollback();
				}

			} catch (SQLException se) {
			}

			throw new DataAccessException(e, (short) 0);
		} finally {
			// Restores autocommit and closes the connection on both paths. Errors during this
			// cleanup are swallowed.
			try {
				if (connection != null) {
					connection.setAutoCommit(autocommit);
					connection.close();
				}
			} catch (SQLException se) {
			}
		}
		// Returns true once every id has been updated. With an empty list no procedure is called,
		// the commit has nothing to do and true is returned.
		return retValue;
	}
	
	/**
	 * Returns the settlement id reported by SC.SGMXSTD1, or null when P_ERROR is 100. Negative
	 * codes throw.
	 */
	@Override
	public BigDecimal getMaxSettlementID() throws DataAccessException {
		BigDecimal settlementID = null; 
		SqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			Map<String, Object> result = 
					this.getMaxSettlementIdSimpleJdbcCall.execute(inParamMap);
			
			Integer retCode = (Integer) result.get("P_ERROR");
			// The out value is converted through its string form: a value of 12345 becomes the
			// text "12345", then the Long 12345, then BigDecimal 12345. The value must therefore
			// print as a whole number that fits in a long, or the NumberFormatException is
			// wrapped.
			if (retCode.intValue() == 100)
				settlementID = null;
			else if (retCode.intValue() < 0)
				throw new CallSPException("Calling SP " + this.getMaxSettlementIdSimpleJdbcCall.getProcedureName() + " has an error with error:" + retCode, (short) 0);
			else
				settlementID = BigDecimal.valueOf(Long.valueOf(result.get("PO_SETTLEMENT_ID").toString()));
		}
		catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		} 
		
		return settlementID;
	}
	
	/**
	 * Builds a Settlement from an out-parameter map rather than a result set, filling only
	 * sub-transaction, handled and settle date. The casts require PO_SUB_TRANSACTION and
	 * PO_HANDLED to be Short and PO_SETTLE_DATE to be Integer; another type throws
	 * ClassCastException, while a null value passes through.
	 */
	public Settlement settlementMapBasedParameterizedRowMapper(Map map) throws SQLException {
		Settlement settlement = new Settlement();
		settlement.setSubTransaction((Short) map.get("PO_SUB_TRANSACTION"));
		settlement.setHandled((Short) map.get("PO_HANDLED"));
		settlement.setSettleDate((Integer) map.get("PO_SETTLE_DATE"));
		
		return settlement;
	}
	
	/**
	 * Maps one row of the unsettled-list result sets into a full Settlement, and each column named
	 * here must exist in those result sets. getLong, getShort and getInt return 0 for SQL NULL, so
	 * a null BILL_ID, PAYMENT_ID or PAYER_ID comes back as 0 rather than null, while BigDecimal,
	 * String and Timestamp columns keep null. Destination type, last action code and settle date
	 * are not read.
	 */
	class SettlementRowMapper implements ParameterizedRowMapper<Settlement> {
		@Override
		public Settlement mapRow(ResultSet resultSet, int rowNumber) throws SQLException {
			Settlement settlement = new Settlement();
			
			settlement.setSettlementId(resultSet.getBigDecimal("SETTLEMENT_ID"));
			settlement.setInternalRefrenceId(resultSet.getBigDecimal("INTERNAL_REFRENCE_ID"));
			settlement.setSubTransaction(resultSet.getShort("SUB_TRANSACTION"));
			settlement.setTerminalAssignId(resultSet.getLong("TERMINAL_ASSIGN_ID"));
			settlement.setTerminalId(resultSet.getLong("TERMINAL_ID"));
			settlement.setRawTransactionDate(resultSet.getInt("RAW_TRANSACTION_DATE"));
			settlement.setRawTransactionTime(resultSet.getString("RAW_TRANSACTION_TIME"));
			settlement.setPriority(resultSet.getShort("PRIORITY"));
			settlement.setHandled(resultSet.getShort("HANDLED"));
			settlement.setHandledPrm(resultSet.getLong("HANDLED_PRM"));
			settlement.setTryCount(resultSet.getShort("TRY_COUNT"));
			settlement.setMaxTryCount(resultSet.getShort("MAX_TRY_COUNT"));
			settlement.setInsertDate(resultSet.getTimestamp("INSERT_DATE"));
			settlement.setLastEditDate(resultSet.getTimestamp("LAST_EDIT_DATE"));
			settlement.setAccountNumber(resultSet.getLong("ACCOUNT_NUMBER"));
			settlement.setCustomerId(resultSet.getLong("CUSTOMER_ID"));
			settlement.setOriginalServiceGroupId(resultSet.getLong("ORIGINAL_SERVICE_GROUP_ID"));
			settlement.setCommissionAmount(resultSet.getLong("COMMISSION_AMOUNT"));
			settlement.setAmount(resultSet.getLong("AMOUNT"));
			settlement.setActionCode(resultSet.getString("ACTION_CODE"));
			settlement.setCreateDate(resultSet.getInt("CREATE_DATE"));
			settlement.setManualSettlement(resultSet.getShort("MANUAL_SETTLEMENT"));

			settlement.setPan(resultSet.getLong("PAN"));
			settlement.setPayerId(resultSet.getLong("PAYER_ID"));
			settlement.setBillId(resultSet.getLong("BILL_ID"));
			settlement.setPaymentId(resultSet.getLong("PAYMENT_ID"));
			settlement.setTerminalType(resultSet.getShort("TERMINAL_TYPE"));
	           
	        return settlement;
		}
	}
	
	/**
	 * Reads only SETTLEMENT_ID. As with the other getLong calls, a NULL id becomes 0.
	 */
	class SettlementIDRowMapper implements ParameterizedRowMapper<Long> {
		@Override
		public Long mapRow(ResultSet resultSet, int rowNumber) throws SQLException {
			return resultSet.getLong("SETTLEMENT_ID");
		}
	}
	
	/**
	 * Used by getSettlementQueueSimpleJdbcCall. COUNT feeds queueCount and DESTINATION_TYPE feeds
	 * the destination type, and every other field stays unset.
	 */
	class SettlementQueueRowMapper implements ParameterizedRowMapper<Settlement> {
		@Override
		public Settlement mapRow(ResultSet resultSet, int rowNumber) throws SQLException {
			Settlement settlementQueue = new Settlement();
			
			settlementQueue.setDestinationType(resultSet.getShort("DESTINATION_TYPE"));
			settlementQueue.setQueueCount(resultSet.getInt("COUNT"));
	           
	        return settlementQueue;
		}
	}
}
