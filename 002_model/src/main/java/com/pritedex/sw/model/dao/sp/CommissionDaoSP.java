/*
 * Looks up a single commission by id through one stored procedure and can keep results in an
 * Ehcache cache. setDataSource builds the procedure call, and getCommission checks the cache
 * first. On a miss it runs the call, checks the error code and maps the output parameters into a
 * Commission, which it stores under the same key.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CommissionDao;
import com.pritedex.sw.model.entity.Commission;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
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

public class CommissionDaoSP implements CommissionDao {
	/**
	 * Stays false until setCache is called, so without a cache every lookup goes to the database.
	 */
	boolean useCache = false;
	private SimpleJdbcCall getCommissionSimpleJdbcCall;
	Cache cache;

	public void setDataSource(DataSource dataSource) {

		// Must run before getCommission, or the call field is still null. With metadata lookup
		// off, this declared list is the only signature the framework uses.
		getCommissionSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGCGCSN1")
				.withoutProcedureColumnMetaDataAccess().declareParameters(
						new SqlOutParameter("P_ERROR",
								java.sql.Types.INTEGER),
						new SqlParameter("PI_COMMISSION_ID",
								java.sql.Types.DECIMAL),
						new SqlOutParameter("PO_STATUS",
								java.sql.Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_COMMISSION_ID",
								java.sql.Types.DECIMAL, "",
								new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_NAME",
								java.sql.Types.VARCHAR),
						new SqlOutParameter("PO_INSERT_DATE",
								java.sql.Types.TIMESTAMP),
						new SqlOutParameter("PO_LAST_EDIT_DATE",
								java.sql.Types.TIMESTAMP));

	}

	public void setCache(Cache cache) {
		this.cache = cache;
		this.useCache = true;
	}

	public Commission getCommission(BigDecimal terminalId, Long commissionId)
			throws DataAccessException {
		Commission commission = null;
		// The class name plus the id: id 42 gives
		// "com.pritedex.sw.model.dao.sp.CommissionDaoSP42", and terminalId plays no part in the
		// key.
		String localKey = this.getClass().getName() + commissionId;
		if (useCache) {
			Element ele = cache.get(localKey);
			if (ele != null)
				return (Commission) ele.getObjectValue();
		}
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_COMMISSION_ID", commissionId);
			Map simpleJdbcReturnObjects = getCommissionSimpleJdbcCall.execute(in);
			Integer expCode = (Integer) simpleJdbcReturnObjects
					.get("P_ERROR");
			// Only negative codes fail, and zero or positive codes go on to mapping. A missing
			// P_ERROR fails when unboxed here.
			if (expCode < 0) {
				throw new CallSPException("Calling SP "
						+ getCommissionSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + expCode,
						(short) 0);
			}
			commission = commissionMapBasedParameterizedRowMapper(simpleJdbcReturnObjects);
		} catch (Exception ex) {
			// Also catches the CallSPException thrown above, so call, check and mapping failures
			// all reach callers as DataAccessException.
			throw new DataAccessException(ex, (short) 0);
		}
		if (useCache) {
			Element ele = new Element(localKey, commission);
			cache.put(ele);
		}
		return commission;
	}

	/**
	 * The casts need PO_COMMISSION_ID to arrive as Long and PO_STATUS as Short, as the declared
	 * return types give them; otherwise a ClassCastException is thrown.
	 */
	public Commission commissionMapBasedParameterizedRowMapper(
			Map rs) throws SQLException {
		Commission commission = new Commission();

		commission.setCommissionId((Long) rs.get("PO_COMMISSION_ID"));
		commission.setName((String) rs.get("PO_NAME"));
		commission.setStatus((Short) rs.get("PO_STATUS"));
		commission.setInsertDate((Timestamp) rs
				.get("PO_INSERT_DATE"));
		commission.setLastEditDate((Timestamp) rs
				.get("PO_LAST_EDIT_DATE"));

		return commission;
	}

}
