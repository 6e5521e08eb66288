/*
 * Loads one customer branch by id through the stored procedure COMMON.SGCRBCH1 and can serve
 * repeat lookups from an Ehcache cache. setDataSource must run first to build the shared
 * SimpleJdbcCall. setCache is optional and switches caching on. getCustomerBranchById tries the
 * cache, and on a miss calls the procedure and interprets P_ERROR. It then maps the outputs with
 * customerBranchMapBasedParameterizedRowMapper and stores the branch under the same key. Results
 * for P_ERROR 100 and failed calls are never put in the cache.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CustomerBranchDao;
import com.pritedex.sw.model.entity.CustomerBranch;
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

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CustomerBranchDaoSP implements CustomerBranchDao {

    /**
     * Created in setDataSource and reused by every lookup; it is null until setDataSource has run.
     */
    private SimpleJdbcCall getCustomerBranchByIdSimpleJdbcCall;

    /**
     * Guards both the cache read and the cache write in getCustomerBranchById.
     */
    boolean useCache = false;

    Cache cache;

    /**
     * Storing the cache also sets useCache, so every later lookup reads and writes it. Passing
     * null still turns the flag on.
     */
    public void setCache(Cache cache) {
        this.cache = cache;
        this.useCache = true;
    }

    /**
     * Metadata access is off, so this list is the full contract with the procedure in name, order
     * and type. PO_CODE and PO_CREATE_DATE come back as Integer and the two timestamps as
     * Timestamp. The decimals come back as Long and the status as Short through the custom return
     * types, matching the casts in the mapper.
     */
    public void setDataSource(DataSource dataSource) {
        getCustomerBranchByIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("COMMON.SGCRBCH1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                
                
                    new SqlOutParameter("P_ERROR", Types.INTEGER),
                    new SqlParameter("PI_CUSTOMER_BRANCH_ID", Types.DECIMAL),
                    new SqlOutParameter("PO_CUSTOMER_BRANCH_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_CUSTOMER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_CAST_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_LOCATION_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_CODE",Types.INTEGER),
                    new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
                    new SqlOutParameter("PO_STATUS",Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                    new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
                    new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP),
                    new SqlOutParameter("PO_NAME", Types.VARCHAR),
                    new SqlOutParameter("PO_ZIP_CODE", Types.VARCHAR),
                    new SqlOutParameter("PO_USER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_BRANCH_TYPE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_MAIN_BRANCH_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_PROVINCE_LOCATION_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_REGION_LOCATION_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_COUNTRY_LOCATION_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType())
                );

    }


    /**
     * A cache hit returns without touching the database. On a miss the method calls the procedure,
     * returns null for P_ERROR 100, throws for negative codes, and caches the mapped branch before
     * returning it.
     */
    @Override
    public CustomerBranch getCustomerBranchById(BigDecimal token, Long customerBranchId) throws DataAccessException {

        CustomerBranch customerBranch = null;
        
        
        // The key is the class name with the id appended, e.g. id 42 gives
        // "com.pritedex.sw.model.dao.sp.CustomerBranchDaoSP42". A null id gives a key ending in "null".
        String key = getClass().getName() + customerBranchId;
        // The cache read sits outside the try block, so an exception from cache.get reaches the
        // caller unwrapped rather than as DataAccessException.
        if (useCache) {
            Element element = cache.get(key);
            if (element != null) {
                // The stored object is returned as it is, so callers holding a hit share the
                // instance that was cached.
                return (CustomerBranch) element.getObjectValue();
            }
        }

        SqlParameterSource in = new MapSqlParameterSource();

        try {
            
            SimpleJdbcCall simpleJdbcCall = null;

            simpleJdbcCall = getCustomerBranchByIdSimpleJdbcCall;

            ((MapSqlParameterSource) in).addValue("PI_CUSTOMER_BRANCH_ID", customerBranchId);

            // Only PI_CUSTOMER_BRANCH_ID is sent. A null id is passed to the procedure as null.
            Map simpleJdbcCallResults = simpleJdbcCall.execute(in);
            
            // A null P_ERROR makes the comparisons below throw NullPointerException through
            // unboxing, and the catch wraps it.
            Integer error = (Integer) simpleJdbcCallResults.get("P_ERROR");
            
            if(error == 100) {//is it possible? anyway
                // Returning here skips the cache put, so a missing branch is queried again on
                // every request.
                return null;
            }
            // This exception is caught by the catch below and wrapped, so callers only ever see
            // DataAccessException from this block.
            if (error < 0) {
                throw new CallSPException("Calling SP " + simpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
            }
            
            
            customerBranch = customerBranchMapBasedParameterizedRowMapper(simpleJdbcCallResults);
            
            // Stores the branch under the key built before the call, so a later request with the
            // same id is served from the cache.
            if(useCache){
                cache.put(new Element(key, customerBranch));
            }
            
            
            return customerBranch;

        } catch (Exception ex) {
            // Covers database errors, bad casts in the mapper and procedure error codes alike,
            // passing each original exception into DataAccessException.
            throw new DataAccessException(ex, (short) 0);
        }
    }
    

    /**
     * Copies the out-parameter map into a new CustomerBranch, one setter per output. A key that is
     * missing or null becomes a null field. Each cast relies on the declared SQL type or return
     * type for that key. A mismatch throws ClassCastException, which getCustomerBranchById wraps.
     */
    public CustomerBranch customerBranchMapBasedParameterizedRowMapper(Map simpleJdbcCallResults) throws SQLException {

        CustomerBranch customerBranch = new CustomerBranch();

        
        customerBranch.setCustomerBranchId((Long) simpleJdbcCallResults.get("PO_CUSTOMER_BRANCH_ID"));
        customerBranch.setCustomerId((Long) simpleJdbcCallResults.get("PO_CUSTOMER_ID"));
        customerBranch.setCastId((Long) simpleJdbcCallResults.get("PO_CAST_ID"));
        customerBranch.setLocationId((Long) simpleJdbcCallResults.get("PO_LOCATION_ID"));
        customerBranch.setCode((Integer) simpleJdbcCallResults.get("PO_CODE"));
        customerBranch.setStatus((Short) simpleJdbcCallResults.get("PO_STATUS"));
        customerBranch.setInsertDate((Timestamp) simpleJdbcCallResults.get("PO_INSERT_DATE"));
        customerBranch.setLastEditDate((Timestamp) simpleJdbcCallResults.get("PO_LAST_EDIT_DATE"));
        customerBranch.setName((String) simpleJdbcCallResults.get("PO_NAME"));
        customerBranch.setZipCode((String) simpleJdbcCallResults.get("PO_ZIP_CODE"));
        customerBranch.setCreateDate((Integer) simpleJdbcCallResults.get("PO_CREATE_DATE"));
        customerBranch.setUserId((Long) simpleJdbcCallResults.get("PO_USER_ID"));
        customerBranch.setBranchTypePrm((Long) simpleJdbcCallResults.get("PO_BRANCH_TYPE_PRM"));
        customerBranch.setMainBranchId((Long) simpleJdbcCallResults.get("PO_MAIN_BRANCH_ID"));
        customerBranch.setProvinceLocationId((Long) simpleJdbcCallResults.get("PO_PROVINCE_LOCATION_ID"));
        customerBranch.setRegionLocationId((Long) simpleJdbcCallResults.get("PO_REGION_LOCATION_ID"));
        customerBranch.setCountryLocationId((Long) simpleJdbcCallResults.get("PO_COUNTRY_LOCATION_ID"));
        
        
        return customerBranch;
    }

}
