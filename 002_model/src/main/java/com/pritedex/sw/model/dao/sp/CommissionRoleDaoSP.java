/*
 * Finds the commission rule that applies to a commission id and an amount by calling one stored
 * procedure. The result can be kept in an Ehcache cache. setDataSource declares the call.
 * getCommissionRole checks the cache under a key built from both inputs. On a miss it runs the
 * procedure, rejects negative error codes and returns null for code 100. It maps any other result
 * through the map-based mapper and caches it.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CommissionRoleDao;
import com.pritedex.sw.model.entity.CommissionRole;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MyDouble2FloatSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CommissionRoleDaoSP implements CommissionRoleDao {
	private SimpleJdbcCall getCommissionRoleSimpleJdbcCall;
	/**
	 * Set only by setCache, so lookups skip the cache until one is supplied.
	 */
	boolean useCache = false;
	Cache cache;

	public void setDataSource(DataSource dataSource) {

		// Must be called before getCommissionRole. P_COMMISSION_MIN_VALUE and
		// P_COMMISSION_MAX_VALUE have no return type and are read back as Integer. The DECIMAL,
		// SMALLINT and FLOAT outputs are converted so the mapper's Long, Short and Float casts
		// hold.
		getCommissionRoleSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGCRGCR1")
				.withoutProcedureColumnMetaDataAccess().declareParameters(
						new SqlOutParameter("P_ERROR",
								java.sql.Types.INTEGER),
						new SqlParameter("I_COMMISSION_ID",
								java.sql.Types.DECIMAL),
						new SqlParameter("I_AMOUNT",
								java.sql.Types.DECIMAL),
						new SqlOutParameter("P_STATUS",
								java.sql.Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("P_COMMISSION_MIN_VALUE",
								java.sql.Types.INTEGER),
						new SqlOutParameter("P_COMMISSION_MAX_VALUE",
								java.sql.Types.INTEGER),
						new SqlOutParameter("P_COMMISSION_ROLE_ID",
								java.sql.Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("P_COMMISSION_ID",
								java.sql.Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("P_FIX",
								java.sql.Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("P_AMOUNT_MIN_VALUE",
								java.sql.Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("P_AMOUNT_MAX_VALUE",
								java.sql.Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("P_PERCENTAGE",
								java.sql.Types.FLOAT, "",
								new MyDouble2FloatSqlReturnType()),
						new SqlOutParameter("P_INSERT_DATE",
								java.sql.Types.TIMESTAMP),
						new SqlOutParameter("P_LAST_EDIT_DATE",
								java.sql.Types.TIMESTAMP));

	}

	public void setCache(Cache cache) {
		this.cache = cache;
		this.useCache = true;
	}

	public CommissionRole getCommissionRole(BigDecimal terminalId,
			Long commissionId, Long amount) throws DataAccessException {
		CommissionRole commissionRole = null;
		// Commission id 7 with amount 5000 gives "...CommissionRoleDaoSP7-5000". Every distinct
		// amount gets its own entry even when it resolves to the same rule.
		String localKey = this.getClass().getName() + commissionId + "-"
				+ amount;
		if (useCache) {
			Element ele = cache.get(localKey);
			if (ele != null)
				return (CommissionRole) ele.getObjectValue();
		}

		MapSqlParameterSource in = new MapSqlParameterSource();

		try {
			in.addValue("I_COMMISSION_ID", commissionId);
			in.addValue("I_AMOUNT", amount);

			Map simpleJdbcReturnObjects = getCommissionRoleSimpleJdbcCall
					.execute(in);
			Integer expCode = (Integer) simpleJdbcReturnObjects
					.get("P_ERROR");
			// The negative check comes first, then code 100. A not-found result returns null from
			// inside the try, before the cache step, so it is never cached.
			if (expCode < 0) {
				throw new CallSPException("Calling SP "
						+ getCommissionRoleSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + expCode,
						(short) 0);
			}
			// if commissionId does not found return null
			if (expCode == 100)
				return null;
			commissionRole = commissionRoleMapBasedParameterizedRowMapper(simpleJdbcReturnObjects);

		} catch (Exception ex) {
			// Wraps both the CallSPException above and any cast or unboxing failure into
			// DataAccessException.
			throw new DataAccessException(ex, (short) 0);
		}

		if (useCache) {
			Element ele = new Element(localKey, commissionRole);
			cache.put(ele);
		}
		return commissionRole;
	}

	/**
	 * Fills a new CommissionRole from the P_ outputs. Fix, amount bounds and ids are cast to Long,
	 * percentage to Float and status to Short. A mismatch with the declared return types surfaces
	 * as ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public CommissionRole commissionRoleMapBasedParameterizedRowMapper(
			Map rs) throws SQLException {

		CommissionRole commissionRole = new CommissionRole();

		commissionRole.setCommissionRoleId((Long) rs
				.get("P_COMMISSION_ROLE_ID"));
		commissionRole.setCommissionId((Long) rs
				.get("P_COMMISSION_ID"));
		commissionRole.setFix((Long) rs.get("P_FIX"));
		commissionRole.setPercentage((Float) rs.get("P_PERCENTAGE"));
		commissionRole.setCommissionMinValue((Integer) rs
				.get("P_COMMISSION_MIN_VALUE"));
		commissionRole.setCommissionMaxValue((Integer) rs
				.get("P_COMMISSION_MAX_VALUE"));
		commissionRole.setAmountMinValue((Long) rs
				.get("P_AMOUNT_MIN_VALUE"));
		commissionRole.setAmountMaxValue((Long) rs
				.get("P_AMOUNT_MAX_VALUE"));
		commissionRole.setStatus((Short) rs.get("P_STATUS"));
		commissionRole.setInsertDate((Timestamp) rs
				.get("P_INSERT_DATE"));
		commissionRole.setLastEditDate((Timestamp) rs
				.get("P_LAST_EDIT_DATE"));

		return commissionRole;
	}

}
