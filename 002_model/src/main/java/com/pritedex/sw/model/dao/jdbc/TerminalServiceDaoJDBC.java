/*
 * Looks up the single active TERMINAL_SERVICE row for a service group and terminal, maps it to a
 * TerminalService, and returns null when no such row exists. getTerminalService can check an
 * Ehcache Cache first and store fresh results there, but both steps depend on the useCache flag.
 * setCache only supplies the cache instance and leaves that flag unchanged.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalServiceDao;
import com.pritedex.sw.model.entity.TerminalService;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class TerminalServiceDaoJDBC extends SimpleJdbcDaoSupport implements
		TerminalServiceDao {
	boolean useCache = false;
	Cache cache ;
	public void setCache(Cache cache) {
		this.cache = cache;
	}
	
	/**
	 * Builds a TerminalService from one row by column name. getLong and getShort turn a SQL NULL
	 * id or status into 0, while the insert and edit timestamps stay null.
	 */
	class TerminalServiceRowMapper implements ParameterizedRowMapper<TerminalService> {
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

@Override
public List<TerminalService> getTerminalServiceList(BigDecimal traceId,
		Long terminalId) throws DataAccessException {
	return null;
}

@Override
public TerminalService getTerminalService(BigDecimal traceId, Long serviceGroupId,
		Long terminalId) throws DataAccessException {

		Object retValue = null;
		// The cache key is the class name followed by both ids as text, so service group 7 and
		// terminal 300 give the class name with 7300 appended.
		String key = this.getClass().getName() + serviceGroupId + terminalId;
		if( useCache ){
			Element element = cache.get(key);
			if (element != null) {
	
				return (TerminalService) element.getObjectValue() ;
	
			}
		}
					
	String query = " SELECT *" +
					" FROM  TERMINAL_SERVICE " +
					" WHERE SERVICE_GROUP_ID = ? "+
					" AND   TERMINAL_ID = ? "+
					" AND   STATUS = 1 " +
					" WITH UR ";
	
	TerminalServiceRowMapper rowMapper = new TerminalServiceRowMapper();
	
	try {
		
		// queryForObject expects exactly one row. Zero rows raise EmptyResultDataAccessException,
		// which the catch turns into a null result. Any other failure, including more than one
		// matching row, is wrapped in the project's DataAccessException with code 0.
		retValue = getSimpleJdbcTemplate().queryForObject(query, rowMapper, 
		new Object[] { serviceGroupId, terminalId});
		
		// Only a row that was found is cached, so a lookup that finds nothing queries the database
		// again on the next call.
		if( useCache )
			cache.put(new Element(key, retValue));
				
	} catch (Exception e) {
		if (e instanceof EmptyResultDataAccessException)
			retValue = null;
		else
			throw new DataAccessException(e, (short) 0);
	}

	return (TerminalService) retValue;

		}

@Override
public TerminalService getTerminalServiceWithoutStatusCheck(BigDecimal traceId,
		Long serviceGroupId, Long terminalId) throws DataAccessException {
	return null;
}

}
