/*
 * Stores and reads fuel card bindings in the FUEL_CARD_BINDING table through Spring's
 * SimpleJdbcTemplate, and can mirror them in an Ehcache cache. Insert writes a new row and lets
 * the database stamp both dates. Lookup returns the single active (STATUS = 1) row for a fuel PAN,
 * reading the cache first when caching is on. Update changes only the status of a row found by its
 * binding id. Any failure other than an empty lookup is wrapped in DataAccessException with code
 * 0, and every cache step runs only while useCache is true.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.FuelCardBindingDao;
import com.pritedex.sw.model.entity.FuelCardBinding;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class FuelCardBindingDaoJDBC extends SimpleJdbcDaoSupport implements FuelCardBindingDao {

	/**
	 * Gate for every cache read and write in this class; both the constructor and setCache leave
	 * it false.
	 */
	boolean useCache;
	/**
	 * Shared Ehcache store, touched only when useCache is true, so it may stay null while caching
	 * is off.
	 */
	Cache cache;

	public FuelCardBindingDaoJDBC() {
		this.useCache = false;
	}

	public void setCache(final Cache cache) {
		this.cache = cache;
		this.useCache = false;
	}

	@Override
	public void insertFuelCardBinding(final BigDecimal internalRefrenceId,final FuelCardBinding fuelCardBinding) throws DataAccessException
	{
		// The eight placeholders bind in the listed column order, and both dates come from
		// current_timestamp. The internalRefrenceId argument is not bound; the entity's own id
		// fills the first placeholder.
		final String SQL = "INSERT INTO FUEL_CARD_BINDING " + " ( INTERNAL_REFRENCE_ID, " + " FUEL_PAN, " + " PAN, " + " TRACK2, "
				+ " LOCAL_BIND_DATE, " + " LOCAL_BIND_TIME, " + " TERMINAL_ID, " + " STATUS, " + " INSERT_DATE, " + " LAST_EDIT_DATE "
				+ ") VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, current_timestamp, current_timestamp ) ";

		try
		{
			this.getSimpleJdbcTemplate().update(SQL,
					fuelCardBinding.getInternalRefrenceId(),
					fuelCardBinding.getFuelPan(),
					fuelCardBinding.getPan(),
					fuelCardBinding.getTrack2(),
					fuelCardBinding.getLocalBindDate(),
					fuelCardBinding.getLocalBindTime(),
					fuelCardBinding.getTerminalId(),
					fuelCardBinding.getStatus());

			// Caches under two keys, class name + fuel PAN + PAN and class name + fuel PAN. Fuel
			// PAN 123 and PAN 456 give
			// "com.pritedex.sw.model.dao.jdbc.FuelCardBindingDaoJDBC123456" and
			// "...FuelCardBindingDaoJDBC123", and only the second is read by getFuelCardBinding.
			if(this.useCache)
			{
				cache.put(new Element(this.getClass().getName() + fuelCardBinding.getFuelPan() + fuelCardBinding.getPan(), fuelCardBinding));
				cache.put(new Element(this.getClass().getName() + fuelCardBinding.getFuelPan(), fuelCardBinding));
			}
		}

		catch(final Exception e)
		{
			// Any exception from the insert or the cache puts is wrapped with code 0.
			throw new DataAccessException(e, (short) 0);
		}
	}

	@Override
	public FuelCardBinding getFuelCardBinding(final BigDecimal internalRefrenceId, final Long fuelPan) throws DataAccessException {

		// A null fuelPan concatenates as "null", so it still yields a usable key.
		final String key = this.getClass().getName() + fuelPan;

		if (this.useCache)
		{
			final Element cacheElement = this.cache.get(key);
			// A cache hit returns the stored object as is, without checking its status against the
			// table.
			if (cacheElement != null)
				return (FuelCardBinding) cacheElement.getObjectValue();

		}

		// Only active rows match, and WITH UR is DB2's uncommitted-read isolation. queryForObject
		// needs exactly one row, so two active rows for one fuel PAN raise an exception that is
		// wrapped below.
		final String SQL = " SELECT * " + " FROM  FUEL_CARD_BINDING " + " WHERE FUEL_PAN = ? " + " AND   STATUS = 1 " + " WITH UR ";

		final FuelCardBindingMapper mapper = new FuelCardBindingMapper();
		FuelCardBinding fuelCardBinding = null;
		try
		{
			fuelCardBinding = this.getSimpleJdbcTemplate().queryForObject(SQL, mapper, fuelPan);
			if (this.useCache)
				this.cache.put(new Element(key, fuelCardBinding));
		}
		catch (final Exception e)
		{
			// No active row gives null and caches nothing, so the next call queries the table
			// again.
			if (e instanceof EmptyResultDataAccessException)
				return null;
			throw new DataAccessException(e, (short) 0);
		}

		return fuelCardBinding;
	}

	@Override
	public void updateFuelCardBinding(final BigDecimal internalRefrenceId, final FuelCardBinding fuelCardBinding) throws DataAccessException
	{
		// Only STATUS and LAST_EDIT_DATE change; an unknown FUEL_CARD_BINDING_ID updates zero rows
		// without error.
		final String SQL = "UPDATE FUEL_CARD_BINDING SET STATUS = ?, LAST_EDIT_DATE = CURRENT_TIMESTAMP WHERE FUEL_CARD_BINDING_ID = ?";
		
		try {
			this.getSimpleJdbcTemplate().update(SQL,fuelCardBinding.getStatus(),fuelCardBinding.getFuelCardBindingId());
		} catch (final Exception e) {
			throw new DataAccessException(e, (short) 0);
		}

		// The cache refresh sits outside the try, so a cache exception here is not wrapped. The
		// caller's entity is cached as passed, not re-read from the row.
		if(this.useCache)
		{
			cache.put(new Element(this.getClass().getName() + fuelCardBinding.getFuelPan() + fuelCardBinding.getPan(), fuelCardBinding));
			cache.put(new Element(this.getClass().getName() + fuelCardBinding.getFuelPan(), fuelCardBinding));
		}																
	}
	
	/**
	 * Maps one SELECT * row. Following JDBC, SQL NULL becomes 0 for getLong, getInt and getShort,
	 * and null for getString and getTimestamp.
	 */
	class FuelCardBindingMapper implements ParameterizedRowMapper<FuelCardBinding> {

		public FuelCardBinding mapRow(final ResultSet rs, final int rowNum) throws SQLException {

			final FuelCardBinding fuelCardBinding = new FuelCardBinding();

			fuelCardBinding.setFuelCardBindingId(rs.getLong("FUEL_CARD_BINDING_ID"));
			fuelCardBinding.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
			fuelCardBinding.setFuelPan(rs.getLong("FUEL_PAN"));
			fuelCardBinding.setPan(rs.getLong("PAN"));
			fuelCardBinding.setTrack2(rs.getString("TRACK2"));
			fuelCardBinding.setLocalBindDate(rs.getInt("LOCAL_BIND_DATE"));
			fuelCardBinding.setLocalBindTime(rs.getString("LOCAL_BIND_TIME"));
			fuelCardBinding.setTerminalId(rs.getLong("TERMINAL_ID"));
			fuelCardBinding.setStatus(rs.getShort("STATUS"));
			fuelCardBinding.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			fuelCardBinding.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));

			return fuelCardBinding;
		}
	}

}
