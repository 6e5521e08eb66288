/*
 * Reads and writes charge reversal records through stored procedures in the COMMON schema.
 * setDataSource builds four reusable SimpleJdbcCall objects and keeps the DataSource, so it must
 * run before any other method. Each DAO method fills a MapSqlParameterSource, runs one call and
 * reads the integer out value P_ERROR. A negative code becomes an exception, and every method
 * wraps any Exception it catches in DataAccessException. The bulk status update instead drives
 * COMMON.SUCHRVL1 itself over one JDBC connection and commits in batches. The two inner row
 * mappers turn result rows into ChargeReversal objects or bare reversal ids.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ChargeReversalDao;
import com.pritedex.sw.model.entity.ChargeReversal;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;
import org.springframework.jdbc.datasource.DataSourceUtils;

public class ChargeReversalDaoSP implements ChargeReversalDao {

	/**
	 * Set last in setDataSource and read only by the bulk status update, which takes a raw
	 * connection from it.
	 */
	DataSource dataSource;
	
	/**
	 * Each call object is null until setDataSource runs, and is then built once and reused by
	 * every call.
	 */
	private SimpleJdbcCall insertChargeReversalSimpleJdbcCall;
	private SimpleJdbcCall getChargeUnreversedListSimpleJdbcCall;
	private SimpleJdbcCall updateChargeReversalSimpleJdbcCall;
	private SimpleJdbcCall retrieveUnsuccessfulChargeReversalRecordsSimpleJdbcCall;

	public void setDataSource(DataSource dataSource) {
		// Procedure column metadata is not read, so the declared list alone defines the call.
		// Parameters are bound in the order declared here, which must match the procedure's
		// signature, with P_ERROR first. A value added under a name not declared here is not sent.
		this.insertChargeReversalSimpleJdbcCall = new SimpleJdbcCall(dataSource)
													.withProcedureName("COMMON.SICRVSL1")
													.withoutProcedureColumnMetaDataAccess()
													.declareParameters(
																new SqlOutParameter("P_ERROR", Types.INTEGER),
																new SqlParameter("PI_PRIORITY", Types.SMALLINT),
																new SqlParameter("PI_HANDLED", Types.SMALLINT),
																new SqlParameter("PI_TRY_COUNT", Types.SMALLINT),
																new SqlParameter("PI_MAX_TRY_COUNT", Types.SMALLINT),
																new SqlParameter("PI_RAW_TRANSACTION_DATE", Types.INTEGER),
																new SqlParameter("PI_PAN", Types.DECIMAL),
																new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
																new SqlParameter("PI_HANDLED_PRM", Types.DECIMAL),
																new SqlParameter("PI_AMOUNT", Types.DECIMAL),
																new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
																new SqlParameter("PI_RAW_TRANSACTION_TIME", Types.VARCHAR),
																new SqlParameter("PI_ACTION_CODE", Types.VARCHAR),
																new SqlParameter("PI_PRODUCT_GROUP", Types.VARCHAR),
																new SqlParameter("PI_PRODUCT_CODE", Types.VARCHAR),
																new SqlParameter("PI_CREATE_DATE", Types.INTEGER)
															);
		
		this.updateChargeReversalSimpleJdbcCall =  new SimpleJdbcCall(dataSource)
													.withProcedureName("COMMON.SUCRVSL1")
													.withoutProcedureColumnMetaDataAccess()
													.declareParameters(
															new SqlOutParameter("P_ERROR", Types.INTEGER),
															new SqlParameter("PI_HANDLED", Types.SMALLINT),
															new SqlParameter("PI_TRY_COUNT", Types.SMALLINT),
															new SqlParameter("PI_HANDLED_PRM", Types.DECIMAL),
															new SqlParameter("PI_REVERSAL_ID", Types.DECIMAL),
															new SqlParameter("PI_ACTION_CODE", Types.VARCHAR)
														  );
		
		// Only P_ERROR is declared. The procedure's result set is collected under the key
		// chargeUnreversedList, with each row built by ChargeReversalRowMapper.
		this.getChargeUnreversedListSimpleJdbcCall =  new SimpleJdbcCall(dataSource)
														.withProcedureName("COMMON.SGCRVSL1")
														.withoutProcedureColumnMetaDataAccess()
														.declareParameters(
																		 	new SqlOutParameter("P_ERROR", Types.INTEGER)
																		  )
														.returningResultSet("chargeUnreversedList", new ChargeReversalRowMapper());
		
		// Takes one input, the create date. Its result set is collected under reversalIdList as
		// Long ids through ChargeReversalIDRowMapper.
		this.retrieveUnsuccessfulChargeReversalRecordsSimpleJdbcCall =new SimpleJdbcCall(dataSource)
																		.withProcedureName("COMMON.SGCHRVL1")
																		.withoutProcedureColumnMetaDataAccess()
																		.declareParameters(
																						new SqlOutParameter("P_ERROR", Types.INTEGER),
                                                                                        new SqlParameter("PIN_CREATEDATE", Types.INTEGER)
																						)
                                                                        .returningResultSet("reversalIdList", new ChargeReversalIDRowMapper());
		
		this.dataSource = dataSource;
	}

	
	@Override
	public void insertChargeReversal(BigDecimal transactionId, ChargeReversal chargeReversal)throws DataAccessException {
		
		MapSqlParameterSource inParameters = new MapSqlParameterSource();
		
		try 
		{
			// Values are matched to the declared parameters by name, so the order of these
			// addValue calls does not matter, but each key must match a declared name exactly.
			inParameters.addValue("PI_PRIORITY",chargeReversal.getPriority());
			inParameters.addValue("PI_HANDLED",chargeReversal.getHandled());
			inParameters.addValue("PI_TRY_COUNT",chargeReversal.getTryCount());
			inParameters.addValue("PI_MAX_TRY_COUNT",chargeReversal.getMaxTryCount());
			inParameters.addValue("PI_RAW_TRANSACTION_DATE",chargeReversal.getRawTransactionDate());
			inParameters.addValue("PI_PAN", chargeReversal.getPan());
			inParameters.addValue("PI_TERMINAL_ID", chargeReversal.getTerminalId());
			inParameters.addValue("PI_HANDLED_PRM", chargeReversal.getHandledPrm());
			inParameters.addValue("PI_AMOUNT", chargeReversal.getAmount());
			inParameters.addValue("PI_RAW_TRANSACTION_TIME", chargeReversal.getRawTransactionTime());
			inParameters.addValue("PI_ACTION_CODE", chargeReversal.getActionCode());
			inParameters.addValue("PI_PRODUCT_GROUP", chargeReversal.getProductGroup());
			inParameters.addValue("PI_PRODUCT_CODE", chargeReversal.getProductCode());
			inParameters.addValue("PI_INTERNAL_REFRENCE_ID", chargeReversal.getInternalRefrenceId());
			inParameters.addValue("PI_CREATE_DATE", chargeReversal.getCreateDate());
			
			Map<String, Object> out = insertChargeReversalSimpleJdbcCall.execute(inParameters);
								
			Integer errorCode = (Integer)out.get("P_ERROR");
			// -803 is tested before the general negative check. For example, -803 throws
			// DataIntegrityViolationException, -1 throws CallSPException, and 0 or any positive
			// code returns normally.
			if ( errorCode == -803 )
			{
				throw new DataIntegrityViolationException(
						"Can not Insert ChargeReversal Because it is exist: SP Response Code = " + errorCode);
			}
			else if (errorCode < 0) 
			{
				throw new CallSPException(
						"Calling SP " + insertChargeReversalSimpleJdbcCall.getProcedureName()
								+ " has an error with error:" + errorCode, (short) 0);
			}
		} 
		catch ( Exception ex )
		{
			// Any Exception raised above, including the DataIntegrityViolationException, is
			// wrapped here, so callers see DataAccessException.
			throw new DataAccessException(ex, (short) 0);
		}
	}

	
	@Override
	public List<ChargeReversal> getChargeUnreversedList(BigDecimal transactionId, Integer tryCountMax)
															throws DataAccessException {

		MapSqlParameterSource inParameters = new MapSqlParameterSource();
		
		try 
		{
			
			Map<String, Object> out = getChargeUnreversedListSimpleJdbcCall.execute(inParameters);
			
            Integer errorCode = (Integer)out.get("P_ERROR");
            if (errorCode < 0) {
       			throw new CallSPException(
    					"Calling SP " + getChargeUnreversedListSimpleJdbcCall.getProcedureName()
    					+ " has an error with error:" + errorCode, (short) 0);
            }
			// The list holds one ChargeReversal per row of the procedure's result set. The cast is
			// unchecked.
			return (List<ChargeReversal>)out.get("chargeUnreversedList");
		}
		catch( Exception ex )
		{
			throw new DataAccessException(ex, (short) 0);
		}
	}

	
	@Override
	public void updateChargeReversal(BigDecimal transactionId, ChargeReversal chargeReversal)throws DataAccessException {


		MapSqlParameterSource inParameters = new MapSqlParameterSource();
		
		try 
		{
			// Only these five fields are sent. PI_REVERSAL_ID takes getReversalId(), which
			// ChargeReversalRowMapper fills from REVERSAL_ID, so entities read through
			// getChargeUnreversedList carry it.
			inParameters.addValue("PI_HANDLED", chargeReversal.getHandled());
			inParameters.addValue("PI_TRY_COUNT", chargeReversal.getTryCount());
			inParameters.addValue("PI_HANDLED_PRM", chargeReversal.getHandledPrm());
			inParameters.addValue("PI_REVERSAL_ID", chargeReversal.getReversalId());
			inParameters.addValue("PI_ACTION_CODE", chargeReversal.getActionCode());
			
			Map<String, Object> out = updateChargeReversalSimpleJdbcCall.execute(inParameters);
			
            Integer errorCode = (Integer)out.get("P_ERROR");
            // Only negative codes fail. Zero or any positive code returns normally, with nothing
            // read back.
            if (errorCode < 0) {
           		throw new CallSPException(
           				"Calling SP " + updateChargeReversalSimpleJdbcCall.getProcedureName()
           				+ " has an error with error:" + errorCode, (short) 0);
            }
			
		}
		catch( Exception ex )
		{
			throw new DataAccessException(ex, (short) 0);
		}
	}
	
	@Override
	public List<Long> retrieveUnsuccessfulChargeReversalRecords(BigDecimal transactionId, Integer createDate) throws DataAccessException {
		
		MapSqlParameterSource inParameters = new MapSqlParameterSource();
		
		try 
		{
			inParameters.addValue("PIN_CREATEDATE",createDate);
			
			Map<String, Object> out = retrieveUnsuccessfulChargeReversalRecordsSimpleJdbcCall.execute(inParameters);
			
            Integer errorCode = (Integer)out.get("P_ERROR");
            if ( errorCode < 0 )
            {
           		throw new CallSPException(
           				"Calling SP " + retrieveUnsuccessfulChargeReversalRecordsSimpleJdbcCall.getProcedureName()
           				+ " has an error with error:" + errorCode, (short) 0);
            }
            else if ( errorCode == 100 )
            {
            	// A code of 100 returns null instead of a list, so callers must check for null.
            	// With 0, the ids under reversalIdList are returned, and -1 throws above.
            	return null;
            }
			return (List<Long>)out.get("reversalIdList");
		}
		catch( Exception ex )
		{
			throw new DataAccessException(ex, (short) 0);
		}
		
	}
	
	/**
	 * Runs COMMON.SUCHRVL1 once per id on one connection with auto-commit off. Every 100th call
	 * commits. With 250 ids, commits fall after the 100th and 200th calls, and the final commit
	 * covers the last 50. A nonzero out value stops the loop, and the rollback undoes only the
	 * work since the last commit, so earlier batches stay. An empty list runs no calls and returns
	 * true, as does a run that updates every id.
	 */
	@Override
	public boolean updateUnsuccessfulChargeReversalRecordsHandledStatus
						(BigDecimal transactionId, List<Long> reversalIdList) throws DataAccessException {

		boolean result = true;
		
		// Starts as true so the finally block still has a mode to restore if prepareCall fails
		// before getAutoCommit reads the real one.
		Boolean autoCommit = true;
		Connection conn  = DataSourceUtils.getConnection(dataSource);
		String sqlCall = "{ call COMMON.SUCHRVL1(?,?) }";
		CallableStatement callableStatement = null;
		
		try 
		{
			// The statement is prepared once and reused for every id. Only its parameters change
			// on each pass.
			callableStatement = conn.prepareCall(sqlCall);
			autoCommit = conn.getAutoCommit();
			// With auto-commit off, calls are grouped into the batch commits, and a rollback
			// reaches back only to the last commit.
			conn.setAutoCommit(false);
			
			for (int i = 0; i < reversalIdList.size(); i++) 
			{
				callableStatement.registerOutParameter(1, Types.INTEGER);
				callableStatement.setLong(2, reversalIdList.get(i));
				try 
				{
					callableStatement.execute();
					// commit in batches of 100 calls
		    		if ((i + 1) % 100 == 0) {
		    			conn.commit();
		    		}
				} 
				catch ( SQLException ex ) 
				{
					// A failed execute rolls back the uncommitted calls before rethrowing. The
					// outer catch then closes the statement and rolls back again.
					conn.rollback();
					throw ex;
				}
				
				// The code is read after the batch commit. If the 100th call returns a nonzero
				// code, its work is already committed when the loop stops.
				int errorCode = callableStatement.getInt(1);
				if ( errorCode != 0 ) 
				{
	        		throw new CallSPException("Calling SP COMMON.SUCHRVL1(?,?)"
									+ " has an error with error:" + errorCode, (short) 0);
	        	}
			}
			// Commits whatever ran after the last full batch of 100. With an empty list, nothing
			// ran and this commit is empty.
			conn.commit();
			callableStatement.close();
		}
		catch ( Exception ex) 
		{
			try 
			{
				if ( callableStatement != null ) 
				{
					callableStatement.close();
				}
				// Errors from close or rollback are dropped, so the exception wrapped below is the
				// one caught here.
				conn.rollback();
	    	} 
			catch (SQLException ex1) 
			{
			}
			throw new DataAccessException(ex, (short) 0);
		}
		finally
		{
			try 
			{
				if ( conn != null ) 
				{
					// Restores the mode read before the loop, or true if it was never read, before
					// the connection is closed.
					conn.setAutoCommit(autoCommit);
					conn.close();
				}
			} 
			catch (SQLException ex) 
			{
	        }
		}
		
		return(result);
		
	}
	
	
	/**
	 * Maps one row per call to a new ChargeReversal by column name. For SQL NULL, getLong, getInt
	 * and getShort return 0, while getString, getBigDecimal and getTimestamp return null.
	 */
	class ChargeReversalRowMapper implements ParameterizedRowMapper<ChargeReversal> {
		
		@Override
		public ChargeReversal mapRow(ResultSet rs, int rowNum) throws SQLException {
			
			ChargeReversal chargeReversal = new ChargeReversal();
			
			chargeReversal.setReversalId( rs.getLong("REVERSAL_ID") );
			chargeReversal.setInternalRefrenceId( rs.getBigDecimal("INTERNAL_REFRENCE_ID") );
			chargeReversal.setPan( rs.getLong("PAN") );
			chargeReversal.setTerminalId( rs.getLong("TERMINAL_ID") );
			chargeReversal.setRawTransactionDate( rs.getInt("RAW_TRANSACTION_DATE") );
			chargeReversal.setRawTransactionTime( rs.getString("RAW_TRANSACTION_TIME") );
			chargeReversal.setPriority( rs.getShort("PRIORITY") );
			chargeReversal.setHandled( rs.getShort("HANDLED") );
			chargeReversal.setHandledPrm( rs.getLong("HANDLED_PRM") );
			chargeReversal.setAmount( rs.getLong("AMOUNT") );
			chargeReversal.setTryCount( rs.getShort("TRY_COUNT") );
			chargeReversal.setMaxTryCount( rs.getShort("MAX_TRY_COUNT") );
			chargeReversal.setInsertDate( rs.getTimestamp("INSERT_DATE") );
			chargeReversal.setLastEditDate( rs.getTimestamp("LAST_EDIT_DATE") );
			chargeReversal.setActionCode( rs.getString("ACTION_CODE") );
			chargeReversal.setProductGroup( rs.getString("PRODUCT_GROUP") );
			chargeReversal.setProductCode( rs.getString("PRODUCT_CODE") );
			
			return chargeReversal;
		}
		
	}
	
	/**
	 * Maps each row to its REVERSAL_ID alone. A NULL id becomes 0, because getLong returns 0 for
	 * SQL NULL.
	 */
	class ChargeReversalIDRowMapper implements ParameterizedRowMapper<Long> {
		
		@Override
		public Long mapRow(ResultSet rs, int rowNum) throws SQLException {
			
			return(rs.getLong("REVERSAL_ID"));
		}
		
	}
	
}
