/*
 * Answers whether a terminal ID, user name and password pass the COMMON.SGTAITA1 stored procedure
 * check, and can remember each answer in an Ehcache cache. setDataSource builds the call and must
 * run before isTerminalAuthorized. setCache, if called, turns caching on for later lookups. A
 * lookup tries the cache first, then binds the three inputs, runs the procedure and turns its
 * P_ERROR and PO_ISEXIT outputs into a Boolean.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalAuthorityDao;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class TerminalAuthorityDaoSP implements TerminalAuthorityDao {

	private SimpleJdbcCall isTerminalAuthorizedSimpleJdbcCall;
	/**
	 * Stays false unless setCache runs, so the cache field is read only after a cache was
	 * supplied.
	 */
	boolean useCache =false;
	Cache cache;
	

	public void setCache(Cache cache) {
		this.cache = cache;
		 
		useCache=true;
	}

	public void setDataSource(DataSource dataSource) {
		// Column metadata lookup is off, so the call statement is built from these declarations
		// alone, and their order must match the procedure's parameter list.
		this.isTerminalAuthorizedSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGTAITA1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
						new SqlParameter("PI_USERNAME", Types.VARCHAR),
						new SqlParameter("PI_PASSWORD", Types.VARCHAR),
						new SqlOutParameter("PO_ISEXIT", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()));

	}

	public Boolean isTerminalAuthorized(BigDecimal traceId, Long terminalId, String userName, String password) throws DataAccessException {
		Element element;
		// The class-name prefix keeps these keys apart from other entries in a shared cache. For
		// example, terminal 12, user "u" and password "p" give
		// "com.pritedex.sw.model.dao.sp.TerminalAuthorityDaoSP12-u-p".
		String key = getClass().getName()+ terminalId + "-" + userName + "-" + password;
		// A hit returns the stored answer without touching the database.
		if (useCache && (element = cache.get(key)) != null) {
			return (Boolean) element.getObjectValue();
		}
		Boolean isValid = false;
		Map out;
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_TERMINAL_ID", terminalId);
			in.addValue("PI_USERNAME", userName);
			in.addValue("PI_PASSWORD", password);
			out = this.isTerminalAuthorizedSimpleJdbcCall.execute(in);
			Integer error = (Integer) out.get("P_ERROR");
			// Code 100 returns false before the caching step, so this answer is never cached and
			// each repeat hits the database again. A null P_ERROR fails the unboxing here and ends
			// as DataAccessException.
			if (error == 100) {
				return false;
			}
			if (error < 0) {
				throw new CallSPException("Calling SP " + isTerminalAuthorizedSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}
			// Any non-null PO_ISEXIT counts as authorized, whatever its value; a null keeps the
			// default false.
			if ((Short) out.get("PO_ISEXIT") != null) {
				isValid = true;
			}
			// Both true and false are cached, but only after a call whose code is neither negative
			// nor 100.
			if (useCache) {
				cache.put(new Element(key, isValid));
			}

		} catch (Exception e) {
			// This also catches the CallSPException thrown above, so callers see only
			// DataAccessException.
			throw new DataAccessException(e, (short) 0);
		}

		return isValid;
	}

}
