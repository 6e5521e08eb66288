/*
 * Reads the id of the active lottery term, the LOTTERY_TERM row whose STATUS is 1, through
 * Spring's SimpleJdbcTemplate, and returns null when no such row exists.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.LotteryTermDao;
import com.pritedex.sw.model.entity.LotteryTerm;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class LotteryTermDaoJDBC extends SimpleJdbcDaoSupport implements LotteryTermDao {
    public Long getActiveTermId(BigDecimal debugId) throws DataAccessException {
        Long result = null;
        String sql = " SELECT TERM_ID " +
                " FROM  LOTTERY_TERM " +
                " WHERE STATUS = 1 " +
                " WITH UR ";
        // The mapper is declared with the raw ParameterizedRowMapper type, so queryForObject
        // returns Object and the Long cast below is needed. getLong gives 0, not null, for a NULL
        // TERM_ID.
        ParameterizedRowMapper mapper = new ParameterizedRowMapper<Long>() {
            public Long mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getLong("TERM_ID");
            }
        };
        try {
            // queryForObject needs exactly one row: no active term leads to null through the
            // catch, while two or more active terms raise an error wrapped in DataAccessException
            // with code 0.
            result = (Long) getSimpleJdbcTemplate().queryForObject(sql, mapper);
        } catch (Exception ex) {
            if (ex instanceof EmptyResultDataAccessException) {
                return null;
            } else {
                throw new DataAccessException(ex, (short) 0);
            }
        }
        return result;

    }

    /**
     * Maps the seven LOTTERY_TERM columns named here into a LotteryTerm; START_DATE and END_DATE
     * are read as ints, so a NULL becomes 0.
     */
    class LotteryTermRowMapper implements ParameterizedRowMapper<LotteryTerm> {
        public LotteryTerm mapRow(ResultSet rs, int i) throws SQLException {
            LotteryTerm obj = new LotteryTerm();
            obj.setTermId(new Long(rs.getLong("TERM_ID")));
            obj.setStatus(rs.getShort("STATUS"));
            obj.setStartDate(rs.getInt("START_DATE"));
            obj.setEndDate(rs.getInt("END_DATE"));
            obj.setDescription(rs.getString("DESCRIPTION"));
            obj.setInsertDate(rs.getTimestamp("INSERT_DATE"));
            obj.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
            return obj;
        }
    }
}
