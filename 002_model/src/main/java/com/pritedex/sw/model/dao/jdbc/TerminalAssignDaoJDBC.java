/*
 * Looks up and updates rows of the TERMINAL_ASSIGN table through the SimpleJdbcTemplate that
 * SimpleJdbcDaoSupport provides. Lookups return only rows with STATUS = 1 and read with WITH UR,
 * so they can see uncommitted data; when a row is missing the result is null rather than an
 * exception. When useCache is set, lookups by terminal id go through an Ehcache store keyed by
 * class name plus terminal id, and updateTerminalAssign removes that entry so the next lookup
 * reads the row again. The cache must be set before useCache is turned on, because every cache
 * call uses it directly.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalAssignDao;
import com.pritedex.sw.model.entity.TerminalAssign;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class TerminalAssignDaoJDBC extends SimpleJdbcDaoSupport implements
		TerminalAssignDao {
	/**
	 * Controls every cache read, write and removal in this class. It starts false, and while it is
	 * false the cache field may stay null.
	 */
	boolean useCache = false;
	Cache cache;

	public void setCache(Cache cache) {
		this.cache = cache;
	}
	private static final Long TERMINAL_ID_MINIMUM_VALUE = 250000L;

	@Override
	public TerminalAssign getTerminalAssign(BigDecimal refrenceId,
			Long terminalId) throws DataAccessException {
		TerminalAssign result = null;
		// The key joins the runtime class name and the terminal id, for example
		// "com.pritedex.sw.model.dao.jdbc.TerminalAssignDaoJDBC" followed by 1234. A subclass
		// instance therefore uses different keys from this class.
		String cacheKey = this.getClass().getName() + terminalId;
		if (useCache) {
			Element cacheResult = cache.get(cacheKey);
			// On a cache hit the cached object is returned without any query.
			if (cacheResult != null) {
				return (TerminalAssign) cacheResult.getObjectValue();
			}
		}
		String sql = " SELECT * " + " FROM " + " TERMINAL_ASSIGN "
				+ " WHERE TERMINAL_ID = ? " + " AND "
				+ "  STATUS = 1 " + " WITH UR ";
		TerminalAssignRowMapper rowMapper = new TerminalAssignRowMapper();
		try {
			// With no active row, queryForObject throws EmptyResultDataAccessException. The method
			// then returns null and caches nothing, so each later lookup for that terminal queries
			// again. Two or more active rows fail and are wrapped with code 0.
			result = getSimpleJdbcTemplate().queryForObject(sql, rowMapper,
					terminalId);
			if (useCache) {
				cache.put(new Element(cacheKey, result));
			}
		} catch (Exception ex) {
			if (ex instanceof EmptyResultDataAccessException)
				return null;
			else
				throw new DataAccessException(ex, (short) 0);
		}

		return result;
	}
	
	/**
	 * Matches on TERMINAL_HARDWARE_SERIAL and never reads or fills the cache.
	 */
	@Override
	public TerminalAssign getTerminalAssignBySerialNo(BigDecimal refrenceId,
			String serialNo) throws DataAccessException {
		TerminalAssign result = null;
		String sql = " SELECT * " + " FROM " + " TERMINAL_ASSIGN "
				+ " WHERE TERMINAL_HARDWARE_SERIAL = ? " + " AND "
				+ "  STATUS = 1 " + " WITH UR ";
		TerminalAssignRowMapper rowMapper = new TerminalAssignRowMapper();
		try {
			result = getSimpleJdbcTemplate().queryForObject(sql, rowMapper,
					serialNo);
		} catch (Exception ex) {
			if (ex instanceof EmptyResultDataAccessException)
				return null;
			else
				throw new DataAccessException(ex, (short) 0);
		}

		return result;
	}
	

	@Override
	public TerminalAssign getInActiveTerminalAssign(BigDecimal refrenceId,
			Long terminalId) throws DataAccessException {
		return null;
	}	

	/**
	 * Writes the command, init status, current application name and version and first init date,
	 * stamps LAST_EDIT_DATE, and finds the row by TERMINAL_ASSIGN_ID. If no row matches, nothing
	 * is reported.
	 */
	@Override
	public void updateTerminalAssign(BigDecimal refrenceId,
			TerminalAssign terminalAssign) throws DataAccessException {
		String sql = " UPDATE TERMINAL_ASSIGN"
				+ 
					" SET "
				+ 
					" LAST_EDIT_DATE = current_timestamp, "
				+
					" TERMINAL_COMMAND = ?, "
				+
					" INIT_STATUS   = ? "
				+
					"     " 
				+ " , CURRENT_APPLICATION_NAME   = ? "
				+ 
					"     " 
				+ " , CURRENT_APPLICATION_VERSION   = ?, "
				+ 
					" FIRST_INIT_DATE = ? "  
				+ 
					"   WHERE TERMINAL_ASSIGN_ID = ? ";
		try {
			getSimpleJdbcTemplate().update(sql,
					terminalAssign.getTerminalCommand(),
					terminalAssign.getInitStatus(),
					terminalAssign.getCurrentApplicationName(),
					terminalAssign.getCurrentApplicationVersion(),
					terminalAssign.getFirstInitDate(),
					terminalAssign.getTerminalAssignId());
			if (useCache) {
				// The entry is removed by the object's terminal id rather than its
				// TERMINAL_ASSIGN_ID, so the passed object must carry the terminal id that was
				// used to cache it.
				cache.remove(this.getClass().getName() + terminalAssign.getTerminalId());
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}

	}
	
	@Override
	public void updateTerminalAssignCommand(BigDecimal refrenceId,
			TerminalAssign terminalAssign) throws DataAccessException {
		
	}

	@Override
	public void updateTerminalAssignInitStatus(BigDecimal refrenceId,
			TerminalAssign terminalAssign) throws DataAccessException {
		
	}

	@Override
	public void updateTerminalAssignVersion(BigDecimal refrenceId,
			TerminalAssign terminalAssign) throws DataAccessException {
		
	}	


	/**
	 * Columns read with getLong, getShort or getInt come back as 0 when they are NULL; string
	 * columns come back as null.
	 */
	class TerminalAssignRowMapper implements
			ParameterizedRowMapper<TerminalAssign> {
		public TerminalAssign mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			TerminalAssign terminalAssign = new TerminalAssign();
			terminalAssign.setTerminalAssignId(rs
					.getLong("TERMINAL_ASSIGN_ID"));
			terminalAssign.setTerminalId(rs.getLong("TERMINAL_ID"));
			terminalAssign.setTerminalHardWareId(rs
					.getLong("TERMINAL_HARDWARE_ID"));
			terminalAssign.setTerminalHardWareSerial(rs
					.getString("TERMINAL_HARDWARE_SERIAL"));
			terminalAssign.setAccountNumber(rs.getLong("ACCOUNT_NUMBER"));
			terminalAssign.setContractId(rs.getLong("CONTRACT_ID"));
			terminalAssign.setMacKey(rs.getString("MAC_KEY"));
			terminalAssign.setMasterKey(rs.getString("MASTER_KEY"));
			terminalAssign.setPinBlockKey(rs.getString("PIN_BLOCK_KEY"));
			terminalAssign.setStatus(rs.getShort("STATUS"));
			terminalAssign.setTerminalIp(rs.getString("TERMINAL_IP"));
			terminalAssign.setCustomerId(rs.getLong("CUSTOMER_ID"));
			terminalAssign.setCastId(rs.getLong("CAST_ID"));
			terminalAssign.setTerminalTypePrm(rs.getLong("TERMINAL_TYPE_PRM"));
			terminalAssign.setCustomerBranchId(rs
					.getLong("CUSTOMER_BRANCH_ID"));
			terminalAssign.setTerminalCommand(rs.getString("TERMINAL_COMMAND"));
			terminalAssign.setTerminalFixMessage(rs
					.getString("TERMINAL_FIX_MESSAGE"));
			terminalAssign.setTerminalSupportTelNo(rs
					.getString("TERMINAL_SUPPORT_TEL_NO"));
			terminalAssign.setCreateDate(rs.getInt("CREATE_DATE"));
			terminalAssign.setTmsId(rs.getString("TMS_ID"));
			terminalAssign.setApplicationName(rs.getString("APPLICATION_NAME"));
			terminalAssign.setApplicationVersion(rs.getString("APPLICATION_VERSION"));
			terminalAssign.setInitStatus(rs.getShort("INIT_STATUS"));
			terminalAssign.setCurrentApplicationName(rs.getString("CURRENT_APPLICATION_NAME"));
			terminalAssign.setCurrentApplicationVersion(rs.getString("CURRENT_APPLICATION_VERSION"));
			terminalAssign.setFirstInitDate(rs.getInt("FIRST_INIT_DATE"));		
			return terminalAssign;
		}
	}

}
