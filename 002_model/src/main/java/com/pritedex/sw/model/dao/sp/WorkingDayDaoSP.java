/*
 * Reads and updates working-day records through five COMMON stored procedures, each wrapped in its
 * own SimpleJdbcCall built by setDataSource, which must run before any lookup or update. The three
 * lookups (by channel parameter and working date, by id, and the SGPWDWD1 lookup by id) share one
 * output layout and hand the result map to a single private mapper that fills a WorkingDay. The
 * two updates change only the current state or the cutover value of one day, selected by id. All
 * methods treat a negative P_ERROR as failure and surface errors from their try blocks as
 * DataAccessException; the lookups return null when P_ERROR is 100.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.WorkingDayDao;
import com.pritedex.sw.model.entity.WorkingDay;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class WorkingDayDaoSP implements WorkingDayDao {

	private SimpleJdbcCall getWorkingDayByChannelTypeAndWorkingDateSimpleJdbcCall;
	private SimpleJdbcCall updateWorkingDayCurrentStateSimpleJdbcCall;
	private SimpleJdbcCall geWorkingDayByIdSimpleJdbcCall;
	private SimpleJdbcCall updateWorkingDayCutOverSimpleJdbcCall;
	private SimpleJdbcCall getPreviousWorkingDaySimpleJdbcCall;


    /**
     * Metadata access is off, so each call's parameters are bound in exactly the declared order
     * with the declared types; reordering them here binds values to the wrong procedure arguments.
     */
    public void setDataSource(DataSource dataSource) {
    	getWorkingDayByChannelTypeAndWorkingDateSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGWDCWD1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_CHANNEL_PARAMETER_ID", Types.DECIMAL),
						new SqlParameter("PI_WORKING_DATE", Types.CHAR),
						new SqlOutParameter("PO_WORKING_DAY_ID",	Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CHANNEL_PARAMETER_ID",	Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CURRENT_STATE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_FILE_CREATION_DATE", Types.INTEGER),
						new SqlOutParameter("PO_WORKING_DATE", Types.CHAR),
						new SqlOutParameter("PO_WORKING_YEAR", Types.CHAR),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_CUTOVER", Types.SMALLINT));
    	
    	// Declares the same nine PO_ outputs as the channel/date lookup so both can share
    	// workingDatParameterizedRowMapper; an output added to one must be added to the other
    	// lookups and to the mapper.
    	geWorkingDayByIdSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGWDIWD1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID",	Types.DECIMAL),
						new SqlOutParameter("PO_WORKING_DAY_ID",	Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CHANNEL_PARAMETER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CURRENT_STATE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_FILE_CREATION_DATE", Types.INTEGER),
						new SqlOutParameter("PO_WORKING_DATE", Types.CHAR),
						new SqlOutParameter("PO_WORKING_YEAR", Types.CHAR),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_CUTOVER", Types.SMALLINT));
		
		// The state input is named CURRENT_STATE without the PI_ prefix;
		// updateWorkingDayCurrentState uses the same key, and the two must stay identical for the
		// value to bind.
		updateWorkingDayCurrentStateSimpleJdbcCall =  new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SUWDCST1")
    			.withoutProcedureColumnMetaDataAccess()
    			.declareParameters(
    					new SqlOutParameter("P_ERROR", Types.INTEGER),
    					new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),
    					new SqlParameter("CURRENT_STATE", Types.SMALLINT));
		
		updateWorkingDayCutOverSimpleJdbcCall =  new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SUWDCUO1")
    			.withoutProcedureColumnMetaDataAccess()
    			.declareParameters(
    					new SqlOutParameter("P_ERROR", Types.INTEGER),
    					new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),
    					new SqlParameter("PI_CUTOVER", Types.SMALLINT));
		
		// Same input and outputs as the by-id lookup, differing only in the procedure called, so
		// its result also goes through the shared mapper.
		getPreviousWorkingDaySimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGPWDWD1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_WORKING_DAY_ID",	Types.DECIMAL),
						new SqlOutParameter("PO_WORKING_DAY_ID",	Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CHANNEL_PARAMETER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CURRENT_STATE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_FILE_CREATION_DATE", Types.INTEGER),
						new SqlOutParameter("PO_WORKING_DATE", Types.CHAR),
						new SqlOutParameter("PO_WORKING_YEAR", Types.CHAR),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_CUTOVER", Types.SMALLINT));
			}
        	
		
    
	@Override
	public WorkingDay getWorkingDayByChannelParameterIdAndWorkingDate(
			   BigDecimal fromAmount, Long ChannelParameterId, String workingDate)
			throws DataAccessException {
		MapSqlParameterSource  mapSqlParameterSource = new MapSqlParameterSource();
		try {
			mapSqlParameterSource.addValue("PI_CHANNEL_PARAMETER_ID", ChannelParameterId);
			mapSqlParameterSource.addValue("PI_WORKING_DATE", workingDate);

			Map<String, Object> out = getWorkingDayByChannelTypeAndWorkingDateSimpleJdbcCall
					.execute(mapSqlParameterSource);

			// P_ERROR 100 is checked first and yields null; -1 throws CallSPException, which the
			// catch rewraps, and 0 or another positive code goes on to map the outputs.
			Integer error = (Integer) out.get("P_ERROR");
			if (error == 100 ){
				return null;
			}
			if (error < 0) {
				throw new CallSPException("Calling SP "
						+ getWorkingDayByChannelTypeAndWorkingDateSimpleJdbcCall.getProcedureName() + "has an error with error-code:"
						+ error, (short) 0);
			}
			
			return workingDatParameterizedRowMapper(out);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	}

	
	@Override
	public WorkingDay getWorkingDayById(
			   BigDecimal fromAmount, Long workingDayId)
			throws DataAccessException {
	
		MapSqlParameterSource  mapSqlParameterSource = new MapSqlParameterSource();
		try {
			mapSqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);
			
			Map<String, Object> out = geWorkingDayByIdSimpleJdbcCall
					.execute(mapSqlParameterSource);

			Integer error = (Integer) out.get("P_ERROR");
			if (error == 100 ){
				return null;
			}
			if (error < 0) {
				throw new CallSPException("Calling SP "
						+ geWorkingDayByIdSimpleJdbcCall.getProcedureName() + "has an error with error-code:"
								+ error, (short) 0);
			}
			
			return workingDatParameterizedRowMapper(out);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	}

	@Override
	public void updateWorkingDayCurrentState(BigDecimal fromAmount,Long workingDayId, Short workingDayCurrentState)
			throws DataAccessException {
		MapSqlParameterSource  mapSqlParameterSource = new MapSqlParameterSource();
		try {
			mapSqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);
			mapSqlParameterSource.addValue("CURRENT_STATE", workingDayCurrentState);
	
			Map<String, Object> out = updateWorkingDayCurrentStateSimpleJdbcCall
					.execute(mapSqlParameterSource);
	
			Integer error = (Integer) out.get("P_ERROR");
			// Only negative codes fail, so 0 and any positive code, including 100, return
			// normally.
			if (error < 0) {
				throw new CallSPException("Calling SP "
						+ updateWorkingDayCurrentStateSimpleJdbcCall.getProcedureName() + "has an error with error-code:"
						+ error, (short) 0);
			}
	
			return ;
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		
	}
	
	@Override
	public void updateWorkingDayCutOver(BigDecimal fromAmount,Long workingDayId, Short cutOver)
			throws DataAccessException{
		MapSqlParameterSource  mapSqlParameterSource = new MapSqlParameterSource();
		try {
			mapSqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);
			mapSqlParameterSource.addValue("PI_CUTOVER", cutOver);
	
			Map<String, Object> out = updateWorkingDayCutOverSimpleJdbcCall
					.execute(mapSqlParameterSource);
	
			Integer error = (Integer) out.get("P_ERROR");
			if (error < 0) {
				throw new CallSPException("Calling SP "
						+ updateWorkingDayCutOverSimpleJdbcCall.getProcedureName() + "has an error with error-code:"
						+ error, (short) 0);
			}
	
			return ;
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		
	}

	@Override
	public WorkingDay getPreviousWorkingDayById(
			   BigDecimal fromAmount, Long workingDayId)
			throws DataAccessException {
	
		MapSqlParameterSource  mapSqlParameterSource = new MapSqlParameterSource();
		try {
			mapSqlParameterSource.addValue("PI_WORKING_DAY_ID", workingDayId);
			
			Map<String, Object> out = getPreviousWorkingDaySimpleJdbcCall
					.execute(mapSqlParameterSource);

			Integer error = (Integer) out.get("P_ERROR");
			// Callers of this lookup must handle a null WorkingDay whenever P_ERROR is 100.
			if (error == 100 ){
				return null;
			}
			if (error < 0) {
				throw new CallSPException("Calling SP "
						+ getPreviousWorkingDaySimpleJdbcCall.getProcedureName() + "has an error with error-code:"
								+ error, (short) 0);
			}
			
			return workingDatParameterizedRowMapper(out);
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	}
	
	/**
	 * Copies the nine PO_ outputs into a new WorkingDay, casting each value to a fixed class; a
	 * value of another class throws ClassCastException, which the calling lookup wraps as
	 * DataAccessException.
	 */
	private WorkingDay workingDatParameterizedRowMapper(Map<String, Object> out) throws SQLException {
    	WorkingDay workingDay = new WorkingDay();
    	workingDay.setWorkingDayId((Long) out.get("PO_WORKING_DAY_ID"));
    	workingDay.setChannelParameterId((Long) out.get("PO_CHANNEL_PARAMETER_ID"));
    	workingDay.setCurrentState((Short)out.get("PO_CURRENT_STATE"));
    	workingDay.setFileCreationDate((Integer) out.get("PO_FILE_CREATION_DATE"));
    	workingDay.setWorkingDate((String) out.get("PO_WORKING_DATE"));
    	workingDay.setWorkingYear((String) out.get("PO_WORKING_YEAR"));
    	workingDay.setInsertDate((Timestamp) out.get("PO_INSERT_DATE"));
    	workingDay.setLastEditDate((Timestamp) out.get("PO_LAST_EDIT_DATE"));
    	// Converts through toString so whatever numeric class the driver returns for SMALLINT
    	// works, for example Integer 1 becomes Short 1; a null PO_CUTOVER throws
    	// NullPointerException here, unlike the cast fields, which accept null.
    	workingDay.setCutover(new Short(out.get("PO_CUTOVER").toString()));
	return workingDay;

}

	

}
