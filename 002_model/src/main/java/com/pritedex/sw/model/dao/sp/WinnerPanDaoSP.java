/*
 * Records and looks up winning card numbers through three stored procedures in the LOTTERY schema,
 * each held in its own SimpleJdbcCall. setDataSource builds all three call objects and must run
 * before any DAO method, since each method reads one of these fields. Every method copies its
 * inputs into a MapSqlParameterSource keyed by the declared parameter names, executes the call,
 * and reads the P_ERROR output to decide whether to return or throw. Failures inside each try
 * block, including the CallSPException raised for a bad P_ERROR, leave the method as a
 * DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.WinnerPanDao;
import com.pritedex.sw.model.entity.WinnerPan;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class WinnerPanDaoSP implements WinnerPanDao {

	private SimpleJdbcCall insertWinnerPanSimpleJdbcCall;
	private SimpleJdbcCall getWinnerPanByPanSimpleJdbcCall;
	private SimpleJdbcCall updateWinnerPanSimpleJdbcCall;

	/**
	 * Column metadata lookup is disabled, so Spring builds each call from the declared parameters
	 * alone, and their order and SQL types here must match the procedure signatures; P_ERROR is
	 * declared first in all three.
	 */
	public void setDataSource(DataSource dataSource) {
    	 insertWinnerPanSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SIWNRPN1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_REVERSAL", Types.SMALLINT),
						new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
						new SqlParameter("PI_TERM_ID", Types.INTEGER),
						new SqlParameter("PI_WIN_DATE", Types.INTEGER),
						new SqlParameter("PI_PAN", Types.DECIMAL),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL));
    	 
    	 getWinnerPanByPanSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SGWNRPN1")
 				.withoutProcedureColumnMetaDataAccess()
 				.declareParameters(
 						new SqlOutParameter("P_ERROR", Types.INTEGER),
 						new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
 						new SqlParameter("PI_WIN_DATE", Types.INTEGER),
 						new SqlParameter("PI_PAN", Types.DECIMAL),
 				new SqlOutParameter("PO_ISEXIT", Types.INTEGER));
    	 
    	 updateWinnerPanSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SUWNRPN1")
    				.withoutProcedureColumnMetaDataAccess()
    				.declareParameters(
    						new SqlOutParameter("P_ERROR", Types.INTEGER),
    				new SqlParameter("PI_REVERSAL", Types.SMALLINT),
    				new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL));
    	 
	}

	@Override
	public void insertWinnerPan(BigDecimal fromAmount, WinnerPan winnerPan)
			throws DataAccessException  {
		MapSqlParameterSource  mapSqlParameterSource = new MapSqlParameterSource();
		try {
			// Map keys must equal the declared parameter names exactly, or the value is not bound
			// to that procedure argument.
			mapSqlParameterSource.addValue("PI_REVERSAL", winnerPan.getReversal());
			mapSqlParameterSource.addValue("PI_CHANNEL_TYPE", winnerPan.getChannelType());
			mapSqlParameterSource.addValue("PI_TERM_ID", winnerPan.getTermId());
			mapSqlParameterSource.addValue("PI_WIN_DATE", winnerPan.getWinDate());
			mapSqlParameterSource.addValue("PI_PAN", winnerPan.getPan());
			mapSqlParameterSource.addValue("PI_INTERNAL_REFRENCE_ID", winnerPan.getInternalRefrenceId());

			Map<String, Object> out = insertWinnerPanSimpleJdbcCall
					.execute(mapSqlParameterSource);

			Integer error = (Integer) out.get("P_ERROR");
			// Only negative codes count as failure here, while zero and positive codes return
			// normally; for example P_ERROR -1 throws, but 100 is accepted.
			if (error < 0) {
				throw new CallSPException("Calling SP "
						+ insertWinnerPanSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			}

			return;
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		
	}

	@Override
	public Boolean getWinnerPanByPan(BigDecimal toAmount, Long pan, Integer winDate,Short channelType)
			throws DataAccessException {
		Boolean isExit = false;
		MapSqlParameterSource  mapSqlParameterSource = new MapSqlParameterSource();
		try {
			mapSqlParameterSource.addValue("PI_CHANNEL_TYPE", channelType);
			mapSqlParameterSource.addValue("PI_WIN_DATE", winDate);
			mapSqlParameterSource.addValue("PI_PAN", pan);

			Map<String, Object> out = getWinnerPanByPanSimpleJdbcCall
					.execute(mapSqlParameterSource);

			// The 100 check runs before the negative check, so a missing row yields false rather
			// than an exception.
			Integer error = (Integer) out.get("P_ERROR");
			// 100: no matching row
			if (error == 100 ){
				return false;
			}
			if (error < 0) {
				throw new CallSPException("Calling SP "
						+ getWinnerPanByPanSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			}
			// Existence is signalled by PO_ISEXIT being present at all: any non-null value, even
			// 0, gives true, and null keeps the default false. For example P_ERROR 0 with
			// PO_ISEXIT 1 returns true.
			Integer isExitInteger =  (Integer) out.get("PO_ISEXIT");
			if(isExitInteger != null){
				isExit = true;
			}
			return  isExit;
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		
	}

	@Override
	public void updateWinnerPan(BigDecimal toAmount, WinnerPan winnerPan)
			throws DataAccessException {
		MapSqlParameterSource  mapSqlParameterSource = new MapSqlParameterSource();
		try {
			mapSqlParameterSource.addValue("PI_REVERSAL", winnerPan.getReversal());
		
			mapSqlParameterSource.addValue("PI_INTERNAL_REFRENCE_ID", winnerPan.getInternalRefrenceId());

			Map<String, Object> out = updateWinnerPanSimpleJdbcCall
					.execute(mapSqlParameterSource);

			Integer error = (Integer) out.get("P_ERROR");
			// Unlike the insert and the lookup, the update treats every non-zero code as failure,
			// so a positive code such as 100 also throws.
			if ( error != 0) {
				throw new CallSPException("Calling SP "
						+ updateWinnerPanSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			}

			return;
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		
	}


}
