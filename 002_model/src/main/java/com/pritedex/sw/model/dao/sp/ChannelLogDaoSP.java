/*
 * Reads and inserts channel log records through two stored procedures, optionally caching reads in
 * an Ehcache cache. setDataSource must run before either method, since it builds both
 * SimpleJdbcCall objects; setCache switches caching on. getChannelLog checks the cache, calls
 * COMMON.SGCLICL1, maps its out parameters into a ChannelLog and caches that object.
 * insertChannelLog calls COMMON.SICLICL1 and then evicts the cached entry for the same channel
 * parameter id. Both methods wrap any exception raised inside their try block in the project's
 * DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.model.dao.ChannelLogDao;
import com.pritedex.sw.model.entity.ChannelLog;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class ChannelLogDaoSP implements ChannelLogDao {

	/**
	 * Built in setDataSource; null until then, so calling getChannelLog or insertChannelLog
	 * earlier fails inside the try block.
	 */
	private SimpleJdbcCall getChannelLogSimpleJdbcCall;
	private SimpleJdbcCall insertChannelLogSimpleJdbcCall;
	DataSource dataSource;
	private Cache cache;
	/**
	 * Stays false until setCache is called, and nothing in this class sets it back.
	 */
	boolean useCache = false;

	public ChannelLogDaoSP() {
		super();
	}

	public void setCache(final Cache cache) {
		this.cache = cache;
		useCache = true;
	}

	public void setDataSource(final DataSource dataSource) {
		// Without procedure metadata lookup, the declared list is the whole call signature. The
		// custom return types turn DECIMAL out values into Long and SMALLINT into Short, which the
		// casts in the row mapper depend on.
		getChannelLogSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGCLICL1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_CHANNEL_PARAMETER_ID", Types.DECIMAL),
						new SqlOutParameter("PO_CHANNEL_STATUS",
								Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_CREATE_DATE",
								Types.INTEGER),
						new SqlOutParameter("PO_CHANNEL_LOG_ID",
								Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CHANNEL_PARAMETER_ID",
								Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_EXCEPTION_DESCRIPTION",
								Types.VARCHAR),
						new SqlOutParameter("PO_INSERT_DATE",
								Types.TIMESTAMP));
		insertChannelLogSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SICLICL1")
				.withoutProcedureColumnMetaDataAccess().declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_CHANNEL_STATUS",
								Types.SMALLINT),
						new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_CHANNEL_PARAMETER_ID",
								Types.DECIMAL),
						new SqlParameter("PI_EXCEPTION_DESCRIPTION",
								Types.VARCHAR));
	}

	public ChannelLog getChannelLog(final BigDecimal user,
			final Long channelParameterId) throws DataAccessException {
		ChannelLog result = null;
		// Runtime class name plus the id, e.g. id 42 gives
		// "com.pritedex.sw.model.dao.sp.ChannelLogDaoSP42". insertChannelLog builds the same
		// string, so its eviction hits this entry.
		String cacheKey = getClass().getName() + channelParameterId;
		if (useCache) {
			Element element = cache.get(cacheKey);
			if (element != null) {
				result = (ChannelLog) element.getObjectValue();
				// A cache hit returns without calling the procedure.
				return result;
			}
		}
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_CHANNEL_PARAMETER_ID", channelParameterId);
			Map<String, Object> m = getChannelLogSimpleJdbcCall.execute(in);
			// Any non-negative code other than 100, such as 0, falls through to mapping and
			// caching.
			final Integer error = (Integer) m.get("P_ERROR");
			// 100 means no matching row
			if (error == 100){
				return null;
			} else if (error < 0) {
				throw new CallSPException("Calling SP " + getChannelLogSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}
			// Only rows that were found are cached; a 100 result returns before this and is looked
			// up again on every call.
			result = channelLogMapBasedParameterizedRowMapper(m);
			if (useCache) {
				cache.put(new Element(cacheKey, result));
			}
			return result;
		} catch (Exception e) {
			// This also catches the CallSPException thrown above, so callers only see the wrapped
			// exception.
			throw new com.pritedex.sw.core.exp.DataAccessException(e, (short) 0);
		}
	}

	public void insertChannelLog(final BigDecimal user,
			final ChannelLog channelLog) throws DataAccessException {
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_CHANNEL_STATUS", channelLog.getChannelStatus());
			in.addValue("PI_CREATE_DATE", channelLog.getCreateDate());
			in.addValue("PI_CHANNEL_PARAMETER_ID", channelLog.getChannelParameterId());
			in.addValue("PI_EXCEPTION_DESCRIPTION", channelLog.getExceptionDescription());
			Map<String, Object> m = insertChannelLogSimpleJdbcCall.execute(in);
			final Integer error = (Integer) m.get("P_ERROR");
			// Unlike the read call, there is no 100 case here; only negative codes count as
			// failure.
			if (error < 0) {
				throw new CallSPException("Calling SP " + insertChannelLogSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}
			// Drops any cached entry for this id, so a later getChannelLog for this id reads the
			// row from COMMON.SGCLICL1.
			if (useCache) {
				String cacheKey = getClass().getName()
						+ channelLog.getChannelParameterId();
				cache.remove(cacheKey);
			}
		} catch (Exception e) {
			throw new com.pritedex.sw.core.exp.DataAccessException(e, (short) 0);
		}
	}

	/**
	 * PO_CREATE_DATE has no custom return type and is declared INTEGER, so it is cast to Integer,
	 * while the DECIMAL and SMALLINT fields arrive already converted.
	 */
	private ChannelLog channelLogMapBasedParameterizedRowMapper(
			final Map<String, Object> rs) throws SQLException {
		ChannelLog channelLog = new ChannelLog();
		channelLog.setChannelStatus((Short) rs.get("PO_CHANNEL_STATUS"));
		channelLog.setCreateDate((Integer) rs.get("PO_CREATE_DATE"));
		channelLog.setChannelLogId((Long) rs.get("PO_CHANNEL_LOG_ID"));
		channelLog
				.setChannelParameterId((Long) rs.get("PO_CHANNEL_PARAMETER_ID"));
		channelLog
				.setExceptionDescription((String) rs.get("PO_EXCEPTION_DESCRIPTION"));
		channelLog.setInsertDate((Timestamp) rs.get("PO_INSERT_DATE"));
		return channelLog;
	}
}
