/*
 * Reads settlement rules for a commission role from common.COMMISSION_SETTLE. getCommissionSettle
 * fetches the single active rule for a role, credit/debit type and source/destination combination,
 * optionally caching it in Ehcache under a key built from the three ids. getCommissionSettleList
 * returns every rule of a role regardless of status. The two queries select different columns, so
 * each has its own inner mapper: the list query uses CommisionSettleMapper and the single lookup
 * uses CommissionSettleRowMapper. Missing single rows yield null; other errors are wrapped in
 * DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CommissionSettleDao;
import com.pritedex.sw.model.entity.CommissionSettle;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class CommissionSettleDaoJDBC extends SimpleJdbcDaoSupport implements
        CommissionSettleDao {
    DataSource dataSource;
    /**
     * Gates the cache lookup and put in getCommissionSettle; it starts false and setCache resets
     * it to false.
     */
    boolean useCache = false;
    Cache cache;

    public void setCache(Cache cache) {
        this.cache = cache;
        this.useCache = false;
    }

    /**
     * Parameters bind in the order roleId, crDbTypePrm, sourceType to the three placeholders.
     * sourceType is matched against SOURCE_DESTINATION_PRM.
     */
    @Override
    public CommissionSettle getCommissionSettle(BigDecimal debugId, Long roleId,
                                                Long crDbTypePrm, Long sourceType)
            throws DataAccessException {

        String sql = "SELECT * FROM common.COMMISSION_SETTLE "
                + " WHERE COMMISSION_ROLE_ID = ? "
                + " AND CRDB_TYPE_PRM = ? "
                + " AND SOURCE_DESTINATION_PRM = ? "
                + " AND STATUS = 1 " + " WITH UR;";
        // Key parts are appended in order, so roleId 5, crDbTypePrm 1 and sourceType 2 give
        // "com.pritedex.sw.model.dao.jdbc.CommissionSettleDaoJDBC512".
        String key = this.getClass().getName() + roleId + crDbTypePrm
                + sourceType;
        Object o;
        // A hit returns the cached entity directly and skips the query. Because the key is a plain
        // concatenation, different id triples can produce the same string: for example, (1, 23, 4)
        // and (12, 3, 4) both append "1234".
        if (useCache) {
            o = cache.get(key);
            if (o != null) {
                return (CommissionSettle) ((Element) o).getObjectValue();
            }
        }

        // CommissionSettleRowMapper matches the SELECT * here and fills only the columns it reads.
        try {
            CommissionSettle commissionSettle = getSimpleJdbcTemplate()
                    .queryForObject(sql, new CommissionSettleRowMapper(), roleId,
                            crDbTypePrm, sourceType);
            // Only successful reads are cached, so a missing row is queried again on the next
            // call.
            if (useCache) {
                cache.put(new Element(key, commissionSettle));
            }
            return commissionSettle;
        } catch (Exception e) {
            // No active rule for the combination falls through to the null return; more than one
            // match or any SQL failure is rethrown as DataAccessException.
            if (e instanceof EmptyResultDataAccessException) {
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }

        return null;
    }

    /**
     * Unlike getCommissionSettle, there is no STATUS filter, so inactive rules are included. A
     * role with no rules gives an empty list rather than null.
     */
    @Override
    public List<CommissionSettle> getCommissionSettleList(BigDecimal debugId,
                                                          BigDecimal commissionRoleId) throws DataAccessException {
        Object result = null;
        // The role id is written into the SQL text as its decimal string rather than bound as a
        // parameter: for example, 12 becomes "COMMISSION_ROLE_ID=  12".
        String sql = "SELECT                                \n"
                + "  COMMISSION_SETTLE_ID,               \n"
                + "  COMMISSION_ROLE_ID,                 \n"
                + "  COMMISSION_ID,                      \n"
                + "  CRDB_TYPE_PRM,                      \n"
                + "  SOURCE_DESTINATION_PRM,             \n"
                + "  SUB_PERCENTAGE,                     \n"
                + "  ACTIVE_DATE,                        \n"
                + "  STATUS,                             \n"
                + "  STATUS,                             \n"
                + "  INSERT_DATE,                        \n"
                + "  LAST_EDIT_DATE,                     \n"
                + "  CREATOR_USER_ID,                    \n"
                + "  FIX_AMOUNT,                         \n"
                + "  SOURCE_DESTINATION_TYPE,            \n"
                + "  CRDB_TYPE          FROM                                                    \n"
                + "     COMMON.COMMISSION_SETTLE                           \nWHERE                                                   \n"
                + "      COMMISSION_ROLE_ID=  " + commissionRoleId
                + "                                                        \n" + "  WITH UR;                                                                  ";
        // This mapper reads the extra columns named in the explicit SELECT list, such as
        // COMMISSION_ID, FIX_AMOUNT and CRDB_TYPE.
        CommisionSettleMapper commisionSettleMapper = new CommisionSettleMapper();
        List o = getSimpleJdbcTemplate().query(sql,
                commisionSettleMapper);
        // Wraps the template's raw list in a new ArrayList, so the caller gets its own list
        // instance.
        return new ArrayList(o);
    }

    /**
     * CommisionSettleMapper will return CommissionSettle that map record of
     * result set
     */
    class CommisionSettleMapper implements ParameterizedRowMapper<CommissionSettle> {
        /**
         * Maps the full column set of the list query. NULL numeric columns read as 0, and NULL
         * dates as null.
         */
        public CommissionSettle mapRow(ResultSet set, int rows) throws SQLException {
            CommissionSettle commissionSettle = new CommissionSettle();

            commissionSettle.setCommissionSettleId(set
                    .getLong("COMMISSION_SETTLE_ID"));
            commissionSettle.setCommissionRoleId(set
                    .getLong("COMMISSION_ROLE_ID"));
            commissionSettle.setCommissionId(set.getLong("COMMISSION_ID"));

            commissionSettle.setCrDbTypePrm(set.getLong("CRDB_TYPE_PRM"));
            commissionSettle.setSourceDestinationPrm(set
                    .getLong("SOURCE_DESTINATION_PRM"));
            commissionSettle.setSubPercentage(set.getFloat("SUB_PERCENTAGE"));
            commissionSettle.setActiveDate(set.getInt("ACTIVE_DATE"));
            commissionSettle.setStatus(set.getShort("STATUS"));

            commissionSettle.setInsertDate(set.getTimestamp("INSERT_DATE"));
            commissionSettle.setLastEditDate(set
                    .getTimestamp("LAST_EDIT_DATE"));

            commissionSettle.setCreatorUserId(set
                    .getLong("CREATOR_USER_ID"));
            commissionSettle.setFixAmount(set.getInt("FIX_AMOUNT"));

            commissionSettle.setSourceDestinationType(set
                    .getShort("SOURCE_DESTINATION_TYPE"));
            commissionSettle.setCrDbType(set.getShort("CRDB_TYPE"));

            return commissionSettle;
        }
    }

    /**
     * Mapper for the single-rule lookup. It leaves COMMISSION_ID, CREATOR_USER_ID, FIX_AMOUNT,
     * SOURCE_DESTINATION_TYPE and CRDB_TYPE at the entity's defaults even though SELECT * returns
     * them.
     */
    class CommissionSettleRowMapper implements
            ParameterizedRowMapper<CommissionSettle> {
        public CommissionSettle mapRow(ResultSet set, int rows) throws SQLException {
            CommissionSettle commissionSettle = new CommissionSettle();

            commissionSettle.setCommissionSettleId(set
                    .getLong("COMMISSION_SETTLE_ID"));

            commissionSettle.setCommissionRoleId(set
                    .getLong("COMMISSION_ROLE_ID"));

            commissionSettle.setCrDbTypePrm(set.getLong("CRDB_TYPE_PRM"));
            commissionSettle.setSourceDestinationPrm(set
                    .getLong("SOURCE_DESTINATION_PRM"));
            commissionSettle.setSubPercentage(set.getFloat("SUB_PERCENTAGE"));
            commissionSettle.setActiveDate(set.getInt("ACTIVE_DATE"));
            commissionSettle.setStatus(set.getShort("STATUS"));

            commissionSettle.setInsertDate(set.getTimestamp("INSERT_DATE"));
            commissionSettle.setLastEditDate(set
                    .getTimestamp("LAST_EDIT_DATE"));

            return commissionSettle;
        }

    }
}
