/*
 * Records fuel channel messages and reads them back through three stored procedures, each wrapped
 * in a SimpleJdbcCall that setDataSource builds and that must exist before the other methods run.
 * The insert sends every message field by name. One lookup finds a message's internal reference ID
 * from terminal, date, time, TTC, amount, transaction type and direction, and the other takes such
 * an ID and returns a partly filled message. All three read the integer P_ERROR output: a negative
 * value becomes a CallSPException, and the two lookups treat 100 as not found and return null. Any
 * exception is rethrown as a DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.FuelChannelMessageDao;
import com.pritedex.sw.model.entity.FuelChannelMessage;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class FuelChannelMessageDaoSP implements FuelChannelMessageDao{
	private SimpleJdbcCall insertFuelChannelMessageSimpleJdbcCall;
	private SimpleJdbcCall getInternalRefrenceIdFromFuelChannelMessageSimpleJdbcCall;
	private SimpleJdbcCall getFuelChaneelMessageByInternalRefrenceIDSimpleJdbcCall;
	/**
	 * Column metadata access is switched off, so the declared parameters alone define each call,
	 * in declaration order. The list must therefore follow the procedure's signature. Each name
	 * must match the key given to addValue exactly as written, for example
	 * PI_INTEGERERNAL_REFRENCE_ID and PI_PESPONSE_PRM.
	 */
	public void setDataSource(DataSource dataSource) {
		this.insertFuelChannelMessageSimpleJdbcCall = new SimpleJdbcCall(
				dataSource).withProcedureName("FUEL.SIFCMSG1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
						new SqlParameter("PI_TRANSACTION_TYPE",	Types.SMALLINT),
						new SqlParameter("PI_PARTITON_NUMBER",	Types.SMALLINT),
						new SqlParameter("PI_EXCEPTION_SOURCE_ID",	Types.SMALLINT),						
						new SqlParameter("PI_LOCAL_DATE", Types.INTEGER),
						new SqlParameter("PI_RESPONSE_CODE", Types.INTEGER),
						new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_TERMINAL_ID",	Types.DECIMAL),
						new SqlParameter("PI_AMOUNT",	Types.DECIMAL),
						new SqlParameter("PI_FUEL_PAN",	Types.DECIMAL),						
						new SqlParameter("PI_MESSAGE_DIRECTION_PRM",	Types.DECIMAL),
						new SqlParameter("PI_PESPONSE_PRM",	Types.DECIMAL),
						new SqlParameter("PI_TRANSACTION_TYPE_PRM",	Types.DECIMAL),
						new SqlParameter("PI_ORIGINAL_TTC",	Types.DECIMAL),
						new SqlParameter("PI_TTC",	Types.DECIMAL),
						new SqlParameter("PI_FUEL_TYPE_PRM",	Types.DECIMAL),
						new SqlParameter("PI_EXCEPTION_SOURCE_PRM",	Types.DECIMAL),
						new SqlParameter("PI_INTEGERERNAL_REFRENCE_ID",	Types.DECIMAL),
						new SqlParameter("PI_UNIT_COUNT",	Types.FLOAT),
						new SqlParameter("PI_ORIGINAL_REFRENCE_ID",	Types.DECIMAL),
						new SqlParameter("PI_RESPONSE_TIME",	Types.DECIMAL),
						new SqlParameter("PI_LOCAL_TIME",	Types.VARCHAR),
						new SqlParameter("PI_GAS_STATION_ID",	Types.VARCHAR),
						new SqlParameter("PI_PETROL_TERMINAL_ID",	Types.VARCHAR),
						new SqlParameter("PI_NOZZEL_ID",	Types.VARCHAR),
						new SqlParameter("PI_PAY_BOX_ID",	Types.VARCHAR),
						new SqlParameter("PI_FUEL_TYPE",	Types.VARCHAR),
						new SqlParameter("PI_VERSION_NUMBER",	Types.VARCHAR),
						new SqlParameter("PI_TERMINAL_HARDWARE_SERIAL",	Types.VARCHAR),
						new SqlParameter("PI_PAN",	Types.DECIMAL));		
		this.getInternalRefrenceIdFromFuelChannelMessageSimpleJdbcCall = new SimpleJdbcCall(
				dataSource).withProcedureName("FUEL.SGFCMSG1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_TRANSACTION_TYPE", Types.SMALLINT),
						new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
						new SqlParameter("PI_LOCAL_DATE",	Types.INTEGER),						
						new SqlParameter("PI_TERMINAL_ID",	Types.DECIMAL),
						new SqlParameter("PI_TTC", Types.DECIMAL),
						new SqlParameter("PI_AMOUNT",	Types.DECIMAL),						
						new SqlParameter("PI_LOCAL_TIME", Types.VARCHAR),
						new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",	Types.DECIMAL));
		// The three Long outputs rely on the attached return type, because
		// getFuelChaneelMessageByInternalRefrenceID casts them to Long. PO_RESPONSE_CODE has no
		// such type and is cast to Integer.
		this.getFuelChaneelMessageByInternalRefrenceIDSimpleJdbcCall = new SimpleJdbcCall(
				dataSource).withProcedureName("FUEL.SGFPBID1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
						new SqlOutParameter("PO_RESPONSE_CODE", Types.INTEGER),
						new SqlOutParameter("PO_FUEL_PAN",	Types.DECIMAL,
								"",	new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_AMOUNT", Types.DECIMAL,
								"",	new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PAN",	Types.DECIMAL,
								"",	new MyDecimal2LongSqlReturnType()));	
	}
	@Override
	public void insertFuelChannelMessage(BigDecimal sessionID, FuelChannelMessage fuelChannelMessage)  throws DataAccessException {
		MapSqlParameterSource paramRequest;
		Integer p_Error;
		paramRequest = new MapSqlParameterSource();
		try {
			// Inputs are matched by key, so the order of these addValue calls does not matter; the
			// call itself follows the declaration order set in setDataSource.
			paramRequest.addValue("PI_MESSAGE_DIRECTION", fuelChannelMessage.getMessageDirection());
			paramRequest.addValue("PI_TRANSACTION_TYPE",
					fuelChannelMessage.getTransactionType());
			paramRequest.addValue("PI_PARTITON_NUMBER",
					fuelChannelMessage.getPartitionNumber());
			paramRequest.addValue("PI_EXCEPTION_SOURCE_ID",
					fuelChannelMessage.getExceptionSourceId());
			paramRequest.addValue("PI_LOCAL_DATE", fuelChannelMessage.getLocalDate());
			paramRequest.addValue("PI_RESPONSE_CODE", fuelChannelMessage.getResponseCode());
			paramRequest.addValue("PI_CREATE_DATE", fuelChannelMessage.getCreateDate());
			paramRequest.addValue("PI_TERMINAL_ID", fuelChannelMessage.getTerminalId());
			paramRequest.addValue("PI_AMOUNT", fuelChannelMessage.getAmount());
			paramRequest.addValue("PI_FUEL_PAN", fuelChannelMessage.getFuelPan());
			
			paramRequest.addValue("PI_MESSAGE_DIRECTION_PRM", fuelChannelMessage.getMessageDirectionPrm());			
			paramRequest.addValue("PI_PESPONSE_PRM", fuelChannelMessage.getResponsePrm());
			paramRequest.addValue("PI_TRANSACTION_TYPE_PRM", fuelChannelMessage.getTransactionTypePrm());
			paramRequest.addValue("PI_ORIGINAL_TTC", fuelChannelMessage.getOriginalTTC());
			paramRequest.addValue("PI_TTC",	fuelChannelMessage.getTTC());
			paramRequest.addValue("PI_FUEL_TYPE_PRM", fuelChannelMessage.getFuelTypePrm());
			paramRequest.addValue("PI_EXCEPTION_SOURCE_PRM", fuelChannelMessage.getExceptionSourcePrm());
			paramRequest.addValue("PI_INTEGERERNAL_REFRENCE_ID", fuelChannelMessage.getInternalRefrenceId());
			paramRequest.addValue("PI_UNIT_COUNT", fuelChannelMessage.getUnitCount());
			paramRequest.addValue("PI_ORIGINAL_REFRENCE_ID", fuelChannelMessage.getOriginalRefrenceId());
			paramRequest.addValue("PI_RESPONSE_TIME", fuelChannelMessage.getResponseTime());
			paramRequest.addValue("PI_LOCAL_TIME", fuelChannelMessage.getLocalTime());
			paramRequest.addValue("PI_GAS_STATION_ID",fuelChannelMessage.getGasStationId());
			paramRequest.addValue("PI_PETROL_TERMINAL_ID", fuelChannelMessage.getPetrolTerminalId());
			paramRequest.addValue("PI_NOZZEL_ID", fuelChannelMessage.getNazelId());
			paramRequest.addValue("PI_PAY_BOX_ID", fuelChannelMessage.getPayBoxId());
			paramRequest.addValue("PI_FUEL_TYPE", fuelChannelMessage.getFuelType());
			paramRequest.addValue("PI_VERSION_NUMBER", fuelChannelMessage.getVersionNumber());
			paramRequest.addValue("PI_TERMINAL_HARDWARE_SERIAL", fuelChannelMessage.getTerminalHardwareSerial());
			paramRequest.addValue("PI_PAN", fuelChannelMessage.getPan());

			
			Map responde = insertFuelChannelMessageSimpleJdbcCall
					.execute(paramRequest);

			// A missing P_ERROR fails on unboxing and is wrapped like any other error. Unlike the
			// two lookups, this insert accepts 100 and every other non-negative code as success.
			p_Error = (Integer) responde.get("P_ERROR");
			if (p_Error < 0)
				throw new CallSPException("Calling SP "
						+ insertFuelChannelMessageSimpleJdbcCall
								.getProcedureName() + " has an error with error:" + p_Error, (short) 0);
		} catch (Exception e) {
			// The CallSPException thrown inside the try is caught here too, so callers only ever
			// receive DataAccessException, with the procedure error as its cause.
			throw new DataAccessException(e, (short) 0);
		}
	}
	@Override
	public BigDecimal getInternalRefrenceIdFromFuelChannelMessage(BigDecimal sessionID, 
			Long terminalId, Short transactionType , Short msgDirection ,
			Long ttc , Long amount ,Integer digitalDate , String time ) throws DataAccessException {

		BigDecimal internalRefrence = null;
		MapSqlParameterSource paramRequest;
		Integer p_Error;
		paramRequest = new MapSqlParameterSource();
		try {
			// The method's arguments map onto the procedure's inputs under different names; for
			// example, digitalDate goes to PI_LOCAL_DATE and time goes to PI_LOCAL_TIME.
			paramRequest.addValue("PI_TERMINAL_ID",
					terminalId);
			paramRequest.addValue("PI_LOCAL_DATE",
					digitalDate);
			paramRequest.addValue("PI_TTC",
					ttc);
			paramRequest.addValue("PI_TRANSACTION_TYPE",
					transactionType);
			paramRequest.addValue("PI_MESSAGE_DIRECTION", msgDirection);
			paramRequest.addValue("PI_AMOUNT",
					amount);
			paramRequest.addValue("PI_LOCAL_TIME", time);

			Map responde = getInternalRefrenceIdFromFuelChannelMessageSimpleJdbcCall
					.execute(paramRequest);

			p_Error = (Integer) responde.get("P_ERROR");
			if (p_Error < 0) {
				throw new CallSPException("Calling SP "
						+ getInternalRefrenceIdFromFuelChannelMessageSimpleJdbcCall
								.getProcedureName()
						+ " has an error with error:" + p_Error, (short) 0);
			} else if (p_Error == 100) {
				// P_ERROR 100 means no matching message, so callers get null rather than an
				// exception and must check for it.
				return null;
			}
			// The output is declared without a return type, so it arrives as the driver's
			// BigDecimal and passes through BigDecimalSqlReturnType2MyBigDecimal.convert before
			// being returned.
			internalRefrence =  BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)responde.get("PO_INTERNAL_REFRENCE_ID"));
			return internalRefrence;
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	@Override
	public FuelChannelMessage getFuelChaneelMessageByInternalRefrenceID(BigDecimal sessionId , BigDecimal messageBasedInternalRefrenceId)  throws DataAccessException {
		FuelChannelMessage fuelChannelMessage = null;
		MapSqlParameterSource paramRequest;
		Integer p_Error;
		paramRequest = new MapSqlParameterSource();
		try {
			// The entity is created before the call; on the not-found path it is dropped and null
			// is returned instead.
			fuelChannelMessage = new FuelChannelMessage();
			paramRequest.addValue("PI_INTERNAL_REFRENCE_ID",
					messageBasedInternalRefrenceId);


			Map responde = getFuelChaneelMessageByInternalRefrenceIDSimpleJdbcCall
					.execute(paramRequest);

			p_Error = (Integer) responde.get("P_ERROR");
			if (p_Error < 0) {
				throw new CallSPException("Calling SP "
						+ getFuelChaneelMessageByInternalRefrenceIDSimpleJdbcCall
								.getProcedureName()
						+ " has an error with error:" + p_Error, (short) 0);
			} else if (p_Error == 100) {
				return null;
			}
			// Only these four fields come from the procedure. Every other field keeps whatever the
			// FuelChannelMessage constructor sets, so callers should not expect a full message.
			fuelChannelMessage.setResponseCode((Integer)responde.get("PO_RESPONSE_CODE"));
			fuelChannelMessage.setFuelPan((Long)responde.get("PO_FUEL_PAN"));
			fuelChannelMessage.setAmount((Long)responde.get("PO_AMOUNT"));
			fuelChannelMessage.setPan((Long)responde.get("PO_PAN"));
			return fuelChannelMessage;
		} catch (Exception e) {
			// A ClassCastException from the casts above also surfaces here as DataAccessException.
			throw new DataAccessException(e, (short) 0);
		}
	}

}
