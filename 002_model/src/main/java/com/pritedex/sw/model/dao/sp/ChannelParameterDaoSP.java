/*
 * Reads and updates one channel-parameter record per channel type through six stored procedures,
 * each wrapped in a Spring SimpleJdbcCall that setDataSource builds once. The lookup maps the
 * procedure's output parameters into a ChannelParameter through
 * channelParameterMapBasedParameterizedRowMapper. Once setCache has supplied an Ehcache cache, the
 * lookup keeps that result under a key built from the class name and channel type. The cut-over,
 * key and sign-off updates remove that same key after their procedure succeeds, so the next cached
 * lookup reloads from the database. Every method checks the P_ERROR output and turns a failure, or
 * any other exception inside its try block, into DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.core.exp.InvalidBusinessDateException;
import com.pritedex.sw.model.dao.ChannelParameterDao;
import com.pritedex.sw.model.entity.ChannelParameter;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

/**
 * setDataSource must be called before any data method, because every call field stays null until
 * then; setCache is optional.
 */
public class ChannelParameterDaoSP implements ChannelParameterDao {

	/**
	 * Built once in setDataSource and reused; the inputs for each invocation travel in a fresh
	 * MapSqlParameterSource, and results come back as a map keyed by parameter name.
	 */
	private SimpleJdbcCall getChannelParameterByChannelTypeSimpleJdbcCall;
	private SimpleJdbcCall doCutOverProcedureSimpleJdbcCall;
	private SimpleJdbcCall doCutOverProcedureShaparakSimpleJdbcCall;
	private SimpleJdbcCall updateChannelParameterKeysSimpleJdbcCall;
	private SimpleJdbcCall updateChannelParameterShaparakKeysSimpleJdbcCall;
	private SimpleJdbcCall updateChannelParameterSignOffStatusSimpleJdbcCall;

	/**
	 * True only after setCache; while false, lookups always go to the database and the updates
	 * evict nothing, so the DAO works without a cache.
	 */
	boolean useCache = false;
	private Cache cache;

	public void setCache(Cache cache) {
		this.cache = cache;
		useCache = true;
	}

	/**
	 * With column metadata access turned off, Spring builds each call from the declared parameters
	 * in their declared order, so every list must match its procedure's parameter order exactly,
	 * with P_ERROR first. Each name must also match the key used in addValue and resultMap.get.
	 */
	public void setDataSource(DataSource dataSource) {
		// The row mapper casts the SMALLINT outputs read through MySmallInt2ShortSqlReturnType to
		// Short and the DECIMAL outputs read through MyDecimal2LongSqlReturnType to Long, so these
		// return types must yield exactly those classes or mapping fails with ClassCastException.
		getChannelParameterByChannelTypeSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGCLPTR1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
						new SqlOutParameter("PO_CHANNEL_TYPE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_STATUS", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_TIMEOUT", Types.INTEGER),
						new SqlOutParameter("PO_CHANNEL_PARAMETER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_LAST_WORKING_DAY_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_LAST_WORKING_DATE", Types.CHAR),
						new SqlOutParameter("PO_ACQ_PIN_KEY", Types.CHAR),
						new SqlOutParameter("PO_ACQ_PIN_KEY2", Types.CHAR),
						new SqlOutParameter("PO_ACQ_PIN_KEY3", Types.CHAR),
						new SqlOutParameter("PO_ACQ_MAC_KEY", Types.CHAR),
						new SqlOutParameter("PO_ACQ_MAC_KEY2", Types.CHAR),
						new SqlOutParameter("PO_ACQ_MAC_KEY3", Types.CHAR),
						new SqlOutParameter("PO_ISS_PIN_KEY", Types.CHAR),
						new SqlOutParameter("PO_ISS_MAC_KEY", Types.CHAR),
						new SqlOutParameter("PO_MASTER_KEY", Types.CHAR),
						new SqlOutParameter("PO_DESCRIPTION", Types.VARCHAR),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_SIGN_OFF_STATUS", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_LAST_WORKING_YEAR", Types.CHAR)
			);

		// doCutOff reads PO_LEVEL, where -1 together with P_ERROR 0 marks an invalid working date.
		// PO_WORKING_DATE and PO_LAST_WORKING_DAY_ID feed the cache patch used when eviction
		// fails.
		doCutOverProcedureSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGWDCPR1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),
						new SqlParameter("PI_WORKING_DATE", Types.VARCHAR),
						new SqlParameter("PI_WORKING_YEAR", Types.VARCHAR),
						new SqlParameter("PI_CHANNEL_PARAMETER_ID", Types.DECIMAL),
						new SqlOutParameter("PO_LEVEL", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_WORKING_DATE", Types.VARCHAR),
						new SqlOutParameter("PO_LAST_WORKING_DAY_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType())
				);

		// Same shape as the cut-over call above, with an extra PI_CUT_OVER input declared second,
		// right after the channel type.
		doCutOverProcedureShaparakSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGWDCPS1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
						new SqlParameter("PI_CUT_OVER", Types.SMALLINT),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),
						new SqlParameter("PI_WORKING_DATE", Types.VARCHAR),
						new SqlParameter("PI_WORKING_YEAR", Types.VARCHAR),
						new SqlParameter("PI_CHANNEL_PARAMETER_ID", Types.DECIMAL),
						new SqlOutParameter("PO_LEVEL", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_WORKING_DATE", Types.VARCHAR),
						new SqlOutParameter("PO_LAST_WORKING_DAY_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType())
		);

		// Carries one acquirer PIN key, one acquirer MAC key and one issuer PIN and MAC key; the
		// call at 116 also takes the second and third acquirer keys.
		updateChannelParameterKeysSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SUICHPL1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_CHANNEL_PARAMETER_ID", Types.DECIMAL),
						new SqlParameter("PI_ACQ_PIN_KEY", Types.CHAR),
						new SqlParameter("PI_ACQ_MAC_KEY", Types.CHAR),
						new SqlParameter("PI_ISS_PIN_KEY", Types.CHAR),
						new SqlParameter("PI_ISS_MAC_KEY", Types.CHAR)
	);

		updateChannelParameterShaparakKeysSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SUICHPS1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_CHANNEL_PARAMETER_ID", Types.DECIMAL),
						new SqlParameter("PI_ACQ_PIN_KEY", Types.CHAR),
						new SqlParameter("PI_ACQ_PIN_KEY2", Types.CHAR),
						new SqlParameter("PI_ACQ_PIN_KEY3", Types.CHAR),
						new SqlParameter("PI_ACQ_MAC_KEY", Types.CHAR),
						new SqlParameter("PI_ACQ_MAC_KEY2", Types.CHAR),
						new SqlParameter("PI_ACQ_MAC_KEY3", Types.CHAR),
						new SqlParameter("PI_ISS_PIN_KEY", Types.CHAR),
						new SqlParameter("PI_ISS_MAC_KEY", Types.CHAR)
		);

		// Only the row id and the new sign-off status go in, and only P_ERROR comes back.
		updateChannelParameterSignOffStatusSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SUCHPSO1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_CHANNEL_PARAMETER_ID", Types.DECIMAL),
						new SqlParameter("PI_SIGN_OFF_STATUS", Types.SMALLINT)
		);

	}

	/**
	 * P_ERROR 100 returns null and is not cached, so each such lookup goes to the database again.
	 * A negative P_ERROR, a null P_ERROR (unboxing NullPointerException) or a failed cast in the
	 * mapper all end as DataAccessException. Zero and other positive values are mapped as a row.
	 */
	public ChannelParameter getChannelParameterByChannelType(BigDecimal operatorId, Short channelType) throws DataAccessException {
		// Cache key is the class name followed by the channel type, e.g. channel type 3 gives
		// "com.pritedex.sw.model.dao.sp.ChannelParameterDaoSP3". Every eviction in this class rebuilds
		// the key the same way, so a change here must be made everywhere. operatorId is not part
		// of the key, so one cached entry serves all operators for a channel type.
		String cacheIdentifier = this.getClass().getName() + channelType;

		if (useCache) {
			// The cache read and the early return sit before the try block, so an exception thrown
			// by the cache itself reaches the caller unwrapped instead of as DataAccessException.
			Element cacheElement = cache.get(cacheIdentifier);
			if (cacheElement != null) {
				return (ChannelParameter) cacheElement.getObjectValue();
			}
		}

		Map resultMap = null;
		MapSqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			inParamMap.addValue("PI_CHANNEL_TYPE", channelType);
			resultMap = getChannelParameterByChannelTypeSimpleJdbcCall.execute(inParamMap);
			Integer error = (Integer) resultMap.get("P_ERROR");
			if (error == 100) {
				return null;
			}
			// The CallSPException is caught just below and rewrapped, so callers of this path only
			// see DataAccessException.
			if (error < 0)
				throw new CallSPException("Calling SP " + getChannelParameterByChannelTypeSimpleJdbcCall.getProcedureName() + "has an error with error" + error, (short) 0);
			ChannelParameter channelParameter = channelParameterMapBasedParameterizedRowMapper(resultMap);
			// Only a successfully mapped record is stored; it stays until one of the update
			// methods here removes the key or the cache itself expires it.
			if(useCache)
				cache.put(new Element(cacheIdentifier, channelParameter));
			return channelParameter;
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Runs the same lookup but neither reads nor fills the cache, so it reflects the database and
	 * leaves any cached entry untouched, even when that entry is older than the result returned.
	 */
	public ChannelParameter getChannelParameterByChannelTypeWithouthCache(BigDecimal operatorId, Short channelType) throws DataAccessException {

		Map resultMap = null;
		MapSqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			inParamMap.addValue("PI_CHANNEL_TYPE", channelType);
			resultMap = getChannelParameterByChannelTypeSimpleJdbcCall.execute(inParamMap);
			Integer error = (Integer) resultMap.get("P_ERROR");
			if (error == 100) {
				return null;
			}
			if (error < 0)
				throw new CallSPException("Calling SP " + getChannelParameterByChannelTypeSimpleJdbcCall.getProcedureName() + "has an error with error" + error, (short) 0);
			ChannelParameter channelParameter = channelParameterMapBasedParameterizedRowMapper(resultMap);
			return channelParameter;
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Returns true on success and otherwise throws, never returning false. This is stricter than
	 * the other calls here: any non-zero P_ERROR, positive values included, counts as a failure.
	 */
	public boolean doCutOff(BigDecimal operatorId, Short channelType, Long workingDayId, String workingDate, String workingYear, Long channelParameterId) throws DataAccessException {
		Map resultMap = null;
		MapSqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			inParamMap.addValue("PI_CHANNEL_TYPE", channelType);
			inParamMap.addValue("PI_WORKING_DAY_ID", workingDayId);
			inParamMap.addValue("PI_WORKING_DATE", workingDate);
			inParamMap.addValue("PI_WORKING_YEAR", workingYear);
			inParamMap.addValue("PI_CHANNEL_PARAMETER_ID", channelParameterId);

			resultMap = doCutOverProcedureSimpleJdbcCall.execute(inParamMap);
			Integer error = (Integer) resultMap.get("P_ERROR");
			// level is only unboxed when P_ERROR is 0; a null level at that point throws
			// NullPointerException, which the outer catch wraps.
			Short level = (Short) resultMap.get("PO_LEVEL");
			if (error != 0) {
				throw new CallSPException("Calling SP " + doCutOverProcedureSimpleJdbcCall.getProcedureName() + "has an error with error" + error + ", at Level = " + level, (short) 0);
			} else {
				// This exception is also caught by the outer catch, so it reaches the caller
				// wrapped in DataAccessException, and callers must inspect the cause to tell an
				// invalid date apart.
				if (error == 0 && level == -1) {
					// means that working date is invalid
					throw new InvalidBusinessDateException((short) 0);
				}
			}
			// Eviction runs only after the procedure has succeeded, so a failed cut-over leaves
			// the old cached values in place.
			String cacheIdentifier = this.getClass().getName() + channelType;
			if (useCache) {
				try {
					// Removing the entry makes the next getChannelParameterByChannelType call
					// reload the new last working day id and date.
					cache.remove(cacheIdentifier);
				} catch (Exception ex) {
					// removal failed: update the cached entry in place instead
					Element cacheElement = cache.get(cacheIdentifier);
					if(cacheElement != null) {
						// PO_WORKING_DATE goes into lastWorkingDate and PO_LAST_WORKING_DAY_ID
						// into lastWorkingDayId; no other cached field is refreshed. If this
						// fallback throws, the outer catch reports DataAccessException even though
						// the procedure has already run.
						String lastWorkingDate = (String) resultMap.get("PO_WORKING_DATE");
						Long lastWorkingDayId = (Long) resultMap.get("PO_LAST_WORKING_DAY_ID");
						ChannelParameter channelParameter = (ChannelParameter) cacheElement.getObjectValue();
						channelParameter.setLastWorkingDayId(lastWorkingDayId);
						channelParameter.setLastWorkingDate(lastWorkingDate);
						cache.put(new Element(cacheIdentifier, channelParameter));
					}
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return true;
	}

	/**
	 * Follows the same flow as doCutOff, passing the cut-over flag to COMMON.SGWDCPS1 as
	 * PI_CUT_OVER; error handling, eviction and the fallback patch are the same.
	 */
	public boolean doCutOffShaparak(BigDecimal operatorId, Short channelType, Long workingDayId, String workingDate, String workingYear, Long channelParameterId, Short cutOver) throws DataAccessException
	{
		Map resultMap = null;
		MapSqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			inParamMap.addValue("PI_CHANNEL_TYPE", channelType);
			inParamMap.addValue("PI_WORKING_DAY_ID", workingDayId);
			inParamMap.addValue("PI_WORKING_DATE", workingDate);
			inParamMap.addValue("PI_WORKING_YEAR", workingYear);
			inParamMap.addValue("PI_CHANNEL_PARAMETER_ID", channelParameterId);
			// The order of addValue calls does not matter, because values are matched to the
			// declared parameters by name.
			inParamMap.addValue("PI_CUT_OVER", cutOver);

			resultMap = doCutOverProcedureShaparakSimpleJdbcCall.execute(inParamMap);
			Integer error = (Integer) resultMap.get("P_ERROR");
			Short level = (Short) resultMap.get("PO_LEVEL");
			if (error != 0) {
				throw new CallSPException("Calling SP " + doCutOverProcedureShaparakSimpleJdbcCall.getProcedureName() + "has an error with error" + error + ", at Level = " + level, (short) 0);
			} else {
				if (error == 0 && level == -1) {
					// means that working date is invalid
					throw new InvalidBusinessDateException((short) 0);
				}
			}
			String cacheIdentifier = this.getClass().getName() + channelType;
			if (useCache) {
				try {
					cache.remove(cacheIdentifier);
				} catch (Exception ex) {
					// removal failed: update the cached entry in place instead
					Element cacheElement = cache.get(cacheIdentifier);
					if(cacheElement != null) {
						String lastWorkingDate = (String) resultMap.get("PO_WORKING_DATE");
						Long lastWorkingDayId = (Long) resultMap.get("PO_LAST_WORKING_DAY_ID");
						ChannelParameter channelParameter = (ChannelParameter) cacheElement.getObjectValue();
						channelParameter.setLastWorkingDayId(lastWorkingDayId);
						channelParameter.setLastWorkingDate(lastWorkingDate);
						cache.put(new Element(cacheIdentifier, channelParameter));
					}
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
		return true;
	}

	/**
	 * Only a negative P_ERROR fails here; zero and positive values count as success. The cache key
	 * comes from the channelType argument, not from the database, so it must be the type of the
	 * row named by channelParameterId; otherwise another entry is evicted and the old keys stay
	 * cached.
	 */
	public void updateChannelParameterKeys(BigDecimal operatorId, Long channelParameterId, String acqPinKey, String acqMacKey, String issPinKey, String issMacKey, Short channelType) throws DataAccessException {
		Map resultMap = null;
		MapSqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			inParamMap.addValue("PI_CHANNEL_PARAMETER_ID", channelParameterId);

			inParamMap.addValue("PI_ACQ_PIN_KEY", acqPinKey);

			inParamMap.addValue("PI_ACQ_MAC_KEY", acqMacKey);

			inParamMap.addValue("PI_ISS_PIN_KEY", issPinKey);

			inParamMap.addValue("PI_ISS_MAC_KEY", issMacKey);

			resultMap = updateChannelParameterKeysSimpleJdbcCall.execute(inParamMap);
			Integer error = (Integer) resultMap.get("P_ERROR");
			if (error < 0)
				throw new CallSPException("Calling SP " + updateChannelParameterKeysSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);

			if (useCache) {
				// There is no fallback here, unlike the cut-over methods: if the removal throws,
				// it surfaces as DataAccessException after the procedure has already run.
				cache.remove(this.getClass().getName() + channelType);
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Sends the row id, three acquirer PIN keys, three acquirer MAC keys and the issuer PIN and
	 * MAC keys, all taken from the entity; the master key is not sent. The eviction key uses
	 * getChannelType(), so a null type builds the class name followed by "null" and evicts no
	 * lookup entry.
	 */
	public void updateChannelParameterShaparakKeys(BigDecimal operatorId, ChannelParameter channelParameter) throws DataAccessException {
		Map resultMap = null;
		MapSqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			inParamMap.addValue("PI_CHANNEL_PARAMETER_ID", channelParameter.getChannelParameterId());

			inParamMap.addValue("PI_ACQ_PIN_KEY", channelParameter.getAcqPinKey());

			inParamMap.addValue("PI_ACQ_PIN_KEY2", channelParameter.getAcqPinKey2());

			inParamMap.addValue("PI_ACQ_PIN_KEY3", channelParameter.getAcqPinKey3());

			inParamMap.addValue("PI_ACQ_MAC_KEY", channelParameter.getAcqMacKey());

			inParamMap.addValue("PI_ACQ_MAC_KEY2", channelParameter.getAcqMacKey2());

			inParamMap.addValue("PI_ACQ_MAC_KEY3", channelParameter.getAcqMacKey3());

			inParamMap.addValue("PI_ISS_PIN_KEY", channelParameter.getIssPinKey());

			inParamMap.addValue("PI_ISS_MAC_KEY", channelParameter.getIssMacKey());

			resultMap = updateChannelParameterShaparakKeysSimpleJdbcCall.execute(inParamMap);
			Integer error = (Integer) resultMap.get("P_ERROR");
			if (error < 0)
				throw new CallSPException("Calling SP " + updateChannelParameterShaparakKeysSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);

			if (useCache) {
				cache.remove(this.getClass().getName() + channelParameter.getChannelType());
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Like the key updates, only a negative P_ERROR fails. The entry for the entity's channel type
	 * is dropped afterwards, so the next lookup reads the new status.
	 */
	public void updateChannelParameterSignOffStatus(BigDecimal operatorId, ChannelParameter channelParameter) throws DataAccessException {
		Map resultMap = null;
		MapSqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			inParamMap.addValue("PI_CHANNEL_PARAMETER_ID", channelParameter.getChannelParameterId());

			inParamMap.addValue("PI_SIGN_OFF_STATUS", channelParameter.getSignOffStatus());

			resultMap = updateChannelParameterSignOffStatusSimpleJdbcCall.execute(inParamMap);
			Integer error = (Integer) resultMap.get("P_ERROR");
			if (error < 0)
				throw new CallSPException("Calling SP " + updateChannelParameterSignOffStatusSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);

			if (useCache) {
				cache.remove(this.getClass().getName() + channelParameter.getChannelType());
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Builds a new ChannelParameter from the lookup's output map, reading each value by name;
	 * P_ERROR is not copied. Each cast must match what the call returns: Short for SMALLINT, Long
	 * for DECIMAL, String for CHAR and VARCHAR, Timestamp for TIMESTAMP. An absent key leaves that
	 * field null.
	 */
	public ChannelParameter channelParameterMapBasedParameterizedRowMapper(Map rs) throws SQLException {
		ChannelParameter channelParameter = new ChannelParameter();
		channelParameter.setChannelType((Short) rs.get("PO_CHANNEL_TYPE"));
		channelParameter.setStatus((Short) rs.get("PO_STATUS"));
		channelParameter.setChannelParameterId((java.lang.Long) rs.get("PO_CHANNEL_PARAMETER_ID"));
		channelParameter.setLastWorkingDayId((java.lang.Long) rs.get("PO_LAST_WORKING_DAY_ID"));
		channelParameter.setLastWorkingDate((String) rs.get("PO_LAST_WORKING_DATE"));
		channelParameter.setDescription((String) rs.get("PO_DESCRIPTION"));
		channelParameter.setInsertDate((java.sql.Timestamp) rs.get("PO_INSERT_DATE"));
		channelParameter.setLastEditDate((java.sql.Timestamp) rs.get("PO_LAST_EDIT_DATE"));
		channelParameter.setTimeout((java.lang.Integer) rs.get("PO_TIMEOUT"));

		// Key strings are copied exactly as the procedure returns them, with no trimming, so any
		// CHAR padding stays in the values.
		channelParameter.setAcqPinKey((java.lang.String) rs.get("PO_ACQ_PIN_KEY"));
		channelParameter.setAcqPinKey2((java.lang.String) rs.get("PO_ACQ_PIN_KEY2"));
		channelParameter.setAcqPinKey3((java.lang.String) rs.get("PO_ACQ_PIN_KEY3"));
		channelParameter.setAcqMacKey((java.lang.String) rs.get("PO_ACQ_MAC_KEY"));
		channelParameter.setAcqMacKey2((java.lang.String) rs.get("PO_ACQ_MAC_KEY2"));
		channelParameter.setAcqMacKey3((java.lang.String) rs.get("PO_ACQ_MAC_KEY3"));
		channelParameter.setIssPinKey((java.lang.String) rs.get("PO_ISS_PIN_KEY"));
		channelParameter.setIssMacKey((java.lang.String) rs.get("PO_ISS_MAC_KEY"));
		channelParameter.setMasterKey((java.lang.String) rs.get("PO_MASTER_KEY"));
		channelParameter.setSignOffStatus((Short) rs.get("PO_SIGN_OFF_STATUS"));
		channelParameter.setLastWorkingYear((String) rs.get("PO_LAST_WORKING_YEAR"));

		return channelParameter;
	}

}
