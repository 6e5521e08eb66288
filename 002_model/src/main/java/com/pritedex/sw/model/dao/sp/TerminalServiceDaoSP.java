/*
 * Looks up terminal-service records through three stored procedures that setDataSource prepares.
 * Two of them return one record through out parameters, and the third returns a result set of
 * records for a terminal. Both single-record lookups follow one flow: check the optional Ehcache
 * cache, run the call, read P_ERROR (100 means no record, negative means failure), turn the
 * out-parameter map into a TerminalService and cache it. setDataSource must run before any lookup,
 * and only setCache switches caching on. Every failure, including a negative P_ERROR, reaches the
 * caller as a DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalServiceDao;
import com.pritedex.sw.model.entity.TerminalService;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class TerminalServiceDaoSP implements TerminalServiceDao {
	/**
	 * Stays false until setCache is called, so a DAO wired without a cache always goes to the
	 * database.
	 */
	boolean useCache = false;
	Cache cache;
	private SimpleJdbcCall getTerminalServiceSimpleJdbcCall;
	private SimpleJdbcCall getTerminalServiceWithoutStatusCheckSimpleJdbcCall;
	private SimpleJdbcCall getTerminalServiceListSimpleJdbcCall;
	
	/**
	 * Turns caching on as a side effect. Nothing in this class clears or evicts entries, so cached
	 * records last only as long as the given cache's own settings allow.
	 */
	public void setCache(Cache cache) {
		this.cache = cache;
		this.useCache = true;
	}
	
	public void setDataSource(DataSource dataSource) {
		// Procedure column metadata is not read, so this declared list alone decides which out
		// values appear in the result map and how they are typed. The Decimal and SmallInt return
		// types feed the Long and Short casts in terminalServiceMapBasedParameterizedRowMapper.
		getTerminalServiceSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGTSGTS1").withoutProcedureColumnMetaDataAccess().declareParameters(
				 new SqlOutParameter("P_ERROR", Types.INTEGER),
				 new SqlParameter("PI_SERVICE_GROUP_ID",Types.DECIMAL),
				 new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL),
				 new SqlOutParameter("PO_STATUS", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
				 new SqlOutParameter("PO_TERMINAL_SERVICE_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				 new SqlOutParameter("PO_SERVICE_GROUP_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				 new SqlOutParameter("PO_TERMINAL_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				 new SqlOutParameter("PO_COMMISSION_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				 new SqlOutParameter("PO_SETTLEMENT_TYPE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				 new SqlOutParameter("PO_INSERT_DATE",Types.TIMESTAMP),
				 new SqlOutParameter("PO_LAST_EDIT_DATE",Types.TIMESTAMP));
		
		// PO_SERVICE_GROUP_ID and PO_TERMINAL_ID are not declared here, so the shared mapper reads
		// null for them when it maps a record from this call.
		getTerminalServiceWithoutStatusCheckSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGTSGNS1").withoutProcedureColumnMetaDataAccess().declareParameters(
				 new SqlOutParameter("P_ERROR", Types.INTEGER),
				 new SqlParameter("PI_SERVICE_GROUP_ID",Types.DECIMAL),
				 new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL),
				 new SqlOutParameter("PO_STATUS", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
				 new SqlOutParameter("PO_TERMINAL_SERVICE_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				 new SqlOutParameter("PO_COMMISSION_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				 new SqlOutParameter("PO_SETTLEMENT_TYPE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
				 new SqlOutParameter("PO_INSERT_DATE",Types.TIMESTAMP),
				 new SqlOutParameter("PO_LAST_EDIT_DATE",Types.TIMESTAMP));

		// The rows come back in the result map under "terminalServiceList", the key that
		// getTerminalServiceList reads, and TerminalServiceRowMapper builds each one.
		getTerminalServiceListSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGTSGTL1").withoutProcedureColumnMetaDataAccess().declareParameters(
				 new SqlOutParameter("P_ERROR", Types.INTEGER),
				 new SqlParameter("PI_TERMINAL_ID",Types.DECIMAL)).returningResultSet("terminalServiceList", new TerminalServiceRowMapper());
	}

	@Override
	public TerminalService getTerminalService(BigDecimal accessId, Long serviceGroupId, Long terminalId) throws DataAccessException {
		// The key is the class name, then the group id, a dash and the terminal id. Group 12 and
		// terminal 345 give "com.pritedex.sw.model.dao.sp.TerminalServiceDaoSP12-345".
		final String CACHE_KEY = this.getClass().getName() + serviceGroupId + "-" + terminalId;
		
		TerminalService terminalService = null;
		
		// A hit returns the cached object itself and skips both the database and the P_ERROR
		// checks.
		if(useCache) {
			Element element = cache.get(CACHE_KEY);
			if(element != null) {
				return (TerminalService) element.getObjectValue();
			}
		}
		
		MapSqlParameterSource mapParameters = new MapSqlParameterSource();
		try {
			mapParameters.addValue("PI_SERVICE_GROUP_ID", serviceGroupId);
			mapParameters.addValue("PI_TERMINAL_ID", terminalId);
			
			// The result map holds the declared out parameters by name, with P_ERROR among them.
			Map map = getTerminalServiceSimpleJdbcCall.execute(mapParameters);
			
			// sp çaðrýsýnda hata var mý / var ise ne durumda
			Integer spErrorCode = (Integer) map.get("P_ERROR");
			
			// P_ERROR is unboxed here, so a missing error code raises a NullPointerException that
			// the catch below turns into a DataAccessException. Code 100 means no matching record:
			// null is returned and nothing is cached, so each repeated lookup for that pair goes
			// back to the database.
			if (spErrorCode == 100) {
				return null;
			}
			
			// Zero and positive codes other than 100 fall through and are mapped as a found
			// record.
			if (spErrorCode < 0) {
				throw new CallSPException("Calling SP " + getTerminalServiceSimpleJdbcCall.getProcedureName() + " has an error with error:" + spErrorCode, (short) 0);
			}
			
			terminalService = terminalServiceMapBasedParameterizedRowMapper(map);
			
			// Only found records reach this point, so the cache never holds null entries from this
			// method.
			if(useCache) {
				// put data in cache if use cache is true
				cache.put(new Element(CACHE_KEY, terminalService ));
			}
		} catch(Exception e) {
			// The CallSPException thrown above is caught here too, so callers only ever see a
			// DataAccessException with the original exception as its cause.
			throw new DataAccessException(e, (short) 0);
		} 
		
		return terminalService;
	}

	/**
	 * Follows the same cache, call, P_ERROR and mapping steps as getTerminalService, but runs the
	 * second procedure.
	 */
	@Override
	public TerminalService getTerminalServiceWithoutStatusCheck(BigDecimal accessId, Long serviceGroupId, Long terminalId) throws DataAccessException {
		// separate key so entries do not mix with the status-checked lookup
		final String cacheKey = this.getClass().getName() + "-noStatusCheck-" + serviceGroupId + "-" + terminalId;
		
		TerminalService terminalService = null;
		
		if(useCache) {
			Element element = cache.get(cacheKey);
			if(element != null) {
				return (TerminalService) element.getObjectValue();
			}
		}
		
		MapSqlParameterSource mapParameters = new MapSqlParameterSource();
		
		try {
			mapParameters.addValue("PI_SERVICE_GROUP_ID", serviceGroupId);
			mapParameters.addValue("PI_TERMINAL_ID", terminalId);
			
			Map<String,Object> map= getTerminalServiceWithoutStatusCheckSimpleJdbcCall.execute(mapParameters);
			
			// sp çaðrýsýnda hata var mý / var ise ne durumda
			Integer spErrorCode = (Integer) map.get("P_ERROR");
			
			// As in the status-checked lookup, 100 means not found: null is returned and the miss
			// is not cached.
			if (spErrorCode == 100) {
				return null;
			}
			
			if (spErrorCode < 0) {
				throw new CallSPException("Calling SP " + getTerminalServiceWithoutStatusCheckSimpleJdbcCall.getProcedureName() + " has an error with error:" + spErrorCode, (short) 0);
			}
			
			terminalService = terminalServiceMapBasedParameterizedRowMapper(map);
			
			if(useCache) {
				// put data in cache if use cache is true
				cache.put(new Element(cacheKey, terminalService ));
			}
		} catch(Exception e) {
			throw new DataAccessException(e, (short) 0);
		}

		return terminalService;
	}

	/**
	 * There is no cache and no not-found code here. Any non-negative P_ERROR returns whatever list
	 * the procedure's result set produced.
	 */
	@Override
	public List<TerminalService> getTerminalServiceList(BigDecimal accessId, Long terminalId) throws DataAccessException {
		MapSqlParameterSource mapParameters = new MapSqlParameterSource();

		try {
			mapParameters.addValue("PI_TERMINAL_ID", terminalId);
			
			Map<String,Object> map = getTerminalServiceListSimpleJdbcCall.execute(mapParameters);
			
			// sp çaðrýsýnda hata var mý / var ise ne durumda
			Integer spErrorCode = (Integer) map.get("P_ERROR");
			
			if (spErrorCode < 0) {
				throw new CallSPException("Calling SP " + getTerminalServiceListSimpleJdbcCall.getProcedureName() + " has an error with error:" + spErrorCode, (short) 0);
			}
			
			// The unchecked cast relies on the row mapper that setDataSource registers for this
			// key.
			return (List<TerminalService>)map.get("terminalServiceList");
		} catch(Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	
	/**
	 * 
	 * This method converts Map into TerminalService object.
	 * 
	 * @param map to convert an object
	 * @return TerminalService
	 * @throws SQLException
	 */
	public TerminalService terminalServiceMapBasedParameterizedRowMapper(Map map) throws SQLException {
		// Reads out-parameter values by name and casts them. A value of any other type raises a
		// ClassCastException, which the calling lookups wrap in a DataAccessException.
		TerminalService terminalService = new TerminalService();
		
		terminalService.setStatus((Short)map.get("PO_STATUS"));
		terminalService.setTerminalServiceId((Long)map.get("PO_TERMINAL_SERVICE_ID"));
		terminalService.setInsertDate((Timestamp)map.get("PO_INSERT_DATE"));
		terminalService.setLastEditDate((Timestamp)map.get("PO_LAST_EDIT_DATE"));
		terminalService.setTerminalServiceId((Long)map.get("PO_TERMINAL_SERVICE_ID"));
		terminalService.setServiceGroupId((Long)map.get("PO_SERVICE_GROUP_ID"));
		terminalService.setTerminalId((Long)map.get("PO_TERMINAL_ID"));
		terminalService.setCommissionId((Long)map.get("PO_COMMISSION_ID"));
		
		return terminalService;
	}
	
	
	/**
	 * Maps each result-set row of the list procedure by column name. JDBC getLong and getShort
	 * return 0 for SQL NULL, so null columns appear here as 0 rather than null, unlike in the
	 * out-parameter mapper.
	 */
	class TerminalServiceRowMapper implements ParameterizedRowMapper<TerminalService> {

		@Override
		public TerminalService mapRow(ResultSet rs, int rowNum) throws SQLException {
			TerminalService terminalService = new TerminalService();

			terminalService.setTerminalServiceId(rs.getLong("TERMINAL_SERVICE_ID"));
			terminalService.setServiceGroupId(rs.getLong("SERVICE_GROUP_ID"));
			terminalService.setTerminalId(rs.getLong("TERMINAL_ID"));
			terminalService.setCommissionId(rs.getLong("COMMISSION_ID"));
			terminalService.setStatus(rs.getShort("STATUS"));

			terminalService.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			terminalService.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));

			return terminalService;
		}	
	}
}
