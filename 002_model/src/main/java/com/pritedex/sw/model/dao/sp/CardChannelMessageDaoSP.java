/*
 * Writes and reads card-channel message records through two stored procedures: CARD.SICDCLM1
 * inserts and CARD.SGCDCLM1 looks up by internal reference id and message direction. setDataSource
 * must run before either DAO method, because it builds both SimpleJdbcCall objects. Column
 * metadata lookup is turned off, so the declared parameter lists alone decide what is bound and
 * what is read back. insertCardChannelMessage copies the entity into a named input map. The lookup
 * sends two inputs and passes the returned output map to a private mapper that rebuilds the
 * entity. Both methods read P_ERROR, fail on a negative value and wrap any exception in
 * DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CardChannelMessageDao;
import com.pritedex.sw.model.entity.CardChannelMessage;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CardChannelMessageDaoSP implements
		CardChannelMessageDao {

	/**
	 * Built in setDataSource and null before that, so an insert made earlier ends in a
	 * NullPointerException, which the method's catch turns into DataAccessException.
	 */
	private SimpleJdbcCall insertCardChannelMessage;
	/**
	 * Lookup call, also built in setDataSource; its declared outputs are the keys the private
	 * mapper reads from the result map.
	 */
	private SimpleJdbcCall getCardChannelMessageByInternalRefIdSimpleJdbcCall;

	public void setDataSource(DataSource dataSource){
	    // With metadata access off, these names and SQL types are the whole contract with
	    // CARD.SICDCLM1. Every key added in insertCardChannelMessage must match one of these
	    // names. P_ERROR is the only output, and both DAO methods read it as an Integer status.
	    insertCardChannelMessage = new SimpleJdbcCall(dataSource)
	    		           .withProcedureName("CARD.SICDCLM1")
	    			   .withoutProcedureColumnMetaDataAccess()
	    			   .declareParameters(
	    			      new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
	    	    		      new SqlParameter("PI_METHOD_TYPE",java.sql.Types.SMALLINT),
	    	    		      new SqlParameter("PI_SERVICE_ID",java.sql.Types.SMALLINT),
	    	    		      new SqlParameter("PI_MESSAGE_DIRECTION",java.sql.Types.SMALLINT),
	    	    		      new SqlParameter("PI_TRANSACTION_DATE",java.sql.Types.INTEGER),
	    	    		      new SqlParameter("PI_IIN",java.sql.Types.INTEGER),
	    	    		      new SqlParameter("PI_SHETAB_TRACE_NO",java.sql.Types.INTEGER),
	    	    		      new SqlParameter("PI_BATCH_NO",java.sql.Types.INTEGER),
	    	    		      new SqlParameter("PI_RESPONSE_CODE",java.sql.Types.INTEGER),
	    	    		      new SqlParameter("PI_MAIN_TRACE_NO",java.sql.Types.INTEGER),
	    	    		      new SqlParameter("PI_MAIN_TRANSACTION_DATE",java.sql.Types.INTEGER),
	    	    		      new SqlParameter("PI_CREATE_DATE",java.sql.Types.INTEGER),
	    	    		      new SqlParameter("PI_METHOD_TYPE_PRM",java.sql.Types.DECIMAL),
	    	    		      new SqlParameter("PI_PAN",java.sql.Types.DECIMAL),
	    	    		      new SqlParameter("PI_AMOUNT",java.sql.Types.DECIMAL),
	    	    		      new SqlParameter("PI_TRACE_NO",java.sql.Types.DECIMAL),
	    	    		      new SqlParameter("PI_INTERNAL_REFRENCE_ID",java.sql.Types.DECIMAL),
	    	    		      new SqlParameter("PI_ORIGINAL_REFRENCE_ID",java.sql.Types.DECIMAL),
	    	    		      new SqlParameter("PI_TERMINAL_ID",java.sql.Types.DECIMAL),
	    	    		      new SqlParameter("PI_BILL_ID",java.sql.Types.DECIMAL),
	    	    		      new SqlParameter("PI_PAYMENT_ID",java.sql.Types.DECIMAL),
	    	    		      new SqlParameter("PI_TRANSACTION_TIME",java.sql.Types.CHAR),
	    	    		      new SqlParameter("PI_DEVICE_TYPE",java.sql.Types.CHAR),
	    	    		      new SqlParameter("PI_MAIN_TRANSACTION_TIME",java.sql.Types.CHAR),
	    	    		      new SqlParameter("PI_ADDITIONAL_DATA",java.sql.Types.VARCHAR),	    	    		      
	    	    		      new SqlParameter("PI_ACCOUNT_FROM",java.sql.Types.DECIMAL),
	    	    		      new SqlParameter("PI_ACCOUNT_TO",java.sql.Types.DECIMAL),
	    	    		      new SqlParameter("PI_CONTROL_PAYER_ID",java.sql.Types.SMALLINT),
	    	    		      new SqlParameter("PI_SHETAB_WORKING_DATE",java.sql.Types.CHAR));
	    
	    // SMALLINT outputs use MySmallInt2ShortSqlReturnType, and most DECIMAL outputs use
	    // MyDecimal2LongSqlReturnType, because the mapper casts those keys to Short and Long; a
	    // handler returning another type makes the cast fail. The three DECIMAL ids declared
	    // without a handler stay BigDecimal, which is what the mapper casts them to. INTEGER,
	    // CHAR, VARCHAR and TIMESTAMP outputs are read as Integer, String and Timestamp.
	    getCardChannelMessageByInternalRefIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
	    							     .withProcedureName("CARD.SGCDCLM1")
                                                             .withoutProcedureColumnMetaDataAccess()
	    							     .declareParameters(new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),                          	
	        		      							      new SqlParameter("PI_INTERNAL_REFRENCE_ID",java.sql.Types.DECIMAL),
	        		      							      new SqlParameter("PI_MESSAGE_DIRECTION",java.sql.Types.SMALLINT),
	        		      							      new SqlOutParameter("PO_METHOD_TYPE",java.sql.Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()),
                      		    					      				      new SqlOutParameter("PO_SERVICE_ID",java.sql.Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()),
                      		    					      				      new SqlOutParameter("PO_MESSAGE_DIRECTION",java.sql.Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                      		    					      				      new SqlOutParameter("PO_TRANSACTION_DATE",java.sql.Types.INTEGER),
                      		    					      				      new SqlOutParameter("PO_IIN",java.sql.Types.INTEGER),	
                      		    					      				      new SqlOutParameter("PO_SHETAB_TRACE_NO",java.sql.Types.INTEGER),
                      		    					      				      new SqlOutParameter("PO_BATCH_NO",java.sql.Types.INTEGER),
		        		      							      new SqlOutParameter("PO_RESPONSE_CODE",java.sql.Types.INTEGER),
		        		      							      new SqlOutParameter("PO_MAIN_TRACE_NO",java.sql.Types.INTEGER),
		        		      							      new SqlOutParameter("PO_MAIN_TRANSACTION_DATE",java.sql.Types.INTEGER),
		        		      							      new SqlOutParameter("PO_CREATE_DATE",java.sql.Types.INTEGER),
                                      		    					      				      new SqlOutParameter("PO_METHOD_TYPE_PRM",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
		        		      							      new SqlOutParameter("PO_PAN",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
		        		      						    	  new SqlOutParameter("PO_AMOUNT",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
		        		      						    	  new SqlOutParameter("PO_TRACE_NO",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
		        		      						    	  new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",java.sql.Types.DECIMAL),
		        		      						    	  new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID",java.sql.Types.DECIMAL),		        		      						    	  
                      		    					      				      new SqlOutParameter("PO_TERMINAL_ID",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
		        		      							      new SqlOutParameter("PO_BILL_ID",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),     		    					      		    
		        		      							      new SqlOutParameter("PO_PAYMENT_ID",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
		        		      							      new SqlOutParameter("PO_CARD_CHANNEL_MESSAGE_ID",java.sql.Types.DECIMAL),
		        		      						          new SqlOutParameter("PO_TRANSACTION_TIME",java.sql.Types.CHAR),
		        		      						          new SqlOutParameter("PO_DEVICE_TYPE",java.sql.Types.CHAR),
		        		      						          new SqlOutParameter("PO_MAIN_TRANSACTION_TIME",java.sql.Types.CHAR),	        		      						          
		        		      						          new SqlOutParameter("PO_ADDITIONAL_DATA",java.sql.Types.VARCHAR),
		        		      						          new SqlOutParameter("PO_INSERT_DATE",java.sql.Types.TIMESTAMP),
		        		      						          new SqlOutParameter("PO_ACCOUNT_FROM",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
		        		      						          new SqlOutParameter("PO_ACCOUNT_TO",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
		        		      						          new SqlOutParameter("PO_CONTROL_PAYER_ID",java.sql.Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
		        		      						          new SqlOutParameter("PO_SHETAB_WORKING_DATE",java.sql.Types.CHAR));	    
		
	}	
	
	/**
	 * Returns null when P_ERROR is 100 and throws when it is negative. Any other value, zero or
	 * positive, maps the outputs into a new entity. For example, P_ERROR 0 yields a filled
	 * CardChannelMessage, 100 yields null and -1 yields a DataAccessException whose cause is a
	 * CallSPException.
	 */
	@Override
	@SuppressWarnings({ "unchecked"})
	public CardChannelMessage getCardChannelMessageByInternalRefId(
			final BigDecimal myDbId,
			final BigDecimal internalRefrenceId,
                        final Short  messageDirection)
			throws DataAccessException {
		Map<String, Object> out = null;
		MapSqlParameterSource paramIn = new MapSqlParameterSource();
		CardChannelMessage cardChannelMessage = null;
		// Holds P_ERROR; a missing P_ERROR makes intValue throw a NullPointerException, which the
		// catch below wraps.
		Integer in = null;
		try {
			// Only these two inputs are sent; the lookup key is the reference id together with the
			// message direction.
			paramIn.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);
			paramIn.addValue("PI_MESSAGE_DIRECTION", messageDirection);
			out = getCardChannelMessageByInternalRefIdSimpleJdbcCall.execute(paramIn);
			in = (Integer) out.get("P_ERROR");
			
			// The not-found code 100 is tested first and returns null without mapping, so callers
			// must handle a null result.
			if( in.intValue() == 100)
				return null;
			
			// Negative codes mean the procedure failed; the message includes the procedure name
			// and the code.
			if (in.intValue() < 0 ) {
				// This exception is caught by the method's own catch, so callers only ever see
				// DataAccessException with the CallSPException as its cause.
				throw new CallSPException("Calling SP "+getCardChannelMessageByInternalRefIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+in, (short) 0);
			}
			// Mapping happens inside the try, so a failed cast or SQLException in the mapper also
			// ends up wrapped.
			cardChannelMessage = cardChannelMessageMapBasedParameterizedRowMapper(out);
			return cardChannelMessage;
		} catch (Exception e) {
			// Every exception from the try is wrapped here, whether it comes from the call, from a
			// null P_ERROR or from mapping.
			throw new DataAccessException(e, (short) 0);
		}
	}
	

	/**
	 * Sends every entity field as an input of CARD.SICDCLM1 and returns nothing. Unlike the
	 * lookup, 100 has no special meaning here: any P_ERROR that is not negative returns normally.
	 */
	@Override
	public void insertCardChannelMessage(final BigDecimal myDbId, final CardChannelMessage  cardChannelMessage)
			throws DataAccessException {
		MapSqlParameterSource paramIn = new MapSqlParameterSource();		
		Map<String, Object> out = null;
		Integer in;
		
		try {
			
			// Each key must match a declared name in setDataSource. The getter's value is bound
			// with that declared SQL type, so changing a column type means changing both places.
			paramIn.addValue("PI_METHOD_TYPE", cardChannelMessage.getMethodType());
			paramIn.addValue("PI_SERVICE_ID", cardChannelMessage.getServiceId());
			paramIn.addValue("PI_MESSAGE_DIRECTION", cardChannelMessage.getMessageDirection());
			paramIn.addValue("PI_TRANSACTION_DATE", cardChannelMessage.getTransactionDate());
			paramIn.addValue("PI_IIN", cardChannelMessage.getIin());
			paramIn.addValue("PI_SHETAB_TRACE_NO", cardChannelMessage.getShetabTraceNo());
			paramIn.addValue("PI_BATCH_NO", cardChannelMessage.getBatchNo());
			paramIn.addValue("PI_RESPONSE_CODE", cardChannelMessage.getResponseCode());
			paramIn.addValue("PI_MAIN_TRACE_NO", cardChannelMessage.getMainTraceNo());
			paramIn.addValue("PI_MAIN_TRANSACTION_DATE", cardChannelMessage.getMainTransactionDate());
			paramIn.addValue("PI_CREATE_DATE", cardChannelMessage.getCreateDate());
			paramIn.addValue("PI_METHOD_TYPE_PRM", cardChannelMessage.getMethodTypePrm());
			paramIn.addValue("PI_PAN", cardChannelMessage.getPan());
			paramIn.addValue("PI_AMOUNT", cardChannelMessage.getAmount());
			paramIn.addValue("PI_TRACE_NO", cardChannelMessage.getTraceNo());
			// The internal reference id and message direction stored here are the pair the lookup
			// later searches by.
			paramIn.addValue("PI_INTERNAL_REFRENCE_ID", cardChannelMessage.getInternalRefrenceId());
			paramIn.addValue("PI_ORIGINAL_REFRENCE_ID", cardChannelMessage.getOriginalRefrenceId());
			paramIn.addValue("PI_TERMINAL_ID", cardChannelMessage.getTerminalId());
			paramIn.addValue("PI_BILL_ID", cardChannelMessage.getBillId());
			paramIn.addValue("PI_PAYMENT_ID", cardChannelMessage.getPaymentId());
			paramIn.addValue("PI_TRANSACTION_TIME", cardChannelMessage.getTransactionTime());
			paramIn.addValue("PI_DEVICE_TYPE", cardChannelMessage.getDeviceType());
			paramIn.addValue("PI_MAIN_TRANSACTION_TIME", cardChannelMessage.getMainTransactionTime());
			paramIn.addValue("PI_ADDITIONAL_DATA", cardChannelMessage.getAdditionalData());			
			paramIn.addValue("PI_ACCOUNT_FROM", cardChannelMessage.getAccountFrom());
			paramIn.addValue("PI_ACCOUNT_TO", cardChannelMessage.getAccountTo());
			paramIn.addValue("PI_CONTROL_PAYER_ID", cardChannelMessage.getControlPayerId());
			// Card-channel message id and insert date are not sent; the lookup reads them back
			// from the database as PO_CARD_CHANNEL_MESSAGE_ID and PO_INSERT_DATE.
			paramIn.addValue("PI_SHETAB_WORKING_DATE", cardChannelMessage.getShetabWorkingDate());

			out = insertCardChannelMessage.execute(paramIn);
			in = (Integer) out.get("P_ERROR");
			// Only negative codes fail; for example, P_ERROR 0 or 100 both end the insert without
			// error.
			if (in.intValue() < 0 ) {
				throw new CallSPException("Calling SP "+insertCardChannelMessage.getProcedureName()+" has an error with error:"+in, (short) 0);
			}
		} catch (Exception e) {
			// Wraps failures from the call, from a null P_ERROR and from the CallSPException above
			// into one DataAccessException.
			throw new DataAccessException(e, (short) 0);
		}		
	}	
	
	/**
	 * Builds the entity field by field from the lookup's output map. The keys are the PO_ names
	 * declared in setDataSource, and each cast must match the type that declaration produces. Its
	 * declared SQLException reaches the lookup's catch and is wrapped there.
	 */
	@SuppressWarnings("rawtypes")
	private CardChannelMessage cardChannelMessageMapBasedParameterizedRowMapper(Map cardChannelMessageMap) throws SQLException {
		CardChannelMessage cardChannelMessage = new CardChannelMessage();						
		
		// The three DECIMAL ids declared without a return-type handler arrive as BigDecimal and
		// pass through BigDecimalSqlReturnType2MyBigDecimal.convert before being stored.
		cardChannelMessage.setCardChannelMessageId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)cardChannelMessageMap.get("PO_CARD_CHANNEL_MESSAGE_ID")));
		// Short casts rely on MySmallInt2ShortSqlReturnType having been declared for these
		// SMALLINT outputs.
		cardChannelMessage.setMethodType((Short) cardChannelMessageMap.get("PO_METHOD_TYPE"));
		cardChannelMessage.setServiceId((Short) cardChannelMessageMap.get("PO_SERVICE_ID"));
		cardChannelMessage.setMessageDirection((Short) cardChannelMessageMap.get("PO_MESSAGE_DIRECTION"));
		// Plain INTEGER outputs arrive as Integer, so these casts need no handler.
		cardChannelMessage.setTransactionDate((Integer) cardChannelMessageMap.get("PO_TRANSACTION_DATE"));
		cardChannelMessage.setIin((Integer) cardChannelMessageMap.get("PO_IIN"));
		cardChannelMessage.setShetabTraceNo((Integer) cardChannelMessageMap.get("PO_SHETAB_TRACE_NO"));
		cardChannelMessage.setBatchNo((Integer) cardChannelMessageMap.get("PO_BATCH_NO"));
		cardChannelMessage.setResponseCode((Integer) cardChannelMessageMap.get("PO_RESPONSE_CODE"));
		cardChannelMessage.setMainTraceNo((Integer) cardChannelMessageMap.get("PO_MAIN_TRACE_NO"));
		cardChannelMessage.setMainTransactionDate((Integer) cardChannelMessageMap.get("PO_MAIN_TRANSACTION_DATE"));
		cardChannelMessage.setCreateDate((Integer) cardChannelMessageMap.get("PO_CREATE_DATE"));
		// Long casts rely on MyDecimal2LongSqlReturnType being declared for these DECIMAL outputs;
		// an output declared without it would fail this cast.
		cardChannelMessage.setMethodTypePrm((Long) cardChannelMessageMap.get("PO_METHOD_TYPE_PRM"));
		cardChannelMessage.setPan((Long) cardChannelMessageMap.get("PO_PAN"));
		cardChannelMessage.setAmount((Long) cardChannelMessageMap.get("PO_AMOUNT"));
		cardChannelMessage.setTraceNo((Long) cardChannelMessageMap.get("PO_TRACE_NO"));
		cardChannelMessage.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)cardChannelMessageMap.get("PO_INTERNAL_REFRENCE_ID")));
		cardChannelMessage.setOriginalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal)cardChannelMessageMap.get("PO_ORIGINAL_REFRENCE_ID")));
		cardChannelMessage.setTerminalId((Long) cardChannelMessageMap.get("PO_TERMINAL_ID"));
		cardChannelMessage.setBillId((Long) cardChannelMessageMap.get("PO_BILL_ID"));
		cardChannelMessage.setPaymentId((Long) cardChannelMessageMap.get("PO_PAYMENT_ID"));
		// Insert date is a TIMESTAMP output that only the lookup returns, set by the database
		// rather than by the insert.
		cardChannelMessage.setInsertDate((Timestamp) cardChannelMessageMap.get("PO_INSERT_DATE"));
		// CHAR and VARCHAR outputs arrive as String.
		cardChannelMessage.setTransactionTime((String) cardChannelMessageMap.get("PO_TRANSACTION_TIME"));
		cardChannelMessage.setDeviceType((String) cardChannelMessageMap.get("PO_DEVICE_TYPE"));
		cardChannelMessage.setMainTransactionTime((String) cardChannelMessageMap.get("PO_MAIN_TRANSACTION_TIME"));
		cardChannelMessage.setAdditionalData((String) cardChannelMessageMap.get("PO_ADDITIONAL_DATA"));
		cardChannelMessage.setAccountFrom((Long) cardChannelMessageMap.get("PO_ACCOUNT_FROM"));
		cardChannelMessage.setAccountTo((Long) cardChannelMessageMap.get("PO_ACCOUNT_TO"));
		// Control payer id is a SMALLINT declared with the Short handler, like the method type.
		cardChannelMessage.setControlPayerId((Short) cardChannelMessageMap.get("PO_CONTROL_PAYER_ID"));
		cardChannelMessage.setShetabWorkingDate((String) cardChannelMessageMap.get("PO_SHETAB_WORKING_DATE"));
		return cardChannelMessage;
	}
}
