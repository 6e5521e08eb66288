/*
 * Reads, inserts and updates fuel card binding records through three stored procedures, each
 * wrapped in a SimpleJdbcCall that setDataSource builds and that must exist before any other
 * method runs. Every call sends named inputs and reads the integer P_ERROR output; a negative
 * value, or any other exception, becomes a DataAccessException. Lookups by fuel PAN can go through
 * an optional Ehcache cache. getFuelCardBinding fills it when a row is found, and
 * updateFuelCardBinding evicts the same key after a successful update, so both methods share the
 * key format and the cache field.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.FuelCardBindingDao;
import com.pritedex.sw.model.entity.FuelCardBinding;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class FuelCardBindingDaoSP implements FuelCardBindingDao {
	/**
	 * Stays false until setCache runs, so without a cache every lookup goes to the database.
	 */
	boolean useCache = false;
	Cache cache;

	private SimpleJdbcCall insertFuelCardBindingSimpleJdbcCall;
	private SimpleJdbcCall getFuelCardBindingSimpleJdbcCall;
	private SimpleJdbcCall updateFuelCardBindingSimpleJdbcCall;

	/**
	 * Column metadata access is switched off, so the declared list alone defines each call. The
	 * declaration order sets the placeholder order, which must follow the procedure signature, and
	 * each name must equal the key passed to addValue.
	 */
	public void setDataSource(DataSource dataSource) {
		this.insertFuelCardBindingSimpleJdbcCall = new SimpleJdbcCall(
				dataSource).withProcedureName("FUEL.SIFCBDG1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_STATUS", Types.SMALLINT),
						new SqlParameter("PI_LOCAL_BIND_DATE", Types.INTEGER),
						new SqlParameter("PI_FUEL_PAN", Types.DECIMAL),
						new SqlParameter("PI_PAN", Types.DECIMAL),
						new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID",
								Types.DECIMAL),
						new SqlParameter("PI_LOCAL_BIND_TIME", Types.VARCHAR),
						new SqlParameter("PI_TRACK2", Types.VARCHAR));
		// The return types attached to the status and Long outputs supply the Short and Long
		// values that fuelCardBindingMapBasedParameterizedRowMapper casts to. An output declared
		// without one, such as PO_INTERNAL_REFRENCE_ID, arrives as the driver's own type.
		this.getFuelCardBindingSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("FUEL.SGFCBFC1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_FUEL_PAN", Types.DECIMAL),
						new SqlOutParameter("PO_STATUS", Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_LOCAL_BIND_DATE", Types.INTEGER),
						new SqlOutParameter("PO_FUEL_CARD_BINDING_ID", Types.DECIMAL,
								"",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_FUEL_PAN", Types.DECIMAL,
								"",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_PAN", Types.DECIMAL,
								"",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_TERMINAL_ID", Types.DECIMAL,
								"",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",
								Types.DECIMAL),
						new SqlOutParameter("PO_LOCAL_BIND_TIME", Types.VARCHAR),
						new SqlOutParameter("PO_TRACK2", Types.VARCHAR),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP));
		this.updateFuelCardBindingSimpleJdbcCall = new SimpleJdbcCall(
				dataSource).withProcedureName("FUEL.SUFCBDG1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_STATUS", Types.SMALLINT),
						new SqlParameter("PI_FUEL_CARD_BINDING_ID",
								Types.DECIMAL));
	}

	/**
	 * A null cache still sets useCache to true, and getFuelCardBinding then dereferences it before
	 * its try block, so the NullPointerException reaches callers unwrapped.
	 */
	public void setCache(Cache cache) {
		this.cache = cache;
		this.useCache = true;
	}

	@Override
	public void insertFuelCardBinding(BigDecimal sessionID,
			FuelCardBinding fuelCardBinding) throws DataAccessException {
		MapSqlParameterSource paramRequest;
		Integer p_Error;
		paramRequest = new MapSqlParameterSource();
		try {
			paramRequest.addValue("PI_STATUS", fuelCardBinding.getStatus());
			paramRequest.addValue("PI_LOCAL_BIND_DATE",
					fuelCardBinding.getLocalBindDate());
			paramRequest.addValue("PI_FUEL_PAN", fuelCardBinding.getFuelPan());
			paramRequest.addValue("PI_PAN", fuelCardBinding.getPan());
			paramRequest.addValue("PI_TERMINAL_ID",
					fuelCardBinding.getTerminalId());
			paramRequest.addValue("PI_INTERNAL_REFRENCE_ID",
					fuelCardBinding.getInternalRefrenceId());
			paramRequest.addValue("PI_LOCAL_BIND_TIME",
					fuelCardBinding.getLocalBindTime());
			paramRequest.addValue("PI_TRACK2", fuelCardBinding.getTrack2());

			Map responde = insertFuelCardBindingSimpleJdbcCall
					.execute(paramRequest);

			// A missing P_ERROR makes the unboxing in the comparison throw NullPointerException,
			// which the catch wraps like any procedure error. Zero and positive codes, including
			// 100, count as success here.
			p_Error = (Integer) responde.get("P_ERROR");
			if (p_Error < 0)
				throw new CallSPException("Calling SP "
						+ insertFuelCardBindingSimpleJdbcCall
								.getProcedureName() + " has an error with error:" + p_Error, (short) 0);
		} catch (Exception e) {
			// The CallSPException thrown above is caught here too, so callers only ever see
			// DataAccessException with code 0, with the procedure error as its cause.
			throw new DataAccessException(e, (short) 0);
		}
	}
	@Override
	public FuelCardBinding getFuelCardBinding(BigDecimal sessionID , Long fuelPan)  throws DataAccessException {
		FuelCardBinding fuelCardBinding = null;
		MapSqlParameterSource paramRequest;
		Integer p_Error;
		paramRequest = new MapSqlParameterSource();
		String key = null;
		if (useCache) {
			// The key is the class name followed directly by the PAN. For example, 1234 gives
			// "com.pritedex.sw.model.dao.sp.FuelCardBindingDaoSP1234", and a null PAN gives a key
			// ending in "null". updateFuelCardBinding builds the same key to evict, so the two
			// must stay in step.
			key = this.getClass().getName() + fuelPan;
			// A hit returns the stored object without calling the procedure.
			Element element = this.cache.get(key);
			if (element != null) {
				return (FuelCardBinding)element.getObjectValue();
			}			
		}
		try {
			paramRequest.addValue("PI_FUEL_PAN", fuelPan);
			Map responde = getFuelCardBindingSimpleJdbcCall
					.execute(paramRequest);

			p_Error = (Integer) responde.get("P_ERROR");
			if (p_Error < 0) {
				throw new CallSPException("Calling SP "
						+ getFuelCardBindingSimpleJdbcCall
								.getProcedureName()
						+ " has an error with error:" + p_Error, (short) 0);
			} else if (p_Error == 100) {
				// P_ERROR 100 is treated as no binding for that fuel PAN. Returning here skips the
				// cache put, so a miss is never cached and the next call asks the database again.
				return null;


			}
			fuelCardBinding = fuelCardBindingMapBasedParameterizedRowMapper(responde);
	} catch (Exception e) {
		throw new DataAccessException(e, (short) 0);
	}
		// The put sits after the try, so only a mapped row is cached, under the key built above
		// when the same flag was checked.
		if (useCache) {
			 	this.cache.put(new Element(key,fuelCardBinding));
		 }
		return fuelCardBinding;
	}
	
	@Override
	public void updateFuelCardBinding(BigDecimal sessionID,
			FuelCardBinding fuelCardBinding) throws DataAccessException {
		MapSqlParameterSource paramRequest;
		Integer p_Error;
		paramRequest = new MapSqlParameterSource();
		try {
			paramRequest.addValue("PI_STATUS", fuelCardBinding.getStatus());
			paramRequest.addValue("PI_FUEL_CARD_BINDING_ID",
					fuelCardBinding.getFuelCardBindingId());
			Map responde = updateFuelCardBindingSimpleJdbcCall
					.execute(paramRequest);

			p_Error = (Integer) responde.get("P_ERROR");
			if (p_Error < 0)
				throw new CallSPException("Calling SP "
						+ updateFuelCardBindingSimpleJdbcCall
								.getProcedureName() + " has an error with error:" + p_Error, (short) 0);
			
			if (useCache) {
				// The key comes from the passed entity's fuel PAN, although the procedure receives
				// only status and binding ID, so callers must fill fuelPan for the cached entry to
				// be removed. This runs only after a non-negative P_ERROR, so a failed update
				// leaves the cache unchanged.
				this.cache.remove(this.getClass().getName() +  fuelCardBinding.getFuelPan());
			}
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}
	
	/**
	 * Casts each output to the type its declaration in setDataSource yields. A mismatch throws
	 * ClassCastException, which getFuelCardBinding wraps in DataAccessException because it calls
	 * this inside its try.
	 */
	public FuelCardBinding fuelCardBindingMapBasedParameterizedRowMapper(
			Map rs) throws SQLException {
		FuelCardBinding fcb = new FuelCardBinding();
		fcb.setFuelCardBindingId((Long)rs
				.get("PO_FUEL_CARD_BINDING_ID"));
		fcb.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal
				.convert((BigDecimal)rs.get("PO_INTERNAL_REFRENCE_ID")));
		fcb.setFuelPan((Long)rs.get("PO_FUEL_PAN"));
		fcb.setPan((Long)rs.get("PO_PAN"));
		fcb.setTrack2((String)rs.get("PO_TRACK2"));
		fcb.setLocalBindDate((Integer)rs.get("PO_LOCAL_BIND_DATE"));
		fcb.setLocalBindTime((String)rs.get("PO_LOCAL_BIND_TIME"));
		fcb.setTerminalId((Long)rs.get("PO_TERMINAL_ID"));
		fcb.setStatus((Short)rs.get("PO_STATUS"));
		fcb.setInsertDate((Timestamp)rs.get("PO_INSERT_DATE"));
		fcb.setLastEditDate((Timestamp)rs.get("PO_LAST_EDIT_DATE"));
		return fcb;
	}
}
