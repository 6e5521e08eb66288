/*
 * Stores and reads winner-list rows in the WINNER_LIST table through Spring's SimpleJdbcTemplate,
 * which comes from the data source given to the SimpleJdbcDaoSupport base. A row is identified by
 * its CREATE_DATE and SEQUENCE_NUMBER pair, which the update, the fetch and the existence check
 * all match on, while INTERNAL_REFRENCE_ID ties a row to a gift lookup. The queries end in WITH
 * UR, the DB2 uncommitted-read clause, so they can see rows other transactions have not yet
 * committed. Every failure is wrapped in the project's DataAccessException with code 0, and
 * not-found cases turn into false, null or -1 instead.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.WinnerListDao;
import com.pritedex.sw.model.entity.WinnerList;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class WinnerListDaoJDBC extends SimpleJdbcDaoSupport implements
		WinnerListDao {

	/**
	 * The parameter array must follow the column order of the INSERT. The two audit dates are set
	 * by the database clock, so only seven values are bound.
	 */
	public void insertWinnerList(BigDecimal mapObjectKey, WinnerList winnerList)
			throws DataAccessException {
		String sql = " INSERT INTO WINNER_LIST "
				+ " ( CREATE_DATE, SEQUENCE_NUMBER, " + " GIFT_ID, "
				+ " AMOUNT, " + " ASSIGN_STATUS, "
				+ " REPLACED_SEQUENCE_NUMBER, "
				+ " INTERNAL_REFRENCE_ID, "
				+ " INSERT_DATE, "
				+ " LAST_EDIT_DATE "
				+ " ) "
				+ " VALUES ( ?, ?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP , CURRENT_TIMESTAMP ) ";
		try {
			getSimpleJdbcTemplate().update(
					sql,
							new Object[] { winnerList.getCreateDate(),
									winnerList.getSequenceNumber(),
									winnerList.getGiftId(),
									winnerList.getAmount(),
									winnerList.getAssignStatus(),
									winnerList.getReplacedSequenceNumber(),
									winnerList.getInternalRefrenceId() });
		} catch (Exception e) {
			// Catches every exception, including Spring's own runtime ones, so callers only ever
			// see the project DataAccessException.
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Rewrites the status, replaced sequence number and reference id of the row keyed by
	 * SEQUENCE_NUMBER and CREATE_DATE. If no row matches, the update changes nothing and raises no
	 * error.
	 */
	public void updateWinnerList(BigDecimal mapObjectKey, WinnerList winnerList)
			throws DataAccessException {
		String sql = "UPDATE WINNER_LIST "
				+ " SET  ASSIGN_STATUS = ?, REPLACED_SEQUENCE_NUMBER = ? ,  LAST_EDIT_DATE = current_timestamp, INTERNAL_REFRENCE_ID = ?  WHERE "
				+ "SEQUENCE_NUMBER = ? AND  CREATE_DATE = ? ";

		try {
			getSimpleJdbcTemplate().update(
					sql,
					new Object[] { winnerList.getAssignStatus(),
							winnerList.getReplacedSequenceNumber(),
							winnerList.getInternalRefrenceId(),
							winnerList.getSequenceNumber(),
							winnerList.getCreateDate() });
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Returns true when any WINNER_LIST row carries the given reference id, whatever its status.
	 * queryForObject expects exactly one row: no row raises EmptyResultDataAccessException, which
	 * maps to false, while two or more rows make it fail and come back as DataAccessException.
	 */
	public Boolean isAlreadyHaveGift(BigDecimal mapObjectKey,
			final BigDecimal internalRefrenceId) throws DataAccessException {
		BigDecimal storedRefrenceId = null;
		String sql = " SELECT INTERNAL_REFRENCE_ID "
				+ " FROM  WINNER_LIST "
				+ " WHERE INTERNAL_REFRENCE_ID = ? " + " WITH UR ";

		ParameterizedRowMapper winnerListRowMapper = new ParameterizedRowMapper() {
			public BigDecimal mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				BigDecimal storedRefrenceId = rs
						.getBigDecimal("INTERNAL_REFRENCE_ID");
				return storedRefrenceId;
			}
		};

		try {
			storedRefrenceId = (BigDecimal) getSimpleJdbcTemplate().queryForObject(sql,
					winnerListRowMapper,
					new Object[] { internalRefrenceId });
		} catch (Exception e) {
			if (e instanceof EmptyResultDataAccessException) {
				return false;
			}
			throw new DataAccessException(e, (short) 0);
		}
		return true;
	}

	/**
	 * Fetches the single row for the reference id whose assign_status is 1, or null if there is
	 * none. More than one such row is reported as DataAccessException.
	 */
	public WinnerList getWinnerListByInternalRefId(BigDecimal mapObjectKey,
			BigDecimal internalRefrenceId) throws DataAccessException {
		WinnerList winnerList = null;
		String sql = " SELECT * "
				+ " FROM  WINNER_LIST "
				+ " WHERE INTERNAL_REFRENCE_ID = ? "
				+ " AND  assign_status = 1 "
				+ " WITH UR ";

		ParameterizedRowMapper winnerListRowMapper = new WinnerListRowMapper();

		try {
			winnerList = (WinnerList) getSimpleJdbcTemplate().queryForObject(
					sql,
					winnerListRowMapper,
					new Object[] {
							internalRefrenceId});
		} catch (Exception e) {
			if (e instanceof EmptyResultDataAccessException) {
				return null;
			}
			throw new DataAccessException(e, (short) 0);
		}

		return winnerList;
	}

	/**
	 * Loads the row for a SEQUENCE_NUMBER and CREATE_DATE pair, or returns null when the pair is
	 * absent.
	 */
	public WinnerList getWinnerList(BigDecimal mapObjectKey,
			Long sequenceNumber, Integer createDate, Short assignStatus)
			throws DataAccessException {
		WinnerList winnerList = null;
		String sql = " SELECT * "
				+ " FROM  WINNER_LIST "
				+ " WHERE  SEQUENCE_NUMBER = ? " + " AND CREATE_DATE = ? "
				+ " WITH UR ";

		ParameterizedRowMapper winnerListRowMapper = new WinnerListRowMapper();

		try {
			winnerList = (WinnerList) getSimpleJdbcTemplate().queryForObject(
					sql,
					winnerListRowMapper,
					new Object[] {
							sequenceNumber, createDate });
		} catch (Exception e) {
			if (e instanceof EmptyResultDataAccessException) {
				return null;
			}
			throw new DataAccessException(e, (short) 0);
		}

		return winnerList;
	}
	
	/**
	 * Counts the rows for the pair instead of loading them. It answers true for one or more
	 * matches without the single-row rule of getWinnerList.
	 */
	public boolean isWinnerListExist(BigDecimal mapObjectKey,
			Long sequenceNumber, Integer createDate, Short assignStatus)
			throws DataAccessException {
		int winnerListCount = 0;
		String sql = " SELECT count(*) "
				+ " FROM  WINNER_LIST "
				+ " WHERE  SEQUENCE_NUMBER = ? " + " AND CREATE_DATE = ? "
				+ " WITH UR ";

		try {
			winnerListCount = getSimpleJdbcTemplate().queryForInt(
					sql,
					new Object[] {
							sequenceNumber, createDate });
		} catch (Exception e) {
			if (e instanceof EmptyResultDataAccessException) {
				return false;
			}
			throw new DataAccessException(e, (short) 0);
		}
		
		if(winnerListCount>0 )
			return true;
			return false;
	}

	/**
	 * Works in two queries. The first counts all rows for the date and returns -1 when there are
	 * none, so a day with no entries is told apart from a day with entries. The second takes the
	 * largest SEQUENCE_NUMBER among that date's rows with ASSIGN_STATUS above 0; for example,
	 * sequences 1, 2, 3 with statuses 1, 1, 0 give 2.
	 */
	public Long getMaxSeqNumber4Today(BigDecimal mapObjectKey,
			Integer CreateDate, Short assignStatus) throws DataAccessException {
		Long value = null;
		String sql = "SELECT count(*) "
				+ " FROM  WINNER_LIST  "
				+ " WHERE  CREATE_DATE = ? "
				+ " WITH UR ";

		try {
			value = getSimpleJdbcTemplate().queryForLong(sql,
					new Object[] { CreateDate });

			if (value == 0) {
				return -1L;
			}
		} catch (Exception e) {
			if (e instanceof EmptyResultDataAccessException) {
				return -1L;
			}
			throw new DataAccessException(e, (short) 0);
		}

		String sql2 = "SELECT max(SEQUENCE_NUMBER) "
				+ " FROM  WINNER_LIST  "
				+ " WHERE  CREATE_DATE = ? and ASSIGN_STATUS > 0 "
				+ " WITH UR ";

		try {
			value = getSimpleJdbcTemplate().queryForLong(sql2,
					new Object[] { CreateDate });

		} catch (Exception e) {
			if (e instanceof EmptyResultDataAccessException) {
				return -1L;
			}
			throw new DataAccessException(e, (short) 0);
		}

		return value;
	}

	/**
	 * Counts the rows of the date whose ASSIGN_STATUS is still 0. The status is fixed in the SQL,
	 * so the short argument does not change the filter.
	 */
	public Long getUnassingedWinnerListCount(BigDecimal mapObjectKey,
			Integer CreateDate, Short assingGift) throws DataAccessException {
		Long count = null;
		String sql = " SELECT count(*) "
				+ " FROM  WINNER_LIST "
				+ " WHERE  CREATE_DATE = ? "
				+ " AND ASSIGN_STATUS = 0 "
				+ " WITH UR ";

		try {
			count = getSimpleJdbcTemplate().queryForLong(sql,
					new Object[] { CreateDate });
		} catch (Exception e) {
			if (e instanceof EmptyResultDataAccessException) {
				return -1L;
			}
			throw new DataAccessException(e, (short) 0);
		}

		return count;
	}

	/**
	 * Maps a full row to WinnerList. The int, long and short getters of ResultSet return 0 for SQL
	 * NULL, so a null REPLACED_SEQUENCE_NUMBER reads as 0, while the BigDecimal and Timestamp
	 * columns keep null.
	 */
	class WinnerListRowMapper implements ParameterizedRowMapper<WinnerList> {
		public WinnerList mapRow(ResultSet rs, int rowNum) throws SQLException {
			WinnerList _winnerList = new WinnerList();
			_winnerList.setCreateDate(rs.getInt("CREATE_DATE"));
			_winnerList.setSequenceNumber(rs.getLong("SEQUENCE_NUMBER"));
			_winnerList.setGiftId(rs.getLong("GIFT_ID"));
			_winnerList.setAmount(rs.getLong("AMOUNT"));
			_winnerList.setAssignStatus(rs.getShort("ASSIGN_STATUS"));
			_winnerList.setReplacedSequenceNumber(rs.getLong("REPLACED_SEQUENCE_NUMBER"));
			_winnerList.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
			_winnerList.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			_winnerList.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			return _winnerList;
		}
	}
}
