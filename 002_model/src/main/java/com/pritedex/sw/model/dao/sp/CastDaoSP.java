/*
 * Looks up a cast record by id through the COMMON.SGCSTID1 stored procedure and can keep hits in
 * an Ehcache cache. setDataSource must run before any lookup, and calling setCache switches
 * caching on. getCastById checks the cache first; otherwise it calls the procedure, maps its four
 * outputs into a Cast and stores that under the same key. A P_ERROR of 100 returns null, and
 * negative codes become CallSPException wrapped in DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CastDao;
import com.pritedex.sw.model.entity.Cast;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CastDaoSP implements CastDao{

    private SimpleJdbcCall getCastIdSimpleJdbcCall;

    /**
     * The flag stays false until setCache runs, so without a cache every lookup goes to the
     * database.
     */
    boolean useCache = false;

    Cache cache;

    /**
     * Setting a cache is the only way this class enables caching, and nothing here turns it off
     * again.
     */
    public void setCache(Cache cache) {
        this.cache = cache;
        useCache = true;
    }
    
    public void setDataSource(DataSource dataSource) {

        this.getCastIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("COMMON.SGCSTID1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR", Types.INTEGER)
                        ,new SqlParameter("PI_CAST_ID", Types.DECIMAL)
                        ,new SqlOutParameter("PO_CAST_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType())
                        ,new SqlOutParameter("PO_PARENT_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType())
                        ,new SqlOutParameter("PO_SHAPARAK_CAST_CODE", Types.CHAR)
                        ,new SqlOutParameter("PO_CAST_NAME", Types.VARCHAR)
                        );
                
    }


    @Override
    public Cast getCastById(BigDecimal castAccessId, Long castId) throws DataAccessException {

        // The key is the class name followed by the id: id 42 gives
        // "com.pritedex.sw.model.dao.sp.CastDaoSP42", and a null id gives a key ending in "null".
        String key = getClass().getName()+castId;
        // The cache check runs before the try block, so an error thrown by the cache reaches the
        // caller unwrapped.
        if (useCache) {
            Element element = cache.get(key);
            if (element != null) {
                return (Cast)element.getObjectValue();
            }
        }
        Cast result = new Cast();
        MapSqlParameterSource params = new MapSqlParameterSource();
        try {
            params.addValue("PI_CAST_ID", castId);

            //parsing result
            Map resultMap = getCastIdSimpleJdbcCall.execute(params);

            Integer error = (Integer) resultMap.get("P_ERROR");
            // A no-row result returns before the put below, so missing ids are never cached and
            // each repeated lookup calls the procedure again.
            if (error == 100) {
                //you need to sign that no record found.
                return null;
            } else if (error < 0) {
                throw new CallSPException("Calling SP" + getCastIdSimpleJdbcCall.getProcedureName() + "has and error with error Code:" + error, (short) 0);
            }

            result.setCastId((Long)resultMap.get("PO_CAST_ID"));
            result.setParentId((Long)resultMap.get("PO_PARENT_ID"));
            result.setShaparakCastCode((String) resultMap.get("PO_SHAPARAK_CAST_CODE"));
            result.setCastName((String) resultMap.get("PO_CAST_NAME"));
            result.setCastPath("");

            // Only a fully mapped result is stored, under the key built above, so the next call
            // with the same id returns it without calling the procedure.
            if (useCache) {
                cache.put(new Element(key, result));
            }

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
        return result;
    }

}
