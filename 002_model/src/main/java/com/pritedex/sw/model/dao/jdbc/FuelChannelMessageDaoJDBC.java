/*
 * Writes fuel channel messages to FUEL_CHANNEL_MESSAGE and finds the internal reference id of an
 * earlier message by matching its terminal, date, time, TTC, transaction type, direction and
 * amount. The insert binds 28 entity values positionally and takes INSERT_DATE from the database
 * clock. The lookup maps one column through an anonymous row mapper and returns null when nothing
 * matches. FuelChannelMessageMapper turns a full row back into an entity, reading each column by
 * name. Database failures are wrapped in DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.FuelChannelMessageDao;
import com.pritedex.sw.model.entity.FuelChannelMessage;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class FuelChannelMessageDaoJDBC extends SimpleJdbcDaoSupport implements FuelChannelMessageDao {

	public FuelChannelMessageDaoJDBC()
	{
		
	}
	
	@Override
	public void insertFuelChannelMessage(final BigDecimal internalReferenceId,final FuelChannelMessage fuelChannelMessage) throws DataAccessException {

		// There are 29 columns and 28 placeholders, because INSERT_DATE takes current_timestamp in
		// the 23rd position. Adding a column means adding a placeholder and a getter at the same
		// position.
		final String SQL = "INSERT INTO FUEL_CHANNEL_MESSAGE " +
			" ( INTERNAL_REFRENCE_ID, " +
			" ORIGINAL_REFRENCE_ID, " + 
			" TERMINAL_ID, " + 
			" AMOUNT, " +
			" LOCAL_DATE, " + 
			" LOCAL_TIME, " + 
			" FUEL_PAN, " + 
			" MESSAGE_DIRECTION, " +
			" MESSAGE_DIRECTION_PRM, " +
			" RESPONSE_CODE, " + 
			" PESPONSE_PRM, " +
			" TRANSACTION_TYPE, " +
			" TRANSACTION_TYPE_PRM, " + 
			" TTC, " +
			" ORIGINAL_TTC, " +
			" GAS_STATION_ID, " +
			" PETROL_TERMINAL_ID, " +
			" NOZZEL_ID, " +
			" PAY_BOX_ID, " + 
			" FUEL_TYPE, " +
			" FUEL_TYPE_PRM, " + 
			" UNIT_COUNT, " + 
			" INSERT_DATE, " +
			" PARTITON_NUMBER, " +
			" CREATE_DATE, " +
			" EXCEPTION_SOURCE_ID, " +
			" EXCEPTION_SOURCE_PRM, " +
			" TERMINAL_HARDWARE_SERIAL, " +
			" RESPONSE_TIME " +
			") " +
			"VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, current_timestamp, ? , ?, ?, ?, ?, ?)";
		try
		{
			// Argument order must follow the column list exactly, since binding is positional.
			// PARTITON_NUMBER follows UNIT_COUNT in both lists, with current_timestamp standing
			// between them in VALUES. The internalReferenceId argument is not bound; the entity's
			// own id is used.
			this.getSimpleJdbcTemplate().update(SQL,
				fuelChannelMessage.getInternalRefrenceId(), fuelChannelMessage.getOriginalRefrenceId(), fuelChannelMessage.getTerminalId(), 
				fuelChannelMessage.getAmount(), fuelChannelMessage.getLocalDate(), fuelChannelMessage.getLocalTime(),
				fuelChannelMessage.getFuelPan(), fuelChannelMessage.getMessageDirection(),
				fuelChannelMessage.getMessageDirectionPrm(), fuelChannelMessage.getResponseCode(),
				fuelChannelMessage.getResponsePrm(), fuelChannelMessage.getTransactionType(),
				fuelChannelMessage.getTransactionTypePrm(), fuelChannelMessage.getTTC(),
				fuelChannelMessage.getOriginalTTC(), fuelChannelMessage.getGasStationId(),
				fuelChannelMessage.getPetrolTerminalId(), fuelChannelMessage.getNazelId(),
				fuelChannelMessage.getPayBoxId(), fuelChannelMessage.getFuelType(),
				fuelChannelMessage.getFuelTypePrm(), fuelChannelMessage.getUnitCount(),
				fuelChannelMessage.getPartitionNumber(), fuelChannelMessage.getCreateDate(),
				fuelChannelMessage.getExceptionSourceId(), fuelChannelMessage.getExceptionSourcePrm(),
				fuelChannelMessage.getTerminalHardwareSerial(),fuelChannelMessage.getResponseTime());
		}

		catch (final Exception e)
		{
			// Every failure, including constraint violations, surfaces as DataAccessException with
			// code 0.
			throw new DataAccessException(e, (short) 0);
		}

	}

	@Override
	public FuelChannelMessage getFuelChaneelMessageByInternalRefrenceID(final BigDecimal internalReferenceId,
																		final BigDecimal originalRefrenceId) throws DataAccessException {
		return null;
	}

	@Override
	public BigDecimal getInternalRefrenceIdFromFuelChannelMessage(final BigDecimal internalRefrenceId, final Long terminalId,final Short transactionDirection, final Short messageDirection,
			final Long ttc, final Long amount, final Integer localDate,
			final String localTime) throws DataAccessException {

		BigDecimal originalInternalRefrenceID = null;

		// The WHERE clause pins a message by seven fields and reads with DB2 uncommitted-read
		// isolation (WITH UR). The internalRefrenceId argument is not part of the match.
		final String SQL = " SELECT " +
							" INTERNAL_REFRENCE_ID " + 
							" FROM   " + 
							" FUEL_CHANNEL_MESSAGE " + 
							" WHERE " +
							"         TERMINAL_ID = ? " +
							" AND     LOCAL_DATE = ? " + 
							" AND     TTC = ? " + 
							" AND     TRANSACTION_TYPE = ? " + 
							" AND     MESSAGE_DIRECTION = ? " + 
							" AND     AMOUNT = ? " +
							" AND     LOCAL_TIME = ? " +
							" WITH UR ";
		try
		{
			// Parameters bind in WHERE-clause order: terminal, local date, TTC,
			// transactionDirection (matched against TRANSACTION_TYPE), messageDirection, amount,
			// then local time. The mapper returns only INTERNAL_REFRENCE_ID, and queryForObject
			// demands exactly one row.
			originalInternalRefrenceID = this.getSimpleJdbcTemplate().queryForObject(SQL,new ParameterizedRowMapper<BigDecimal>()
			{
				@Override
				public BigDecimal mapRow(final ResultSet rs, final int rowNum) throws SQLException
				{
					return rs.getBigDecimal("INTERNAL_REFRENCE_ID");
				}},terminalId,localDate,ttc,transactionDirection,messageDirection,amount,localTime);
		}
		catch(final Exception e)
		{
			// Zero matches return null. Two or more matches raise a size mismatch, which is
			// wrapped like any other error.
			if(e instanceof EmptyResultDataAccessException) return null;
			throw new DataAccessException(e, (short) 0);
		}


		return originalInternalRefrenceID;

	}

	
	/**
	 * Builds a complete FuelChannelMessage from a SELECT * row. Following JDBC, numeric getters
	 * turn SQL NULL into 0, while string and timestamp getters return null.
	 */
	class FuelChannelMessageMapper implements ParameterizedRowMapper<FuelChannelMessage> {

		@Override
		public FuelChannelMessage mapRow(final ResultSet rs, final int rowNum) throws SQLException {

			final FuelChannelMessage fuelChannelMessage = new FuelChannelMessage();

			fuelChannelMessage.setFuelChannelMessageId(rs.getLong("FUEL_CHANNEL_MESSAGE_ID"));
			fuelChannelMessage.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
			fuelChannelMessage.setTerminalId(rs.getLong("TERMINAL_ID"));
			fuelChannelMessage.setAmount(rs.getLong("AMOUNT"));
			fuelChannelMessage.setLocalDate(rs.getInt("LOCAL_DATE"));
			fuelChannelMessage.setLocalTime(rs.getString("LOCAL_TIME"));
			fuelChannelMessage.setFuelPan(rs.getLong("FUEL_PAN"));
			fuelChannelMessage.setMessageDirection(rs.getShort("MESSAGE_DIRECTION"));
			fuelChannelMessage.setMessageDirectionPrm(rs.getLong("MESSAGE_DIRECTION_PRM"));
			fuelChannelMessage.setResponseCode(rs.getInt("RESPONSE_CODE"));
			// The column is spelled PESPONSE_PRM, the same spelling the insert writes.
			fuelChannelMessage.setResponsePrm(rs.getLong("PESPONSE_PRM"));
			fuelChannelMessage.setTransactionType(rs.getShort("TRANSACTION_TYPE"));
			fuelChannelMessage.setTransactionTypePrm(rs.getLong("TRANSACTION_TYPE_PRM"));
			fuelChannelMessage.setOriginalTTC(rs.getLong("ORIGINAL_TTC"));
			fuelChannelMessage.setTTC(rs.getLong("TTC"));
			fuelChannelMessage.setGasStationId(rs.getString("GAS_STATION_ID"));
			fuelChannelMessage.setPetrolTerminalId(rs.getString("PETROL_TERMINAL_ID"));
			fuelChannelMessage.setNazelId(rs.getString("NOZZEL_ID"));
			fuelChannelMessage.setPayBoxId(rs.getString("PAY_BOX_ID"));
			fuelChannelMessage.setFuelType(rs.getString("FUEL_TYPE"));
			fuelChannelMessage.setFuelTypePrm(rs.getLong("FUEL_TYPE_PRM"));
			// UNIT_COUNT is read as a float, so fractional unit counts keep their decimals here.
			fuelChannelMessage.setUnitCount(rs.getFloat("UNIT_COUNT"));
			fuelChannelMessage.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			fuelChannelMessage.setOriginalRefrenceId(rs.getBigDecimal("ORIGINAL_REFRENCE_ID"));
			fuelChannelMessage.setPartitionNumber(rs.getShort("PARTITON_NUMBER"));
			// VERSION_NUMBER is read here but is not among the columns insertFuelChannelMessage
			// writes.
			fuelChannelMessage.setVersionNumber(rs.getString("VERSION_NUMBER"));
			fuelChannelMessage.setCreateDate(rs.getInt("CREATE_DATE"));
			fuelChannelMessage.setExceptionSourceId(rs.getShort("EXCEPTION_SOURCE_ID"));
			fuelChannelMessage.setExceptionSourcePrm(rs.getLong("EXCEPTION_SOURCE_PRM"));
			fuelChannelMessage.setTerminalHardwareSerial(rs.getString("TERMINAL_HARDWARE_SERIAL"));
			fuelChannelMessage.setResponseTime(rs.getLong("RESPONSE_TIME"));
			
			return fuelChannelMessage;
		}

	}

}
