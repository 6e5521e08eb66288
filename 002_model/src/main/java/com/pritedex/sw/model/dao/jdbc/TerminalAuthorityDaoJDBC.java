/*
 * Checks whether a terminal may log in by counting active COMMON.TERMINAL_AUTHORITY rows that
 * match its terminal id, username and password exactly; TerminalAuthorityRowMapper maps a full row
 * to a TerminalAuthority.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalAuthorityDao;
import com.pritedex.sw.model.entity.TerminalAuthority;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class TerminalAuthorityDaoJDBC extends SimpleJdbcDaoSupport implements
		TerminalAuthorityDao {

	/**
	 * Returns true for any count of 1 or more, so two matching active rows still authorize. Errors
	 * other than an empty result are wrapped with code 0.
	 */
	@Override
	public Boolean isTerminalAuthorized(BigDecimal refrenceId,
			Long terminalId, String userName, String password) throws DataAccessException {
		String sql = " SELECT  COUNT( * )  " +
					" FROM COMMON.TERMINAL_AUTHORITY "
				+ " WHERE TERMINAL_ID = ? " + " AND " +
					" USERNAME = ? " +
					"          AND " +
					" PASSWORD = ? " +
					"          AND" +
					" STATUS = 1    " 	
				+ " WITH UR ";
		int count =0;
		try {
			count = getSimpleJdbcTemplate().queryForInt(sql, terminalId, userName, password);
			if (count > 0)
				return true;
			else
				return false;

		} catch (Exception ex) {
			if (ex instanceof EmptyResultDataAccessException)
				return false;
			else
				throw new DataAccessException(ex, (short) 0);
		}

	}


	/**
	 * Reads the columns by name; a NULL STATUS or id column becomes 0.
	 */
	class TerminalAuthorityRowMapper implements
			ParameterizedRowMapper<TerminalAuthority> {
		public TerminalAuthority mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			TerminalAuthority terminalAuthority = new TerminalAuthority();
			terminalAuthority.setTerminalAuthorityId(rs
					.getLong("TERMINAL_AUTHORITY_ID"));
			terminalAuthority.setTerminalId(rs.getLong("TERMINAL_ID"));
			terminalAuthority.setUsername(rs.getString("USERNAME"));
			terminalAuthority.setPassword(rs.getString("PASSWORD"));
			terminalAuthority.setStatus(rs.getShort("STATUS"));
			terminalAuthority.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			terminalAuthority
					.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			return terminalAuthority;
		}
	}

}
