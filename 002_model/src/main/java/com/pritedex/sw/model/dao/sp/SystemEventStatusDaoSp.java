/*
 * Looks up, inserts and updates system event status records identified by a key and a server IP
 * through three stored procedures, with an optional Ehcache layer in front of the lookup.
 * setDataSource builds the calls and must run first; setCache supplies a cache and turns caching
 * on. The lookup checks the cache under key-serverIp before calling the database and stores what
 * it maps; insert and update remove that same entry after a successful call, so the next lookup
 * reads fresh data. Each procedure reports through P_ERROR, and a negative value raises
 * CallSPException, which is wrapped with any other exception into the project's
 * DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.SystemEventStatusDao;
import com.pritedex.sw.model.entity.SystemEventStatus;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class SystemEventStatusDaoSp implements SystemEventStatusDao
{

	private SimpleJdbcCall getSystemEventStatusByKeyAndServerIpSimpleJdbcCall;
	private SimpleJdbcCall updateSystemEventStatusSimpleJdbcCall;
	private SimpleJdbcCall insertSystemEventStatusSimpleJdbcCall;
	/**
	 * Stays false until setCache runs; the cache field is touched only while this flag is true,
	 * and nothing in this class sets it back to false.
	 */
	boolean useCache = false;
	Cache cache;

	public void setDataSource(final DataSource dataSource)
	{
		// Metadata access is off, so only these declarations define the binding. The two SMALLINT
		// outputs go through MySmallInt2ShortSqlReturnType because the mapper casts them to Short.
		this.getSystemEventStatusByKeyAndServerIpSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("AMS.SGSESKS1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_SERVER_IP", Types.VARCHAR),
						new SqlParameter("PI_KEY", Types.VARCHAR), new SqlOutParameter("PO_TYPE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_LAST_STATUS", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_SYSTEM_EVENT_STATUS_ID", Types.INTEGER), new SqlOutParameter("PO_SERVER_IP", Types.VARCHAR),
						new SqlOutParameter("PO_KEY", Types.VARCHAR), new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP));

		this.insertSystemEventStatusSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("AMS.SISESLL1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_TYPE", Types.SMALLINT),
						new SqlParameter("PI_LAST_STATUS", Types.SMALLINT), new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_EVENT_STATUS_COUNT", Types.DECIMAL), new SqlParameter("PI_KEY", Types.VARCHAR),
						new SqlParameter("PI_SERVER_IP", Types.VARCHAR),
						new SqlOutParameter("PO_LEVEL", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()));

		this.updateSystemEventStatusSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("AMS.SUSESSL1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_TYPE", Types.SMALLINT),
						new SqlParameter("PI_LAST_STATUS", Types.SMALLINT), new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_SYSTEM_EVENT_STATUS_ID", Types.INTEGER), new SqlParameter("PI_EVENT_STATUS_COUNT", Types.DECIMAL),
						new SqlParameter("PI_KEY", Types.VARCHAR), new SqlParameter("PI_SERVER_IP", Types.VARCHAR),
						new SqlOutParameter("PO_LEVEL", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()));

	}

	public void setCache(Cache cache)
	{
		this.cache = cache;
		useCache = true;
	}

	public SystemEventStatus getSystemEventStatusByKeyAndServerIp(BigDecimal threadNumber, final String key, final String serverIp)
			throws DataAccessException
	{
		SystemEventStatus returnSes = null;
		MapSqlParameterSource in = new MapSqlParameterSource();
		Map<String, Object> out;
		Integer returnValue;
		// Cache entries use the key, a hyphen and the server IP, so key K and server IP S give
		// K-S; insert and update build the same string to evict entries.
		String keyOfCache = key + '-' + serverIp;

		if (useCache)
		{
			Element cachedElement = cache.get(keyOfCache);
			if (cachedElement != null)
			{
				// A hit returns the cached instance itself without a database call, so every
				// caller that hits shares one object.
				return (SystemEventStatus) cachedElement.getObjectValue();
			}
		}

		try
		{
			in.addValue("PI_SERVER_IP", serverIp);
			in.addValue("PI_KEY", key);

			out = this.getSystemEventStatusByKeyAndServerIpSimpleJdbcCall.execute(in);

			returnValue = (Integer) out.get("P_ERROR");
			// Code 100 is checked before the negative case and returns null without caching
			// anything, so lookups for a record that is not there call the procedure every time.
			if (returnValue == 100)
			{
				return null;
			}
			else if (returnValue < 0)
			{
				throw new CallSPException("Calling SP " + this.getSystemEventStatusByKeyAndServerIpSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + returnValue, (short) 0);
			}

			// Mapping happens only after both error checks have passed.
			returnSes = systemEventStatusMapBasedParameterizedRowMapper(out);

			if (useCache)
			{
				// The entry is stored only after a successful call and mapping; it is not stored
				// on any exception path.
				cache.put(new Element(keyOfCache, returnSes));
			}

		}
		catch (Exception exception)
		{
			throw new DataAccessException(exception, (short) 0);
		}

		return returnSes;
	}

	public void insertSystemEventStatus(BigDecimal threadNumber, final SystemEventStatus systemEventStatus, final Long eventStatusCount)
			throws org.springframework.dao.DataAccessException
	{
		MapSqlParameterSource in = new MapSqlParameterSource();
		Map<String, Object> out;
		Integer returnValue;

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// Stays 0 if padding fails, and 0 is then sent as the create date.
		Integer currentDate = 0;

		// Create date is stored as yyyyMMdd
		try
		{
			String padMonth = ISOUtil.zeropad(String.valueOf(month), 2);
			String padDay = ISOUtil.zeropad(String.valueOf(day), 2);
			// Same yyyyMMdd build as in update: two-digit month and day after the four-digit year,
			// for example 0305 for month 3 and day 5.
			currentDate = Integer.valueOf(year + "" + padMonth + padDay);

		}
		catch (ISOException e)
		{
			// The failure is only printed, and the insert still runs with the date left at 0.
			e.printStackTrace();
		}

		try
		{
			in.addValue("PI_TYPE", systemEventStatus.getType());
			in.addValue("PI_LAST_STATUS", systemEventStatus.getLastStatus());
			in.addValue("PI_CREATE_DATE", currentDate);
			// The Long count is bound to a parameter declared as DECIMAL.
			in.addValue("PI_EVENT_STATUS_COUNT", eventStatusCount);
			in.addValue("PI_KEY", systemEventStatus.getKey());
			in.addValue("PI_SERVER_IP", systemEventStatus.getServerIp());

			out = this.insertSystemEventStatusSimpleJdbcCall.execute(in);

			returnValue = (Integer) out.get("P_ERROR");
			if (returnValue < 0)
			{
				throw new CallSPException("Calling SP " + this.insertSystemEventStatusSimpleJdbcCall.getProcedureName() + " has an error with error:"
						+ returnValue, (short) 0);
			}

			// Eviction happens only after the procedure reports success; if the call throws, the
			// cached entry stays in place.
			if (useCache)
			{
				// The key is rebuilt from the entity's own key and server IP, which must equal the
				// values used in the lookup for the right entry to be removed.
				cache.remove(systemEventStatus.getKey() + '-' + systemEventStatus.getServerIp());
			}
		}
		catch (Exception exception)
		{
			throw new DataAccessException(exception, (short) 0);

		}
	}

	public void updateSystemEventStatus(BigDecimal threadNumber, final SystemEventStatus systemEventStatus, final Long eventStatusCount)
			throws org.springframework.dao.DataAccessException
	{
		MapSqlParameterSource in = new MapSqlParameterSource();
		Map<String, Object> out;
		Integer returnValue;

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		Integer currentDate = 0;

		// Create date is stored as yyyyMMdd
		try
		{
			String padMonth = ISOUtil.zeropad(String.valueOf(month), 2);
			String padDay = ISOUtil.zeropad(String.valueOf(day), 2);
			// Same eight-digit yyyyMMdd construction as in insertSystemEventStatus, held in an int
			// without overflow.
			currentDate = Integer.valueOf(year + "" + padMonth + padDay);

		}
		catch (ISOException e)
		{
			e.printStackTrace();
		}

		try
		{
			in.addValue("PI_TYPE", systemEventStatus.getType());
			in.addValue("PI_LAST_STATUS", systemEventStatus.getLastStatus());
			in.addValue("PI_CREATE_DATE", currentDate);
			// Unlike insert, update also sends the record's id, read from the entity.
			in.addValue("PI_SYSTEM_EVENT_STATUS_ID", systemEventStatus.getSystemEventStatusId());
			in.addValue("PI_EVENT_STATUS_COUNT", eventStatusCount);
			in.addValue("PI_KEY", systemEventStatus.getKey());
			in.addValue("PI_SERVER_IP", systemEventStatus.getServerIp());

			out = this.updateSystemEventStatusSimpleJdbcCall.execute(in);

			returnValue = (Integer) out.get("P_ERROR");
			if (returnValue < 0)
			{
				throw new CallSPException("Calling SP " + this.updateSystemEventStatusSimpleJdbcCall.getProcedureName() + " has an error with error:"
						+ returnValue, (short) 0);
			}

			if (useCache)
			{
				// Removed only on success, so the next lookup for this key and server IP goes to
				// the database and caches the updated row.
				cache.remove(systemEventStatus.getKey() + '-' + systemEventStatus.getServerIp());
			}
		}
		catch (Exception exception)
		{
			throw new DataAccessException(exception, (short) 0);

		}
	}

	/**
	 * Copies seven of the lookup call's outputs into a new entity. PO_TYPE and PO_LAST_STATUS
	 * arrive as Short through the declared return type, and PO_SYSTEM_EVENT_STATUS_ID arrives as
	 * Integer from its INTEGER declaration; a key missing from the map gives null for that field.
	 */
	@SuppressWarnings(
	{ "rawtypes" })
	private SystemEventStatus systemEventStatusMapBasedParameterizedRowMapper(Map resultMap) throws SQLException
	{
		SystemEventStatus systemEventStatus = new SystemEventStatus();

		systemEventStatus.setInsertDate((Timestamp) resultMap.get("PO_INSERT_DATE"));
		systemEventStatus.setKey((String) resultMap.get("PO_KEY"));
		systemEventStatus.setLastEditDate((Timestamp) resultMap.get("PO_LAST_EDIT_DATE"));
		systemEventStatus.setLastStatus((Short) resultMap.get("PO_LAST_STATUS"));
		systemEventStatus.setServerIp((String) resultMap.get("PO_SERVER_IP"));
		systemEventStatus.setSystemEventStatusId((Integer) resultMap.get("PO_SYSTEM_EVENT_STATUS_ID"));
		systemEventStatus.setType((Short) resultMap.get("PO_TYPE"));

		return systemEventStatus;
	}
}
