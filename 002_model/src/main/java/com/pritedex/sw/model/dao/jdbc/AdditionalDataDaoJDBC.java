/*
 * Writes one row into COMMON.ADDITIONAL_DATA per call through Spring's SimpleJdbcTemplate and
 * turns any failure into DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.AdditionalDataDao;
import com.pritedex.sw.model.entity.AdditionalData;

import java.math.BigDecimal;

import net.sf.ehcache.Cache;

import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class AdditionalDataDaoJDBC extends SimpleJdbcDaoSupport implements AdditionalDataDao
{
	boolean useCache = false;

	Cache cache;

	// the cache is stored but caching stays disabled
	public void setCache(Cache cache)
	{
		this.cache = cache;
		useCache = false;
	}

	public AdditionalDataDaoJDBC()
	{
	}

	@Override
	public void insertAdditionalData(BigDecimal internalRefrenceId, AdditionalData additionalData)
			throws DataAccessException
	{
		String sql = "INSERT INTO COMMON.ADDITIONAL_DATA "
				+ " ( INTERNAL_REFRENCE_ID, ADDITIONAL_DATA, ONLINE_FLAG ) VALUES ( ?, ?, ? ) ";
		try
		{ 
			
		// All three values, the reference id included, are taken from the entity. The column list
		// and the argument order must stay aligned one to one, because binding is positional.
		getSimpleJdbcTemplate().update(sql, 
				                            additionalData.getInternalRefrenceId(), 
				                            additionalData.getAdditionalData(), 
				                            additionalData.getOnlineFlag() );
		if (useCache)
		{
		}
		}
		catch (Exception e)
		{
        	throw new DataAccessException(e, (short) 0);
		}
	}

}
