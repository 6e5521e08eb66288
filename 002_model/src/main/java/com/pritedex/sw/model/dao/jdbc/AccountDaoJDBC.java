/*
 * Looks up accounts in COMMON.ACCOUNT through Spring's SimpleJdbcTemplate. getAccount finds an
 * active account by account number. getTerminalPayerIdByTerminalId finds one through the accounts
 * assigned to a terminal. Both queries build the Account with the nested AccountRowMapper. Both
 * return null when no row matches and wrap any other failure in DataAccessException with code 0.
 * An Ehcache instance can be handed in through setCache, and getAccount consults it only while
 * useCache is true.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.AccountDao;
import com.pritedex.sw.model.entity.Account;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class AccountDaoJDBC extends SimpleJdbcDaoSupport implements AccountDao
{
	boolean useCache = false;

	/**
	 * Ehcache store set by setCache; getAccount reads it before the query and writes the fetched
	 * account after it, but only when useCache is true.
	 */
	Cache cache;

	// the cache is stored but caching stays disabled
	public void setCache(Cache cache)
	{
		this.cache = cache;
		useCache = false;
	}

	public AccountDaoJDBC()
	{
	}

	@SuppressWarnings("unchecked")
	public Account getAccount(BigDecimal internalRefrenceId, Long accountNumber) throws DataAccessException
	{
		// The key is the class name followed by the number, e.g.
		// "com.pritedex.sw.model.dao.jdbc.AccountDaoJDBC1234". A null number gives the suffix "null".
		String cacheKey = this.getClass().getName() + accountNumber;

		if (useCache)
		{
			Element element;

			if ((element = cache.get(cacheKey)) != null)
			{
				Account account = (Account) element.getObjectValue();
				return account;
			}
		}
    	// Only rows with STATUS 1 match. WITH UR makes DB2 read at uncommitted-read isolation, so
    	// rows from unfinished transactions can be returned.
    	String sql = " SELECT * "
				+ " FROM  COMMON.ACCOUNT "
				+ " WHERE ACCOUNT_NUMBER = ? "
				+ " AND  STATUS = 1 "
				+ " WITH UR ";
		
		ParameterizedRowMapper<Account> parmaterizedRowMapper = new AccountRowMapper();
		Account account;
		try
		{
	   		// queryForObject demands exactly one row. No row raises
	   		// EmptyResultDataAccessException, which is handled below, and two or more rows raise a
	   		// different exception that gets wrapped.
	   		account = getSimpleJdbcTemplate().queryForObject(sql, parmaterizedRowMapper, accountNumber);

			if (useCache)
			{
				Element element = new Element(cacheKey, account);
				cache.put(element);
			}				 			

		}
		catch (Exception e)
		{
			// A missing account is not an error for callers, who get null instead. Every other
			// failure, a duplicate match included, becomes DataAccessException with code 0.
			if (e instanceof EmptyResultDataAccessException)
			{
				return null;
			}
        			throw new DataAccessException(e, (short) 0);
		}
		return account;
	}

	@SuppressWarnings("unchecked")
        public Account getTerminalPayerIdByTerminalId(BigDecimal internalRefrenceId, Long terminalId) throws DataAccessException
        {
        	// The subquery collects the account numbers assigned to the terminal. FETCH FIRST ROWS
        	// ONLY keeps at most one row, so a terminal linked to several accounts still yields a
        	// single result instead of a size error. No STATUS filter applies here, unlike
        	// getAccount.
        	String sql = "SELECT * "
                                + " FROM COMMON.ACCOUNT T "
                                 + " WHERE T.ACCOUNT_NUMBER "
                                + " IN ( SELECT P.ACCOUNT_NUMBER "
                                                + "      FROM COMMON.TERMINAL_ASSIGN p "
                                                + "      WHERE p.TERMINAL_ID = ?"
                     					+ ")"
                        		+ "  FETCH FIRST ROWS ONLY";
		
		ParameterizedRowMapper<Account> parmaterizedRowMapper = new AccountRowMapper();
		Account account;
		try
		{
        		account = getSimpleJdbcTemplate().queryForObject(sql, parmaterizedRowMapper, terminalId);
		}
		catch (Exception e)
		{
			if (e instanceof EmptyResultDataAccessException)
			{
				return null;
			}
        			throw new DataAccessException(e, (short) 0);
		}
        	return account;
        }

	/**
	 * Builds an Account from one row by column name. NULL numeric columns come back as 0 through
	 * getLong and getShort, while NULL timestamps stay null.
	 */
	class AccountRowMapper implements ParameterizedRowMapper<Account>
	{
		public Account mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			Account account = new Account();
			account.setAccountNumber(rs.getLong("ACCOUNT_NUMBER"));
			account.setAccountTypePrm(rs.getLong("ACCOUNT_TYPE_PRM"));
			account.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			account.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			account.setStatus(rs.getShort("STATUS"));
			account.setPayerIdFlag(rs.getShort("PAYER_ID_FLAG"));
			account.setAccountBranchCode(rs.getLong("ACCOUNT_BRANCH_CODE"));
			account.setDefaultPayerId(rs.getLong("DEFAULT_PAYER_ID"));
			return account;
		}

	}

	public Account getAccount3(BigDecimal internalRefrenceId, Long accountNumber) throws DataAccessException {
		return null;
	}

}
