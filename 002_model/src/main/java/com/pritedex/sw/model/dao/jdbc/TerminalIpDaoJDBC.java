/*
 * Checks that a terminal may connect from an address by counting active WEB.TERMINAL_IP rows for
 * that terminal id and IP address; TerminalIpRowMapper maps a full row to a TerminalIp.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalIpDao;
import com.pritedex.sw.model.entity.TerminalIp;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class TerminalIpDaoJDBC extends SimpleJdbcDaoSupport implements
		TerminalIpDao {

	/**
	 * The address must match the stored text exactly. Any count of 1 or more gives true, and a
	 * count of 0 gives false.
	 */
	@Override
	public Boolean isValidTerminalByTerminalIdTermianlIp(BigDecimal refrenceId,
			Long terminalId, String ipAddress) throws DataAccessException {
		String sql = " SELECT COUNT( * ) " + " FROM " + " WEB.TERMINAL_IP "
				+ " WHERE TERMINAL_ID = ?" + " AND "
				+ " IP_ADDRESS = ? "
				+ " AND STATUS = 1 " + " WITH UR ";
		int count = 0;
		try {
			count = getSimpleJdbcTemplate().queryForInt(sql, terminalId,
					ipAddress);
			if (count > 0)
				return true;
			else
				return false;
		}

		catch (Exception ex) {
			if (ex instanceof EmptyResultDataAccessException)
				return false;
			else
				throw new DataAccessException(ex, (short) 0);
		}

	}

	/**
	 * Reads the columns by name; a NULL numeric column becomes 0 and a NULL timestamp becomes
	 * null.
	 */
	class TerminalIpRowMapper implements ParameterizedRowMapper<TerminalIp> {
		public TerminalIp mapRow(ResultSet rs, int rowNum) throws SQLException {
			TerminalIp terminalIp = new TerminalIp();
			terminalIp.setTerminalIpId(rs.getLong("TERMINAL_IP_ID"));
			terminalIp.setTerminalId(rs.getLong("TERMINAL_ID"));
			terminalIp.setIpAddress(rs.getString("IP_ADDRESS"));
			terminalIp.setStatus(rs.getShort("STATUS"));
			terminalIp.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			terminalIp.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			return terminalIp;
		}
	}

}
