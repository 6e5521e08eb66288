/*
 * Looks up a single location by id through the COMMON.SGLCTIN1 stored procedure, with an optional
 * Ehcache front. setDataSource builds the call, and setCache switches caching on. getLocationById
 * first checks the cache using a key made from the class name and the id. On a miss it calls the
 * procedure, fills a new Location from the output map, and caches it. A "not found" code returns
 * null and nothing is cached, while a negative code becomes a DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.LocationDao;
import com.pritedex.sw.model.entity.Location;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlInOutParameter;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class LocationDaoSP implements LocationDao {

	private SimpleJdbcCall getLocationByIdSimpleJdbcCall;
	/**
	 * False unless setCache has been called, so without a cache every lookup goes to the database.
	 */
	boolean useCache = false;
	Cache cache;

	public void setCache(Cache cache) {
		this.cache = cache;
		useCache = true;
	}

	public void setDataSource(DataSource dataSource) {

		// P_ERROR is declared as in-out. The three decimal outputs use
		// MyDecimal2LongSqlReturnType, and their values are later cast to Long.
		getLocationByIdSimpleJdbcCall = new SimpleJdbcCall( dataSource)
				.withProcedureName("COMMON.SGLCTIN1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlInOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_LOCATION_ID", Types.DECIMAL),
						new SqlOutParameter("PO_LOCATION_ID", Types.DECIMAL,"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PARENT_ID", Types.DECIMAL,"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_LOCATION_TYPE_PRM", Types.DECIMAL,"", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_SHAPARAK_NUMERIC_CODE", Types.CHAR),
						new SqlOutParameter("PO_SHAPARAK_ALPHABET_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_BANKMARKAZI_CODE", Types.VARCHAR),
						new SqlOutParameter("PO_LOCATION_NAME", Types.VARCHAR));

	}

	public Location getLocationById(BigDecimal conversationId, Long locationId) throws DataAccessException {

		// Built before the cache check, so it is thrown away when the cache hits.
		Location location = new Location();

		Map m;
		MapSqlParameterSource params = new MapSqlParameterSource();
		
		// The cache key is the class name followed by the id, e.g. id 42 gives
		// "com.pritedex.sw.model.dao.sp.LocationDaoSP42". A null id gives a key ending in "null".
		String key = getClass().getName() + locationId;
		// On a hit, the cached object is returned and the procedure is not called.
		if (useCache){
			Element element = cache.get(key);
			if (element != null) 
				return (Location) element.getObjectValue();
		}
		
		
		params.addValue("PI_LOCATION_ID", locationId);

		try {
			m = getLocationByIdSimpleJdbcCall.execute(params);

			Integer errorCode = (Integer) m.get("P_ERROR");
			// Code 100 means no such location. It returns null without caching, so repeated
			// lookups of a missing id reach the database each time.
			if ( errorCode.intValue() == 100 )
				return null;
			else if (errorCode.intValue() < 0)
				throw new CallSPException("Calling SP"
						+ getLocationByIdSimpleJdbcCall.getProcedureName()
						+ "has and error with error Code:" + errorCode, (short) 0);
			location.setLocationId((Long) m.get("PO_LOCATION_ID"));
			location.setParentId((Long) m.get("PO_PARENT_ID"));
			location.setLocationTypePrm((Long) m.get("PO_LOCATION_TYPE_PRM"));
			location.setShaparakNumericCode((String) m.get("PO_SHAPARAK_NUMERIC_CODE"));
			location.setShaparakAlphabeticCode((String) m.get("PO_SHAPARAK_ALPHABET_CODE"));
			location.setBankMarkaziCode((String) m.get("PO_BANKMARKAZI_CODE"));
			location.setLocationName((String) m.get("PO_LOCATION_NAME"));
			// The location is cached only after every field has been set, so later hits receive a
			// fully built object.
			if (useCache)
				cache.put(new Element(key,location));

		} catch (CallSPException csp) {
			// Only CallSPException is wrapped here; runtime exceptions from execute or from the
			// casts propagate unwrapped.
			throw new DataAccessException(csp, (short) 0);
		}

		return location;
	}

}
