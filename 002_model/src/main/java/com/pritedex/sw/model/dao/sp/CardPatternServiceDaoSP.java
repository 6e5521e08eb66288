/*
 * Finds the card pattern service that applies to a card pattern, service group, source channel
 * mode and terminal type, using CMS.SGCPSRV1. A second lookup uses CMS.SGCPSRC1 and also takes a
 * destination card pattern. setDataSource builds both calls, and setCache optionally supplies an
 * Ehcache shared by both lookups. Each lookup joins its arguments with hyphens into a key. A cache
 * hit returns at once; a miss calls the procedure, maps the outputs and stores the result.
 * Not-found results are never cached, so each repeat of such a lookup goes back to the database.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CardPatternServiceDao;
import com.pritedex.sw.model.entity.CardPatternService;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

/**
 * Implementation of CardPatternServiceDao that uses stored procedures to read
 * card pattern services from the database, optionally caching the results.
 */
public class CardPatternServiceDaoSP implements CardPatternServiceDao {

	/**
	 * Used by getCardPatternService; it returns transaction limit, service id and commission id.
	 */
	private SimpleJdbcCall getCardPatternServiceSimpleJdbcCall;
	/**
	 * Used by getCardPatternServiceForLimitControl; it takes the extra destination input and
	 * returns no commission id.
	 */
	private SimpleJdbcCall getCardPatternServiceForLimitControlSimpleJdbcCall;
	
	/**
	 * Stays false unless setCache is called, so without a cache every lookup calls the database.
	 */
	boolean useCache=false; 
	Cache cache ;
	
	/**
	 * Turning the cache on here affects both lookups, which store their entries in this one cache.
	 */
	public void setCache(Cache ch){
		cache=ch;
		useCache=true;
	}
	
	public void setDataSource(DataSource dataSource){
		
		// The transaction limit id uses the Short handler and the commission id uses the Long
		// handler, matching the casts in getCardPatternService; the INTEGER service id needs none.
		getCardPatternServiceSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("CMS.SGCPSRV1").withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR",
								java.sql.Types.INTEGER), 
								new SqlParameter("PI_CARD_PATTERN_ID",
								java.sql.Types.SMALLINT), 
								new SqlParameter("PI_SOURCE_CHANNEL_MODE",
								java.sql.Types.SMALLINT), 
								new SqlParameter("PI_TERMINAL_TYPE",
								java.sql.Types.SMALLINT), 
								new SqlParameter("PI_SERVICE_GROUP_ID", java.sql.Types.DECIMAL), 
								new SqlOutParameter("PO_TRANSACTION_LIMIT_ID",
								java.sql.Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()), 
								new SqlOutParameter("PO_CARD_PATTERN_SERVICE_ID",
								java.sql.Types.INTEGER),								 
								new SqlOutParameter("PO_COMMISSION_ID",
								java.sql.Types.DECIMAL, "", new MyDecimal2LongSqlReturnType())
								);
								
		// Same shape as the call above, plus PI_DESTINATION_CARD_PATTERN_ID and without a
		// commission output.
		getCardPatternServiceForLimitControlSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("CMS.SGCPSRC1").withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER), 
				new SqlParameter("PI_CARD_PATTERN_ID",java.sql.Types.SMALLINT), 
				new SqlParameter("PI_SOURCE_CHANNEL_MODE",java.sql.Types.SMALLINT), 
				new SqlParameter("PI_TERMINAL_TYPE",java.sql.Types.SMALLINT),
				new SqlParameter("PI_DESTINATION_CARD_PATTERN_ID",java.sql.Types.SMALLINT),
				new SqlParameter("PI_SERVICE_GROUP_ID", java.sql.Types.DECIMAL), 
				new SqlOutParameter("PO_TRANSACTION_LIMIT_ID",java.sql.Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()), 
				new SqlOutParameter("PO_CARD_PATTERN_SERVICE_ID",java.sql.Types.INTEGER)
				);
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public CardPatternService getCardPatternService(final BigDecimal _myDbId,Short cardPatternId,Long serviceGroupId,Short sourceChannelMode,Short terminalType) throws DataAccessException {
		Map<String, Object> out = null;
		MapSqlParameterSource paramIn = new MapSqlParameterSource();
		Integer in;
		CardPatternService cardPatternService = new CardPatternService();
		
		// Key example: pattern 3, group 12, mode 1, terminal 2 gives "3-12-1-2"; a null argument
		// appears as the text "null".
		String key = cardPatternId
				    +"-"+serviceGroupId
					+"-"+sourceChannelMode
					+"-"+terminalType;
		if(useCache){
			Element cachedElement = cache.get(key);
			
			if(cachedElement!=null)
				return (CardPatternService)cachedElement.getObjectValue();

		}
		// Only CallSPException is wrapped. Other exceptions, such as a runtime exception from
		// execute or a NullPointerException when P_ERROR is absent, propagate unchanged.
		try {
			paramIn.addValue("PI_CARD_PATTERN_ID", cardPatternId);
			paramIn.addValue("PI_SERVICE_GROUP_ID", serviceGroupId);
			paramIn.addValue("PI_SOURCE_CHANNEL_MODE", sourceChannelMode);
			paramIn.addValue("PI_TERMINAL_TYPE", terminalType);
			out = getCardPatternServiceSimpleJdbcCall.execute(paramIn);
			in = (Integer)out.get("P_ERROR");
			
				 
			// 100 means no matching row; null is returned before the cache put, so misses are not
			// remembered.
			if(in.intValue()==100)
				return null;
			if(in.intValue()<0){
				throw new CallSPException("CallingSP" + getCardPatternServiceSimpleJdbcCall.getProcedureName() + "has error with errorCode" + in, (short) 0);
			}
			
			cardPatternService.setCardPatternServiceId((Integer)out.get("PO_CARD_PATTERN_SERVICE_ID"));
			cardPatternService.setCommissionId((Long)out.get("PO_COMMISSION_ID"));
			cardPatternService.setTransactionLimitId((Short)out.get("PO_TRANSACTION_LIMIT_ID"));
			// The entity is cached only after all three fields are set, so a cached value is
			// always a complete success result.
			if(useCache)
				cache.put(new Element(key,cardPatternService));
			return cardPatternService;
		} catch (CallSPException e) {
			throw new DataAccessException(e, (short) 0);
		}
		
	}
	
	/**
	 * Works like getCardPatternService, adds the destination card pattern to both the inputs and
	 * the key, and sets no commission id. Example key: "3-12-1-2-5" for destination pattern 5.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public CardPatternService getCardPatternServiceForLimitControl(
			final BigDecimal _myDbId, Short cardPatternId, Long serviceGroupId,
			Short sourceChannelMode, Short terminalType,Short destinationCardPatternId)
			throws DataAccessException {
		Map<String, Object> out = null;
		MapSqlParameterSource paramIn = new MapSqlParameterSource();
		Integer in;
		CardPatternService cardPatternService = new CardPatternService();
		
		String key = cardPatternId
				    +"-"+serviceGroupId
					+"-"+sourceChannelMode
					+"-"+terminalType
					+"-"+destinationCardPatternId;
		if(useCache){
			Element cachedElement = cache.get(key);
			if(cachedElement!=null)
				return (CardPatternService)cachedElement.getObjectValue();

		}
		try {
			paramIn.addValue("PI_CARD_PATTERN_ID", cardPatternId);
			paramIn.addValue("PI_SERVICE_GROUP_ID", serviceGroupId);
			paramIn.addValue("PI_SOURCE_CHANNEL_MODE", sourceChannelMode);
			paramIn.addValue("PI_TERMINAL_TYPE", terminalType);
			paramIn.addValue("PI_DESTINATION_CARD_PATTERN_ID", destinationCardPatternId);
			out = getCardPatternServiceForLimitControlSimpleJdbcCall.execute(paramIn);
			in = (Integer)out.get("P_ERROR");
			// As in the other lookup, 100 returns null without caching and negative codes throw.
			if( in.intValue() == 100)
				return null;
			
			if(in.intValue()<0){
				throw new CallSPException("CallingSP" + getCardPatternServiceForLimitControlSimpleJdbcCall.getProcedureName() + "has error with errorCode" + in, (short) 0);
			}
			
			cardPatternService.setCardPatternServiceId((Integer)out.get("PO_CARD_PATTERN_SERVICE_ID"));
			cardPatternService.setTransactionLimitId((Short)out.get("PO_TRANSACTION_LIMIT_ID"));
			
			if(useCache)
				cache.put(new Element(key,cardPatternService));
			return cardPatternService;
		} catch (CallSPException e) {
			throw new DataAccessException(e, (short) 0);
		}
		
	}
	
}
