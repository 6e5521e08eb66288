/*
 * Keeps charge reversal records in CHARGE_REVERSAL. A reversal is inserted with its try counters,
 * later fetched in batches of unhandled rows, and updated after an attempt with a new handled
 * state, try count and action code. Reads map rows with ChargeReversalRowMapper, and insert and
 * update wrap failures in DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ChargeReversalDao;
import com.pritedex.sw.model.entity.ChargeReversal;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class ChargeReversalDaoJDBC extends SimpleJdbcDaoSupport implements ChargeReversalDao
{
	boolean useCache = false;

	Cache cache;

	// the cache is stored but caching stays disabled
	public void setCache(Cache cache)
	{
		this.cache = cache;
		useCache = false;
	}

	public ChargeReversalDaoJDBC()
	{
	}

	@Override
	public void insertChargeReversal(BigDecimal reversalId, ChargeReversal chargeReversal)
			throws DataAccessException
	{
		// There are 16 columns against 14 placeholders. INSERT_DATE and LAST_EDIT_DATE both take
		// current_timestamp from the database, so the bindings jump from getMaxTryCount to
		// getActionCode. REVERSAL_ID is not supplied here; the mapper later reads it back, and the
		// update uses it as its key.
		String sql = "INSERT INTO COMMON.CHARGE_REVERSAL "
				+ " ( INTERNAL_REFRENCE_ID, PAN, TERMINAL_ID, RAW_TRANSACTION_DATE, RAW_TRANSACTION_TIME, PRIORITY, HANDLED, HANDLED_PRM, AMOUNT, TRY_COUNT, MAX_TRY_COUNT, INSERT_DATE,  LAST_EDIT_DATE,   ACTION_CODE,   PRODUCT_GROUP,   PRODUCT_CODE ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, current_timestamp, current_timestamp, ?, ?, ? ) ";
		try
		{

			getSimpleJdbcTemplate().update(sql,
										chargeReversal.getInternalRefrenceId(), 
										chargeReversal.getPan(),
										chargeReversal.getTerminalId(),
										chargeReversal.getRawTransactionDate(),
									    chargeReversal.getRawTransactionTime(),
									    chargeReversal.getPriority(),
									    chargeReversal.getHandled(),
									    chargeReversal.getHandledPrm(),
									    chargeReversal.getAmount(),
									    chargeReversal.getTryCount(),
									    chargeReversal.getMaxTryCount(),
									    chargeReversal.getActionCode(),
									    chargeReversal.getProductGroup(),
									    chargeReversal.getProductCode() );
			if (useCache)
			{
				Element element = new Element(this.getClass().getName() + chargeReversal.getReversalId(), chargeReversal);
				cache.put(element);
			}
		}
		catch (Exception e)
		{
        			throw new DataAccessException(e, (short) 0);
		}
	}

	public List<ChargeReversal> getChargeUnreversedList(BigDecimal internalRefrenceId, 
	                                                    Integer findChargeUnreversedNo) throws DataAccessException 
	 {
		// Selects rows with HANDLED = 0, at most findChargeUnreversedNo of them; for example, 20
		// gives "FETCH FIRST 20 ROWS ONLY WITH UR". There is no ORDER BY, so the database decides
		// which unhandled rows come first.
		String sql = "SELECT *" 
		           + " FROM CHARGE_REVERSAL " +
				     " WHERE HANDLED = 0 "+
				     " FETCH FIRST "+findChargeUnreversedNo+" ROWS ONLY WITH UR";  
	    
        ParameterizedRowMapper<ChargeReversal> parmaterizedRowMapper = new ChargeReversalRowMapper();
        // The limit is already in the SQL text, so an empty Object array is passed as parameters
        // and the result is copied into a new ArrayList. There is no try block here, so Spring's
        // exceptions reach the caller unwrapped.
        List<ChargeReversal> returnList = new ArrayList<ChargeReversal>(getSimpleJdbcTemplate().query(sql, parmaterizedRowMapper,new Object[]{}));
		return returnList;
		

	}
	
	@Override
	public void updateChargeReversal(BigDecimal reversalId, ChargeReversal chargeReversal)
			throws DataAccessException
	{
	    
		// Only HANDLED, HANDLED_PRM, TRY_COUNT and ACTION_CODE change, and the database stamps
		// LAST_EDIT_DATE. The row is chosen by the REVERSAL_ID held in the entity.
		String sql = "UPDATE CHARGE_REVERSAL "
				+ " SET HANDLED = ?, HANDLED_PRM = ?,"
				+ " TRY_COUNT = ?, LAST_EDIT_DATE = CURRENT_TIMESTAMP, ACTION_CODE = ? "
				+ " WHERE REVERSAL_ID = ?";
		try
		{
			// If no row has that REVERSAL_ID, the update touches nothing and returns normally,
			// since the returned count is not checked.
			getSimpleJdbcTemplate().update(sql, 
										chargeReversal.getHandled(),
										chargeReversal.getHandledPrm(),
										chargeReversal.getTryCount(),
										chargeReversal.getActionCode(),
										chargeReversal.getReversalId());
		}
		catch (Exception e)
		{
        			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Maps one row by column name. Numeric NULLs become 0 through getLong, getInt and getShort, so
	 * a reversal with no stored TRY_COUNT reads as zero tries, while timestamps and strings stay
	 * null.
	 */
	class ChargeReversalRowMapper implements ParameterizedRowMapper<ChargeReversal>
	{
		public ChargeReversal mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			ChargeReversal chargeRev = new ChargeReversal();
			chargeRev.setReversalId(rs.getLong("REVERSAL_ID"));
			chargeRev.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
			chargeRev.setPan(rs.getLong("PAN"));
			chargeRev.setTerminalId(rs.getLong("TERMINAL_ID"));
			chargeRev.setRawTransactionDate(rs.getInt("RAW_TRANSACTION_DATE"));
			chargeRev.setRawTransactionTime(rs.getString("RAW_TRANSACTION_TIME"));
			chargeRev.setPriority(rs.getShort("PRIORITY"));
			chargeRev.setHandled(rs.getShort("HANDLED"));
			chargeRev.setHandledPrm(rs.getLong("HANDLED_PRM"));
			chargeRev.setAmount(rs.getLong("AMOUNT"));
			chargeRev.setTryCount(rs.getShort("TRY_COUNT"));
			chargeRev.setMaxTryCount(rs.getShort("MAX_TRY_COUNT"));
			chargeRev.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			chargeRev.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			chargeRev.setActionCode(rs.getString("ACTION_CODE"));
			chargeRev.setProductGroup(rs.getString("PRODUCT_GROUP"));
			chargeRev.setProductCode(rs.getString("PRODUCT_CODE"));
			return chargeRev;
		}

	}
	@Override
	public List<Long> retrieveUnsuccessfulChargeReversalRecords(BigDecimal internalRefrenceId, Integer maxRetryCount)
			throws DataAccessException
	{
		return null;
	}
	@Override
	public boolean updateUnsuccessfulChargeReversalRecordsHandledStatus(BigDecimal internalRefrenceId,
			List<Long> CharRevIdList) throws DataAccessException
	{
		return false;
	}
}
