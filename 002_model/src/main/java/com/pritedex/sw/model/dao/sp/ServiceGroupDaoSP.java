/*
 * Loads a ServiceGroup by id through one stored procedure call, with an optional Ehcache layer in
 * front of it. setDataSource must run before getServiceGroup, because it builds the call object,
 * and setCache switches caching on. A lookup first checks the cache. On a miss it runs the
 * procedure, reads P_ERROR, maps the output parameters into a ServiceGroup and stores that object
 * in the cache.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ServiceGroupDao;
import com.pritedex.sw.model.entity.ServiceGroup;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class ServiceGroupDaoSP implements ServiceGroupDao {

	/**
	 * Stays false until setCache runs, so without a cache every lookup goes to the database.
	 */
	boolean useCache = false;
	Cache cache;

	public void setCache(Cache cache) {
		this.cache = cache;
		this.useCache = true;
	}

	private SimpleJdbcCall getServiceGroupSimpleJdbcCall;

	public ServiceGroupDaoSP() {
	}

	public void setDataSource(DataSource dataSource) {

		// Metadata lookup is switched off, so Spring builds the call only from these declarations
		// and in this order; they must match the procedure's signature. The custom return types
		// convert the SMALLINT and DECIMAL outputs, and the mapper below casts those values to
		// Short and Long.
		this.getServiceGroupSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGSGGSG1").withoutProcedureColumnMetaDataAccess()
		.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_SERVICE_GROUP_ID", Types.DECIMAL), new SqlOutParameter("PO_STATUS", Types.SMALLINT , "" , new MySmallInt2ShortSqlReturnType()), new SqlOutParameter("PO_SERVICE_GROUP_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()) ,new SqlOutParameter("PO_CREDIT_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_DEBIT_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()) ,new SqlOutParameter("PO_SERVICE_GROUP_NAME", Types.VARCHAR));
	}

	@Override
	public ServiceGroup getServiceGroup(BigDecimal sessionId, Long serviceGroupId) throws DataAccessException {

		ServiceGroup serviceGroup = null;
		// The key is the class name followed directly by the id: id 42 gives a key ending in
		// ServiceGroupDaoSP42, and a null id gives a key ending in null.
		String key = this.getClass().getName() + serviceGroupId;
		if(useCache){
			Element element;
			element = cache.get(key);
			if(element != null){
					serviceGroup =  (ServiceGroup)element.getObjectValue();
					return serviceGroup;
			}
		}

		SqlParameterSource in = new MapSqlParameterSource();
		
		Map out;
		Integer error;
		try {
			((MapSqlParameterSource) in).addValue("PI_SERVICE_GROUP_ID", serviceGroupId);
			out = this.getServiceGroupSimpleJdbcCall.execute(in);
			error = ((Integer) out.get("P_ERROR"));
			// P_ERROR 100 means no row, so the method returns null and caches nothing. Negative
			// values raise CallSPException, which the catch below wraps into DataAccessException
			// together with any other failure.
			if (error == 100) {
				return null;
			} else if (error < 0) {
				throw new CallSPException("Calling SP " + this.getServiceGroupSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}
			serviceGroup= serviceGroupMapBasedParameterizedRowMapper(out);
			if( useCache ){
				cache.put(new Element( key, serviceGroup) );
			}
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
		return serviceGroup;
	}
	
	public ServiceGroup serviceGroupMapBasedParameterizedRowMapper(Map serviceGroupMap) throws SQLException {
		ServiceGroup serviceGroup = new ServiceGroup();
		serviceGroup.setCreditPrm((Long)serviceGroupMap.get("PO_CREDIT_PRM"));
		serviceGroup.setDebitPrm((Long)serviceGroupMap.get("PO_DEBIT_PRM"));
		serviceGroup.setServiceGroupId((Long)serviceGroupMap.get("PO_SERVICE_GROUP_ID"));
		serviceGroup.setServiceGroupName((String)serviceGroupMap.get("PO_SERVICE_GROUP_NAME"));
		serviceGroup.setStatus((Short)serviceGroupMap.get("PO_STATUS"));
		return serviceGroup;
	}

}
