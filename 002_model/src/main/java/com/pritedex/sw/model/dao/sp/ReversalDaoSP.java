/*
 * Wraps a set of reversal stored procedures behind the ReversalDao interface. setDataSource builds
 * one SimpleJdbcCall per procedure and keeps the DataSource for the one method that drives JDBC
 * directly, so it must run before any other method. Each call method fills a MapSqlParameterSource
 * by parameter name, executes it, reads the integer P_ERROR output and treats negative values as
 * failure. List results come back through the inner row mappers, which build Reversal objects or
 * bare ids. The batch handled-status update takes its own connection, commits in steps and
 * restores auto-commit afterwards.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.model.dao.ReversalDao;
import com.pritedex.sw.model.entity.Reversal;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceUtils;

/**
 * Data access for reversal records. Every operation runs a stored procedure in the COMMON schema,
 * and every failure reaches the caller as com.pritedex.sw.core.exp.DataAccessException.
 */
public class ReversalDaoSP implements ReversalDao {

	/**
	 * Kept only for updateUnsuccessfulReversalRecordsHandledStatus, which opens a connection from
	 * it and runs its procedure through a plain CallableStatement instead of a SimpleJdbcCall.
	 */
	DataSource dataSource; 

	// Reversal Handler 
	SimpleJdbcTemplate simpleJdbcTemplate;
	/**
	 * Runs COMMON.SIRLIRL1 with sixteen inputs; used by insertReversal.
	 */
	private SimpleJdbcCall insertReversalSimpleJdbcCall ;	 
	/**
	 * Runs COMMON.SIRLIRL2, which takes the same sixteen inputs plus PAN, last action code and
	 * original service group id; used by insertReversal2.
	 */
	private SimpleJdbcCall insertReversalSimpleJdbcCall2;	 
	/**
	 * Returns rows mapped by ReversalRowMapper, which leaves PAN and original service group id
	 * unset.
	 */
	private SimpleJdbcCall getUnreversedListSimpleJdbcCall;
	/**
	 * Returns rows mapped by ReversalRowMapper2, which also fills PAN and original service group
	 * id.
	 */
	private SimpleJdbcCall getUnreversedListSimpleJdbcCall2;
	private SimpleJdbcCall updateReversalSimpleJdbcCall;
	/**
	 * Returns only reversal ids, one Long per row.
	 */
	private SimpleJdbcCall retrieveUnsuccessfulReversalRecordsSimpleJdbcCall;
	private SimpleJdbcCall updateReversalhandledSimpleJdbcCall;
	/**
	 * Built on its own JdbcTemplate that raises SQL warnings, unlike the other calls.
	 */
	private SimpleJdbcCall getReversalQueueSimpleJdbcCall;


	
	/**
	 * Metadata lookup is switched off for every call, so the names and SQL types declared here are
	 * all that Spring knows about each procedure. Renaming a parameter here means renaming the
	 * matching addValue key in the method that uses the call.
	 */
	public void setDataSource(DataSource dataSource ) {

		/* Reversal Handler */
		this.insertReversalSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("COMMON.SIRLIRL1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(new SqlParameter[] { 
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PRIORITY",java.sql.Types.SMALLINT),
				new SqlParameter("PI_HANDLED",java.sql.Types.SMALLINT),
				new SqlParameter("PI_TRY_COUNT",java.sql.Types.SMALLINT),
				new SqlParameter("PI_MAX_TRY_COUNT",java.sql.Types.SMALLINT),
				new SqlParameter("PI_MANUAL_REVERSAL",java.sql.Types.SMALLINT),
				new SqlParameter("PI_RAW_TRANSACTION_DATE",java.sql.Types.INTEGER),
				new SqlParameter("PI_CREATE_DATE",java.sql.Types.INTEGER),
				new SqlParameter("PI_TERMINAL_ASSIGN_ID",java.sql.Types.DECIMAL),
				new SqlParameter("PI_TERMINAL_ID",java.sql.Types.DECIMAL),
				new SqlParameter("PI_HANDLED_PRM",java.sql.Types.DECIMAL),
				new SqlParameter("PI_AMOUNT",java.sql.Types.DECIMAL),
				new SqlParameter("PI_SERVICE_ID",java.sql.Types.DECIMAL),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID",java.sql.Types.DECIMAL),
				new SqlParameter("PI_RAW_TRANSACTION_TIME",java.sql.Types.VARCHAR),
				new SqlParameter("PI_ACTION_CODE",java.sql.Types.VARCHAR),
				new SqlParameter("PI_SERVICE_NAME",java.sql.Types.VARCHAR)
			     });

		// Same sixteen inputs as the first insert call, plus PI_PAN, PI_LAST_ACTION_CODE and
		// PI_ORIGINAL_SERVICE_GROUP_ID.
		this.insertReversalSimpleJdbcCall2 = new SimpleJdbcCall(dataSource)
		.withProcedureName("COMMON.SIRLIRL2")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(new SqlParameter[] { 
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_PRIORITY",java.sql.Types.SMALLINT),
				new SqlParameter("PI_HANDLED",java.sql.Types.SMALLINT),
				new SqlParameter("PI_TRY_COUNT",java.sql.Types.SMALLINT),
				new SqlParameter("PI_MAX_TRY_COUNT",java.sql.Types.SMALLINT),
				new SqlParameter("PI_MANUAL_REVERSAL",java.sql.Types.SMALLINT),
				new SqlParameter("PI_RAW_TRANSACTION_DATE",java.sql.Types.INTEGER),
				new SqlParameter("PI_CREATE_DATE",java.sql.Types.INTEGER),
				new SqlParameter("PI_TERMINAL_ASSIGN_ID",java.sql.Types.DECIMAL),
				new SqlParameter("PI_TERMINAL_ID",java.sql.Types.DECIMAL),
				new SqlParameter("PI_HANDLED_PRM",java.sql.Types.DECIMAL),
				new SqlParameter("PI_AMOUNT",java.sql.Types.DECIMAL),
				new SqlParameter("PI_SERVICE_ID",java.sql.Types.DECIMAL),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID",java.sql.Types.DECIMAL),
				new SqlParameter("PI_RAW_TRANSACTION_TIME",java.sql.Types.VARCHAR),
				new SqlParameter("PI_ACTION_CODE",java.sql.Types.VARCHAR),
				new SqlParameter("PI_SERVICE_NAME",java.sql.Types.VARCHAR),
				new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
				new SqlParameter("PI_LAST_ACTION_CODE",java.sql.Types.INTEGER),
				new SqlParameter("PI_ORIGINAL_SERVICE_GROUP_ID",java.sql.Types.DECIMAL)
		});

		// The result-set name unreversedList is the key getUnreversedList reads from the result
		// map, so the two strings must stay equal.
		this.getUnreversedListSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("COMMON.SGRLGUL1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(new SqlParameter[] { 
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_SERVICE_ID",java.sql.Types.DECIMAL),
			     })
		.returningResultSet("unreversedList", new ReversalRowMapper());
		
		// unreversedList2 must match the key read in getUnreversedList2.
		this.getUnreversedListSimpleJdbcCall2 = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGRLGUL2")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlParameter[] { 
						new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
						new SqlParameter("PI_SERVICE_ID",java.sql.Types.DECIMAL),
					     })
				.returningResultSet("unreversedList2", new ReversalRowMapper2());

		// The row to update is chosen by PI_REVERSAL_ID.
		this.updateReversalSimpleJdbcCall =new SimpleJdbcCall(dataSource)
		.withProcedureName("COMMON.SURLURL1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(new SqlParameter[] { 
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_HANDLED",java.sql.Types.SMALLINT),
				new SqlParameter("PI_TRY_COUNT",java.sql.Types.SMALLINT),
				new SqlParameter("PI_REVERSAL_ID",java.sql.Types.DECIMAL),
				new SqlParameter("PI_HANDLED_PRM",java.sql.Types.DECIMAL),
				new SqlParameter("PI_ACTION_CODE",java.sql.Types.VARCHAR),
				new SqlParameter("PI_LAST_ACTION_CODE",java.sql.Types.INTEGER),
				new SqlParameter("PI_PRIORITY",java.sql.Types.SMALLINT)
		      });

		
		// Its input uses the prefix PIN_ rather than PI_; the key in
		// retrieveUnsuccessfulReversalRecords must match it exactly.
		this.retrieveUnsuccessfulReversalRecordsSimpleJdbcCall  =new SimpleJdbcCall(dataSource)
		.withProcedureName("COMMON.SGRVRSL1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(new SqlParameter[] { 
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PIN_CREATEDATE",java.sql.Types.INTEGER)
				})
		.returningResultSet("reversalIdList", new ReversalIDRowMapper());

		
		// Picks the row by internal reference id, not by reversal id.
		this.updateReversalhandledSimpleJdbcCall  =new SimpleJdbcCall(dataSource)
		.withProcedureName("COMMON.SURVLHD1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(new SqlParameter[] { 
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID",java.sql.Types.DECIMAL),
		});

		
		// JdbcTemplate ignores SQL warnings by default. Setting false makes Spring raise an
		// SQLWarningException when the driver reports a warning, which the catch in
		// getReversalQueue then wraps.
		JdbcTemplate jdt = new JdbcTemplate(dataSource);
		jdt.setIgnoreWarnings(false);
		
		this.getReversalQueueSimpleJdbcCall = new SimpleJdbcCall(jdt)
		.withProcedureName("COMMON.SGRVRLS1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(new SqlParameter[] { 
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
			     })
		.returningResultSet("reversalQueue", new ReversalQueueRowMapper());

		
		
		// Stored last, after every call object has been built from it.
		this.dataSource = dataSource ; 		
	}

	/* Reversal Handler : Start*/

	public void insertReversal(BigDecimal reversalId , Reversal reversal)
	throws com.pritedex.sw.core.exp.DataAccessException{
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {

			in.addValue("PI_PRIORITY", reversal.getPriority());
			in.addValue("PI_HANDLED", reversal.getHandled());
			in.addValue("PI_TRY_COUNT", reversal.getTryCount());
			in.addValue("PI_MAX_TRY_COUNT", reversal.getMaxTryCount());
			// Always sent as 0; nothing on the Reversal controls the manual flag.
			in.addValue("PI_MANUAL_REVERSAL", 0 );
			in.addValue("PI_RAW_TRANSACTION_DATE", reversal.getRawTransactionDate() );
			in.addValue("PI_CREATE_DATE", reversal.getCreateDate());
			in.addValue("PI_TERMINAL_ASSIGN_ID", reversal.getTerminalAssignId());
			in.addValue("PI_TERMINAL_ID", reversal.getTerminalId());
			in.addValue("PI_HANDLED_PRM", reversal.getHandledPrm());
			in.addValue("PI_AMOUNT", reversal.getAmount());
			in.addValue("PI_SERVICE_ID", reversal.getServiceId());
			in.addValue("PI_INTERNAL_REFRENCE_ID", reversal.getInternalRefrenceId());
			in.addValue("PI_RAW_TRANSACTION_TIME",  reversal.getRawTransactionTime());
			in.addValue("PI_ACTION_CODE",  reversal.getActionCode());
			in.addValue("PI_SERVICE_NAME", reversal.getServiceName());

			// Parameter values are matched to the declared parameters by name. The result map
			// holds the P_ERROR output under its declared name.
			Map<String,Object> results = insertReversalSimpleJdbcCall.execute(in);		
			// Unboxing a missing P_ERROR throws NullPointerException, which the catch below wraps
			// like any other failure.
			int error = (Integer) results.get("P_ERROR");
			// -803 gets its own exception type. Because it is thrown inside the try, it is caught
			// below, so the caller receives a DataAccessException with the integrity exception as
			// its cause. Zero and positive codes count as success.
			if (error == -803)
				throw new DataIntegrityViolationException(
						"Can not Insert Reversal Because it is exist: SP Response Code = -803");
			if (error < 0)
				throw new CallSPException("Calling SP "+ insertReversalSimpleJdbcCall.getProcedureName()+
						" has an error with error:"+ error, (short) 0);
		}catch (Exception e) {
			// Wraps everything raised in the try, including the two exceptions thrown just above.
			throw new com.pritedex.sw.core.exp.DataAccessException(e, (short) 0);
		}

	}

	public void insertReversal2(BigDecimal reversalId , Reversal reversal)
	throws com.pritedex.sw.core.exp.DataAccessException{
		MapSqlParameterSource in = new MapSqlParameterSource();
		// Null PAN and terminal assign id are replaced with 0 on the caller's own Reversal object,
		// so the caller sees the change after the call.
		if (reversal.getPan()==null)
	      reversal.setPan(0L);
		if (reversal.getTerminalAssignId()==null)
		      reversal.setTerminalAssignId(0L);
		try {

			in.addValue("PI_PRIORITY", reversal.getPriority());
			in.addValue("PI_HANDLED", reversal.getHandled());
			in.addValue("PI_TRY_COUNT", reversal.getTryCount());
			in.addValue("PI_MAX_TRY_COUNT", reversal.getMaxTryCount());
			in.addValue("PI_MANUAL_REVERSAL", 0 );
			in.addValue("PI_RAW_TRANSACTION_DATE", reversal.getRawTransactionDate() );
			in.addValue("PI_CREATE_DATE", reversal.getCreateDate());
			in.addValue("PI_TERMINAL_ASSIGN_ID", reversal.getTerminalAssignId());
			in.addValue("PI_TERMINAL_ID", reversal.getTerminalId());
			in.addValue("PI_HANDLED_PRM", reversal.getHandledPrm());
			in.addValue("PI_AMOUNT", reversal.getAmount());
			in.addValue("PI_SERVICE_ID", reversal.getServiceId());
			in.addValue("PI_INTERNAL_REFRENCE_ID", reversal.getInternalRefrenceId());
			in.addValue("PI_RAW_TRANSACTION_TIME",  reversal.getRawTransactionTime());
			in.addValue("PI_ACTION_CODE",  reversal.getActionCode());
			in.addValue("PI_SERVICE_NAME", reversal.getServiceName());
			// PAN, last action code and original service group id are the three inputs the first
			// insert does not send.
			in.addValue("PI_PAN", reversal.getPan());
			in.addValue("PI_LAST_ACTION_CODE", reversal.getLastActionCode());
			in.addValue("PI_ORIGINAL_SERVICE_GROUP_ID", reversal.getOriginalServiceGroupId());

			
			Map<String,Object> results = insertReversalSimpleJdbcCall2.execute(in);		
			// Same error handling as insertReversal: -803 is a duplicate, any other negative value
			// is a procedure failure, and all of them are wrapped by the catch.
			int error = (Integer) results.get("P_ERROR");
			if (error == -803)
				throw new DataIntegrityViolationException(
						"Can not Insert Reversal Because it is exist: SP Response Code = -803");
			if (error < 0)
				throw new CallSPException("Calling SP "+ insertReversalSimpleJdbcCall2.getProcedureName()+
						" has an error with error:"+ error, (short) 0);
		}catch (Exception e) {
			throw new com.pritedex.sw.core.exp.DataAccessException(e, (short) 0);
		}

	}

	
	public List<Reversal> getUnreversedList(BigDecimal reversalId,Long serviceID) throws
	com.pritedex.sw.core.exp.DataAccessException{

		MapSqlParameterSource in = new MapSqlParameterSource();
		// The service id is the only input; the procedure decides which rows count as unreversed.
		in.addValue("PI_SERVICE_ID", serviceID); 
		try {
			Map<String,Object> results = getUnreversedListSimpleJdbcCall.execute(in);		
			int error = (Integer) results.get("P_ERROR");
			if (error < 0)
				throw new CallSPException("Calling SP "+getUnreversedListSimpleJdbcCall.getProcedureName()+
						" has an error with error:"+ error, (short) 0);
			// Unchecked cast of the list that ReversalRowMapper built under the unreversedList
			// key.
			return (List<Reversal>)results.get("unreversedList");
		}catch (Exception e) {
			throw new com.pritedex.sw.core.exp.DataAccessException(e, (short) 0);
		}
	}

	public List<Reversal> getUnreversedList2(BigDecimal reversalId,Long serviceID) throws
	com.pritedex.sw.core.exp.DataAccessException{

		MapSqlParameterSource in = new MapSqlParameterSource();
		in.addValue("PI_SERVICE_ID", serviceID); 
		try {
			Map<String,Object> results = getUnreversedListSimpleJdbcCall2.execute(in);		
			int error = (Integer) results.get("P_ERROR");
			if (error < 0)
				throw new CallSPException("Calling SP "+getUnreversedListSimpleJdbcCall2.getProcedureName()+
						" has an error with error:"+ error, (short) 0);
			// Elements come from ReversalRowMapper2, so they carry PAN and original service group
			// id as well.
			return (List<Reversal>)results.get("unreversedList2");
		}catch (Exception e) {
			throw new com.pritedex.sw.core.exp.DataAccessException(e, (short) 0);
		}
	}
	
	
	public void updateReversal(BigDecimal reversalId , Reversal reversal)
	throws com.pritedex.sw.core.exp.DataAccessException{
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {

			in.addValue("PI_HANDLED", reversal.getHandled());
			// The row is chosen by the id stored in the Reversal object itself.
			in.addValue("PI_REVERSAL_ID", reversal.getReversalId());
			in.addValue("PI_TRY_COUNT", reversal.getTryCount());
			in.addValue("PI_HANDLED_PRM", reversal.getHandledPrm());
			in.addValue("PI_ACTION_CODE", reversal.getActionCode());
			in.addValue("PI_LAST_ACTION_CODE", reversal.getLastActionCode());
			// Seven fields are sent; the other Reversal fields are not passed to the procedure.
			in.addValue("PI_PRIORITY",reversal.getPriority());
			
			Map<String,Object> results = updateReversalSimpleJdbcCall.execute(in);
			int error = (Integer) results.get("P_ERROR");
			if (error < 0)
				throw new CallSPException("Calling SP "+ updateReversalSimpleJdbcCall.getProcedureName()+
						" has an error with error:"+ error, (short) 0);
		}catch (Exception e) {
			throw new com.pritedex.sw.core.exp.DataAccessException(e, (short) 0);
		}


	}

	public List<Long> retrieveUnsuccessfulReversalRecords(BigDecimal reversalId , Integer createDate)
	throws com.pritedex.sw.core.exp.DataAccessException{
		MapSqlParameterSource in = new MapSqlParameterSource();
		List<Long> reversalIds ;
		try {
			in.addValue("PIN_CREATEDATE", createDate);
			Map<String,Object> results = retrieveUnsuccessfulReversalRecordsSimpleJdbcCall.execute(in);
			// Three outcomes: a negative code throws, 100 returns null rather than an empty list,
			// and any other code returns the mapped ids. For example, P_ERROR = 0 with three rows
			// gives a list of three REVERSAL_ID values, while P_ERROR = 100 gives null, so callers
			// must check for null.
			int error = (Integer) results.get("P_ERROR");
			if (error < 0)
				throw new CallSPException("Calling SP "+ retrieveUnsuccessfulReversalRecordsSimpleJdbcCall.getProcedureName()+
						" has an error with error:"+ error, (short) 0);
			else
			if (error==100 ) //nodata
				return null;
			else
				reversalIds =(List<Long>) results.get("reversalIdList");
		}catch (Exception e) {
			throw new com.pritedex.sw.core.exp.DataAccessException(e, (short) 0);
		}
		// Reached only on the non-100, non-negative path, where reversalIds has been assigned from
		// the result map.
		return reversalIds;

	}


	public boolean updateUnsuccessfulReversalRecordsHandledStatus(BigDecimal reversalId , List<Long> reversalIds)
	throws com.pritedex.sw.core.exp.DataAccessException{

		java.sql.CallableStatement cs = null;
		// True once every id has been updated; an empty list skips the loop and returns true.
		boolean result = true;
		Boolean oldAutoCommit = true;

		// DataSourceUtils returns the connection bound to the current Spring-managed transaction
		// if one is active; otherwise it opens a new one.
		Connection connection = DataSourceUtils.getConnection(dataSource);
		// JDBC escape syntax. Position 1 is the integer error output and position 2 is the id
		// being marked.
		String SQL_getFunctionResult = "{ call COMMON.SURVRSL1(?,?) }";
		try{
			cs =  connection .prepareCall(SQL_getFunctionResult);
			// Saved so the finally block can put the connection back the way it was found.
			oldAutoCommit = connection .getAutoCommit();
			// With auto-commit off, work becomes permanent only at the explicit commits below.
			connection .setAutoCommit(false);

			int error; 
			// A null list throws NullPointerException here, and the outer catch wraps it.
			for(int i=0; i<reversalIds.size() ;i++ ){
				// Registered again on each pass because the same statement is reused for every id.
				cs.registerOutParameter(1, java.sql.Types.INTEGER);
				// Unboxes the element, so a null id throws and ends the whole batch.
				cs.setLong(2,reversalIds.get(i));
				try{
					// With 250 ids, commits run after the 100th and 200th calls, and the last 50
					// are committed after the loop.
					cs.execute();
					// commit in batches of 100 calls
					if ((i+1)%100 == 0)
						connection .commit();
				}
				catch (SQLException e) {
					// Undoes only the calls made since the last batch commit; earlier batches stay
					// committed. The exception is then rethrown to the outer catch.
					connection .rollback();
					throw e;
				}			
				// Read after the batch commit above. When the 100th call of a batch (i = 99)
				// returns a nonzero code, its work is already committed. Unlike the other methods,
				// any nonzero code stops the loop, positive ones included.
				error = cs.getInt(1);
				if (error != 0 ) 
					throw new CallSPException("Calling SP COMMON.SURVRSL1(?,?) has an error with error:"+error, (short) 0);			
			}
			// Commits the last partial batch, or nothing more when the size is a multiple of 100.
			connection .commit();
		} catch (Exception e) {
			try{
				// A failing rollback is ignored so that the original exception is the one wrapped
				// and thrown.
				connection.rollback();
			} catch (SQLException e1) {}
			throw new com.pritedex.sw.core.exp.DataAccessException(e, (short) 0);
		}finally {
			try{
				// Cleanup failures are swallowed so they cannot replace an exception already on
				// its way out.
				if ( cs!=null)
					cs.close();
			} catch (SQLException e) {}
			try{
				if ( connection !=null){
					// Restores the saved auto-commit value before the connection is closed.
					connection .setAutoCommit(oldAutoCommit);
					connection .close();
				}
			} catch (SQLException e) {}
		}
		return result ;
	}


	public void updateReversalhandled(BigDecimal reversalId , BigDecimal internalReferenceId)
	throws com.pritedex.sw.core.exp.DataAccessException{
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {


			// The internal reference id is the only input.
			in.addValue("PI_INTERNAL_REFRENCE_ID", internalReferenceId); 
			Map<String,Object> results = updateReversalhandledSimpleJdbcCall.execute(in);
			int error = (Integer) results.get("P_ERROR");
			if (error < 0)
				throw new CallSPException("Calling SP "+ updateReversalhandledSimpleJdbcCall.getProcedureName()+
						" has an error with error:"+ error, (short) 0);
		}catch (Exception e) {
			throw new com.pritedex.sw.core.exp.DataAccessException(e, (short) 0);
		}


	}
	public List<Reversal> getReversalQueue(BigDecimal reversalId ) throws
	com.pritedex.sw.core.exp.DataAccessException{

		// An empty map, because the queue procedure declares no inputs.
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			// Goes through the template built with ignoreWarnings false, so a database warning
			// surfaces as an exception here.
			Map<String,Object> results = getReversalQueueSimpleJdbcCall.execute(in);		
			int error = (Integer) results.get("P_ERROR");
			if (error < 0)
				throw new CallSPException("Calling SP"+getReversalQueueSimpleJdbcCall.getProcedureName()+
						" has an error with error:"+ error, (short) 0);
			// Each element holds only a service id and its queue count, as filled by
			// ReversalQueueRowMapper.
			return (List<Reversal>)results.get("reversalQueue");
		}catch (Exception e) {
			throw new com.pritedex.sw.core.exp.DataAccessException(e, (short) 0);
		}
	}

	


	/* Reversal Handler : End */

	
	private class ReversalQueueRowMapper implements ParameterizedRowMapper{
		/**
		 * A raw-typed mapper, so mapRow returns Object. Each row gives a Reversal with only
		 * SERVICE_ID and the CNT count set.
		 */
		@Override
		public Object mapRow(java.sql.ResultSet rs, int rowNum) throws SQLException{
			Reversal reversal=new Reversal();
			reversal.setServiceId(rs.getLong("SERVICE_ID"));
			reversal.setQueue(rs.getInt("CNT"));
			return reversal;
		}
	}

	/**
	 * getLong returns 0 for a SQL NULL, so a null REVERSAL_ID comes back as 0 rather than null.
	 */
	class ReversalIDRowMapper implements ParameterizedRowMapper<Long>{
		@Override
		public Long mapRow(java.sql.ResultSet rs, int rowNum) throws SQLException{
			return rs.getLong("REVERSAL_ID");
		}
	}


	/**
	 * Reads the same eighteen columns as ReversalRowMapper plus PAN and ORIGINAL_SERVICE_GROUP_ID.
	 * A result set missing any of these columns makes the getter throw SQLException.
	 */
	class ReversalRowMapper2 implements ParameterizedRowMapper<Reversal>{
		@Override
		public Reversal mapRow(java.sql.ResultSet rs, int rowNum) throws SQLException{
			Reversal reversal=new Reversal();
			// getBigDecimal returns null for a SQL NULL; the primitive getters below return 0
			// instead.
			reversal.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
			// A NULL terminal assign id becomes 0, the same value insertReversal2 writes in place
			// of null.
			reversal.setTerminalAssignId(rs.getLong("TERMINAL_ASSIGN_ID"));
			reversal.setTerminalId(rs.getLong("TERMINAL_ID"));
			reversal.setRawTransactionDate(rs.getInt("RAW_TRANSACTION_DATE"));
			reversal.setRawTransactionTime(rs.getString("RAW_TRANSACTION_TIME"));
			reversal.setPriority(rs.getShort("PRIORITY"));
			reversal.setHandled(rs.getShort("HANDLED"));
			reversal.setHandledPrm(rs.getLong("HANDLED_PRM"));
			reversal.setAmount(rs.getLong("AMOUNT"));
			reversal.setTryCount(rs.getShort("TRY_COUNT"));
			reversal.setMaxTryCount(rs.getShort("MAX_TRY_COUNT"));
			// getTimestamp returns null for NULL dates, so these two fields can be null.
			reversal.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			reversal.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			reversal.setReversalId(rs.getLong("REVERSAL_ID"));
			reversal.setServiceId(rs.getLong("SERVICE_ID"));
			reversal.setServiceName(rs.getString("SERVICE_NAME"));
			reversal.setActionCode(rs.getString("ACTION_CODE"));
			reversal.setCreateDate(rs.getInt("CREATE_DATE"));
			
			// A NULL PAN is read as 0.
			reversal.setPan(rs.getLong("PAN"));
			reversal.setOriginalServiceGroupId(rs.getLong("ORIGINAL_SERVICE_GROUP_ID"));
			return reversal;
		}
	}
	
	/**
	 * Used for getUnreversedList. It reads eighteen columns and never touches PAN or original
	 * service group id, so those keep whatever value a new Reversal starts with.
	 */
	class ReversalRowMapper implements ParameterizedRowMapper<Reversal>{
		@Override
		public Reversal mapRow(java.sql.ResultSet rs, int rowNum) throws SQLException{
			Reversal reversal=new Reversal();
			reversal.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
			reversal.setTerminalAssignId(rs.getLong("TERMINAL_ASSIGN_ID"));
			reversal.setTerminalId(rs.getLong("TERMINAL_ID"));
			reversal.setRawTransactionDate(rs.getInt("RAW_TRANSACTION_DATE"));
			reversal.setRawTransactionTime(rs.getString("RAW_TRANSACTION_TIME"));
			reversal.setPriority(rs.getShort("PRIORITY"));
			reversal.setHandled(rs.getShort("HANDLED"));
			reversal.setHandledPrm(rs.getLong("HANDLED_PRM"));
			reversal.setAmount(rs.getLong("AMOUNT"));
			reversal.setTryCount(rs.getShort("TRY_COUNT"));
			reversal.setMaxTryCount(rs.getShort("MAX_TRY_COUNT"));
			reversal.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			reversal.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			reversal.setReversalId(rs.getLong("REVERSAL_ID"));
			reversal.setServiceId(rs.getLong("SERVICE_ID"));
			reversal.setServiceName(rs.getString("SERVICE_NAME"));
			reversal.setActionCode(rs.getString("ACTION_CODE"));
			reversal.setCreateDate(rs.getInt("CREATE_DATE"));

			// Each call returns a new Reversal built only from the current row.
			return reversal;
		}
	}
}
