/*
 * Looks up a general service record either by service group id plus extension or by general
 * service id, each through its own stored procedure, and maps the out parameters into a
 * GeneralService. setDataSource builds both calls and must run first; setCache optionally installs
 * an Ehcache Cache and turns caching on. When caching is on, each lookup first checks the cache
 * under a key built from the class name and the lookup arguments, and stores the mapped result
 * after a successful call. Both lookups handle P_ERROR the same way: 100 gives null, a negative
 * value raises an exception, and every exception surfaces as DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.GeneralServiceDao;
import com.pritedex.sw.model.entity.GeneralService;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class GeneralServiceDaoSP implements GeneralServiceDao{

	/**
	 * Stays false until setCache is called; cache is only touched inside the useCache branches.
	 */
	boolean useCache = false;
	Cache cache;
	private SimpleJdbcCall getGeneralServiceByServiceGroupIdAndServiceExtensionSimpleJdbcCall;
	private SimpleJdbcCall getGeneralServiceBySGeneralServiceIdSimpleJdbcCall;
	
	public void setDataSource(DataSource dataSource) {
		// Metadata lookup is off, so the declared order is what binds the parameters to the
		// procedure and must follow its signature. The results are afterwards read from the map by
		// name.
		this.getGeneralServiceByServiceGroupIdAndServiceExtensionSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("COMMON.SGGSGGI1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters( 
								 new SqlOutParameter("P_ERROR", java.sql.Types.INTEGER),
								 
								 new SqlParameter("PI_SERVICE_GROUP_ID", java.sql.Types.DECIMAL),
								 new SqlParameter("PI_SERVICE_EXTENSION", java.sql.Types.DECIMAL),
								 
								 new SqlOutParameter("PO_STATUS", java.sql.Types.SMALLINT ,"",new MySmallInt2ShortSqlReturnType()),
								 new SqlOutParameter("PO_GENERAL_SERVICE_ID", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
								 new SqlOutParameter("PO_SERVICE_GROUP_ID", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
								 new SqlOutParameter("PO_SERVICE_EXTENSION", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
								 new SqlOutParameter("PO_SERVICE_PRIMARY_PRM", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
								 new SqlOutParameter("PO_CUSTOMER_ID", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
								 new SqlOutParameter("PO_ACCOUNT_NUMBER", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
								 new SqlOutParameter("PO_NAME", java.sql.Types.VARCHAR)
								 );

		this.getGeneralServiceBySGeneralServiceIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("COMMON.SGGSGGO1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters( 
								 new SqlOutParameter("P_ERROR", java.sql.Types.INTEGER),
								 
								 new SqlParameter("PI_GENERAL_SERVICE_ID", java.sql.Types.DECIMAL),
								 
								 new SqlOutParameter("PO_STATUS", java.sql.Types.SMALLINT ,"",new MySmallInt2ShortSqlReturnType()),
								 new SqlOutParameter("PO_GENERAL_SERVICE_ID", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
								 new SqlOutParameter("PO_SERVICE_GROUP_ID", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
								 new SqlOutParameter("PO_ACCOUNT_NUMBER", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
								 new SqlOutParameter("PO_SERVICE_EXTENSION", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
								 new SqlOutParameter("PO_CUSTOMER_ID", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
								 new SqlOutParameter("PO_SERVICE_PRIMARY_PRM", java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
								 new SqlOutParameter("PO_NAME", java.sql.Types.VARCHAR)
								 );
		
	}

	/**
	 * Installing a cache turns caching on for both lookups from then on.
	 */
	public void setCache(Cache cache)
	{
		this.cache = cache;
		useCache = true;
	}	
	
	@Override
	public GeneralService getGeneralService(BigDecimal reqId, Long serviceGroupId, Long serviceExtension)
			throws DataAccessException {

		GeneralService result = null;
		// For group 12 and extension 3, the key is the class name followed by "12-3". The dash
		// keeps group 1 with extension 23 apart from group 12 with extension 3.
		String key = this.getClass().getName()+serviceGroupId+"-"+serviceExtension;
		
		if(useCache)
		{
			Element element = cache.get(key);
			if (element != null)
			    return (GeneralService)element.getObjectValue();
		}
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
        try{
	    	parameters.addValue("PI_SERVICE_GROUP_ID", serviceGroupId);
	    	parameters.addValue("PI_SERVICE_EXTENSION", serviceExtension);
	    	
	    	Map<String, Object> resultMap = getGeneralServiceByServiceGroupIdAndServiceExtensionSimpleJdbcCall.execute(parameters);
	    	Integer errorCode = (Integer)resultMap.get("P_ERROR");
	    	
	    	// Returns before the cache step, so a P_ERROR of 100 is never cached and the procedure
	    	// runs again on the next request.
	    	if(errorCode == 100) return null;
	    	
	    	if(errorCode < 0) throw new CallSPException("Calling SP "+getGeneralServiceByServiceGroupIdAndServiceExtensionSimpleJdbcCall.getProcedureName()+" has an error with error:"+errorCode, (short) 0);
	    	
	    	result = generalServiceMapBasedParameterizedRowMapper(resultMap);
		}
        catch(Exception e){
        	throw new DataAccessException(e, (short) 0);
        }

		// Reached only after a successful mapping, so the cached value under this key is always a
		// mapped GeneralService.
		if(useCache)
		{
			Element newElement = new Element(key, result);
			cache.put(newElement);
		}
		
		return result;
		
	}

	@Override
	public GeneralService getGeneralServiceByGeneralServiceId(
			BigDecimal referenceId, Long generalServiceId)
			throws DataAccessException {

		GeneralService result = null;
		// The key is the class name followed directly by the id; for example, id 45 gives the
		// class name then "45".
		String key = this.getClass().getName()+generalServiceId;
		
		if(useCache)
		{
			Element element = cache.get(key);
			if (element != null)
			    return (GeneralService)element.getObjectValue();
		}
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
        try{
	    	parameters.addValue("PI_GENERAL_SERVICE_ID", generalServiceId);
	    	
	    	Map<String, Object> resultMap = getGeneralServiceBySGeneralServiceIdSimpleJdbcCall.execute(parameters);
	    	Integer errorCode = (Integer)resultMap.get("P_ERROR");
	    	
	    	// As in the other lookup, this early return skips caching, so misses always reach the
	    	// procedure.
	    	if(errorCode == 100) return null;
	    	
	    	if(errorCode < 0) throw new CallSPException("Calling SP "+getGeneralServiceBySGeneralServiceIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+errorCode, (short) 0);
	    	
	    	result = generalServiceMapBasedParameterizedRowMapper(resultMap);
		}
        catch(Exception e){
        	throw new DataAccessException(e, (short) 0);
        }
		if(useCache)
		{
			Element newElement = new Element(key, result);
			cache.put(newElement);
		}

		return result;
	}
	
	/**
	 * Copies each out parameter into the entity by name. The Long and Short casts depend on the
	 * custom return types declared in setDataSource, and PO_NAME is read as a String from its
	 * VARCHAR declaration.
	 */
	public GeneralService generalServiceMapBasedParameterizedRowMapper(Map<String, Object> resultMap) throws SQLException
	{
		GeneralService result = new GeneralService();
		
		result.setGeneralservicId((Long) resultMap.get("PO_GENERAL_SERVICE_ID"));
		result.setServiceGroupId((Long) resultMap.get("PO_SERVICE_GROUP_ID"));
		result.setAccountNumber((Long) resultMap.get("PO_ACCOUNT_NUMBER"));
		result.setName((String)resultMap.get("PO_NAME"));
		result.setServiceExtension((Long)resultMap.get("PO_SERVICE_EXTENSION"));
		result.setStatus((Short) resultMap.get("PO_STATUS"));
		result.setCustomerId((Long) resultMap.get("PO_CUSTOMER_ID"));
		result.setServicePrimaryPrm((Long) resultMap.get("PO_SERVICE_PRIMARY_PRM"));
		
		return result;
	}
	


}
