/*
 * Looks up configuration Parameter rows either by group id and key or by parameter id, optionally
 * fronted by an Ehcache Cache. Each lookup tries the cache first, then queries the database with
 * SimpleJdbcTemplate and stores any row it finds under the same key, so later calls for that key
 * skip the database. Missing rows come back as null and are never cached, and other failures are
 * wrapped in DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ParameterDao;
import com.pritedex.sw.model.entity.Parameter;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class ParameterDaoJDBC extends SimpleJdbcDaoSupport implements ParameterDao {

    /**
     * The flag stays false until setCache is called, so with no cache injected every lookup goes
     * to the database and cache is never touched.
     */
    boolean useCache = false;
    Cache cache;

    public void setCache(Cache cache) {
        this.cache = cache;
        this.useCache = true;
    }

    public Parameter getParameter(BigDecimal debugId,Integer groupId, String key) throws DataAccessException {
        Parameter result = null;
        // The key joins the class name, group id and key with a dash; for example, group 5 and key
        // "TIMEOUT" give the class name followed by "5-TIMEOUT".
        String cacheKey = this.getClass().getName() + groupId + "-" + key;
        if (this.useCache) {
            Element e = cache.get(cacheKey);
            if (e != null)
                return (Parameter) e.getObjectValue(); else
                result = null;
        }
        String sql = " SELECT * " +
                " FROM  PARAMETER " +
                " WHERE GROUP_ID = ? " +
                " AND   KEY = ? " +
                " WITH UR ";
        ParameterRowMapper mapper = new ParameterRowMapper();
        try {
            result = getSimpleJdbcTemplate().queryForObject(sql, mapper, new Object[]{groupId, key});
            // Only a non-null result is stored; a missing row throws before this point, so an
            // absent parameter is queried again on every call.
            if (this.useCache && result != null) {
                cache.put(new Element(cacheKey, result));
            }
        } catch (Exception ex) {
            if (ex instanceof EmptyResultDataAccessException)
                return null;
            else
                throw new DataAccessException(ex, (short) 0);
        }
        return result;
    }

    public String getParameterValueByGroupIdAndKey(BigDecimal debugId,Integer groupId, String key) throws DataAccessException {
        return null;
    }

    public Parameter getParameterByParameterId(BigDecimal debugId,Long parameterId) throws DataAccessException {

        Parameter result = null;
        // The key is the class name plus the id alone; for example, id 12 gives the class name
        // followed by "12".
        String cacheKey = this.getClass().getName() + parameterId;
        if (this.useCache) {
            Element e = cache.get(cacheKey);
            if (e != null)
                return (Parameter) e.getObjectValue(); else
                result = null;
        }
        // This query names COMMON.PARAMETER, while getParameter uses the bare PARAMETER and
        // depends on the connection's default schema.
        String sql = " SELECT * " +
                " FROM  COMMON.PARAMETER " +
                " WHERE PARAMETER_ID = ? " +
                " WITH UR ";
        ParameterRowMapper mapper = new ParameterRowMapper();
        try {
            result = getSimpleJdbcTemplate().queryForObject(sql, mapper, new Object[]{parameterId});
            if (this.useCache && result != null) {
                cache.put(new Element(cacheKey, result));
            }
        } catch (Exception ex) {
            if (ex instanceof EmptyResultDataAccessException)
                return null;
            else
                throw new DataAccessException(ex, (short) 0);
        }
        return result;

    }

    public void updateParameter(BigDecimal debugId,Parameter parameter) throws DataAccessException {
    }

    class ParameterRowMapper implements ParameterizedRowMapper<Parameter> {

        public Parameter mapRow(ResultSet rs, int i) throws SQLException {
            Parameter obj = new Parameter();
            obj.setParameterId(rs.getLong("PARAMETER_ID"));
            obj.setGroupId(rs.getInt("GROUP_ID"));
            obj.setGroupName(rs.getString("GROUP_NAME"));
            obj.setKey(rs.getString("KEY"));
            obj.setValue(rs.getString("VALUE"));
            obj.setDescription(rs.getString("DESCRIPTION"));
            obj.setInsertDate(rs.getTimestamp("INSERT_DATE"));
            obj.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
            return obj;
        }
    }
}
