/*
 * Records and updates terminal settlement rows through three stored procedures that setDataSource
 * prepares. One inserts a row, one fetches unhandled settlements as a result set, and one updates
 * the handled state, try count and action codes. Each method fills a MapSqlParameterSource from a
 * TerminalSettlement, runs its call and treats a negative P_ERROR as failure. setDataSource must
 * run first, and every failure reaches the caller as a DataAccessException. The insert stamps its
 * own creation date, and rows read back go through TerminalSettlementRowMapper.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalSettlementDao;
import com.pritedex.sw.model.entity.TerminalSettlement;

import java.math.BigDecimal;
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
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class TerminalSettlementDaoSP implements TerminalSettlementDao {

	/**
	 * These calls are package-visible and are built only in setDataSource. Until then they are
	 * null, and every DAO method fails with a DataAccessException wrapping the resulting
	 * NullPointerException.
	 */
	SimpleJdbcCall insertTerminalSettlementSimpleJdbcCall;
	SimpleJdbcCall getUnhandledTerminalSettlementListSimpleJdbcCall;
	SimpleJdbcCall updateTerminalSettlementSimpleJdbcCall;
	
	public void setDataSource(DataSource dataSource) {
		// Column metadata is not read, so the declared SQL types decide how each value is bound.
		// PI_CREATE_DATE is bound as an INTEGER holding the yyyyMMdd number built in
		// insertTerminalSettlement.
		insertTerminalSettlementSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SITRSTL1").withoutProcedureColumnMetaDataAccess().declareParameters(
												new SqlOutParameter("P_ERROR",Types.INTEGER),
												new SqlParameter("PI_HANDLED",Types.SMALLINT),
												new SqlParameter("PI_MAX_TRY_COUNT",Types.SMALLINT),
												new SqlParameter("PI_SERVICE_GROUP_ID",Types.SMALLINT),
												new SqlParameter("PI_TRY_COUNT",Types.SMALLINT),
												new SqlParameter("PI_ACTION_CODE",Types.VARCHAR),
												new SqlParameter("PI_CREATE_DATE",Types.INTEGER),
												new SqlParameter("PI_CASH_AMOUNT",Types.DECIMAL),
												new SqlParameter("PI_CASH_COUNT",Types.DECIMAL),
												new SqlParameter("PI_END_REFRENCE_ID",Types.DECIMAL),
												new SqlParameter("PI_INTERNAL_REFRENCE_ID",Types.DECIMAL),
												new SqlParameter("PI_START_REFRENCE_ID",Types.DECIMAL),
												new SqlParameter("PI_TERMINAL_ID",Types.VARCHAR),
												new SqlParameter("PI_LAST_ACTION_CODE",Types.INTEGER),
												new SqlParameter("PI_LOCAL_TIME",Types.CHAR));
		
		// Only this call uses its own JdbcTemplate with warnings not ignored. A SQL warning raised
		// while fetching the list therefore becomes an exception, wrapped as a
		// DataAccessException, instead of being passed over.
		JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
	    jdbcTemplate.setIgnoreWarnings(false);
		getUnhandledTerminalSettlementListSimpleJdbcCall = new SimpleJdbcCall(jdbcTemplate).withProcedureName("COMMON.SGTSUHL1").withoutProcedureColumnMetaDataAccess().declareParameters(
											new SqlOutParameter("P_ERROR", Types.INTEGER)).returningResultSet("unsettledList", new TerminalSettlementRowMapper());
		 
		 // The update sends only the settlement id and the fields that change as work is retried:
		 // the handled flag, the try count and both action codes.
		 updateTerminalSettlementSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SUTLSLT1").withoutProcedureColumnMetaDataAccess().declareParameters(
												 new SqlOutParameter("P_ERROR",Types.INTEGER),
												 new SqlParameter("PI_HANDLED",Types.SMALLINT),
												 new SqlParameter("PI_TRY_COUNT",Types.SMALLINT),
												 new SqlParameter("PI_ACTION_CODE",Types.VARCHAR),
												 new SqlParameter("PI_TERMINAL_SETTLEMENT_ID",Types.DECIMAL),
												 new SqlParameter("PI_LAST_ACTION_CODE",Types.INTEGER));
	}
	
	@Override
	public void insertTerminalSettlement(BigDecimal accessId, TerminalSettlement terminalSettlement) throws DataAccessException {
		MapSqlParameterSource mapParameters = new MapSqlParameterSource();

		// Calendar uses the JVM's default time zone, so the stamped date is the server's local
		// day. MONTH counts from zero, which is why one is added.
		Calendar calendar = Calendar.getInstance();
		int year1 = calendar.get(Calendar.YEAR); 
		int month1 = calendar.get(Calendar.MONTH) + 1; 
		int day1 = calendar.get(Calendar.DAY_OF_MONTH);
		Integer createDate = 0;
		
		try {
			String month = ISOUtil.zeropad(String.valueOf(month1), 2);
			String day = ISOUtil.zeropad(String.valueOf(day1), 2);
			// The int year is concatenated with the padded strings rather than added. Month 3 and
			// day 7 give "03" and "07", so the text is the four-digit year followed by "0307",
			// which is then parsed into one yyyyMMdd integer.
			createDate = Integer.valueOf(year1 + month + day);
		} catch (ISOException e) {
			e.printStackTrace();
		}
		
		try {
			mapParameters.addValue("PI_HANDLED", terminalSettlement.getHandled());
			mapParameters.addValue("PI_MAX_TRY_COUNT", terminalSettlement.getMaxTryCount());
			mapParameters.addValue("PI_SERVICE_GROUP_ID", terminalSettlement.getServiceGroupId());
			mapParameters.addValue("PI_TRY_COUNT", terminalSettlement.getTryCount());
			mapParameters.addValue("PI_ACTION_CODE", terminalSettlement.getActionCode());
			// The creation date computed above is the one sent. Any create date already held by
			// the passed TerminalSettlement is not used.
			mapParameters.addValue("PI_CREATE_DATE", createDate);
			mapParameters.addValue("PI_CASH_AMOUNT", terminalSettlement.getCashAmount());
			mapParameters.addValue("PI_CASH_COUNT", terminalSettlement.getCashCount());
			mapParameters.addValue("PI_END_REFRENCE_ID", terminalSettlement.getEndRefrenceId());
			mapParameters.addValue("PI_INTERNAL_REFRENCE_ID", terminalSettlement.getInternalRefrenceId());
			mapParameters.addValue("PI_START_REFRENCE_ID", terminalSettlement.getStartRefrenceId());
			mapParameters.addValue("PI_TERMINAL_ID", terminalSettlement.getTerminalId());
			mapParameters.addValue("PI_LAST_ACTION_CODE", terminalSettlement.getLastActionCode());
			mapParameters.addValue("PI_LOCAL_TIME", terminalSettlement.getLocalTime());

			Map<String,Object> map = insertTerminalSettlementSimpleJdbcCall.execute(mapParameters);
			// sp çaðrýsýnda hata var mý / var ise ne durumda
			Integer spErrorCode = (Integer) map.get("P_ERROR");
			// Only negative codes fail. Zero and positive values, including 100, count as success,
			// and the method returns nothing.
			if (spErrorCode < 0) {
				throw new CallSPException("Calling SP" + insertTerminalSettlementSimpleJdbcCall.getProcedureName() + " has an error with error:" + spErrorCode, (short) 0);
			}
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * The procedure takes no inputs, so an empty parameter source is sent, and the result is the
	 * list registered under "unsettledList".
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List getUnhandledTerminalSettlementList(BigDecimal accessId, Integer maxRecord) throws DataAccessException {
		List<TerminalSettlement> unsettledList = new ArrayList<TerminalSettlement>();
		MapSqlParameterSource mapParameters = new MapSqlParameterSource();

		Map<String,Object> map = null;
		Integer errorCode = null;
		try {
			map = getUnhandledTerminalSettlementListSimpleJdbcCall.execute(mapParameters);
			errorCode = (Integer) map.get("P_ERROR");
			// Calling intValue on a missing P_ERROR throws a NullPointerException, which the catch
			// wraps like any other failure.
			if(errorCode.intValue() < 0) {
				throw new CallSPException("Calling SP" + getUnhandledTerminalSettlementListSimpleJdbcCall.getProcedureName() + "has an error with error code" + errorCode.intValue(), (short) 0);
			}
			
			// The empty list created above is replaced by whatever the result map holds under this
			// key, so the caller gets the row mapper's list.
			unsettledList = (List<TerminalSettlement>)map.get("unsettledList");
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);	
		}
		
		return unsettledList;
	}

	@Override
	public void updateTerminalSettlement(BigDecimal accessId, TerminalSettlement terminalSettlement)
			throws DataAccessException {
		MapSqlParameterSource mapParameters = new MapSqlParameterSource();
		
		try {
			mapParameters.addValue("PI_HANDLED", terminalSettlement.getHandled());
			mapParameters.addValue("PI_TRY_COUNT", terminalSettlement.getTryCount());
			mapParameters.addValue("PI_ACTION_CODE", terminalSettlement.getActionCode());
			mapParameters.addValue("PI_TERMINAL_SETTLEMENT_ID", terminalSettlement.getTerminalSettlementId());
			mapParameters.addValue("PI_LAST_ACTION_CODE", terminalSettlement.getLastActionCode());
			
			Map<String,Object> map = updateTerminalSettlementSimpleJdbcCall.execute(mapParameters);
			// sp çaðrýsýnda hata var mý / var ise ne durumda
			Integer spErrorCode = (Integer) map.get("P_ERROR");
			// The update uses the same success rule as the insert: only a negative code fails.
			if (spErrorCode < 0) {
				throw new CallSPException("Calling SP " + updateTerminalSettlementSimpleJdbcCall.getProcedureName() + " has an error with error:" + spErrorCode, (short) 0);
			}
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}
	
	/**
	 * Builds one TerminalSettlement per row by column name. getLong, getShort and getInt return 0
	 * for SQL NULL, while getString, getBigDecimal and getTimestamp return null, so absent numeric
	 * columns read as 0.
	 */
	private class TerminalSettlementRowMapper implements ParameterizedRowMapper<TerminalSettlement> {

		@Override
		public TerminalSettlement mapRow(ResultSet rs, int rowNum) throws SQLException {
			TerminalSettlement terminalSettlement = new TerminalSettlement();

			terminalSettlement.setActionCode(rs.getString("ACTION_CODE"));
			terminalSettlement.setCashAmount(rs.getLong("CASH_AMOUNT"));
			terminalSettlement.setCashCount(rs.getLong("CASH_COUNT"));
			terminalSettlement.setCreateDate(rs.getInt("CREATE_DATE"));
			terminalSettlement.setEndRefrenceId(rs.getBigDecimal("END_REFRENCE_ID"));
			terminalSettlement.setHandled(rs.getShort("HANDLED"));
			terminalSettlement.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			terminalSettlement.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
			terminalSettlement.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			terminalSettlement.setMaxTryCount(rs.getShort("MAX_TRY_COUNT"));
			terminalSettlement.setServiceGroupId(rs.getShort("SERVICE_GROUP_ID"));
			terminalSettlement.setStartRefrenceId(rs.getBigDecimal("START_REFRENCE_ID"));
			terminalSettlement.setTerminalId(rs.getString("TERMINAL_ID"));
			terminalSettlement.setTerminalSettlementId(rs.getLong("TERMINAL_SETTLEMENT_ID"));
			terminalSettlement.setTryCount(rs.getShort("TRY_COUNT"));
			terminalSettlement.setLastActionCode(rs.getInt("LAST_ACTION_CODE"));
			terminalSettlement.setLocalTime(rs.getString("LOCAL_TIME"));
			
			return terminalSettlement;
		}	
	}

}
