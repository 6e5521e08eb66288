/*
 * Fetches an active POS installer user by username and password from COMMON.POS_INSTALL_USER
 * through SimpleJdbcTemplate, and maps the row with the inner PosInstallUserRowMapper.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.PosInstallUserDao;
import com.pritedex.sw.model.entity.PosInstallUser;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class PosInstallUserDaoJDBC extends SimpleJdbcDaoSupport implements PosInstallUserDao {
    /**
     * Both values must equal the stored USER_NAME and PASSWORD as SQL compares them, and STATUS
     * must be 1. An unknown name, a wrong password or any other status all return null alike,
     * while a database error or more than one matching row is wrapped in DataAccessException with
     * code 0.
     */
    public PosInstallUser getPosInstallUserByUsernamePassword(BigDecimal debugId,String username, String password) throws DataAccessException
    {
        PosInstallUser result = null;
        String sql= " SELECT * " +
                       " FROM  COMMON.POS_INSTALL_USER " +
                       " WHERE USER_NAME = ? AND  PASSWORD = ? " +
                       " AND  STATUS = 1 " +
                       " WITH UR ";
        PosInstallUserRowMapper mapper = new PosInstallUserRowMapper();
        try {
            result = getSimpleJdbcTemplate().queryForObject(sql, mapper, new Object[]{username,password});
        }
        catch (Exception ex) {
            if (ex instanceof EmptyResultDataAccessException)
                return null;
            else
                throw new DataAccessException(ex, (short) 0);
        }
        return result;

    }
    public PosInstallUser getPosInstallUserByUsername(BigDecimal debugId,String username) throws DataAccessException {
        return null;
    }
    class PosInstallUserRowMapper implements ParameterizedRowMapper<PosInstallUser> {

        /**
         * Copies each listed user column, including the stored PASSWORD, into a new
         * PosInstallUser; STATUS is read with getShort, so a NULL status becomes 0.
         */
        public PosInstallUser mapRow(ResultSet rs, int i) throws SQLException {
            PosInstallUser obj = new PosInstallUser();
            obj.setPosInstallUserId(rs.getLong("POS_INSTALL_USER_ID"));
            obj.setUsername(rs.getString("USER_NAME"));
            obj.setPassword(rs.getString("PASSWORD"));
            obj.setFirstName(rs.getString("FIRST_NAME"));
            obj.setLastName(rs.getString("LAST_NAME"));
            obj.setStatus(rs.getShort("STATUS"));
            obj.setPhoneNumber(rs.getString("PHONE_NUMBER"));
            obj.setMobileNumber(rs.getString("MOBILE_NUMBER"));
            obj.setInsertDate(rs.getTimestamp("INSERT_DATE"));
            obj.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
            return obj;
        }
    }
}
