/*
 * Finds the commission mapping for a combination of service group, host channel type, terminal
 * type, currency code and credit/debit type through one stored procedure. Results can be memoized
 * in an Ehcache cache. setDataSource declares the call. getCommissionMap builds a key from the
 * five inputs, answers from the cache when it can, and otherwise runs the procedure. It then reads
 * the error code and maps the output parameters through the private mapper before caching the
 * result.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CommissionMapDao;
import com.pritedex.sw.model.entity.CommissionMap;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CommissionMapDaoSP implements CommissionMapDao {
	private SimpleJdbcCall getCommissionMapSimpleJdbcCall;
	/**
	 * Only setCache switches this on, and it is the same cache object every lookup reads and
	 * writes.
	 */
	boolean useCache = false;
	Cache cache;

	public void setCache(Cache cache) {
		this.cache = cache;
		this.useCache = true;
	}

	public void setDataSource(DataSource dataSource) {
		// Must be called before getCommissionMap. The five SqlParameters are bound by name from
		// the values added in getCommissionMap. The SMALLINT outputs carry a return type because
		// the mapper casts each one to Short.
		getCommissionMapSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGCMSMP1")
				.withoutProcedureColumnMetaDataAccess().declareParameters(
						new SqlOutParameter("P_ERROR",
								java.sql.Types.INTEGER),
						new SqlParameter("PI_SERVICE_GROUP_ID",
								java.sql.Types.SMALLINT),
						new SqlParameter("PI_HOST_CHANNEL_TYPE",
								java.sql.Types.SMALLINT),
						new SqlParameter("PI_TERMINAL_TYPE",
								java.sql.Types.SMALLINT),
						new SqlParameter("PI_CURRENCY_CODE",
								java.sql.Types.CHAR),
						new SqlParameter("PI_CREDIT_DEBIT_TYPE",
								java.sql.Types.CHAR),

						new SqlOutParameter("PO_COMMISSION_MAP_ID",
								java.sql.Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_COMMISSION_ID",
								java.sql.Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_HOST_CHANNEL_TYPE",
								java.sql.Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_SERVICE_GROUP_ID",
								java.sql.Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_STATUS",
								java.sql.Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_TERMINAL_TYPE",
								java.sql.Types.SMALLINT, "",
								new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_INSERT_DATE",
								java.sql.Types.TIMESTAMP),
						new SqlOutParameter("PO_LAST_EDIT_DATE",
								java.sql.Types.TIMESTAMP),
						new SqlOutParameter("PO_CREDIT_DEBIT_TYPE",
								java.sql.Types.CHAR),
						new SqlOutParameter("PO_CURRENCY_CODE",
								java.sql.Types.CHAR));
	}

	public CommissionMap getCommissionMap(BigDecimal terminalId,
			Short serviceGroupId, Short hostChannelType, Short terminalType,
			String currencyCode, String creditDebitType)
			throws DataAccessException {

		CommissionMap commissionMap = new CommissionMap();
		// Each input is joined with "-" after the class name. Group 3, channel 1, terminal 2, code
		// "C1" and type "D" give "...CommissionMapDaoSP3-1-2-C1-D". A null input becomes the text
		// "null", and terminalId is not in the key.
		String localKey = this.getClass().getName() + serviceGroupId + "-"
				+ hostChannelType + "-" + terminalType + "-" + currencyCode
				+ "-" + creditDebitType;
		if (useCache) {
			Element ele = cache.get(localKey);
			if (ele != null)
				return (CommissionMap) ele.getObjectValue();
		}
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_SERVICE_GROUP_ID", serviceGroupId);
			in.addValue("PI_HOST_CHANNEL_TYPE", hostChannelType);
			in.addValue("PI_TERMINAL_TYPE", terminalType);
			in.addValue("PI_CURRENCY_CODE", currencyCode);
			in.addValue("PI_CREDIT_DEBIT_TYPE", creditDebitType);

			Map simpleJdbcReturnObjects = getCommissionMapSimpleJdbcCall
					.execute(in);

			Integer expCode = (Integer) simpleJdbcReturnObjects
					.get("P_ERROR");

			// Not Found.
			if (expCode == 100) {
				return null;
			}

			if (expCode < 0) {
				throw new CallSPException("Calling SP "
						+ getCommissionMapSimpleJdbcCall.getProcedureName()
						+ "has an error with error-code:" + expCode,
						(short) 0);
			}

			commissionMap = CommissionMapParameterizedRowMapper(simpleJdbcReturnObjects);

			// The cache put sits inside the try, so a failure while caching is also wrapped in
			// DataAccessException.
			if (useCache) {
				Element ele = new Element(localKey, commissionMap);
				cache.put(ele);
			}
			return commissionMap;
		} catch (Exception ex) {
			// Catches the CallSPException raised above as well, so callers see only
			// DataAccessException from this part of the lookup.
			throw new DataAccessException(ex, (short) 0);
		}
	}

	/**
	 * Copies the ten PO_ outputs onto a new CommissionMap. The casts rely on the SMALLINT outputs
	 * having been turned into Short, and on CHAR and TIMESTAMP outputs arriving as String and
	 * Timestamp.
	 */
	private CommissionMap CommissionMapParameterizedRowMapper(Map<String, Object> rs) {
		CommissionMap commissionMap = new CommissionMap();

		commissionMap.setCommissionMapId((Short) rs
				.get("PO_COMMISSION_MAP_ID"));
		commissionMap.setCommissionId((Short) rs
				.get("PO_COMMISSION_ID"));
		commissionMap.setHostChannelType((Short) rs
				.get("PO_HOST_CHANNEL_TYPE"));
		commissionMap.setServiceGroupId((Short) rs
				.get("PO_SERVICE_GROUP_ID"));
		commissionMap.setStatus((Short) rs.get("PO_STATUS"));
		commissionMap.setTerminalType((Short) rs
				.get("PO_TERMINAL_TYPE"));
		commissionMap.setInsertDate((Timestamp) rs
				.get("PO_INSERT_DATE"));
		commissionMap.setLastEditDate((Timestamp) rs
				.get("PO_LAST_EDIT_DATE"));
		commissionMap.setCreditDebitType((String) rs
				.get("PO_CREDIT_DEBIT_TYPE"));
		commissionMap.setCurrencyCode((String) rs
				.get("PO_CURRENCY_CODE"));

		return commissionMap;
	}

}
