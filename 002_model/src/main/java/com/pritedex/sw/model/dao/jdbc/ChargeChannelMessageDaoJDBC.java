/*
 * Persists charge channel messages to COMMON.CHARGE_CHANNEL_MESSAGE and fetches them back by
 * message direction combined with either the internal or the original reference id. Both lookups
 * share ChargeChannelMessageRowMapper and the same rule: no matching row returns null, and any
 * other failure becomes DataAccessException with code 0. An Ehcache instance can be injected
 * through setCache and is held in the cache field.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ChargeChannelMessageDao;
import com.pritedex.sw.model.entity.ChargeChannelMessage;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ehcache.Cache;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class ChargeChannelMessageDaoJDBC extends SimpleJdbcDaoSupport implements ChargeChannelMessageDao
{

	boolean useCache = false;

	Cache cache;

	// the cache is stored but caching stays disabled
	public void setCache(Cache cache)
	{
		this.cache = cache;
		useCache = false;
	}

	public ChargeChannelMessageDaoJDBC()
	{

	}

	public void insertChargeChannelMessage(BigDecimal messageId, ChargeChannelMessage chargeChannelMessage)
			throws DataAccessException
	{
		// There are 23 columns against 22 placeholders. INSERT_DATE is set to current_timestamp by
		// the database, so the binding list moves from getActivationCode straight to getCreateDate
		// and getResponseTime. Keep both lists in the same order when editing.
		String sql = "INSERT INTO COMMON.CHARGE_CHANNEL_MESSAGE "
				+ " (INTERNAL_REFRENCE_ID, REQUEST_TYPE, PAN, AMOUNT, REQUEST_TIME, REQUEST_DATE, POS_CONDITION_CODE, TERMINAL_ID, MESSAGE_DIRECTION, MESSAGE_DIRECTION_PRM, ORIGINAL_REFRENCE_ID, RESPONSE_CODE, RESPONSE_PRM, RESPONSE_DETAIL, RESPONSE_DETAIL_PRM, COMPANY_CODE, PRODUCT_CODE, CHARGE_SERIAL_NO, HELP_NO, "
				+ " ACTIVATION_CODE,  INSERT_DATE, CREATE_DATE, RESPONSE_TIME ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, current_timestamp, ?, ? ) ";

		try
		{

			// Values bind positionally in column order, and RESPONSE_CODE is fed from
			// getResponse_code.
			getSimpleJdbcTemplate().update(
										sql, 
										chargeChannelMessage.getInternalRefrenceId(),
										chargeChannelMessage.getRequestType(),
										chargeChannelMessage.getPan(),
										chargeChannelMessage.getAmount(),
										chargeChannelMessage.getRequestTime(),
										chargeChannelMessage.getRequestDate(),
										chargeChannelMessage.getPosConditionCode(),
										chargeChannelMessage.getTerminalId(),
										chargeChannelMessage.getMessageDirection(),
										chargeChannelMessage.getMessageDirectionPrm(),
										chargeChannelMessage.getOriginalRefrenceId(),
										chargeChannelMessage.getResponse_code(),
										chargeChannelMessage.getResponsePrm(),
										chargeChannelMessage.getResponseDetail(),
										chargeChannelMessage.getResponseDetailPrm(),
										chargeChannelMessage.getCompanyCode(),
										chargeChannelMessage.getProductCode(),
										chargeChannelMessage.getChargeSerialNo(),
										chargeChannelMessage.getHelpNo(),
										chargeChannelMessage.getActivationCode(),
										chargeChannelMessage.getCreateDate(),
										chargeChannelMessage.getResponseTime());

			if (useCache)
			{
			}
		}
		catch (Exception e)
		{
        	// Every failure, whether in binding or in the database, is rethrown as
        	// DataAccessException with code 0.
        	throw new DataAccessException(e, (short) 0);

		}

	}

	@SuppressWarnings("unchecked")
	public ChargeChannelMessage getChargeChannelMessageByInternalReferenceId(BigDecimal messagrId,
			BigDecimal internalRefrenceId, Integer messageDirectionChg) throws DataAccessException
	{
		ParameterizedRowMapper<ChargeChannelMessage> paramRowMapper;
		ChargeChannelMessage chargeMessage = null;
    		// Matches on INTERNAL_REFRENCE_ID and MESSAGE_DIRECTION, binding the Integer direction
    		// to a column that the mapper reads back with getShort. WITH UR reads at
    		// uncommitted-read isolation.
    		String sql = " SELECT * "
    				+ " FROM  COMMON.CHARGE_CHANNEL_MESSAGE "
    				+ " WHERE INTERNAL_REFRENCE_ID = ?"
    				+ " AND MESSAGE_DIRECTION = ? "
    				+ " WITH UR ";
		
			paramRowMapper = new ChargeChannelMessageRowMapper();

        		try
        		{
        			// queryForObject must find exactly one row. Zero rows give null below, while
        			// two or more rows for the same reference and direction raise a size exception
        			// that is wrapped.
        			chargeMessage = getSimpleJdbcTemplate().queryForObject(sql, paramRowMapper,
        					internalRefrenceId, messageDirectionChg);
        		}
        		catch (Exception e)
        		{
        			if (e instanceof EmptyResultDataAccessException)
        			{
        				return null;
        			}

        	        	throw new DataAccessException(e, (short) 0);
        		}
        		
        		return chargeMessage;

    	}

	@SuppressWarnings("unchecked")
	public ChargeChannelMessage getChargeChannelMessageByOriginalReferenceId(BigDecimal messagrId,
			BigDecimal originalRefrenceId, Integer messageDirectionChg) throws DataAccessException
	{
		ParameterizedRowMapper<ChargeChannelMessage> paramRowMapper;
		
		// This is the same query as the internal-reference lookup, but keyed on
		// ORIGINAL_REFRENCE_ID instead of INTERNAL_REFRENCE_ID.
		String sql = " SELECT * "
				+ " FROM  COMMON.CHARGE_CHANNEL_MESSAGE "
				+ " WHERE ORIGINAL_REFRENCE_ID = ?"
				+ " AND MESSAGE_DIRECTION = ? "
				+ "  WITH UR ";
		
			paramRowMapper = new ChargeChannelMessageRowMapper();

			ChargeChannelMessage chargeMessage = null;

	        	try
	        	{
	        		// As in the internal-reference lookup, zero rows return null and several rows
	        		// end in DataAccessException.
	        		chargeMessage = getSimpleJdbcTemplate().queryForObject(sql, paramRowMapper, originalRefrenceId, messageDirectionChg);
	        	}
	        	catch (Exception e)
	        	{
	        		if (e instanceof EmptyResultDataAccessException)
	        		{
	        			return null;
	        		}

	                	throw new DataAccessException(e, (short) 0);
	        	}
	        	return chargeMessage;
   	}

	/**
	 * Maps a row by column name. NULL in numeric columns read with getInt, getShort or getLong
	 * becomes 0, while strings, BigDecimals and the INSERT_DATE timestamp stay null. RESPONSE_CODE
	 * is read as a String here, though the insert binds whatever getResponse_code returns.
	 */
	class ChargeChannelMessageRowMapper implements ParameterizedRowMapper<ChargeChannelMessage>
	{
		public ChargeChannelMessage mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			ChargeChannelMessage chargeMessage = new ChargeChannelMessage();
			chargeMessage.setChargeChannelMessageId(rs.getLong("CHARGE_CHANNEL_MESSAGE_ID"));
			chargeMessage.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
			chargeMessage.setRequestType(rs.getInt("REQUEST_TYPE"));
			chargeMessage.setPan(rs.getLong("PAN"));
			chargeMessage.setAmount(rs.getLong("AMOUNT"));
			chargeMessage.setRequestTime(rs.getString("REQUEST_TIME"));
			chargeMessage.setRequestDate(rs.getInt("REQUEST_DATE"));
			chargeMessage.setPosConditionCode(rs.getString("POS_CONDITION_CODE"));
			chargeMessage.setTerminalId(rs.getLong("TERMINAL_ID"));
			chargeMessage.setMessageDirection(rs.getShort("MESSAGE_DIRECTION"));
			chargeMessage.setMessageDirectionPrm(rs.getLong("MESSAGE_DIRECTION_PRM"));
			chargeMessage.setOriginalRefrenceId(rs.getBigDecimal("ORIGINAL_REFRENCE_ID"));
			chargeMessage.setResponse_code(rs.getString("RESPONSE_CODE"));
			chargeMessage.setResponsePrm(rs.getLong("RESPONSE_PRM"));
			chargeMessage.setResponseDetail(rs.getString("RESPONSE_DETAIL"));
			chargeMessage.setResponseDetailPrm(rs.getLong("RESPONSE_DETAIL_PRM"));
			chargeMessage.setCompanyCode(rs.getString("COMPANY_CODE"));
			chargeMessage.setProductCode(rs.getString("PRODUCT_CODE"));
			chargeMessage.setChargeSerialNo(rs.getString("CHARGE_SERIAL_NO"));
			chargeMessage.setHelpNo(rs.getString("HELP_NO"));
			chargeMessage.setActivationCode(rs.getString("ACTIVATION_CODE"));
			chargeMessage.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			chargeMessage.setCreateDate(rs.getInt("CREATE_DATE"));
			chargeMessage.setResponseTime(rs.getLong("RESPONSE_TIME"));
			return chargeMessage;
		}

	}

}
