package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ChannelValidTransactionDao;
import com.pritedex.sw.model.entity.ChannelValidTransaction;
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
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

/**
 * Looks up a valid transaction for a channel, terminal and transaction type through stored
 * procedure SHETAB.SGCHVTR1. Found results can be kept in an Ehcache cache.
 */
public class ChannelValidTransactionDaoSp implements
		ChannelValidTransactionDao {

	private SimpleJdbcCall getValidTransactionByChannelAndTerminalAndTransactionTypeJdbcCall;

	boolean useCache = false;

	private Cache cache;

	/**
	 * Injecting a cache is the only thing that turns caching on. Without it, every lookup calls
	 * the procedure.
	 */
	public void setCache(Cache cache) {
		this.cache = cache;
		useCache = true;
	}

	public void setDataSource(DataSource dataSource) {

		// Column metadata lookup is off, so these declarations alone define the call. Names and
		// types must match the procedure's signature. The SMALLINT outs go through
		// MySmallInt2ShortSqlReturnType so the Short casts in channelValidTransaction hold.
		this.getValidTransactionByChannelAndTerminalAndTransactionTypeJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("SHETAB.SGCHVTR1")
				.withoutProcedureColumnMetaDataAccess()
				// declare stored procedure parameter
				.declareParameters(
						// out p_error
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
						new SqlParameter("PI_TERMINAL_TYPE", Types.SMALLINT),
						new SqlParameter("PI_TRANSACTION_TYPE", Types.VARCHAR),
						new SqlOutParameter("PO_CHANNEL_TYPE", Types.SMALLINT,
								"", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_TERMINAL_TYPE",
								Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_STATUS", Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
						new SqlOutParameter("PO_LAST_EDIT_DATE",
								Types.TIMESTAMP),
						new SqlOutParameter("PO_TRANSACTION_TYPE", Types.VARCHAR));
	}

	@Override
	public ChannelValidTransaction getChannelValidTransactionByChannelAndTerminalAndTransactionType(
			BigDecimal ppTraceNo, Short inChannelType, Short inTerminalType,
			String inTransactionType) throws DataAccessException {

		// Step 1) create key for ehcache
		String CacheKey = getClass().getName() + inChannelType + "|"
				+ inTerminalType + "|" + inTransactionType;
		// Step 2) initialize return value
		ChannelValidTransaction returnValue = new ChannelValidTransaction();

		// Step 3) check if element exist in ehcache then return from
		// ehache
		if (useCache) {
			// A cache hit returns the stored object itself. Only found rows are ever put, so a "no
			// result" answer (100) is never cached and is asked of the procedure again on every
			// call.
			Element element = cache.get(CacheKey);
			if (element != null) {
				return (ChannelValidTransaction) element.getObjectValue();
			}
		}

		// Step 4) declare inputParameter
		SqlParameterSource inputParameter = null;
		MapSqlParameterSource mySqlParameterSource = new MapSqlParameterSource();
		// Step 5)

		try {
			// Step 5_1) set stored procedure parameter
			mySqlParameterSource.addValue("PI_CHANNEL_TYPE", inChannelType);
			mySqlParameterSource
					.addValue("PI_TERMINAL_TYPE", inTerminalType);
			mySqlParameterSource.addValue("PI_TRANSACTION_TYPE",
					inTransactionType);
			inputParameter = mySqlParameterSource;
			// Step 5_2) call stored procedure and get its out parameter
			// in a map
			Map<String, Object> out = this.getValidTransactionByChannelAndTerminalAndTransactionTypeJdbcCall
					.execute(inputParameter);
			// Step 5_3) get error_code from out parameter
			Integer error = (Integer) out.get("P_ERROR");
			/*
			 * Step 5_3_1) if error_code == 100 there is no information
			 */
			if (error == 100) { // no result
				// Code 100 means no row, and callers get null rather than an empty object.
				returnValue = null;
			}

			/*
			 * Step 5_3_2) if error_code < 0 there is an error in calling
			 * stored procedure
			 */
			else if (error < 0) { // there is an error in Calling
				// procedure
				throw (new CallSPException(
						"Calling SP "
								+ this.getValidTransactionByChannelAndTerminalAndTransactionTypeJdbcCall
										.getProcedureName()
								+ "has an error with error" + error, (short) 0));
			} else { // there is information

				// Step 5_3_3) get information from out parameters
				returnValue = this.channelValidTransaction(out);
				// Step 5_3_4) update ehache
				if (useCache) {
					cache.put(new Element(CacheKey, returnValue));
				}
			}

		} catch (Exception ex) {
			// Step 6) if there is an error (exception) in this method
			// then throw
			// custom exception for it
			throw new DataAccessException(ex, (short) 0);
		}

		// Step 7) return value
		return returnValue;

	}

	/**
	 * Each cast depends on the type declared for that out parameter in setDataSource. Changing a
	 * declaration there without changing it here gives a ClassCastException.
	 */
	public ChannelValidTransaction channelValidTransaction(Map out)
			throws SQLException {

		ChannelValidTransaction rs = new ChannelValidTransaction();

		rs.setChannelType((Short) out.get("PO_CHANNEL_TYPE"));
		rs.setTerminalType((Short) out.get("PO_TERMINAL_TYPE"));
		rs.setStatus((Short) out.get("PO_STATUS"));
		rs.setCreateDate((Integer) out.get("PO_CREATE_DATE"));
		rs.setInsertDate((Timestamp) out.get("PO_INSERT_DATE"));
		rs.setLastEditDate((Timestamp) out.get("PO_LAST_EDIT_DATE"));
		rs.setTransactionType((String) out.get("PO_TRANSACTION_TYPE"));

		return rs;
	}

}
