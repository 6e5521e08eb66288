/*
 * Loads one active commission by its id from COMMON.COMMISSION through Spring's
 * SimpleJdbcTemplate, and turns the row into a Commission with the inner row mapper. getCommission
 * checks an Ehcache cache first and stores each freshly read result there, but only while useCache
 * is true. setCache installs the cache and leaves useCache false. A missing row yields null, and
 * every other failure is rethrown wrapped in DataAccessException.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CommissionDao;
import com.pritedex.sw.model.entity.Commission;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class CommissionDaoJDBC extends SimpleJdbcDaoSupport implements
        CommissionDao {
    /**
     * Gates both the cache lookup and the cache put in getCommission; it starts false and setCache
     * resets it to false.
     */
    boolean useCache = false;
    Cache cache;

    public void setCache(Cache cache) {
        this.cache = cache;
        this.useCache = false;
    }

    /**
     * A cache hit returns the stored object without touching the database; otherwise the row is
     * queried, cached when enabled, and returned, or null if no active row has this id.
     */
    @Override
    public Commission getCommission(BigDecimal debugId, Long comId)
            throws DataAccessException {
        Commission commission = null;
        Object o = null;
        // Key is the class name with the id appended, so comId 42 gives
        // "com.pritedex.sw.model.dao.jdbc.CommissionDaoJDBC42". A null comId gives a key ending in
        // "null".
        String key = this.getClass().getName() + comId;
        if (useCache) {
            o = cache.get(key);
            if (o != null) {
                commission = (Commission) ((Element) o).getObjectValue();
                return commission;
            }
        }

        // STATUS = 1 keeps the lookup to active rows; WITH UR runs the read at uncommitted-read
        // isolation, so rows written by uncommitted transactions can be returned.
        String queryString = " SELECT *" + " FROM  COMMON.COMMISSION"
                + " WHERE COMMISSION_ID = ? " + " AND   STATUS = 1 "
                + " WITH UR ";
        CommisionRowMapper commisionRowMapper = new CommisionRowMapper();
        try {
            commission = getSimpleJdbcTemplate().queryForObject(queryString,
                    commisionRowMapper, comId);
            if (useCache) {
                cache.put(new Element(key, commission));
            }
            return commission;

        } catch (Exception e) {
            // queryForObject reports zero rows as EmptyResultDataAccessException, which falls
            // through to the null return; any other error, including more than one matching row,
            // becomes a DataAccessException with code 0.
            if (e instanceof EmptyResultDataAccessException) {
                ;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }

        return null;

    }

    /**
     * CommisionRowMapper will return Commission that map record of
     * result set
     */
    class CommisionRowMapper implements ParameterizedRowMapper<Commission> {
        /**
         * Columns read with getLong or getShort come back as 0 when NULL, while getString and
         * getTimestamp give null.
         */
        public Commission mapRow(ResultSet set, int rows) throws SQLException {
            Commission commission = new Commission();
            commission.setCommissionId(set.getLong("COMMISSION_ID"));

            commission.setName(set.getString("NAME"));
            commission.setStatus(set.getShort("STATUS"));

            commission.setInsertDate(set
                    .getTimestamp("INSERT_DATE"));
            commission.setLastEditDate(set
                    .getTimestamp("LAST_EDIT_DATE"));

            return commission;
        }
    }
}
