/*
 * Reads the active rows of COMMON.TERMINAL_SERVICE_ACCOUNT that match one terminal service id and
 * one sub-service id through Spring's SimpleJdbcTemplate, and turns each row into a
 * TerminalServiceAccount with the nested row mapper. The SimpleJdbcDaoSupport base must be given a
 * data source or template before the query method is called.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalServiceAccountDao;
import com.pritedex.sw.model.entity.TerminalServiceAccount;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sf.ehcache.Cache;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class TerminalServiceAccountDaoJDBC extends SimpleJdbcDaoSupport implements
		TerminalServiceAccountDao {

	boolean useCache = false;
	Cache cache ;

	
	public void setCache(Cache cache) {
		this.cache = cache;
		useCache = false ;
	}
	
	/**
	 * Copies one result row into a new TerminalServiceAccount by column name. The id, account and
	 * status columns are read with getLong or getShort, so a SQL NULL there becomes 0, while
	 * PERCENTAGE and the four timestamps stay null.
	 */
	class TerminalServiceAccountRowMapper implements ParameterizedRowMapper<TerminalServiceAccount> {
		public TerminalServiceAccount mapRow(ResultSet rs, int rowNum) throws SQLException {

			TerminalServiceAccount terminalServiceAccount = new TerminalServiceAccount();

			terminalServiceAccount.setTerminalServiceId(rs.getLong("TERMINAL_SERVICE_ID"));
			terminalServiceAccount.setAccountNumber(rs.getLong("ACCOUNT_NUMBER"));
			terminalServiceAccount.setPercentage(rs.getBigDecimal("PERCENTAGE"));
			terminalServiceAccount.setStatus(rs.getShort("STATUS"));
			terminalServiceAccount.setFromDate(rs.getTimestamp("FROM_DATE"));
			terminalServiceAccount.setToDate(rs.getTimestamp("TO_DATE"));
			terminalServiceAccount.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			terminalServiceAccount.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			terminalServiceAccount.setCustomerId(rs.getLong("CUSTOMER_ID"));
			terminalServiceAccount.setSubServiceId(rs.getLong("SUB_SERVICE_ID"));
			
			return terminalServiceAccount;

		}
	}
	
	@Override
	public List<TerminalServiceAccount> getTerminalServiceAccountByTerminalServiceIdList(
			BigDecimal traceId, Long terminalServiceId, Long subServiceId)
			throws DataAccessException {
		
		// Only rows with status 1 are selected, under DB2's WITH UR, so the read does not wait on
		// row locks and can see uncommitted changes. No match gives an empty list, and query
		// errors reach the caller as Spring's unchecked exceptions rather than being wrapped.
		List<TerminalServiceAccount> result = getSimpleJdbcTemplate().query( 

				" SELECT *" +
				" FROM  COMMON.TERMINAL_SERVICE_ACCOUNT " +
				" WHERE TERMINAL_SERVICE_ID = ? "+
				" AND SUB_SERVICE_ID = ? "+
				" AND status = 1 " +
				" WITH UR ", new TerminalServiceAccountRowMapper(), 
				new Object[] { terminalServiceId, subServiceId});
			
			// The mapped rows go into a new ArrayList, so the caller gets its own modifiable list.
			return new ArrayList<TerminalServiceAccount>(result);
	
	}
}
