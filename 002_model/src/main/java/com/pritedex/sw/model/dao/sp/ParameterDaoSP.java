/*
 * Reads and updates configuration parameters through stored procedures, with an optional Ehcache
 * cache in front of the group-and-key lookup. setDataSource must run first, because it builds
 * every SimpleJdbcCall that the methods execute. Each method puts its inputs into a
 * MapSqlParameterSource, executes its call and decides the outcome from the P_ERROR output. The
 * full lookups turn the output map into a Parameter through
 * parameterMapBasedParameterizedRowMapper. getParameter and updateParameter share the cache:
 * getParameter fills it, and updateParameter evicts the entry it has changed.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ParameterDao;
import com.pritedex.sw.model.entity.Parameter;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class ParameterDaoSP implements ParameterDao {
	protected Log log = LogFactory.getLog(getClass());

	/**
	 * These call fields stay null until setDataSource runs, and each one is reused by every
	 * invocation of its method.
	 */
	private SimpleJdbcCall getParameterSimpleJdbcCall;

	private SimpleJdbcCall getParameterByParameterIdSimpleJdbcCall;

	private SimpleJdbcCall getParameterValueByGroupIdAndKeySimpleJdbcCall;

	private SimpleJdbcCall getParameterKeyByGroupNameAndValueSimpleJdbcCall;

	private SimpleJdbcCall updateParameterSimpleJdbcCall;

	/**
	 * Only setCache turns this on. While it is false, cache is never read or written, so the DAO
	 * also runs without a cache bean.
	 */
	boolean useCache = false;

	Cache cache;

	public void setCache(Cache cache) {
		this.cache = cache;
		useCache = true;
	}

	public void setDataSource(DataSource dataSource) {
		// Procedure metadata lookup is off, so Spring builds the call only from the parameters
		// declared here. Names, JDBC types and order must match COMMON.SGPRMTR1. PO_PARAMETER_ID
		// goes through MyDecimal2LongSqlReturnType because the row mapper casts it to Long.
		getParameterSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGPRMTR1").withoutProcedureColumnMetaDataAccess()
						.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_GROUP_ID", Types.INTEGER), new SqlParameter("PI_KEY", Types.VARCHAR),
										new SqlOutParameter("PO_PARAMETER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_GROUP_ID", Types.INTEGER),
										new SqlOutParameter("PO_GROUP_NAME", Types.VARCHAR), new SqlOutParameter("PO_KEY", Types.VARCHAR), new SqlOutParameter("PO_VALUE", Types.VARCHAR),
										new SqlOutParameter("PO_DESCRIPTION", Types.VARCHAR), new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
										new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP));
		// This call declares the same outputs as the group-and-key call, so one row mapper can
		// read either result.
		getParameterByParameterIdSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGPRMTR2").withoutProcedureColumnMetaDataAccess()
						.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_PARAMETER_ID", Types.DECIMAL),
										new SqlOutParameter("PO_GROUP_ID", Types.INTEGER), new SqlOutParameter("PO_PARAMETER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
										new SqlOutParameter("PO_GROUP_NAME", Types.VARCHAR), new SqlOutParameter("PO_KEY", Types.VARCHAR), new SqlOutParameter("PO_VALUE", Types.VARCHAR),
										new SqlOutParameter("PO_DESCRIPTION", Types.VARCHAR), new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
										new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP));

		// These two lookups each return a single VARCHAR output, which their methods read straight
		// from the result map without the row mapper.
		getParameterValueByGroupIdAndKeySimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGPVGID1").withoutProcedureColumnMetaDataAccess()
						.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_GROUP_ID", Types.INTEGER), new SqlParameter("PI_KEY", Types.VARCHAR),
										new SqlOutParameter("PO_VALUE", Types.VARCHAR));
		getParameterKeyByGroupNameAndValueSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGPKGIV1").withoutProcedureColumnMetaDataAccess()
						.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_GROUP_NAME", Types.VARCHAR), new SqlParameter("PI_VALUE", Types.VARCHAR),
										new SqlOutParameter("PO_KEY", Types.VARCHAR));

		// The update declares P_ERROR as its only output, so success is judged by that code alone.
		updateParameterSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SUPMTRR1").withoutProcedureColumnMetaDataAccess()
						.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_PARAMETER_ID", Types.DECIMAL), new SqlParameter("PI_VALUE", Types.VARCHAR));
	}

	public Parameter getParameter(BigDecimal posId, Integer groupId, String key) throws DataAccessException {
		// The key is the class name, the group id, a dash and the key. For example, group 5 and
		// key "TIMEOUT" give "com.pritedex.sw.model.dao.sp.ParameterDaoSP5-TIMEOUT". updateParameter
		// builds the same string to evict entries, so the two must stay identical.
		String cacheKey = this.getClass().getName() + groupId + "-" + key;
		if (useCache) {
			Element element = cache.get(cacheKey);
			// A hit returns the cached Parameter object itself and skips the database.
			if (element != null) {
				return (Parameter) element.getObjectValue();
			}
		}

		Parameter parameter = null;
		Map<String, Object> result = null;
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_GROUP_ID", groupId);
			in.addValue("PI_KEY", key);

			result = getParameterSimpleJdbcCall.execute(in);

			Integer error = (Integer) result.get("P_ERROR");

			// P_ERROR decides the result: 100 returns null, a negative value throws, and any other
			// value, such as 0, maps the outputs into a Parameter.
			if (error == 100)
				return null;

			// The throw is inside the try, so the catch below wraps it. Callers therefore get a
			// DataAccessException for a failed call too.
			if (error < 0) {
				throw new CallSPException("Calling SP " + getParameterSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

			parameter = parameterMapBasedParameterizedRowMapper(result);

			// Only found rows are cached. A result of 100 returns before this point, so a missing
			// parameter is queried again on every call.
			if (useCache) {
				cache.put(new Element(cacheKey, parameter));
			}

			return parameter;

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * This lookup neither reads nor fills the cache, so it always goes to the database, even for a
	 * parameter that getParameter has cached.
	 */
	public Parameter getParameterByParameterId(BigDecimal posId, Long parameterId) throws DataAccessException {
		Parameter parameter = null;
		Map<String, Object> result = null;
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_PARAMETER_ID", parameterId);

			result = getParameterByParameterIdSimpleJdbcCall.execute(in);

			Integer error = (Integer) result.get("P_ERROR");

			if (error == 100)
				return null;

			if (error < 0) {
				throw new CallSPException("Calling SP " + getParameterByParameterIdSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

			parameter = parameterMapBasedParameterizedRowMapper(result);

			return parameter;

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * This returns only PO_VALUE and is not cached. It uses the same 100-is-null and
	 * negative-throws rule as getParameter.
	 */
	public String getParameterValueByGroupIdAndKey(BigDecimal posId, Integer groupId, String key) throws DataAccessException {
		Map<String, Object> result = null;
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_GROUP_ID", groupId);
			in.addValue("PI_KEY", key);

			result = getParameterValueByGroupIdAndKeySimpleJdbcCall.execute(in);

			Integer error = (Integer) result.get("P_ERROR");

			if (error == 100)
				return null;

			if (error < 0) {
				throw new CallSPException("Calling SP " + getParameterValueByGroupIdAndKeySimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

			return (String) result.get("PO_VALUE");

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	public void updateParameter(BigDecimal posId, Parameter parameter) throws DataAccessException {
		// The key comes from the passed object's group id and key, not from the database row.
		// These must match the values getParameter was called with, or the stale entry stays.
		String cacheKey = this.getClass().getName() + parameter.getGroupId() + "-" + parameter.getKey();

		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_PARAMETER_ID", parameter.getParameterId());
			in.addValue("PI_VALUE", parameter.getValue());

			Map<String, Object> result = updateParameterSimpleJdbcCall.execute(in);

			Integer error = (Integer) result.get("P_ERROR");

			// Unlike the lookups, any P_ERROR other than 0, including 100, counts as a failure
			// here.
			if (error != 0) {
				throw new CallSPException("Calling SP " + updateParameterSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

			// Eviction runs only after P_ERROR is 0, so a failed update leaves the cached entry as
			// it was.
			if (useCache) {
				try {
					cache.remove(cacheKey);
				} catch (Exception e) {
					// If removal throws, the passed parameter is stored under the key instead, so
					// the cache still holds the new value rather than the old one.
					cache.put(new Element(cacheKey, parameter));
				}
			}

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}

	}

	/**
	 * This is the reverse lookup: it finds a key from a group name and a value, and returns
	 * PO_KEY. A result of 100 gives null.
	 */
	public String getParameterKeyByGroupNameAndValue(BigDecimal posId, String groupName, String value) throws DataAccessException {
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_GROUP_NAME", groupName);
			in.addValue("PI_VALUE", value);

			Map<String, Object> result = getParameterKeyByGroupNameAndValueSimpleJdbcCall.execute(in);

			Integer error = (Integer) result.get("P_ERROR");

			if (error == 100)
				return null;

			if (error < 0) {
				throw new CallSPException("Calling SP " + getParameterKeyByGroupNameAndValueSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

			return (String) result.get("PO_KEY");

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Each cast assumes the declared output types. For example, PO_PARAMETER_ID must arrive as
	 * Long and PO_GROUP_ID as Integer, or a ClassCastException is raised, which the calling method
	 * wraps in a DataAccessException.
	 */
	public Parameter parameterMapBasedParameterizedRowMapper(Map<String, Object> result) throws SQLException {
		Parameter parameter = new Parameter();
		parameter.setParameterId((Long) result.get("PO_PARAMETER_ID"));
		parameter.setGroupId((Integer) result.get("PO_GROUP_ID"));
		parameter.setGroupName((String) result.get("PO_GROUP_NAME"));
		parameter.setKey((String) result.get("PO_KEY"));
		parameter.setValue((String) result.get("PO_VALUE"));
		parameter.setDescription((String) result.get("PO_DESCRIPTION"));
		parameter.setInsertDate((Timestamp) result.get("PO_INSERT_DATE"));
		parameter.setLastEditDate((Timestamp) result.get("PO_LAST_EDIT_DATE"));
		return parameter;
	}
}
