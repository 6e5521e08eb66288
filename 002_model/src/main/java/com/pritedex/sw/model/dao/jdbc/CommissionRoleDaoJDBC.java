/*
 * Finds the active commission role, a tier of one commission, whose amount range contains a given
 * amount, by querying common.COMMISSION_ROLE and mapping the row with the inner mapper. The cache
 * fields can be set, but getCommissionRole never reads or writes the cache. No matching row gives
 * null, and other errors are wrapped in DataAccessException.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CommissionRoleDao;
import com.pritedex.sw.model.entity.CommissionRole;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ehcache.Cache;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class CommissionRoleDaoJDBC extends SimpleJdbcDaoSupport implements
        CommissionRoleDao {
    /**
     * Set to false by default and by setCache; getCommissionRole does not consult it.
     */
    boolean useCache = false;
    Cache cache;

    public void setCache(Cache cache) {
        this.cache = cache;
        this.useCache = false;
    }

    /**
     * The amount is bound twice, once against each range bound. With a row whose range is 1000 to
     * 5000, an amount of 1000 matches but 5000 does not, because the lower bound is inclusive and
     * the upper bound exclusive.
     */
    @Override
    public CommissionRole getCommissionRole(BigDecimal debugId, Long comId,
                                            Long amount) throws DataAccessException {
        Object cRole = null;
        Object o = null;

        // If stored ranges overlap so that two active rows contain the amount, queryForObject
        // fails and the error surfaces as DataAccessException.
        String queryString = " SELECT *" + " FROM  common.COMMISSION_ROLE"
                + " WHERE COMMISSION_ID = ? " + " AND   AMOUNT_MIN_VALUE <= ? "
                + " AND   AMOUNT_MAX_VALUE > ? " + " AND   STATUS = 1 "
                + " WITH UR ";
        CommissionRoleRowMapper commissionRowRowMapper = new CommissionRoleRowMapper();
        try {
            cRole = getSimpleJdbcTemplate().queryForObject(queryString,
                    commissionRowRowMapper, comId, amount, amount);
            return (CommissionRole) cRole;

        } catch (Exception e) {
            // An empty result is the expected "no tier for this amount" case and leads to the null
            // return below.
            if (e instanceof EmptyResultDataAccessException) {
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }

        return null;

    }

    /**
     * CommissionRoleRowMapper will return CommissionRole that map record of
     * result set
     */
    class CommissionRoleRowMapper implements ParameterizedRowMapper<CommissionRole> {
        /**
         * Each numeric column comes back as 0 when NULL, so a NULL fix or percentage reads as zero
         * rather than absent.
         */
        public CommissionRole mapRow(ResultSet set, int rows) throws SQLException {
            CommissionRole comRole = new CommissionRole();

            comRole.setCommissionRoleId(set
                    .getLong("COMMISSION_ROLE_ID"));
            comRole.setCommissionId(set.getLong("COMMISSION_ID"));
            comRole.setFix(set.getLong("FIX"));
            comRole.setPercentage(set.getFloat("PERCENTAGE"));
            comRole.setCommissionMinValue(set.getInt("COMMISSION_MIN_VALUE"));
            comRole.setCommissionMaxValue(set.getInt("COMMISSION_MAX_VALUE"));
            comRole.setAmountMinValue(set.getLong("AMOUNT_MIN_VALUE"));
            comRole.setAmountMaxValue(set.getLong("AMOUNT_MAX_VALUE"));
            comRole.setStatus(set.getShort("STATUS"));

            comRole.setInsertDate(set.getTimestamp("INSERT_DATE"));
            comRole.setLastEditDate(set.getTimestamp("LAST_EDIT_DATE"));
            return comRole;
        }
    }
}
