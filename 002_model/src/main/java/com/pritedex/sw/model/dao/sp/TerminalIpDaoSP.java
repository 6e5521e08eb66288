/*
 * Checks through the web.SGTIIVT1 stored procedure whether a terminal ID and IP address pair is
 * valid, and can remember each answer in an Ehcache cache. setDataSource builds the call and must
 * run before any check; setCache turns caching on. A check tries the cache, then runs the
 * procedure and maps P_ERROR and PO_ISEXIT to a Boolean. Failures leave as DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalIpDao;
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

public class TerminalIpDaoSP implements TerminalIpDao {

	private SimpleJdbcCall isValidTerminalByTerminalIdTermianlIpSimpleJdbcCall;
	boolean useCache =false;
	Cache cache;
	

	public void setCache(Cache cache) {
		this.cache = cache;
		 
		useCache=true;
	}

	public void setDataSource(DataSource dataSource) {
		// Metadata lookup is off, so these three declarations alone shape the call and must follow
		// the procedure's parameter order.
		this.isValidTerminalByTerminalIdTermianlIpSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("web.SGTIIVT1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
						new SqlParameter("PI_IP_ADDRESS", Types.VARCHAR),					
						new SqlOutParameter("PO_ISEXIT", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()));

	}

	public Boolean isValidTerminalByTerminalIdTermianlIp(BigDecimal traceId, Long terminalId, String ipAddress) throws DataAccessException {
		Element element;
		// For example, terminal 5 and address "a" give
		// "com.pritedex.sw.model.dao.sp.TerminalIpDaoSP5-a".
		String key = getClass().getName()+ terminalId + "-" + ipAddress;
		// A hit returns the stored answer with no database call.
		if (useCache && (element = cache.get(key)) != null) {
			return (Boolean) element.getObjectValue();
		}
		Boolean isValid = false;
		Map out;
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			// Values bind by name to the declared parameters, so adding the IP before the terminal
			// ID does not change their positions.
			in.addValue("PI_IP_ADDRESS", ipAddress);
			in.addValue("PI_TERMINAL_ID", terminalId);
			out = this.isValidTerminalByTerminalIdTermianlIpSimpleJdbcCall.execute(in);
			Integer error = (Integer) out.get("P_ERROR");
			// Code 100 returns false before the caching step, so that answer is not cached.
			if (error == 100) {
				return false;
			}
			if (error < 0) {
				throw new CallSPException("Calling SP " + isValidTerminalByTerminalIdTermianlIpSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}
			// Any non-null PO_ISEXIT makes the pair valid; a null keeps false.
			if ((Short) out.get("PO_ISEXIT") != null) {
				isValid = true;
			}
			// Reached only when the code is neither 100 nor negative; true and false are both
			// stored.
			if (useCache) {
				cache.put(new Element(key, isValid));
			}

		} catch (Exception e) {
			// Also catches the CallSPException above, so the caller sees only DataAccessException.
			throw new DataAccessException(e, (short) 0);
		}

		return isValid;
	}

}
