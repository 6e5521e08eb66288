/*
 * Stores and reads card channel messages in CARD.CARD_CHANNEL_MESSAGE through Spring's
 * SimpleJdbcTemplate. The read looks a row up by internal reference id and message direction and
 * maps it with the nested row mapper, and the write inserts one row per call. An empty lookup
 * yields null, while any other database failure surfaces as DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CardChannelMessageDao;
import com.pritedex.sw.model.entity.CardChannelMessage;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class CardChannelMessageDaoJDBC extends SimpleJdbcDaoSupport implements CardChannelMessageDao
{

	public CardChannelMessageDaoJDBC()
	{
	}

	@SuppressWarnings("unchecked")
	@Override
	public CardChannelMessage getCardChannelMessageByInternalRefId(BigDecimal messagrId, BigDecimal internalRefrenceId,
			Short messageDirection) throws DataAccessException
	{
		CardChannelMessage cardChannelMessage = new CardChannelMessage();

		// The pair of internal reference id and direction must match exactly one row. WITH UR
		// reads at uncommitted-read isolation.
		String sql = " SELECT  * "
				+ " FROM    CARD.CARD_CHANNEL_MESSAGE "
				+ "  WHERE   INTERNAL_REFRENCE_ID = ? "
				+ " AND     MESSAGE_DIRECTION = ? "
				+ " WITH UR ";

    		try
    		{
    			// queryForObject throws EmptyResultDataAccessException for no row and a different
    			// exception for several rows. Only the first becomes null below.
    			cardChannelMessage = getSimpleJdbcTemplate().queryForObject(sql, new CardChannelMessageRowMapper(),internalRefrenceId,messageDirection);
    			return cardChannelMessage;
    		}
    		catch (Exception e)
    		{
    			if (e instanceof EmptyResultDataAccessException)
    			{
    				return null;
    			}
            		throw new DataAccessException(e, (short) 0);
    		}

	}

	@Override
	public void insertCardChannelMessage(BigDecimal messageId, CardChannelMessage cardChannelMessage)
			throws DataAccessException
	{
		// There are 25 columns but 24 placeholders. INSERT_DATE, the 21st column, gets
		// current_timestamp from the database, so the argument list goes straight from
		// getPaymentId to getTransactionTime. A new column has to be added at the same position in
		// the column list, the VALUES list and the arguments.
		String sql = "INSERT INTO CARD.CARD_CHANNEL_MESSAGE"
				+ "("
				+ " METHOD_TYPE, SERVICE_ID, MESSAGE_DIRECTION,\t"
				+ "TRANSACTION_DATE,IIN, SHETAB_TRACE_NO, BATCH_NO, RESPONSE_CODE, MAIN_TRACE_NO, MAIN_TRANSACTION_DATE,"
				+ "CREATE_DATE, METHOD_TYPE_PRM, PAN, AMOUNT, TRACE_NO, INTERNAL_REFRENCE_ID, ORIGINAL_REFRENCE_ID,"
				+ "TERMINAL_ID, BILL_ID, PAYMENT_ID, INSERT_DATE, TRANSACTION_TIME, DEVICE_TYPE,"
				+ "MAIN_TRANSACTION_TIME, ADDITIONAL_DATA "
				+ ")" + "VALUES\t"
				+ "( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, current_timestamp, ?, ?, ?, ?)";

		try
		{
			// Arguments bind positionally in column order, and the returned row count is not
			// checked.
			getSimpleJdbcTemplate().update(
										sql, 
										cardChannelMessage.getMethodType(),
										cardChannelMessage.getServiceId(),
										cardChannelMessage.getMessageDirection(),
										cardChannelMessage.getTransactionDate(),
										cardChannelMessage.getIin(),
										cardChannelMessage.getShetabTraceNo(),
										cardChannelMessage.getBatchNo(),
										cardChannelMessage.getResponseCode(),
										cardChannelMessage.getMainTraceNo(),
										cardChannelMessage.getMainTransactionDate(),
										cardChannelMessage.getCreateDate(),
										cardChannelMessage.getMethodTypePrm(),
										cardChannelMessage.getPan(),
										cardChannelMessage.getAmount(),
										cardChannelMessage.getTraceNo(),
										cardChannelMessage.getInternalRefrenceId(),
										cardChannelMessage.getOriginalRefrenceId(),
										cardChannelMessage.getTerminalId(),
										cardChannelMessage.getBillId(),
										cardChannelMessage.getPaymentId(),
										cardChannelMessage.getTransactionTime(),
										cardChannelMessage.getDeviceType(),
										cardChannelMessage.getMainTransactionTime(),
										cardChannelMessage.getAdditionalData());
		}

		catch (Exception e)
		{
        	// Any failure, constraint violations included, is rethrown as DataAccessException with
        	// code 0, so nothing is swallowed.
        	throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Maps one row by column name. NULL numeric columns turn into 0 through getShort, getInt and
	 * getLong, so a stored NULL and a stored 0 look the same to callers. BigDecimal, Timestamp and
	 * String columns keep null.
	 */
	class CardChannelMessageRowMapper implements ParameterizedRowMapper<CardChannelMessage>
	{
		public CardChannelMessage mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			CardChannelMessage cardChannelMessage = new CardChannelMessage();
			// The insert supplies no CARD_CHANNEL_MESSAGE_ID or INSERT_DATE value, so what is read
			// here is whatever the database stored for them.
			cardChannelMessage.setCardChannelMessageId(rs.getBigDecimal("CARD_CHANNEL_MESSAGE_ID"));
			cardChannelMessage.setMethodType(rs.getShort("METHOD_TYPE"));
			cardChannelMessage.setServiceId(rs.getShort("SERVICE_ID"));
			cardChannelMessage.setMessageDirection(rs.getShort("MESSAGE_DIRECTION"));
			cardChannelMessage.setTransactionDate(rs.getInt("TRANSACTION_DATE"));
			cardChannelMessage.setIin(rs.getInt("IIN"));
			cardChannelMessage.setShetabTraceNo(rs.getInt("SHETAB_TRACE_NO"));
			cardChannelMessage.setBatchNo(rs.getInt("BATCH_NO"));
			cardChannelMessage.setResponseCode(rs.getInt("RESPONSE_CODE"));
			cardChannelMessage.setMainTraceNo(rs.getInt("MAIN_TRACE_NO"));
			cardChannelMessage.setMainTransactionDate(rs.getInt("MAIN_TRANSACTION_DATE"));
			cardChannelMessage.setCreateDate(rs.getInt("CREATE_DATE"));
			cardChannelMessage.setMethodTypePrm(rs.getLong("METHOD_TYPE_PRM"));
			cardChannelMessage.setPan(rs.getLong("PAN"));
			cardChannelMessage.setAmount(rs.getLong("AMOUNT"));
			cardChannelMessage.setTraceNo(rs.getLong("TRACE_NO"));
			cardChannelMessage.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
			cardChannelMessage.setOriginalRefrenceId(rs.getBigDecimal("ORIGINAL_REFRENCE_ID"));
			cardChannelMessage.setTerminalId(rs.getLong("TERMINAL_ID"));
			cardChannelMessage.setBillId(rs.getLong("BILL_ID"));
			cardChannelMessage.setPaymentId(rs.getLong("PAYMENT_ID"));
			cardChannelMessage.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			cardChannelMessage.setTransactionTime(rs.getString("TRANSACTION_TIME"));
			cardChannelMessage.setDeviceType(rs.getString("DEVICE_TYPE"));
			cardChannelMessage.setMainTransactionTime(rs.getString("MAIN_TRANSACTION_TIME"));
			cardChannelMessage.setAdditionalData(rs.getString("ADDITIONAL_DATA"));
			return cardChannelMessage;
		}
	}

}
