/*
 * Reads active general service rows from GENERAL_SERVICE, either by service group plus extension
 * or by general service id, optionally through an Ehcache cache. Each lookup builds a
 * class-name-prefixed key, returns a cached object when caching is on and the key is present, and
 * otherwise queries with queryForObject and caches the result. No row yields null; other failures
 * become DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.GeneralServiceDao;
import com.pritedex.sw.model.entity.GeneralService;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class GeneralServiceDaoJDBC extends SimpleJdbcDaoSupport implements GeneralServiceDao {

	// Entity Cache
	boolean useCache;
	/**
	 * Ehcache store shared by both lookups, used only while useCache is true; setCache leaves that
	 * flag false.
	 */
	Cache cache;

	public GeneralServiceDaoJDBC() {
		this.useCache = false;
	}
	
	public void setCache(final Cache cache) {
		this.cache = cache;
		this.useCache = false;
	}

	@Override
	public GeneralService getGeneralService(final BigDecimal internalReferenceId, final Long serviceGroupId, final Long serviceExtension) throws DataAccessException {

		GeneralService generalService = null;

		// The hyphen keeps keys distinct: group 1 with extension 23 gives
		// "...GeneralServiceDaoJDBC1-23", and group 12 with extension 3 gives
		// "...GeneralServiceDaoJDBC12-3". The id-based key in the other lookup has no hyphen, so
		// the two key forms do not collide.
		final String key = this.getClass().getName() + serviceGroupId + "-" + serviceExtension;

		if (this.useCache)
		{
			final Element cacheElement = this.cache.get(key);
			if (cacheElement != null)
			{
				generalService = (GeneralService) cacheElement.getObjectValue();
				return generalService;
			}
		}

		// Only STATUS = 1 rows match, read with DB2 uncommitted-read isolation. More than one
		// active row for a group and extension raises an exception that is wrapped below.
		final String SQL = " SELECT * " +
							" FROM  GENERAL_SERVICE " + 
							"WHERE SERVICE_GROUP_ID = ? " +
							" AND   STATUS = 1 " +
							" AND  SERVICE_EXTENSION = ? " +
							" WITH UR ";

		final GeneralServiceRowMapper mapper = new GeneralServiceRowMapper();
		try
		{
			generalService = this.getSimpleJdbcTemplate().queryForObject(SQL, mapper,serviceGroupId,serviceExtension);
			if (this.useCache) this.cache.put(new Element(key, generalService));
		}
		catch (final Exception e)
		{
			// A missing row returns null without caching, so repeated misses always reach the
			// database.
			if (e instanceof EmptyResultDataAccessException)
				return null;
			throw new DataAccessException(e, (short) 0);
		}

		return generalService;
	}



	@Override
	public GeneralService getGeneralServiceByGeneralServiceId(final BigDecimal messageAckId, final Long generalServiceId) throws DataAccessException {

		GeneralService generalService = null;

		final String key = this.getClass().getName() + generalServiceId;

		if (this.useCache)
		{
			final Element cacheElement = this.cache.get(key);
			if (cacheElement != null)
			{
				generalService = (GeneralService) cacheElement.getObjectValue();
				return generalService;
			}
		}

		// Matches on the primary id as well as active status, so an inactive service also returns
		// null.
		final String SQL = " SELECT * " +
							" FROM  GENERAL_SERVICE " + 
							"WHERE GENERAL_SERVICE_ID = ? " +
							" AND   STATUS = 1 " +
							" WITH UR ";

		final GeneralServiceRowMapper mapper = new GeneralServiceRowMapper();
		try
		{
			generalService = this.getSimpleJdbcTemplate().queryForObject(SQL, mapper,generalServiceId);
			if (this.useCache) this.cache.put(new Element(key, generalService));
		}
		catch (final Exception e)
		{
			if (e instanceof EmptyResultDataAccessException)
				return null;
			throw new DataAccessException(e, (short) 0);
		}

		return generalService;
	}


	/**
	 * Maps one GENERAL_SERVICE row; numeric columns that are SQL NULL come back as 0.
	 */
	class GeneralServiceRowMapper implements ParameterizedRowMapper<GeneralService> {

		@Override
		public GeneralService mapRow(final ResultSet rs, final int rowNum) throws SQLException {

			final GeneralService generalService = new GeneralService();
			generalService.setGeneralservicId(rs.getLong("GENERAL_SERVICE_ID"));
			generalService.setServiceGroupId(rs.getLong("SERVICE_GROUP_ID"));
			generalService.setAccountNumber(rs.getLong("ACCOUNT_NUMBER"));
			generalService.setName(rs.getString("NAME"));
			generalService.setServiceExtension(rs.getLong("SERVICE_EXTENSION"));
			generalService.setStatus(rs.getShort("STATUS"));
			generalService.setCustomerId(rs.getLong("CUSTOMER_ID"));
			generalService.setServicePrimaryPrm(rs.getLong("SERVICE_PRIMARY_PRM"));
			return generalService;
		}
	}
}
