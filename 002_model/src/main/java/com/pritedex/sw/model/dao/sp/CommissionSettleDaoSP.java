/*
 * Reads commission settlement records through two stored procedures, and both lookups share one
 * optional Ehcache cache. getCommissionSettle fetches a single settlement by role id, credit/debit
 * parameter and source/destination parameter from output parameters. getCommissionSettleList
 * fetches every settlement for a role id as a result set. Both check the cache first and test
 * P_ERROR for negative codes. They then map the results, the single one through the map-based
 * mapper and the list rows through the inner row mapper, and store them under different key
 * shapes.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CommissionSettleDao;
import com.pritedex.sw.model.entity.CommissionSettle;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MyDouble2FloatSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CommissionSettleDaoSP implements CommissionSettleDao {
	/**
	 * Turned on only by setCache, and then it covers both lookups.
	 */
	boolean useCache = false;
	Cache cache;
	/**
	 * Both calls are built in setDataSource, which must run before either lookup.
	 */
	private SimpleJdbcCall getCommissionSettleSimpleJdbcCall;
	private SimpleJdbcCall getCommissionSettleListSimpleJdbcCall;

	public void setDataSource(DataSource dataSource) {

		// PO_SUB_PERCENTAGE is declared INTEGER but given a return type, and the mapper casts it
		// to Float. PO_ACTIVE_DATE has none and is read as Integer.
		this.getCommissionSettleSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName(
						"COMMON.SGCSGCS1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR",
								java.sql.Types.INTEGER),
						new SqlParameter(
								"PI_COMMISSION_ROLE_ID",
								java.sql.Types.DECIMAL),
						new SqlParameter("PI_CRDB_TYPE_PRM",
								java.sql.Types.DECIMAL),
						new SqlParameter(
								"PI_SOURCE_DESTINATION_PRM",
								java.sql.Types.DECIMAL),
						new SqlOutParameter("PO_STATUS",
								java.sql.Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_ACTIVE_DATE",
								java.sql.Types.INTEGER),
						new SqlOutParameter(
								"PO_COMMISSION_SETTLE_ID",
								java.sql.Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter(
								"PO_COMMISSION_ROLE_ID",
								java.sql.Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_COMMISSION_ID",
								java.sql.Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_CRDB_TYPE_PRM",
								java.sql.Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter(
								"PO_SOURCE_DESTINATION_PRM",
								java.sql.Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_SUB_PERCENTAGE",
								java.sql.Types.INTEGER, "",
								new MyDouble2FloatSqlReturnType()),
						new SqlOutParameter("PO_INSERT_DATE",
								java.sql.Types.TIMESTAMP),
						new SqlOutParameter("PO_LAST_EDIT_DATE",
								java.sql.Types.TIMESTAMP));

		// The list procedure has no output fields beyond P_ERROR. Its rows come back under the
		// name "commissionSettleList", each built by CommissionSettleRowMapper.
		this.getCommissionSettleListSimpleJdbcCall = new SimpleJdbcCall(
				dataSource)
				.withProcedureName(
						"COMMON.SGCSGLS1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR",
								java.sql.Types.INTEGER),
						new SqlParameter("PI_COMMISSION_ROLE_ID",
								java.sql.Types.DECIMAL))
				.returningResultSet("commissionSettleList",
						new CommissionSettleRowMapper());
	}

	public void setCache(Cache cache) {
		this.cache = cache;
		this.useCache = true;
	}

	public CommissionSettle getCommissionSettle(BigDecimal terminalId,
			Long commissionRoleId, Long crDbTypePrm,
			Long sourceDestinationPrm) throws DataAccessException {
		CommissionSettle commissionSettle = null;
		// Role 5, credit/debit 1 and source/destination 2 give "...CommissionSettleDaoSP5-1-2",
		// and terminalId is not in the key.
		String localKey = this.getClass().getName() + commissionRoleId
				+ "-" + crDbTypePrm + "-" + sourceDestinationPrm;
		if (useCache) {
			Element ele = cache.get(localKey);
			if (ele != null)
				return (CommissionSettle) ele.getObjectValue();
		}
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_COMMISSION_ROLE_ID", commissionRoleId);
			in.addValue("PI_CRDB_TYPE_PRM", crDbTypePrm);
			in.addValue("PI_SOURCE_DESTINATION_PRM",
					sourceDestinationPrm);
			Map simpleJdbcReturnObjects = getCommissionSettleSimpleJdbcCall
					.execute(in);
			Integer expCode = (Integer) simpleJdbcReturnObjects
					.get("P_ERROR");

			// Negative codes are rejected before the code-100 test.
			if (expCode < 0) {
				throw new CallSPException(
						"Calling SP "
								+ getCommissionSettleSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:" + expCode,
						(short) 0);
			}

			// Not Found.
			if (expCode == 100) {
				// Returns before the cache step, so a not-found combination is looked up again on
				// every call.
				return null;
			}

			commissionSettle = commissionSettleMapBasedParameterizedRowMapper(simpleJdbcReturnObjects);

		} catch (Exception ex) {
			// The CallSPException above is caught here too and reaches callers as
			// DataAccessException.
			throw new DataAccessException(ex, (short) 0);
		}

		if (useCache) {
			Element ele = new Element(localKey, commissionSettle);
			cache.put(ele);
		}
		return commissionSettle;
	}

	@SuppressWarnings("unchecked")
	public List<CommissionSettle> getCommissionSettleList(
			BigDecimal terminalId, BigDecimal commissionRoleId)
			throws DataAccessException {
		List<CommissionSettle> commissionSettleList = null;
		// The "-getCommissionSettleList-" infix keeps list entries apart from single-settlement
		// keys, which carry a role id right after the class name. Because the id is a BigDecimal,
		// its scale shows in the key: 5 and 5.0 give "...-5" and "...-5.0", two separate entries.
		String localKey = this.getClass().getName()
				+ "-getCommissionSettleList-" + commissionRoleId;
		if (useCache) {
			Element ele = cache.get(localKey);
			if (ele != null)
				return (List<CommissionSettle>) ele.getObjectValue();
		}
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_COMMISSION_ROLE_ID", commissionRoleId);

			Map simpleJdbcReturnObjects = getCommissionSettleListSimpleJdbcCall
					.execute(in);

			Integer expCode = (Integer) simpleJdbcReturnObjects
					.get("P_ERROR");

			// This method has no code-100 branch. Any non-negative code leads to whatever list
			// came back, and that list is cached even when it holds no rows.
			if (expCode < 0) {
				throw new CallSPException(
						"Calling SP "
								+ getCommissionSettleListSimpleJdbcCall
										.getProcedureName()
								+ " has an error with error:" + expCode,
						(short) 0);
			}
			// The name must match the one given to returningResultSet in setDataSource, or this
			// read returns null.
			commissionSettleList = (List<CommissionSettle>) simpleJdbcReturnObjects
					.get("commissionSettleList");

			// Caching happens inside the try, so a cache failure is also wrapped in
			// DataAccessException.
			if (useCache) {
				Element ele = new Element(localKey, commissionSettleList);
				cache.put(ele);
			}
			return commissionSettleList;

		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Sets ten fields from the PO_ outputs. Creator user id, fix amount, source/destination type
	 * and credit/debit type are not among the outputs, so they stay unset here but are filled by
	 * the row mapper.
	 */
	public CommissionSettle commissionSettleMapBasedParameterizedRowMapper(
			Map rs) throws SQLException {

		CommissionSettle commissionSettle = new CommissionSettle();

		commissionSettle.setCommissionSettleId((Long) rs
				.get("PO_COMMISSION_SETTLE_ID"));
		commissionSettle.setCommissionRoleId((Long) rs
				.get("PO_COMMISSION_ROLE_ID"));
		commissionSettle.setCommissionId((Long) rs
				.get("PO_COMMISSION_ID"));
		commissionSettle.setCrDbTypePrm((Long) rs
				.get("PO_CRDB_TYPE_PRM"));
		commissionSettle.setSourceDestinationPrm((Long) rs
				.get("PO_SOURCE_DESTINATION_PRM"));
		commissionSettle.setSubPercentage((Float) rs
				.get("PO_SUB_PERCENTAGE"));
		commissionSettle.setActiveDate((Integer) rs
				.get("PO_ACTIVE_DATE"));
		commissionSettle.setStatus((Short) rs.get("PO_STATUS"));
		commissionSettle.setInsertDate((Timestamp) rs
				.get("PO_INSERT_DATE"));
		commissionSettle.setLastEditDate((Timestamp) rs
				.get("PO_LAST_EDIT_DATE"));

		return commissionSettle;

	}

	/**
	 * Maps one row of the list result set to a CommissionSettle, reading columns by name. Under
	 * JDBC, getLong, getInt, getShort and getFloat return 0 for SQL NULL, while getTimestamp
	 * returns null. A missing numeric value therefore shows up as 0.
	 */
	class CommissionSettleRowMapper implements
			ParameterizedRowMapper<CommissionSettle> {
		public CommissionSettle mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			CommissionSettle commissionSettle = new CommissionSettle();
			commissionSettle.setCommissionSettleId(rs
					.getLong("COMMISSION_SETTLE_ID"));
			commissionSettle.setCommissionRoleId(rs
					.getLong("COMMISSION_ROLE_ID"));
			commissionSettle.setCommissionId(rs.getLong("COMMISSION_ID"));
			commissionSettle.setCrDbTypePrm(rs.getLong("CRDB_TYPE_PRM"));
			commissionSettle.setSourceDestinationPrm(rs
					.getLong("SOURCE_DESTINATION_PRM"));
			commissionSettle.setSubPercentage(rs.getFloat("SUB_PERCENTAGE"));
			commissionSettle.setActiveDate(rs.getInt("ACTIVE_DATE"));
			commissionSettle.setStatus(rs.getShort("STATUS"));
			commissionSettle.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			commissionSettle
					.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
			commissionSettle
					.setCreatorUserId(rs.getLong("CREATOR_USER_ID"));
			commissionSettle.setFixAmount(rs.getInt("FIX_AMOUNT"));
			commissionSettle.setSourceDestinationType(rs
					.getShort("SOURCE_DESTINATION_TYPE"));
			commissionSettle.setCrDbType(rs.getShort("CRDB_TYPE"));
			return commissionSettle;
		}
	}

}
