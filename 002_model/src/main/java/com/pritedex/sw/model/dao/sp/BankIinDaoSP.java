/*
 * Looks up a bank IIN record for an IIN and card type by calling one stored procedure and turning
 * its output parameters into a BankIin, optionally fronted by an Ehcache cache. setDataSource
 * builds the call and must run before any lookup, while setCache, if called, switches caching on.
 * A lookup checks the cache first, then calls the procedure, maps the outputs through
 * bankIinMapBasedParameterizedRowMapper and stores the result under the same key.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.BankIinDao;
import com.pritedex.sw.model.entity.BankIin;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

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
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class BankIinDaoSP implements BankIinDao {

    /**
     * Built once in setDataSource and reused by every lookup; it stays null until that setter
     * runs.
     */
    private SimpleJdbcCall getBankIinByCardTypeAndIinSimpleJdbcCall;
    /**
     * Starts false and becomes true only in setCache, so without an injected cache every lookup
     * goes to the database.
     */
    boolean useCache = false;
    Cache cache;

    public void setDataSource(DataSource dataSource) {
        // Metadata lookup is off, so this declared list alone defines the parameters and each name
        // must match the procedure's own; the DECIMAL and SMALLINT outputs get return types that
        // yield the Long and Short values the mapper casts to.
        this.getBankIinByCardTypeAndIinSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("COMMON.SGBNKIN1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                        new SqlParameter("PI_IIN", Types.DECIMAL),
                        new SqlParameter("PI_CARD_TYPE", Types.VARCHAR),
                        new SqlOutParameter("PO_BANK_IIN_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_STATUS", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                        new SqlOutParameter("PO_HOST_CHANNEL_TYPE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                        new SqlOutParameter("PO_IIN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_BANK_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_HOST_CHANNEL_TYPE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_CARD_TYPE", Types.VARCHAR),
                        new SqlOutParameter("PO_DESCRIPTION", Types.VARCHAR),
                        new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
                        new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP),
                        new SqlOutParameter("PO_CURRENCY_POINT", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                        new SqlOutParameter("PO_CURRENCY_NAME", Types.CHAR),
                        new SqlOutParameter("PO_CURRENCY_CODE", Types.CHAR),
                        new SqlOutParameter("PO_CURRENCY_CONVERSION_RATE", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_CARD_PATTERN_ID", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                        new SqlOutParameter("PO_IGNORE_SHAPARAK", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()));

    }

    public void setCache(Cache cache) {
        this.cache = cache;
        this.useCache = true;
    }

    public BankIin getBankIinByIinAndCardType(Long iin, String cardType) throws DataAccessException {
        MapSqlParameterSource in = new MapSqlParameterSource();
        BankIin bankIin;
        // The key joins both inputs with a dash, so IIN 123456 with card type "X" becomes
        // "123456-X"; a null IIN gives "null-X" through string concatenation.
        String cacheKey = iin + "-" + cardType;
        if (this.useCache) {
            Element element = this.cache.get(cacheKey);
            // A hit returns the cached object itself, so callers share one instance per key.
            if (element != null)
                return (BankIin) element.getObjectValue();
        }

        try {
            in.addValue("PI_IIN", iin);
            in.addValue("PI_CARD_TYPE", cardType);
            Map outParams = this.getBankIinByCardTypeAndIinSimpleJdbcCall.execute(in);
            Integer error = (Integer) outParams.get("P_ERROR");
            // This check runs before the negative-code test, and a missing row returns null
            // without being cached, so repeated misses reach the database every time.
            if (error == 100) //100: no rows
                return null;
            if (error < 0)
                throw new CallSPException("Calling SP " + this.getBankIinByCardTypeAndIinSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
            bankIin = this.bankIinMapBasedParameterizedRowMapper(outParams);
            // Only records that were found and mapped are cached.
            if (this.useCache)
                this.cache.put(new Element(cacheKey, bankIin));
            return bankIin;
        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
    }

    /**
     * Copies each output parameter by name into a new BankIin; the Long and Short casts rely on
     * the return types declared in setDataSource, while strings and timestamps come as the driver
     * returns them, and absent keys leave fields null.
     */
    public BankIin bankIinMapBasedParameterizedRowMapper(Map resultSet) throws SQLException {
        BankIin o;
        o = new BankIin();
        o.setBankId((Long) resultSet.get("PO_BANK_ID"));
        o.setStatus((Short) resultSet.get("PO_STATUS"));
        o.setHostChannelType((Short) resultSet.get("PO_HOST_CHANNEL_TYPE"));
        o.setIin((Long) resultSet.get("PO_IIN"));
        o.setBankIinId((Long) resultSet.get("PO_BANK_IIN_ID"));
        o.setHostChannelTypePrm((Long) resultSet.get("PO_HOST_CHANNEL_TYPE_PRM"));
        o.setCardType((String) resultSet.get("PO_CARD_TYPE"));
        o.setDescription((String) resultSet.get("PO_DESCRIPTION"));
        o.setInsertDate((Timestamp) resultSet.get("PO_INSERT_DATE"));
        o.setLastEditDate((Timestamp) resultSet.get("PO_LAST_EDIT_DATE"));
        o.setCurrencyPoint((Short) resultSet.get("PO_CURRENCY_POINT"));
        o.setCurrencyName((String) resultSet.get("PO_CURRENCY_NAME"));
        o.setCurrencyCode((String) resultSet.get("PO_CURRENCY_CODE"));
        o.setCurrencyConversionRate((Long) resultSet.get("PO_CURRENCY_CONVERSION_RATE"));
        o.setCardPatternId((Short) resultSet.get("PO_CARD_PATTERN_ID"));
        o.setIgnoreShaparak((Short) resultSet.get("PO_IGNORE_SHAPARAK"));
        return o;
    }
}
