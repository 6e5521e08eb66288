/*
 * Records winning card numbers per terminal in WINNER_PAN and checks whether a card has already
 * won there, using Spring's SimpleJdbcTemplate from the SimpleJdbcDaoSupport base. Rows carry a
 * REVERSAL flag, and the lookup counts only rows whose REVERSAL is 0, so setting the flag through
 * updateWinnerPan takes a win out of the check. Every failure is wrapped in DataAccessException
 * with code 0.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.WinnerPanDao;
import com.pritedex.sw.model.entity.WinnerPan;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class WinnerPanDaoJDBC extends SimpleJdbcDaoSupport implements
		WinnerPanDao {

	/**
	 * Returns true when exactly one unreversed row exists for the PAN and terminal, and false when
	 * none does. The REVERSAL filter is fixed at 0 in the SQL, and several matching rows make
	 * queryForObject fail with DataAccessException.
	 */
	public Boolean getWinnerPanByPan(BigDecimal mapObjectKey, final Long pan,
			final Integer terminalId, Short reversal) throws DataAccessException {
		Long winnerPan = null;
		String sql = " SELECT PAN " + " FROM  WINNER_PAN "
				+ " WHERE PAN = ?" + " AND  REVERSAL = 0 " + " AND  TERM_ID = ?  " + " WITH UR ";

		ParameterizedRowMapper winnerPanRowMapper = new ParameterizedRowMapper() {
			public Long mapRow(ResultSet rs, int rowNum) throws SQLException {
				Long winnerPan = rs.getLong("PAN");
				return winnerPan;
			}
		};

		try {
			winnerPan = (Long) getSimpleJdbcTemplate().queryForObject(
					sql,
					winnerPanRowMapper,
					new Object[] { pan, terminalId });
		} catch (Exception e) {
			if (e instanceof EmptyResultDataAccessException) {
				return false;
			}
			throw new DataAccessException(e, (short) 0);
		}
		return true;
	}

	/**
	 * Binds five values in column order. INSERT_DATE and LAST_EDIT_DATE come from the database
	 * clock.
	 */
	public void insertWinnerPan(BigDecimal mapObjectKey, WinnerPan winnerPan)
			throws DataAccessException {
		String sql = " INSERT INTO WINNER_PAN "
				+ " ( TERM_ID, PAN, " + " WIN_DATE, " + " REVERSAL, "
				+ " INSERT_DATE, " + " LAST_EDIT_DATE, " + " INTERNAL_REFRENCE_ID " + " ) "
				+ " VALUES ( ?, ?, ?, ?, current_timestamp, current_timestamp, ?) ";
		try {
			getSimpleJdbcTemplate()
					.update(sql,new Object[] { winnerPan.getTermId(),	winnerPan.getPan(), 
																winnerPan.getWinDate(),
																winnerPan.getReversal(),
																winnerPan.getInternalRefrenceId() });
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Sets REVERSAL on every row that shares the given INTERNAL_REFRENCE_ID and stamps each one's
	 * edit time.
	 */
	public void updateWinnerPan(BigDecimal mapObjectKey, WinnerPan winnerPan)
			throws DataAccessException {
		String sql = "UPDATE WINNER_PAN "
				+ " SET REVERSAL = ? ,  LAST_EDIT_DATE = current_timestamp "
				+ " WHERE INTERNAL_REFRENCE_ID = ?" ;

		try {
			getSimpleJdbcTemplate().update(
					sql,
					new Object[] { winnerPan.getReversal(),
													winnerPan.getInternalRefrenceId() });
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Maps a full WINNER_PAN row. Numeric columns that are NULL read as 0 through the primitive
	 * ResultSet getters, while the timestamps and the BigDecimal keep null.
	 */
	class WinnerPanRowMapper implements ParameterizedRowMapper<WinnerPan> {
		public WinnerPan mapRow(ResultSet rs, int rowNum) throws SQLException {
			WinnerPan _winnerPan = new WinnerPan();
			_winnerPan.setWinnerPanId(rs.getLong("WINNER_PAN_ID"));
			_winnerPan.setTermId(rs.getInt("TERM_ID"));
			_winnerPan.setPan(rs.getLong("PAN"));
			_winnerPan.setWinDate(rs.getInt("WIN_DATE"));
			_winnerPan.setReversal(rs.getShort("REVERSAL"));
			_winnerPan.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			_winnerPan.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			_winnerPan.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
			return _winnerPan;
		}
	}
}
