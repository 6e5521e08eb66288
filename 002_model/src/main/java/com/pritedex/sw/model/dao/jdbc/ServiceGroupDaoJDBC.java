/*
 * Looks up an active SERVICE_GROUP row by id and maps it to a ServiceGroup, with an optional
 * Ehcache layer in front. When useCache is true, getServiceGroup checks the cache first under a
 * key built from the class name and the id, and stores each group it loads. Otherwise every call
 * reads the database. A group that is missing or not at STATUS 1 comes back as null and is not
 * cached.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ServiceGroupDao;
import com.pritedex.sw.model.entity.ServiceGroup;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class ServiceGroupDaoJDBC extends SimpleJdbcDaoSupport implements ServiceGroupDao {

    /**
     * Controls both the cache lookup and the cache store in getServiceGroup; while it is false, no
     * cache call is made.
     */
    boolean useCache=false;
    Cache cache;

    public ServiceGroupDaoJDBC() {
    }
    public void setCache(Cache cache) {
        this.cache = cache;
        useCache = false;
    }

    public ServiceGroup getServiceGroup(BigDecimal trackId, Long serviceGroupId) throws DataAccessException {
        Element element = null;
        // The key is the class name followed by the id. For example, id 7 gives
        // "com.pritedex.sw.model.dao.jdbc.ServiceGroupDaoJDBC7".
        String key = getClass().getName() + serviceGroupId;
        // A cache hit returns the stored object directly and skips the query, including its STATUS
        // filter, so the result is whatever was cached under that key.
        if (useCache) {
            element = cache.get(key);
            if (element != null) {
                return (ServiceGroup)element.getObjectValue();
            }
        }
        
        // STATUS = 1 restricts the lookup, so a group with this id but a different status is
        // treated like a missing one and gives null.
        String sql = " SELECT *" +
                     "  FROM  SERVICE_GROUP " +
                     "  WHERE SERVICE_GROUP_ID = ?" +
                     "  AND   STATUS = 1 "+
                     " WITH UR ";

        ServiceGroup serviceGroup= null;

        ServiceGroupRowMapper rowMapper= new ServiceGroupRowMapper();
        try {
            Object[] params =new Object[]{serviceGroupId};
            serviceGroup= getSimpleJdbcTemplate().queryForObject(sql, rowMapper,params);
            // This line is reached only after a row was found, since queryForObject throws on an
            // empty result. Misses are therefore never cached, and a group that becomes active
            // later is found on the next call.
            if(useCache)
             cache.put(new Element(key, serviceGroup));                     

        } catch (Exception ex) {
            if(ex instanceof EmptyResultDataAccessException ){
                return null;
            }else{
                throw new DataAccessException(ex, (short) 0);
            }
        }
           return serviceGroup;
    }


    /** - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
     * RowMapper.
     */
    class ServiceGroupRowMapper implements ParameterizedRowMapper<ServiceGroup> {

        public ServiceGroupRowMapper() {
        }

    /**
     * A null CREDIT_PRM, DEBIT_PRM or STATUS maps to 0 through getLong and getShort, while a null
     * SERVICE_GROUP_NAME stays null.
     */
    public ServiceGroup mapRow(ResultSet rs, int rowNum) throws SQLException {
         ServiceGroup serviceGroup=new ServiceGroup();
         serviceGroup.setServiceGroupId(rs.getLong("SERVICE_GROUP_ID"));
         serviceGroup.setServiceGroupName(rs.getString("SERVICE_GROUP_NAME"));
         serviceGroup.setCreditPrm(rs.getLong("CREDIT_PRM"));
         serviceGroup.setDebitPrm(rs.getLong("DEBIT_PRM"));
         serviceGroup.setStatus(rs.getShort("STATUS"));
        return serviceGroup;

    }
  }
}
