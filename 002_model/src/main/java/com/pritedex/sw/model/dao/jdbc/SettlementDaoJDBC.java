/*
 * Reads and writes rows of the SETTLEMENT table. Single-row inserts, updates and lookups go
 * through a SimpleJdbcTemplate. List inserts and the unsettled-row query open a connection
 * themselves, and the list insert commits or rolls back every row together. Both the template and
 * the raw DataSource come from setDataSource, so it must be called before any query method. Query
 * methods turn SQL and Spring errors into the core DataAccessException with code 0, and
 * SettlementRowMapper turns each fetched row back into a Settlement.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.SettlementDao;
import com.pritedex.sw.model.entity.Settlement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceUtils;

public class SettlementDaoJDBC implements SettlementDao {
	/**
	 * Built from the same DataSource as the field below and used by methods that run a single
	 * statement.
	 */
	SimpleJdbcTemplate simpleJdbcTemplate;
	/**
	 * Used where a method manages its own connection and transaction instead of going through the
	 * template.
	 */
	DataSource dataSource;

	/**
	 * Sets both fields from one DataSource, so the template and the hand-managed connections
	 * always reach the same database.
	 */
	public void setDataSource(DataSource dataSource) {
		this.simpleJdbcTemplate = new SimpleJdbcTemplate(dataSource);
		this.dataSource = dataSource;
	}

	/**
	 * Binds 18 placeholders for 20 columns, because INSERT_DATE and LAST_EDIT_DATE are filled by
	 * the database with CURRENT_TIMESTAMP.
	 */
	public void insertSettlement(BigDecimal refrenceId, Settlement settlement) throws com.pritedex.sw.core.exp.DataAccessException  {
		String sql = "INSERT INTO SETTLEMENT ( " + "INTERNAL_REFRENCE_ID,"
				+ "SUB_TRANSACTION, " + "TERMINAL_ASSIGN_ID, "
				+ "TERMINAL_ID, " + "RAW_TRANSACTION_DATE, "
				+ "RAW_TRANSACTION_TIME, " + "PRIORITY, " + "HANDLED, "
				+ "HANDLED_PRM, " + "TRY_COUNT, " + "MAX_TRY_COUNT, "
				+ "INSERT_DATE, " + "LAST_EDIT_DATE, " + "ACCOUNT_NUMBER, "
				+ "CUSTOMER_ID, " + "ORIGINAL_SERVICE_GROUP_ID, "
				+ "COMMISSION_AMOUNT," + "AMOUNT, " + "ACTION_CODE, "
				+ "CREATE_DATE " + ") VALUES( " + "?, " + "?, " + "?, "
				+ "?, " + "?, " + "?, " + "?, " + "?, " + "?, "
				+ "?, " + "?, " + "CURRENT_TIMESTAMP, "
				+ "CURRENT_TIMESTAMP, " + "?, " + "?, " + "?, " + "?, "
				+ "?, " + "?, " + "?)";
		try {
			// The argument order must follow the placeholder order. The first eleven values come
			// before the two timestamp columns, and ACCOUNT_NUMBER through CREATE_DATE come after
			// them. Any failure, including Spring's own exceptions, is rethrown with code 0.
			simpleJdbcTemplate.update(sql, settlement.getInternalRefrenceId(),
					settlement.getSubTransaction(),
					settlement.getTerminalAssignId(),
					settlement.getTerminalId(),
					settlement.getRawTransactionDate(),
					settlement.getRawTransactionTime(),
					settlement.getPriority(), settlement.getHandled(),
					settlement.getHandledPrm(), settlement.getTryCount(),
					settlement.getMaxTryCount(),
					settlement.getAccountNumber(), settlement.getCustomerId(),
					settlement.getOriginalServiceGroupId(),
					settlement.getCommissionAmount(), settlement.getAmount(),
					settlement.getActionCode(), settlement.getCreateDate());

		} catch (Exception ex) {
			throw new com.pritedex.sw.core.exp.DataAccessException(ex, (short) 0);
		}

	}

	/**
	 * This method is insert just on list of settlement in one Transaction
	 */
	@Override
	public void insertSettlementList(BigDecimal refrenceId,
			List<Settlement> settlements)
			throws com.pritedex.sw.core.exp.DataAccessException {

		// The same statement as in insertSettlement; the two must be changed together so the
		// column lists stay in step.
		String sql = "INSERT INTO SETTLEMENT ( " + "INTERNAL_REFRENCE_ID,"
				+ "SUB_TRANSACTION, " + "TERMINAL_ASSIGN_ID, "
				+ "TERMINAL_ID, " + "RAW_TRANSACTION_DATE, "
				+ "RAW_TRANSACTION_TIME, " + "PRIORITY, " + "HANDLED, "
				+ "HANDLED_PRM, " + "TRY_COUNT, " + "MAX_TRY_COUNT, "
				+ "INSERT_DATE, " + "LAST_EDIT_DATE, " + "ACCOUNT_NUMBER, "
				+ "CUSTOMER_ID, " + "ORIGINAL_SERVICE_GROUP_ID, "
				+ "COMMISSION_AMOUNT," + "AMOUNT, " + "ACTION_CODE, "
				+ "CREATE_DATE " + ") VALUES( " + "?, " + "?, " + "?, "
				+ "?, " + "?, " + "?, " + "?, " + "?, " + "?, "
				+ "?, " + "?, " + "CURRENT_TIMESTAMP, "
				+ "CURRENT_TIMESTAMP, " + "?, " + "?, " + "?, " + "?, "
				+ "?, " + "?, " + "?)";
		PreparedStatement stmt;
		// DataSourceUtils hands back the connection bound to a running Spring transaction if there
		// is one, otherwise a fresh one from the DataSource.
		Connection con = DataSourceUtils.getConnection(dataSource);
		try {
			// The current autocommit mode is saved so it can be put back after the commit below.
			boolean isAutoCommit = con.getAutoCommit();
			// With autocommit off, every row in the loop joins one transaction: either the whole
			// list is stored or none of it.
			con.setAutoCommit(false);
			for (Settlement settlement : settlements) {
				// A new statement is prepared for each row and closed after it runs.
				stmt = con.prepareStatement(sql);
				stmt.setBigDecimal(1, settlement.getInternalRefrenceId());
				stmt.setShort(2, settlement.getSubTransaction());
				stmt.setLong(3, settlement.getTerminalAssignId());
				stmt.setLong(4, settlement.getTerminalId());
				stmt.setInt(5, settlement.getRawTransactionDate());
				stmt.setString(6, settlement.getRawTransactionTime());
				stmt.setShort(7, settlement.getPriority());
				stmt.setShort(8, settlement.getHandled());
				stmt.setLong(9, settlement.getHandledPrm());
				stmt.setShort(10, settlement.getTryCount());
				stmt.setShort(11, settlement.getMaxTryCount());
				// Index 12 binds ACCOUNT_NUMBER, not INSERT_DATE, because the two
				// CURRENT_TIMESTAMP columns take no parameter; indexes 12 to 18 follow the columns
				// after them.
				stmt.setLong(12, settlement.getAccountNumber());
				stmt.setLong(13, settlement.getCustomerId());
				stmt.setLong(14, settlement.getOriginalServiceGroupId());
				stmt.setLong(15, settlement.getCommissionAmount());
				stmt.setLong(16, settlement.getAmount());
				stmt.setString(17, settlement.getActionCode());
				stmt.setInt(18, settlement.getCreateDate());
				stmt.executeUpdate();
				stmt.close();
			}
			// The commit happens only after every row has executed. An empty list runs no
			// statement and commits an empty transaction.
			con.commit();
			// Puts back the autocommit mode read before the loop, so a pooled connection is not
			// handed on with autocommit turned off.
			con.setAutoCommit(isAutoCommit);
		} catch (Exception defex) {
			defex.printStackTrace();
			// On any failure the rollback undoes every row already inserted from this list. A
			// failing rollback is only printed, and the original exception is still rethrown.
			if (con != null) {
				try {
					con.rollback();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Only an SQLException whose vendor error code is -803 is wrapped in a
			// DataIntegrityViolationException first. Every other exception, including runtime ones
			// such as a NullPointerException from the loop, is wrapped directly.
			if (defex instanceof SQLException
					&& ((SQLException) defex).getErrorCode() == -803)
				throw new com.pritedex.sw.core.exp.DataAccessException(
						new DataIntegrityViolationException(
								"This error happend in insert settlement ",
								defex), (short) 0);
			// Duplicate in insert Query !
			else
				throw new com.pritedex.sw.core.exp.DataAccessException(defex, (short) 0);
		} finally {
			try {
				// The connection is closed on both the success path and the failure path.
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns at most threadPriority rows with HANDLED = 0. The number is joined into the SQL
	 * text, so 50 gives "FETCH FIRST 50 ROWS ONLY", and a null value puts the text "null" there,
	 * which the database cannot parse. The refrenceId argument is not used in the query.
	 */
	@Override
	public List getUnsettledList(BigDecimal refrenceId, Integer threadPriority)
			throws com.pritedex.sw.core.exp.DataAccessException {

		Connection con = DataSourceUtils.getConnection(dataSource);
		String sql = "SELECT * FROM SETTLEMENT " + " WHERE HANDLED = 0 "
				+ " FETCH FIRST " + threadPriority + " ROWS ONLY ";
		try {
			SettlementRowMapper mapper = new SettlementRowMapper();
			ResultSet rs;
			// The statement is made inline and is reached again through the result set to close it
			// once every row has been read.
			rs = con.prepareStatement(sql).executeQuery();

			List list = new ArrayList();
			// Row numbers handed to the mapper start at 1; SettlementRowMapper does not read them.
			int rowNum = 1;
			while (rs.next()) {
				list.add(mapper.mapRow(rs, rowNum++));
			}
			rs.getStatement().close();
			return list;

		} catch (SQLException e) {
			throw new DataAccessException(e, (short) 0);
		} finally {
			// Returns the connection to the DataSource, or leaves it open when it belongs to a
			// Spring-managed transaction.
			DataSourceUtils.releaseConnection(con, dataSource);
		}

	}

	public List getUnsettledListWithDelay(BigDecimal refrenceId,
			Integer threadPriority, BigDecimal delayedTime)
			throws com.pritedex.sw.core.exp.DataAccessException {
		return null;
	}

	/**
	 * Finds the row by INTERNAL_REFRENCE_ID with WITH UR, which reads uncommitted data, so it can
	 * see rows from transactions not yet committed. It returns null when no row matches; more than
	 * one matching row makes queryForObject fail, and that failure is wrapped with code 0.
	 */
	@Override
	public Settlement getSettlementStatus(BigDecimal refrenceId,
			BigDecimal internalRefrenceId)
			throws com.pritedex.sw.core.exp.DataAccessException {
		Settlement result = null;
		String sql = " SELECT * " + " FROM " + " SETTLEMENT "
				+ " WHERE INTERNAL_REFRENCE_ID = ? " + " WITH UR ";
		SettlementRowMapper rowMapper = new SettlementRowMapper();
		Object[] params = { internalRefrenceId };
		try {
			result = simpleJdbcTemplate.queryForObject(sql, rowMapper, params);
		} catch (Exception ersEx) {
			if (ersEx instanceof EmptyResultDataAccessException)
				result = null;
			else
				throw new com.pritedex.sw.core.exp.DataAccessException(ersEx, (short) 0);
		}

		return result;
	}

	/**
	 * Changes only HANDLED, HANDLED_PRM, TRY_COUNT, COMMISSION_AMOUNT and ACTION_CODE, stamps
	 * LAST_EDIT_DATE, and finds the row by SETTLEMENT_ID. If no row matches, nothing is reported,
	 * unlike the overload that takes a connection.
	 */
	@Override
	public void updateSettlement(BigDecimal refrenceId, Settlement settlement)
			throws com.pritedex.sw.core.exp.DataAccessException {
		String sql = "UPDATE SETTLEMENT " + " SET " + "HANDLED = ?, "
				+ "HANDLED_PRM = ?, " + "TRY_COUNT = ?,  "
				+ "COMMISSION_AMOUNT = ?,  "
				+ "LAST_EDIT_DATE = CURRENT_TIMESTAMP, "
				+ "ACTION_CODE = ? " + " WHERE SETTLEMENT_ID = ?";
		try {
			simpleJdbcTemplate.update(sql, new Object[] {
					settlement.getHandled(), settlement.getHandledPrm(),
					settlement.getTryCount(), settlement.getCommissionAmount(),
					settlement.getActionCode(), settlement.getSettlementId() });
		} catch (Exception ex) {
			throw new com.pritedex.sw.core.exp.DataAccessException(ex, (short) 0);
		}

	}

	/**
	 * Runs on the caller's connection and neither commits nor closes it, so the caller owns the
	 * transaction and decides when the change becomes visible.
	 */
	public void updateSettlement(BigDecimal refrenceId, Connection con,
			Settlement settlement)
			throws com.pritedex.sw.core.exp.DataAccessException {

		String sql = "UPDATE SETTLEMENT " + " SET " + "HANDLED = ?, "
				+ "HANDLED_PRM = ?, " + "TRY_COUNT = ?,  "
				+ "COMMISSION_AMOUNT = ?, " + "ACTION_CODE = ? , "
				+ " LAST_EDIT_DATE = CURRENT_TIMESTAMP " + " WHERE SETTLEMENT_ID = ?";
		try {
			PreparedStatement stmt = con.prepareStatement(sql);
			stmt.setShort(1, settlement.getHandled());
			stmt.setLong(2, settlement.getHandledPrm());
			stmt.setShort(3, settlement.getTryCount());
			stmt.setLong(4, settlement.getCommissionAmount());
			stmt.setString(5, settlement.getActionCode());
			stmt.setBigDecimal(6, settlement.getSettlementId());
			int numberOfRowsEffected = stmt.executeUpdate();
			stmt.close();
			// A settlement id that matches no row gives a count of 0, which is raised here and
			// then wrapped as a DataAccessException by the catch below.
			if (numberOfRowsEffected < 1)
				throw new Exception("Can not Update Settlement with SETTLEMENT ID = "
						+ settlement.getSettlementId());
		} catch (Exception ex) {
			throw new com.pritedex.sw.core.exp.DataAccessException(ex, (short) 0);
		}

	}

	@Override
	public List<Settlement> getSettlementQueue(BigDecimal refrenceId)
			throws com.pritedex.sw.core.exp.DataAccessException {

		return null;

	}	

	/**
	 * Reads each column by name, so a query that does not select every column listed here fails
	 * with an SQLException. The getShort, getLong and getInt calls return 0 for an SQL NULL, while
	 * getString, getTimestamp and getBigDecimal return null.
	 */
	class SettlementRowMapper implements ParameterizedRowMapper<Settlement> {
		public Settlement mapRow(ResultSet rs, int rowNum) throws SQLException {
			Settlement settlement = new Settlement();
			settlement.setSettlementId(rs.getBigDecimal("SETTLEMENT_ID"));
			settlement.setInternalRefrenceId(rs
					.getBigDecimal("INTERNAL_REFRENCE_ID"));
			settlement.setSubTransaction(rs.getShort("SUB_TRANSACTION"));
			settlement
					.setTerminalAssignId(rs.getLong("TERMINAL_ASSIGN_ID"));
			settlement.setTerminalId(rs.getLong("TERMINAL_ID"));
			settlement.setRawTransactionDate(rs
					.getInt("RAW_TRANSACTION_DATE"));
			settlement.setRawTransactionTime(rs
					.getString("RAW_TRANSACTION_TIME"));
			settlement.setPriority(rs.getShort("PRIORITY"));
			settlement.setHandled(rs.getShort("HANDLED"));
			settlement.setHandledPrm(rs.getLong("HANDLED_PRM"));
			settlement.setTryCount(rs.getShort("TRY_COUNT"));
			settlement.setMaxTryCount(rs.getShort("MAX_TRY_COUNT"));
			settlement.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			settlement.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			settlement.setAccountNumber(rs.getLong("ACCOUNT_NUMBER"));
			settlement.setCustomerId(rs.getLong("CUSTOMER_ID"));
			settlement.setOriginalServiceGroupId(rs
				.getLong("ORIGINAL_SERVICE_GROUP_ID"));
			settlement.setCommissionAmount(rs.getLong("COMMISSION_AMOUNT"));
			settlement.setAmount(rs.getLong("AMOUNT"));
			settlement.setActionCode(rs.getString("ACTION_CODE"));
			settlement.setCreateDate(rs.getInt("CREATE_DATE"));
			return settlement;
		}
	}


	@Override
	public List getUnsettledListCardChannel(BigDecimal refrenceId,
			Integer threadPriority)
			throws com.pritedex.sw.core.exp.DataAccessException {
		return null;
	}

	@Override
	public List getUnsettledListJaamChannel(BigDecimal refrenceId,
			Integer threadPriority)
			throws com.pritedex.sw.core.exp.DataAccessException {
		return null;
	}

	@Override
	public List getUnsettledListShaparakChannel(BigDecimal refrenceId,
			Integer threadPriority)
			throws com.pritedex.sw.core.exp.DataAccessException {
		return null;
	}

	@Override
	public List<Long> retrieveUnsuccessfulSettlementRecords(
			BigDecimal refrenceId, Integer threadPriority)
			throws com.pritedex.sw.core.exp.DataAccessException {
		return null;
	}

	@Override
	public boolean updateUnsuccessfulSettlementRecordsHandledStatus(
			BigDecimal refrenceId, List<Long> recordIds)
			throws com.pritedex.sw.core.exp.DataAccessException {
		return false;
	}

	@Override
	public BigDecimal getMaxSettlementID()
			throws com.pritedex.sw.core.exp.DataAccessException {
		return null;
	}

	@Override
	public List getUnsettledListWithDelay4Others(BigDecimal internalRefrenceId,
			Integer threadPriority, BigDecimal delayedPeriodTimeOut)
			throws com.pritedex.sw.core.exp.DataAccessException {
		return null;
	}

	@Override
	public List getUnsettledListWithDelay4Shaparak(
			BigDecimal internalRefrenceId, Integer threadPriority,
			BigDecimal delayedPeriodTimeOut)
			throws com.pritedex.sw.core.exp.DataAccessException {
		return null;
	}

	public List getUnsettledList4Others(BigDecimal internalRefrenceId,
			Integer threadPriority, BigDecimal delayedPeriodTimeOut)
			throws com.pritedex.sw.core.exp.DataAccessException {
		return null;
	}

	public List getUnsettledList4Shaparak(BigDecimal internalRefrenceId,
			Integer threadPriority, BigDecimal delayedPeriodTimeOut) throws com.pritedex.sw.core.exp.DataAccessException {
		return null;
	}

}
