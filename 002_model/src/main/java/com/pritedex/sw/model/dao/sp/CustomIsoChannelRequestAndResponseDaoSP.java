/*
 * Looks up one ISO channel request/response record by internal reference id through the stored
 * procedure ISO.SGIRRBI1 and copies its output parameters into a new
 * CustomIsoChannelRequestAndResponse. setDataSource builds the reusable SimpleJdbcCall, so it must
 * run before the lookup method. The lookup reads P_ERROR first. A value of 100 yields null, a
 * negative value fails, and any other value leads to mapping the outputs. Every failure inside the
 * lookup, including a procedure error, reaches the caller as DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CustomIsoChannelRequestAndResponseDao;
import com.pritedex.sw.model.entity.custom.CustomIsoChannelRequestAndResponse;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CustomIsoChannelRequestAndResponseDaoSP implements CustomIsoChannelRequestAndResponseDao {


    /**
     * Starts false and becomes true only through setCache.
     */
    boolean useCache = false;

    Cache cache;
    
    
    /**
     * Storing the cache and raising the flag happen together; passing null still sets useCache to
     * true.
     */
    public void setCache(Cache cache) {
        this.cache = cache;
        this.useCache = true;
    }

    /**
     * Built once in setDataSource and shared by every lookup; it stays null until setDataSource
     * has run.
     */
    private SimpleJdbcCall getCustomIsoChannelRequestAndResponseByInternalRefrenceNumberSimpleJdbcCall;


    public void setDataSource(DataSource dataSource) {
        // Procedure metadata lookup is switched off, so this declaration is the whole parameter
        // contract: names, order and SQL types must match the procedure. The SMALLINT and DECIMAL
        // outputs go through the custom return types so the mapping below can cast them to Short
        // and Long.
        getCustomIsoChannelRequestAndResponseByInternalRefrenceNumberSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("ISO.SGIRRBI1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR", Types.INTEGER),
                        new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                        new SqlOutParameter("PO_RESPONSE_CODE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                        new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_MTI", Types.CHAR),
                        new SqlOutParameter("PO_PROCESSING_CODE", Types.CHAR),
                        new SqlOutParameter("PO_ADDITIONAL_INFORMATION", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_BILL_PAYMENT_ID", Types.VARCHAR)
                );

    }


    /**
     * Each call builds a fresh entity and hits the database; it returns the mapped entity, returns
     * null when P_ERROR is 100, or throws DataAccessException.
     */
    @Override
    public CustomIsoChannelRequestAndResponse getCustomIsoChannelRequestAndResponseByInternalRefrenceNumber(BigDecimal token, BigDecimal internalRefrenceId) throws DataAccessException {
        
        SqlParameterSource in = new MapSqlParameterSource();
        CustomIsoChannelRequestAndResponse customIsoChannelRequestAndResponse = new CustomIsoChannelRequestAndResponse();
        
        try {
            
            SimpleJdbcCall simpleJdbcCall = null;

            simpleJdbcCall = getCustomIsoChannelRequestAndResponseByInternalRefrenceNumberSimpleJdbcCall;

            ((MapSqlParameterSource) in).addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);

            // The returned map is keyed by the declared parameter names, and the get calls below
            // depend on those exact names.
            Map simpleJdbcCallResults = simpleJdbcCall.execute(in);
            
            // If the procedure leaves P_ERROR null, unboxing in the comparison below throws
            // NullPointerException, which the catch wraps.
            Integer error = (Integer) simpleJdbcCallResults.get("P_ERROR");
            
            if(error == 100) {//is it possible? anyway
                return null;
            }
            // A code such as -5 yields a message naming the procedure and ending in "error:-5".
            // Zero and positive codes other than 100 fall through to mapping.
            if (error < 0) {
                throw new CallSPException("Calling SP " + simpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
            }
            
            // Each cast has to agree with the declared type: SMALLINT becomes Short, CHAR and
            // VARCHAR become String, and DECIMAL becomes Long. A mismatch throws
            // ClassCastException, which is wrapped below; null outputs stay null.
            customIsoChannelRequestAndResponse.setResponseCode((Short) simpleJdbcCallResults.get("PO_RESPONSE_CODE"));
            customIsoChannelRequestAndResponse.setMti((String) simpleJdbcCallResults.get("PO_MTI"));
            customIsoChannelRequestAndResponse.setProcessingCode((String) simpleJdbcCallResults.get("PO_PROCESSING_CODE"));
            customIsoChannelRequestAndResponse.setAmount((Long) simpleJdbcCallResults.get("PO_AMOUNT"));
            customIsoChannelRequestAndResponse.setBillPaymentId((String) simpleJdbcCallResults.get("PO_BILL_PAYMENT_ID"));
            customIsoChannelRequestAndResponse.setAdditionalInformation((Long) simpleJdbcCallResults.get("PO_ADDITIONAL_INFORMATION"));
            
            return customIsoChannelRequestAndResponse;

        } catch (Exception ex) {
            // A missing data source, a driver error, a bad cast and the CallSPException thrown
            // above all end up here and are passed into a new DataAccessException.
            throw new DataAccessException(ex, (short) 0);
        }
    }



}
