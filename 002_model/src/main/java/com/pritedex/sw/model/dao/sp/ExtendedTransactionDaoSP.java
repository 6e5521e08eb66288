/*
 * Stores and fetches extended transaction rows through two stored procedures, called with Spring
 * SimpleJdbcCall objects that setDataSource builds. The insert copies six entity fields into named
 * inputs and only checks P_ERROR. The lookup by internal reference id returns a result set that
 * the inner ExtendedTransactionRowMapper turns into entities. Both methods throw CallSPException
 * on a negative P_ERROR and wrap every failure in DataAccessException. An Ehcache instance can be
 * injected through setCache.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ExtendedTransactionDao;
import com.pritedex.sw.model.entity.ExtendedTransaction;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class ExtendedTransactionDaoSP implements ExtendedTransactionDao {
	private SimpleJdbcCall insertExtendedTransactionSimpleJdbcCall;
	private SimpleJdbcCall getExtendedTransactionByInternalRefrenceIDSimpleJdbcCall;
	/**
	 * Starts false and turns true only when setCache is called.
	 */
	boolean useCache = false;
	Cache cache;

	public void setCache(Cache cache) {
		this.cache = cache;
		useCache = true;
	}

	public void setDataSource(DataSource dataSource) {
		// Metadata lookup is off, so these declared parameters alone, in this order, define the
		// call's placeholders.
		insertExtendedTransactionSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("COMMON.SIEXDTN1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
				new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
				new SqlParameter("PI_SUB_SERVICE_ID", Types.DECIMAL),
				new SqlParameter("PI_PAYER_ID", Types.DECIMAL),
				new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
				new SqlParameter("PI_AMOUNT", Types.DECIMAL));
		// Registers the row mapper under the key "list", which is the key the lookup method reads
		// from the execute result.
		getExtendedTransactionByInternalRefrenceIDSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName("COMMON.SGETNBI1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL))
						.returningResultSet("list",
								new ExtendedTransactionRowMapper());
	}

	@Override
	public void insertExtendedTransaction(BigDecimal requestId,
			ExtendedTransaction ExtendedTransaction) throws DataAccessException {
		MapSqlParameterSource sqlParameters = new MapSqlParameterSource();
		try {
			sqlParameters.addValue("PI_CREATE_DATE",
					ExtendedTransaction.getCreateDate());
			sqlParameters.addValue("PI_TERMINAL_ID",
					ExtendedTransaction.getTerminalId());
			sqlParameters.addValue("PI_SUB_SERVICE_ID",
					ExtendedTransaction.getSubServiceId());
			sqlParameters.addValue("PI_PAYER_ID",
					ExtendedTransaction.getPayerId());
			sqlParameters.addValue("PI_INTERNAL_REFRENCE_ID", ExtendedTransaction.getInternalRefrenceId());
			sqlParameters.addValue("PI_AMOUNT",
					ExtendedTransaction.getAmount());
			@SuppressWarnings("rawtypes")
			Map params = insertExtendedTransactionSimpleJdbcCall
			.execute(sqlParameters);
			Integer error = (Integer) params.get("P_ERROR");
			// Any non-negative P_ERROR is treated as success.
			if (error < 0) {
				throw new CallSPException("Calling SP "
						+ insertExtendedTransactionSimpleJdbcCall
						.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			}

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List<ExtendedTransaction> getExtendedTransactionByInternalRefrenceID(
			BigDecimal requestId, BigDecimal internal_refrence_id)
					throws DataAccessException {
		Map sp_info = null;
		MapSqlParameterSource sqlParameters = new MapSqlParameterSource();
		// The parameter is added outside the try, but any exception it raised would not be wrapped
		// in DataAccessException.
		sqlParameters.addValue("PI_INTERNAL_REFRENCE_ID", internal_refrence_id);
		try {
			sp_info = getExtendedTransactionByInternalRefrenceIDSimpleJdbcCall
			.execute(sqlParameters);
			Integer error = (Integer) sp_info.get("P_ERROR");
			// No P_ERROR value gets special handling here. Every non-negative code returns
			// whatever rows the procedure produced.
			if (error < 0) {
				throw new CallSPException("Calling SP "
						+ getExtendedTransactionByInternalRefrenceIDSimpleJdbcCall
						.getProcedureName()
						+ " has an error with error:" + error, (short) 0);
			}
			// The unchecked cast holds because the "list" entry is filled by
			// ExtendedTransactionRowMapper.
			return (List<ExtendedTransaction>) sp_info.get("list");
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Maps one result-set row to an ExtendedTransaction by column name. The row set is not an out
	 * parameter.
	 */
	class ExtendedTransactionRowMapper implements
	ParameterizedRowMapper<ExtendedTransaction> {

		@Override
		public ExtendedTransaction mapRow(ResultSet rs, int rowNum)
				throws SQLException {

			ExtendedTransaction transaction = new ExtendedTransaction();
			// getLong and getInt return 0 for SQL NULL, so null columns come out as 0 in the
			// entity, not as null.
			transaction.setAmount(rs.getLong("AMOUNT"));
			transaction.setCreateDate(rs.getInt("CREATE_DATE"));
			transaction.setExtendedTransactionId(rs
					.getLong("EXTENDED_TRANSACTION_ID"));
			transaction.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			transaction.setPayerId(rs.getLong("PAYER_ID"));
			transaction.setSubServiceId(rs.getLong("SUB_SERVICE_ID"));
			transaction.setTerminalId(rs.getLong("TERMINAL_ID"));
			// The reference id is read as a long and then wrapped in a BigDecimal to match the
			// entity's type.
			transaction.setInternalRefrenceId(BigDecimal.valueOf(rs
					.getLong("INTERNAL_REFRENCE_ID")));
			return transaction;
		}

	}

}
